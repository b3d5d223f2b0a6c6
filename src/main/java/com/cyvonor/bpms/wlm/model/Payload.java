/*
 * Serializable holder tying one payload's reference and value to a task and a task detail row,
 * with plain getters and setters and no checks.
 */
package com.cyvonor.bpms.wlm.model;

import java.io.Serializable;

public class Payload implements Serializable
{

    private String taskDetailId;
    private String taskId;
    private String payloadReference;
    private String payloadValue;


    /**
     * Only taskId is set here; taskDetailId, payloadReference and payloadValue stay null until
     * their setters run.
     */
    public Payload ( String taskId ) {
        this.taskId = taskId;
    }

    public void setTaskDetailId ( String id ) {
        taskDetailId = id;
    }
    public String getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskId (String id ) {
        taskId = id;
    }
    public String getTaskId () {
        return taskId;
    }

    public void setPayloadReference ( String reference ) {
        payloadReference = reference;
    }
    public String getPayloadReference () {
        return payloadReference;
    }

    public void setPayloadValue (String value ) {
        payloadValue = value;
    }
    public String getPayloadValue () {
        return payloadValue;
    }

    /**
     * Prints payloadValue before payloadReference, the reverse of field order.
     */
    public String toString() {
      return "taskDetailId:" + taskDetailId +
        ", taskId:" + taskId +
        ", payloadValue:" + payloadValue +
        ", payloadReference:" + payloadReference;
    }

}

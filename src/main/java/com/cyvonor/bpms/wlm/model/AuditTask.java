/*
 * Serializable bean that records one audited change to a task: which task, its status, who changed
 * or escalated it, when, how many times, a comment and the assignee list. It has no logic beyond
 * plain getters and setters. Every field starts null except changedCount, and nothing checks
 * values on the way in.
 */
package com.cyvonor.bpms.wlm.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class AuditTask implements Serializable
{
    private String auditTaskDetailId;
    private String taskId;
    private String taskStatus;
    private String changedBy;
    private int changedCount = 0;
    private Timestamp changedDate;
    private String taskComment;
    private String escalatedBy;
    /**
     * Raw List whose element type the code does not fix; setAssignedTo keeps the caller's list
     * itself, so later changes to that list show through here.
     */
    private List assignedTo;


    public AuditTask()
    {

    }

    public void setAuditTaskDetailId (String id) {
        auditTaskDetailId = id;
    }
    public String getAuditTaskDetailId () {
        return auditTaskDetailId;
    }

    public void setTaskId ( String id ) {
        taskId = id;
    }
    public String getTaskId() {
        return taskId;
    }

    public void setTaskStatus ( String status ) {
        taskStatus = status;
    }
    public String getTaskStatus () {
        return taskStatus;
    }

    public void setChangedCount(int count) {
        changedCount = count;
    }
    public int getChangedCount () {
        return changedCount;
    }

    public void setChangedDate ( Timestamp date ) {
        changedDate = date;
    }
    public Timestamp getChangedDate () {
        return changedDate;
    }

    public void setChangedBy ( String changedBy ) {
        this.changedBy = changedBy;
    }
    public String getChangedBy () {
        return changedBy;
    }

    public void setEscalatedBy ( String name ) {
        escalatedBy = name;
    }
    public String getEscalatedBy () {
        return escalatedBy;
    }

    public void setTaskComment ( String comment ) {
        taskComment = comment;
    }
    public String getTaskComment ()  {
        return taskComment;
    }

    public void setAssignedTo ( List users ) {
        assignedTo = users;
    }
    public List getAssignedTo () {
        return assignedTo;
    }

    /**
     * Lists every field but changedBy; null fields print as the text null and the assignee list
     * prints through its own toString.
     */
    public String toString() {
      return "auditTaskDetailId:" + auditTaskDetailId +
        ", taskId:" + taskId +
        ", taskStatus:" + taskStatus +
        ", changedCount:" + changedCount +
        ", changedDate:" + changedDate +
        ", escalatedBy:" + escalatedBy +
        ", taskComment:" + taskComment +
        ", assignedTo:" + assignedTo;
    }


}

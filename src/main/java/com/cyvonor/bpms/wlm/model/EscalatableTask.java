/*
 * Pairs a task id with a deadline timestamp; both come from the constructor and may be replaced by
 * the setters, with no checks, so either can be null.
 */
package com.cyvonor.bpms.wlm.model;

import java.sql.Timestamp;

public class EscalatableTask {
    private String taskId;    
    private Timestamp deadline; 
    
    public EscalatableTask(String id, Timestamp dline) {
        taskId = id;
        deadline = dline;
    }
    
    public void setTaskId(String id) {
        taskId = id;
    }
    public String getTaskId() {
        return taskId;
    }
    
    public Timestamp getDeadline() {
        return deadline;
    }
    public void setDeadline(Timestamp dline) {
        deadline = dline;
    }    
    
    public String toString() {
        return "taskId: "+taskId+", deadline: "+deadline;
    }
}

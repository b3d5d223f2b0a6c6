package com.cyvonor.bpms.wlm;

import java.util.HashMap;
import java.util.Map;

/**
 * TaskException is a WLM specific Exception that can carry a map of task statuses.
 */
public class TaskException extends BaseException {
    
    /**
     * Never null. It starts empty, so getTasksStatus works even if no status was ever set.
     */
    private Map mTasksStatus = new HashMap();
    
    /**
     * Constructor with a message.
     *
     * @param message Exception message               
     */
    public TaskException(String message) {
        super(message);
    }
    
    /**
     * Constructor for chaining Expections.
     *
     * @param message Exception message               
     * @param t Cause
     */
    public TaskException(String message, Throwable t) {
        super(message, t);
    }
    
    /**
     * Constructor for chaining Expections.
     *
     * @param t Cause, whose message is used as the exception message
     */
    public TaskException(Throwable t) {
        super(t.getMessage(), t);
    }
    
    /**
     * Method used for setting the task status Map.
     *
     * @param tasksStatus Task status that will be set.
     */
    public void setTasksStatus(Map tasksStatus) {
        // Merges into the existing entries, so repeated calls accumulate. A null map throws
        // NullPointerException.
        this.mTasksStatus.putAll(tasksStatus);
    }
    
    /**
     * Method used for getting the task status Map.
     *
     * @return Map Task status that represents the task status Map.
     */
    public Map getTasksStatus() {
        // Returns the internal map itself, so changes made by the caller are visible to later
        // readers.
        return this.mTasksStatus;
    }
}

package com.cyvonor.bpms.wlm;

import java.util.HashMap;
import java.util.Map;

/**
 * Thrown when WlmFactory cannot create a security manager. Like TaskException, it can carry a map
 * of task statuses.
 */
public class WlmSecurityServiceException extends BaseException {

    private Map mTasksStatus = new HashMap();
    

    /**
     * Constructor with a message.
     *
     * @param message Exception message               
     */
    public WlmSecurityServiceException(String message) {
        super(message);
    }

    /**
     * Constructor for chaining Expections.
     *
     * @param message Exception message               
     * @param t Cause
     */
    public WlmSecurityServiceException(String message, Throwable t) {
        super(message, t);
    }

    /**
     * Constructor for chaining Expections.
     *
     * @param t Cause, whose message is used as the exception message
     */
    public WlmSecurityServiceException(Throwable t) {
        super(t.getMessage(), t);
    }

    /**
     * Method used for setting the task status Map.
     * 
     * @param tasksStatus Task status that will be set.
     */
    public void setTasksStatus(Map tasksStatus) {
        // Merges into the existing entries. A null map throws NullPointerException.
        this.mTasksStatus.putAll(tasksStatus);
    }
    
    /**
     * Method used for getting the task status Map.
     * 
     * @return Map Task status that represents the task status Map.
     */
    public Map getTasksStatus() {
        // Returns the internal map itself, which is never null and starts empty.
        return this.mTasksStatus;
    }

}

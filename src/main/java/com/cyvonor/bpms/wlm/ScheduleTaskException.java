package com.cyvonor.bpms.wlm;

/**
 * ScheduleTaskException is a WLM specific Exception related to task scheduling.
 */
public class ScheduleTaskException extends BaseException {
    
    /**
     * Constructor with a message.
     *
     * @param message Exception message               
     */
    public ScheduleTaskException(String message) {
        super(message);
    }
    
    /**
     * Constructor for chaining Expections.
     *
     * @param message Exception message               
     * @param t Cause
     */
    public ScheduleTaskException(String message, Throwable t) {
        super(message, t);
    }
    
    /**
     * Constructor for chaining Expections.
     *
     * @param t Cause, whose message is used as the exception message
     */
    public ScheduleTaskException(Throwable t) {
        // A null cause throws NullPointerException before super runs. A cause without a message
        // gives a null message.
        super(t.getMessage(), t);
    }
}

/*
 * Exception for task-validation problems, passing message and cause to BaseException; the
 * cause-only form reuses the cause's message.
 */
package com.cyvonor.bpms.wlm;

public class InvalidTaskException extends BaseException {  
    public InvalidTaskException(String errorMessage) {
        super(errorMessage);
    }
    
    public InvalidTaskException(String errorMessage, Throwable t) {
        super(errorMessage, t);
    }
    
    public InvalidTaskException(Throwable t) {
        super(t.getMessage(), t);
    }
}

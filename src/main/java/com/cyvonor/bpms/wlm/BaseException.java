package com.cyvonor.bpms.wlm;

/**
 * BaseException is the base of the WLM specific checked exceptions. It keeps the cause given to
 * the two-argument constructor.
 */
public class BaseException extends CascadingException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable t) {
        super(message, t);
    }
}

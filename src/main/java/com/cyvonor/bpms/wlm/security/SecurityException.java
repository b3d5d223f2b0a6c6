package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.BaseException;

/**
 * Thrown by the security models when the directory cannot be reached or searched.
 */
public class SecurityException extends BaseException {

    public SecurityException(String message) {
        super(message);
    }

    public SecurityException(String message, Throwable t) {
        super(message, t);
    }
}

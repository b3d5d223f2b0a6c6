package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.BaseException;

/**
 * Thrown by a security realm when it cannot answer a request.
 */
public class SecurityRealmException extends BaseException {

    public SecurityRealmException(String message) {
        super(message);
    }

    public SecurityRealmException(String message, Throwable t) {
        super(message, t);
    }
}

package com.cyvonor.bpms.wlm.security;

/**
 * Thrown by a security realm when a login is refused.
 */
public class SecurityRealmLoginException extends SecurityRealmException {

    public SecurityRealmLoginException(String message) {
        super(message);
    }

    public SecurityRealmLoginException(String message, Throwable t) {
        super(message, t);
    }
}

package com.cyvonor.bpms.wlm.security;

/**
 * A security realm: a user registry that logs users in and answers for their groups and
 * properties. GenericSecurityRealm holds the shared part of every realm.
 */
public interface SecurityRealm {
}

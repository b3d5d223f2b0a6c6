package com.cyvonor.bpms.wlm.security;

import java.util.List;
import java.util.Map;

/**
 * A directory layout the OpenLdapSecurityManager reads users, managers, groups and roles from.
 * Manager values are stored as "cn=" plus the manager's cn.
 */
public interface ISecurityModel {

    String getGroupAttributeKey();

    String getManagerAttributeKey();

    String getRoleAttributeKey();

    void closeContext() throws SecurityException;

    void establishContext() throws SecurityException;

    boolean authenticate(String userId, String password) throws SecurityException;

    /**
     * Gives the cn of every entry whose managerType attribute names the manager.
     */
    List getWorkers(String managerCn, String managerType) throws SecurityException;

    /**
     * Gives the cn of every manager named in the worker's managerType attribute.
     */
    List getManager(String workerCn, String managerType) throws SecurityException;

    boolean isManager(String managerCn, String managerType) throws SecurityException;

    boolean isSubordinate(String workerCn, String managerCn, String managerType)
            throws SecurityException;

    List getGroups(String cn, String groupType) throws SecurityException;

    List getRoles(String cn, String roleType) throws SecurityException;

    boolean isMemberOf(String cn, String attrValue, String attrId) throws SecurityException;

    boolean isUserExist(String cn);

    /**
     * Gives the distinct values of an attribute over all users.
     */
    List getAttributes(String attrName) throws SecurityException;

    String getUniqueUserId(String userId);

    boolean getAttributeValues(String userId, Map attributes) throws SecurityException;
}

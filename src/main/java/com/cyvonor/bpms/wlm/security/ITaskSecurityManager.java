package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The security model the WLM asks for a user's identity, groups, roles, managers and
 * subordinates. WlmFactory creates the implementation named by the securityManager property and
 * calls initialize with the WLM properties.
 */
public interface ITaskSecurityManager {

    void initialize(Properties prop) throws WlmSecurityServiceException;

    boolean authenticate(String userId, char[] password) throws WlmSecurityServiceException;

    boolean authenticate(String userId, String password) throws WlmSecurityServiceException;

    List getAllSubordinates(String mgrUserId) throws WlmSecurityServiceException;

    List getGroups(String userId) throws WlmSecurityServiceException;

    List getSubGroups(String userId) throws WlmSecurityServiceException;

    List getManagers(String userId) throws WlmSecurityServiceException;

    boolean isManagerOf(String mgrUserId, String userId) throws WlmSecurityServiceException;

    boolean isManagerRole(String userId) throws WlmSecurityServiceException;

    List getUserRoles(String userId) throws WlmSecurityServiceException;

    void closeConnections() throws WlmSecurityServiceException;

    boolean isUserExist(String userId);

    List getAllGroups() throws WlmSecurityServiceException;

    List getAllRoles() throws WlmSecurityServiceException;

    List getAllUsers() throws WlmSecurityServiceException;

    String getUniqueUserId(String userId) throws WlmSecurityServiceException;

    boolean isRoleOf(String userId, String roleName) throws WlmSecurityServiceException;

    boolean isGroupOf(String userId, String groupName) throws WlmSecurityServiceException;

    /**
     * Fills the map, whose keys are attribute names, with the user's values for them.
     */
    boolean getAttributeValues(String userId, Map attributes) throws WlmSecurityServiceException;

    /**
     * Gives the directory attribute name configured for a WLM attribute key.
     */
    String getCorrespondingAttribute(String strAttribute);
}

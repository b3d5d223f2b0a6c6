/*
 * Answers ITaskSecurityManager calls by passing each one to the ISecurityModel that initialize
 * loads. Manager, group and role calls also pass the attribute key the model reports for that
 * kind. Each SecurityException becomes a WlmSecurityServiceException whose message names the
 * method and user, built by failure. initialize must be called before anything else, since
 * securityModel and prop are null until then.
 */
package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The default ITaskSecurityManager: answers from an LDAP directory through an ISecurityModel.
 * The securityModel property names the model class, by default OpenLdapSecurityModel; the
 * ldap.attribute.* properties name the directory attributes.
 */
public class OpenLdapSecurityManager implements ITaskSecurityManager {

    private static Logger logger = Logger.getLogger(OpenLdapSecurityManager.class);

    /**
     * Holds the STR_FAIL_AT and STR_ERROR texts used in error messages; each instance loads it
     * when it is created.
     */
    ResourceBundle rb = ResourceBundle.getBundle("com.cyvonor.bpms.wlm.security.Bundle");

    private Properties prop;

    /**
     * This is set only by initialize, and every method except getCorrespondingAttribute calls
     * through it.
     */
    private ISecurityModel securityModel;

    public void initialize(Properties prop) throws WlmSecurityServiceException {
        this.prop = prop;
        try {
            String className = prop.getProperty("securityModel",
                    "com.cyvonor.bpms.wlm.security.OpenLdapSecurityModel");
            // The context class loader lets the model class come from the caller's loader. The
            // class needs a public constructor taking Properties. A missing class or constructor,
            // a failing constructor, or a class that is not an ISecurityModel all land in the
            // catch, are logged, and are wrapped. prop stays set even then.
            Class c = Thread.currentThread().getContextClassLoader().loadClass(className);
            securityModel = (ISecurityModel) c.getConstructor(Properties.class).newInstance(prop);
        } catch (Exception ex) {
            logger.error("Failed at initialize: " + ex.getMessage(), ex);
            throw new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " initialize(): "
                    + rb.getString("STR_ERROR") + ":" + ex.getMessage(), ex);
        }
    }

    public boolean authenticate(String userId, char[] password) throws WlmSecurityServiceException {
        // A null char array is passed on as a null String, and the model decides what that means.
        return authenticate(userId, password == null ? null : new String(password));
    }

    public boolean authenticate(String userId, String password) throws WlmSecurityServiceException {
        try {
            return securityModel.authenticate(userId, password);
        } catch (SecurityException ex) {
            throw failure("authenticate", userId, ex);
        }
    }

    public List getAllSubordinates(String mgrUserId) throws WlmSecurityServiceException {
        try {
            return securityModel.getWorkers(mgrUserId, securityModel.getManagerAttributeKey());
        } catch (SecurityException ex) {
            throw failure("getAllSubordinates", mgrUserId, ex);
        }
    }

    public List getGroups(String userId) throws WlmSecurityServiceException {
        try {
            return securityModel.getGroups(userId, securityModel.getGroupAttributeKey());
        } catch (SecurityException ex) {
            throw failure("getGroups", userId, ex);
        }
    }

    /**
     * Gives the groups of the manager's subordinates, each once.
     */
    public List getSubGroups(String userId) throws WlmSecurityServiceException {
        // This runs one getGroups search per subordinate and keeps groups in first-seen order. For
        // example, subordinates a with g1 and g2 and b with g2 and g3 give [g1, g2, g3]. A failure
        // on any subordinate aborts the whole call.
        List subGroups = new ArrayList();
        for (Iterator it = getAllSubordinates(userId).iterator(); it.hasNext();) {
            for (Iterator groups = getGroups((String) it.next()).iterator(); groups.hasNext();) {
                Object group = groups.next();
                if (!subGroups.contains(group)) {
                    subGroups.add(group);
                }
            }
        }
        return subGroups;
    }

    public List getManagers(String userId) throws WlmSecurityServiceException {
        try {
            return securityModel.getManager(userId, securityModel.getManagerAttributeKey());
        } catch (SecurityException ex) {
            throw failure("getManagers", userId, ex);
        }
    }

    public boolean isManagerOf(String mgrUserId, String userId) throws WlmSecurityServiceException {
        try {
            // The model takes the worker first, so the two user ids swap places here.
            return securityModel.isSubordinate(userId, mgrUserId,
                    securityModel.getManagerAttributeKey());
        } catch (SecurityException ex) {
            // The message names the subordinate's id, not the manager's.
            throw failure("isManagerOf", userId, ex);
        }
    }

    public boolean isManagerRole(String userId) throws WlmSecurityServiceException {
        try {
            return securityModel.isManager(userId, securityModel.getManagerAttributeKey());
        } catch (SecurityException ex) {
            throw failure("isManagerRole", userId, ex);
        }
    }

    public List getUserRoles(String userId) throws WlmSecurityServiceException {
        try {
            return securityModel.getRoles(userId, securityModel.getRoleAttributeKey());
        } catch (SecurityException ex) {
            throw failure("getUserRoles", userId, ex);
        }
    }

    public void closeConnections() throws WlmSecurityServiceException {
        try {
            securityModel.closeContext();
        } catch (SecurityException ex) {
            // With no user involved, the message shows "userId:null".
            throw failure("closeConnections", null, ex);
        }
    }

    public boolean isUserExist(String userId) {
        return securityModel.isUserExist(userId);
    }

    public List getAllGroups() throws WlmSecurityServiceException {
        return getAttributes(securityModel.getGroupAttributeKey());
    }

    public List getAllRoles() throws WlmSecurityServiceException {
        return getAttributes(securityModel.getRoleAttributeKey());
    }

    public List getAllUsers() throws WlmSecurityServiceException {
        // Users are listed as the distinct cn values across the directory.
        return getAttributes("cn");
    }

    public String getUniqueUserId(String userId) {
        // Nothing is wrapped here, because the model's getUniqueUserId declares no checked
        // exception.
        return securityModel.getUniqueUserId(userId);
    }

    public boolean isRoleOf(String userId, String roleName) throws WlmSecurityServiceException {
        return isMemberOf(userId, roleName, securityModel.getRoleAttributeKey());
    }

    public boolean isGroupOf(String userId, String groupName) throws WlmSecurityServiceException {
        return isMemberOf(userId, groupName, securityModel.getGroupAttributeKey());
    }

    public boolean getAttributeValues(String userId, Map attributes) throws WlmSecurityServiceException {
        try {
            return securityModel.getAttributeValues(userId, attributes);
        } catch (SecurityException ex) {
            throw failure("getAttributeValues", userId, ex);
        }
    }

    public String getCorrespondingAttribute(String strAttribute) {
        // This reads the WLM properties given to initialize, not the model, and gives null for an
        // unset key.
        return prop.getProperty(strAttribute);
    }

    private boolean isMemberOf(String userId, String value, String attrId)
            throws WlmSecurityServiceException {
        try {
            return securityModel.isMemberOf(userId, value, attrId);
        } catch (SecurityException ex) {
            throw failure("isMemberOf", userId, ex);
        }
    }

    private List getAttributes(String attrName) throws WlmSecurityServiceException {
        try {
            return securityModel.getAttributes(attrName);
        } catch (SecurityException ex) {
            throw failure("getAttributes", attrName, ex);
        }
    }

    /**
     * For method "getGroups" and user "ann", the message is STR_FAIL_AT, then " getGroups():
     * userId:ann, ", then STR_ERROR, ":" and the cause's message. The exception is returned, not
     * thrown, so callers write throw failure(...).
     */
    private WlmSecurityServiceException failure(String method, String userId, SecurityException ex) {
        return new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " " + method
                + "(): userId:" + userId + ", " + rb.getString("STR_ERROR") + ":" + ex.getMessage(), ex);
    }
}

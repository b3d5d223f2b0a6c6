/*
 * Security manager whose answers are fixed rather than looked up. No user authenticates or exists,
 * and subordinate lookups give an empty list. Group, manager, role, unique-id and listing lookups
 * give null, and attribute names pass through unchanged. Properties given to either constructor or
 * to initialize go to initSecurityManager, which does nothing, so the prop field stays null.
 */
package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class EnvUserSecurityManager implements ITaskSecurityManager {

	private static Logger logger = Logger.getLogger(EnvUserSecurityManager.class);
    
	private Properties prop;
	
	public EnvUserSecurityManager() {
	}
	
	/**
	 * Both construction paths end in initSecurityManager, so no-arg construction followed by
	 * initialize behaves the same as this constructor.
	 */
	public EnvUserSecurityManager(Properties prop) throws WlmSecurityServiceException {
        initSecurityManager(prop);
	}
	
	public void initialize(Properties prop) throws WlmSecurityServiceException {
        initSecurityManager(prop);
    }
    
    /**
     * Body is empty; the given properties are neither read nor kept.
     */
    private void initSecurityManager(Properties prop) throws WlmSecurityServiceException {
    	
    }
    
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#authenticate(java.lang.String, char[])
	 */
	public boolean authenticate(String userId, char[] password) throws WlmSecurityServiceException {
		// Fixed false whatever the credentials, so every login through this manager is refused.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#authenticate(java.lang.String, java.lang.String)
	 */
	public boolean authenticate(String userId, String password) throws WlmSecurityServiceException {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#getAllSubordinates(java.lang.String)
	 */
	public List getAllSubordinates(String mgrUserId) throws WlmSecurityServiceException {
		// A new empty list on each call, so callers can test isEmpty without a null check.
		return new ArrayList();
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#getGroups(java.lang.String)
	 */
	public List getGroups(String userId) throws WlmSecurityServiceException {
		// Null rather than an empty list; callers iterating the result must check for null first.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#getSubGroups(java.lang.String)
	 */
	public List getSubGroups(String userId) throws WlmSecurityServiceException {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#getManagers(java.lang.String)
	 */
	public List getManagers(String userId) throws WlmSecurityServiceException {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#isManagerOf(java.lang.String, java.lang.String)
	 */
	public boolean isManagerOf(String mgrUserId, String userId) throws WlmSecurityServiceException {
		// False for every pair, in line with getManagers returning null.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#isManagerRole(java.lang.String)
	 */
	public boolean isManagerRole(String userId) throws WlmSecurityServiceException {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#getUserRoles(java.lang.String)
	 */
	public List getUserRoles(String userId) throws WlmSecurityServiceException {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#closeConnections()
	 */
	public void closeConnections() throws WlmSecurityServiceException {
		
	}
	
	/* (non-Javadoc)
	 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager#isUserExist(java.lang.String)
	 */
    public boolean isUserExist(String userId)
    {
        return false;
    }

    public List getAllGroups() throws WlmSecurityServiceException
    {
        return null;
    }

    public List getAllRoles() throws WlmSecurityServiceException
    {
        return null;
    }

    public List getAllUsers() throws WlmSecurityServiceException
    {
        return null;
    }

    public String getUniqueUserId(String userId)
    {
        return null;
    }

    public boolean isRoleOf(String userId, String roleName) throws WlmSecurityServiceException
    {
        return false;
    }

    public boolean isGroupOf(String userId, String groupName) throws WlmSecurityServiceException
    {
        return false;
    }
    
    public boolean getAttributeValues(String userId, Map attributes) throws WlmSecurityServiceException
    {
    	// Always throws, so callers needing user attributes get an exception rather than a false
    	// result.
    	throw new WlmSecurityServiceException("Email Notification is Not yet implemented for Env User");	
    }
    
    public String getCorrespondingAttribute(String strAttribute){
    	// Echoes the key back; for example, "ldap.attribute.manager" returns
    	// "ldap.attribute.manager" itself.
    	return strAttribute;
    }
}

package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.util.Logger;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * ITaskSecurityManager backed by an LDAPRealm. Configuration keys are mapped to directory
 * attributes through getCorrespondingAttribute.
 */
public class ActiveDirectorySecurityManager implements ITaskSecurityManager {

	private static Logger logger = Logger.getLogger(ActiveDirectorySecurityManager.class);

	ResourceBundle rb = ResourceBundle.getBundle("com.cyvonor.bpms.wlm.security.Bundle");

	/**
	 * Null until initialize succeeds. Before that, authenticate returns false and the other
	 * lookups throw.
	 */
	private LDAPRealm ldapRealm = null;
	private LdapSecurityModel ldapsecurityModel = null;

	
	/**
	 * 	Description: Initialize LDAPRealm to get all authorization details from ldap
	 * 
	 *  @param prop the Properties object being set to LDAPRealm's properties.
	*/
	public void initialize(Properties prop) throws WlmSecurityServiceException {
		try{
			// The realm gets its own table, so later changes to prop are not seen by it.
			Hashtable lProperties = new Hashtable();
			lProperties.putAll(prop);
			ldapRealm = new LDAPRealm();
			ldapRealm.initialize(lProperties);
		}catch(Exception ex){
			logger.error("Failed at initialize: " + ex.getMessage(), ex);
			throw new WlmSecurityServiceException(
                    rb.getString("STR_FAIL_AT") + " initialize(): " + " " + rb.getString("STR_ERROR") +":"+ ex.getMessage());
		}
	}

	
	/**
	 * Description: Authenticates a user with given password.
	 * 
	 * @param userId user name.
	 * @param password user password.
	 * @return <code>true</code> if user has been authenticated else <code>false</code>.
	 */
    public boolean authenticate(String userId, char[] password) throws WlmSecurityServiceException {
        boolean result = false;
        try {
            // A null password array fails here and is reported as false, not as an exception.
            String p = new String(password);
            result = authenticate(userId, p);
        }
        catch (Exception ex) {
            result = false;
        }
        return result;
    }
    
	/**
	 * Description: Authenticates a user with given password.
	 * 
	 * @param userId user name.
	 * @param password user password in String format.
	 * @return <code>true</code> if user has been authenticated else <code>false</code>.
	 */
    public boolean authenticate(String userId, String password) throws WlmSecurityServiceException {
        boolean result = false;
        try {
        	// Every exception from login counts as a failed authentication, whether it comes from
        	// bad credentials, an unreachable directory or an uninitialized realm.
        	Principal lPrincipal = new PrincipalImpl(userId);
        	ldapRealm.login(lPrincipal, password);
            result = true;
        }
        catch (Exception ex) {
            result = false;
        }
        return result;    	
    }
	
	/**
	 * Description: Get all subordinates users.
	 * 
	 * @param mgrUserId super user id
	 * @return <code>List</code> of userId.
	 */
    public List getAllSubordinates(String mgrUserId) throws WlmSecurityServiceException {
        // The empty list is replaced by the realm's result. On failure an exception is thrown
        // instead of returning it.
        List list = new ArrayList();  
        try{
        	// The direct-reports attribute name comes from configuration. Values are requested as
        	// cn.
        	String directReports = getCorrespondingAttribute("ldap.attribute.directReports"); 
    		list = ldapRealm.getListOfDN(mgrUserId,directReports, "cn");
        }catch(Exception ex){
            throw new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " getAllSubordinates(): userId:" + mgrUserId + ", " + rb.getString("STR_ERROR") + ":" + ex .getMessage());        	
        }
        return list;
    }

	/**
	 * Description: Get all groups of a user.
	 * 
	 * @param userId user id.
	 * @return <code>List</code> of user's group.
	 */
    public List getGroups(String userId) throws WlmSecurityServiceException {
        List groupList = new ArrayList();        
        try{
        	// memberOf is passed as given, unlike the manager and direct-reports attributes, which
        	// are mapped through getCorrespondingAttribute.
        	groupList = ldapRealm.getListOfDN(userId, "memberOf","cn");
        }catch(Exception ex){
            throw new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " getGroups(): userId:" + userId + ", " + rb.getString("STR_ERROR") + ":" + ex .getMessage());
        }
        return groupList;
    }

	/**
	 * Description: returns null, not supported in this implementation.
	 * 
	 * @exception <code>WlmSecurityServiceException</code>.
	 */
    public List getSubGroups(String userId) throws WlmSecurityServiceException {
        // Always null, so callers must check for null.
        return null;
    }

	/**
	 * Description: Get all Managers of a user.
	 * 
	 * @param userId user id.
	 * @return <code>List</code> of user's manager.
	 */
    public List getManagers(String userId) throws WlmSecurityServiceException {
    	// Stays null if the realm returns null, so callers must check for it.
    	List mgrList = null;
    	try{
    		String mgrAttribute = getCorrespondingAttribute("ldap.attribute.manager");
        	mgrList = ldapRealm.getListOfDN(userId,mgrAttribute,"cn");
    	}catch(Exception ex){
            throw new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " getManager(): userId:" + userId + ", " + rb.getString("STR_ERROR") + ":" + ex .getMessage());
    	}
        return mgrList;
    }

	/**
	 * Description: Checks whether managerCn belongs to managers of a user.
	 * 
	 * @param managerCn common name of a manager
	 * @param userId user id.
	 * @return <code>true</code> if managerCn belongs to managers else <code>false</code>.
	 */
    public boolean isManagerOf(String managerCn, String userId) throws WlmSecurityServiceException {
    	
    	List managers = getManagers(userId);
    	
    	// Uses an exact equals match, so managerCn must match the realm's cn value exactly,
    	// including case.
    	if(managers != null && managers.contains(managerCn)) {
    		return true;
    	}
    	return false;
    }

	/**
	 * Description: Checks whether a user is manager role.
	 * 
	 * @param userId user id.
	 * @return <code>true</code> if the user is manager role else <code>false</code>.
	 */
    public boolean isManagerRole(String userId) throws WlmSecurityServiceException {
        boolean managerRole = false;
        try {        	
        	// A user counts as a manager when at least one direct report is found. A lookup
        	// failure is rethrown with the cause attached.
        	List subordinateList = getAllSubordinates(userId);
            if (subordinateList != null && !subordinateList.isEmpty()) {
                managerRole = true;
            }
        } catch (Exception e) {
            throw new WlmSecurityServiceException(rb.getString("STR_ERROR_IN") + " isManagerRole",e);
        }
        return managerRole;
    }

	/**
	 * Description: Get all roles of a user.
	 * 
	 * @param userId user id.
	 * @return <code>List</code> of user's roles.
	 */
    public List getUserRoles(String userId) throws WlmSecurityServiceException {
    	 List roleList = null;
        try {
        	Principal lPrincipal = new PrincipalImpl(userId);
        	Set s = ldapRealm.getUserRoles(lPrincipal);
        	// A null set from the realm fails here and surfaces as WlmSecurityServiceException
        	// through the catch below.
        	roleList = new ArrayList(s.size());
        	roleList.addAll(s);
        	
        } catch (Exception ex) {
            throw new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " getUserRoles(): userId:" + userId + ", " + rb.getString("STR_ERROR") + ":" + ex.getMessage());
        }
        return roleList;
    }

	/**
	 * Description: does nothing in this implementation.
	 */
    public void closeConnections() throws WlmSecurityServiceException {
		// no-op
    }

	/**
	 * Description: not supported in this implementation.
	 * 
	 * @param userId user id.
	 * @return always <code>false</code>.
	 */
    public boolean isUserExist(String userId)
    {
        // Always false, whatever the directory holds.
        return false;
    }

    /**
     * These listing methods return null here, so callers must check for it.
     */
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

    public String getUniqueUserId(String userId) throws WlmSecurityServiceException
    {
    	String uniqueUserId = null;
    	try{
    		// Resolves the user's DN first, then takes its cn as the unique id.
    		String userDNId = ldapRealm.getUserDN(userId);
    		uniqueUserId = ldapRealm.getValueFromDN(userDNId, "cn");
    	}catch(Exception ex){
    		 throw new WlmSecurityServiceException(rb.getString("STR_FAIL_AT") + " getUniqueUserId(): userId:" + userId + ", " + rb.getString("STR_ERROR") + ":" + ex.getMessage());            
    	}    	
        return uniqueUserId;
    }

	/**
	 * Description: not supported in this implementation.
	 * 
	 * @param userId user id.
	 * @param roleName role id.
	 * @return always <code>false</code>.
	 */
    public boolean isRoleOf(String userId, String roleName) throws WlmSecurityServiceException {
        return false;
    }

	/**
	 * Description: not supported in this implementation.
	 * 
	 * @param groupName group id.
	 * @return always <code>false</code>.
	 */
    public boolean isGroupOf(String userId, String groupName) throws WlmSecurityServiceException {
        return false;
    }

    public boolean getAttributeValues(String userId, Map attributes) throws WlmSecurityServiceException {
    	// Failures from the realm are passed through without wrapping.
    	return ldapRealm.getAttributeValues(userId,attributes);
    }
    
    /**
     * Lookup is delegated to the realm. EnvUserSecurityManager instead returns the key unchanged.
     */
    public String getCorrespondingAttribute(String strAttribute){
    	return ldapRealm.getCorrespondingAttribute(strAttribute);
    }

}

package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.util.Logger;

import java.security.Principal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

/**
 *   This is a base class for security realm, it implements partial properties of <code>SecurityRealm</code> interface.
 *   Notably, the authentication related methods are still abstract.
 */
public abstract class GenericSecurityRealm implements SecurityRealm {

    /**
     *  Security realm type, could be ldap, fileRealm, databaseRealm, or custom.
     */
    protected String mType;
    /**
     *  JNDI name for a JDBC Data Source.
     */
    protected String mDataSourceJNDIName;
    /**
     * Distinguished name of parent for user groups.
     */
    protected String mGroupParentDN;
    /**
     *  Name of host to connect to.
     */
    protected String mHost;
    /**
     *  Port number of host to connect to.
     */
    protected String mPort;
    /**
     * Realm's name.
     */
    protected String mRealmName;
    /**
     * Distinguished name of parent for users.
     */
    protected String mUserParentDN;
    /**
     * Name of source to use, could be LDAP host, database name, file name, or custom source.
     */
    protected String mUserRegistrySource;
    /**
     * Login id for user registry source.
     */
    protected String mLoginID;
    /**
     * Password for user registry source.
     */
    protected String mPassword;
    /**
     * Security realm version.
     */
    protected String mVersion;
    /**
     * Logging support.
     */
    protected Logger mLog = Logger.getLogger(getClass().getName());
    /**
     * Initialization flag.
     */
    protected boolean mInitialized;
    /**
     * Realm properties.
     */
    protected Map realmProperties;

    /**
     * set security realm property
     * @param aKey       The realm property name.
     * @param aValue     The realm property value.
     */
    public void setRealmProperty(String aKey, Object aValue){
        // realmProperties stays null until setRealmProperties or a subclass sets it, so this
        // throws NullPointerException before then.
        realmProperties.put(aKey,aValue);
    }

    /**
     * get a realm property
     * @param aKey       The realm property name.
     * @return           The realm property value.
     */    
    public Object getRealmProperty(String aKey){
        // Returns null both for an absent key and for a key stored with a null value.
        return realmProperties.get(aKey);
    }
    
    /**
     * set realm properties
     * @param aProperties       All realm properties in a map.
     */    
    public void setRealmProperties(Map aProperties){
        // Keeps the caller's map itself, not a copy. Later changes on either side are shared.
        realmProperties = aProperties;
    }
    
    /**
     * get realm properties
     * @return           All realm properties in a map.
     */        
    public Map getRealmProperties(){
        // Returns the live map, so changes by the caller affect this realm.
        return realmProperties;
    }
    
    /**
     * Return JNDI name associated with a JDBC data source if this is Jdbc security realm.
     * Otherwise return null.
     * @return the JNDI name associated with a JDBC data source.
     */
    public String getDataSourceJNDIName() {
        return mDataSourceJNDIName;
    }

    /**
     * Get parent DN for the group tree.
     * @return the group parent's distinguished name
     */
    public String getGroupParentDN() {
        return mGroupParentDN;
    }

    /**
     * Get all security groups defined in this realm.
     * @return a set of all security group names in the realm
     */
    public abstract Set getGroups() throws SecurityRealmException;

    /**
     * Get user groups.
     * @param aPrincipal a user's principal
     * @return the set of groups the user belongs to
     */
    public abstract Set getGroups(Principal aPrincipal) throws SecurityRealmException;

    /**
     * Return host name.
     * @return the host name of this security realm
     */
    public String getHost() {
        return mHost;
    }

    /**
     * Return port number.
     * @return port used this security realm
     */
    public String getPort() {
        return mPort;
    }

    /**
     * Get user's private credential.
     * @param aPrincipal 
     * @return the private credential of the user
     */
    public abstract Set getPrivateCredentials(Principal aPrincipal) throws SecurityRealmException;

    /**
     * Get user's public credentials.
     * @param aPrincipal 
     * @return the public credential of the user
     */
    public abstract Set getPublicCredentials(Principal aPrincipal) throws SecurityRealmException;

    /**
     * Return this realm's name.
     * @return realm name of this security realm
     */
    public String getRealmName() {
        return mRealmName;
    }

    /**
     * Return realm's type, could be ldap, fileRealm, database, or custom.
     * @return the security realm type as a string
     */
    public String getRealmType() {
        // Backed by mType, the same field that setRealmType writes.
        return mType;
    }

    /**
     * Get user's Subject, This method returns a null if invalid principal is given.
     * @param aPrincipal 
     * @return the subject of the user
     */
    public abstract Subject getSubject(Principal aPrincipal) throws SecurityRealmException;

    /**
     * Return a JAAS Subject holding the principal and a password credential; the password is not validated.
     * @param aPrincipal The Principal object 
     * @param aPassword  The password
     * @return  The Subject object
     */
    public Subject getSubject(Principal aPrincipal, String aPassword) throws SecurityRealmException {

        // A null principal throws here. The principal's name is copied into the credential, so
        // login(Subject) later signs in under that name.
        String principalName = aPrincipal.getName();
        PasswordCredential passwordCredential = new PasswordCredential(principalName, aPassword);
        Subject subject = new Subject();
        subject.getPrincipals().add(aPrincipal);
        subject.getPrivateCredentials().add(passwordCredential);
        return subject;
    }

    /**
     * Get user's bean optional property names.
     *    A null value is return when users do not exist for given realm.
     *    A empty set is returned when users for given user do not exist.
     * @return the optional property names of all users
     */
    public abstract Set getUserOptionalPropertyNames() throws SecurityRealmException;

    /**
     * Get user parent DN for the user tree.
     * @return user's parent DN
     */
    public String getUserParentDN() {
        return mUserParentDN;
    }

    /**
     * Load user property names and values.
     * @param aUsername user's name or ID
     * @return the bean property names and values of a user
     */
    public abstract Map getUserProperties(String aUsername) throws SecurityRealmException;

    /**
     * Get user's bean property value.
     * @param aUsername user's name or ID
     * @param aPropertyName user's property name 
     * @return user's property value
     */
    public abstract String[] getUserProperty(String aUsername, String aPropertyName) throws SecurityRealmException;

    /**
     * Get all user's property names.
     * @return the property names of all users
     */
    public abstract Set getUserPropertyNames() throws SecurityRealmException;

    /**
     * Return user registry source name, this could be database name or LDAP host name.
     * @return the user registry source name, could be a database name, host name, or LDIF filename
     */
    public String getUserRegistrySource() {
        return mUserRegistrySource;
    }

    /**
     * Return user loginID to access user registry source.
     * @return the login id to access a user registry source
     */
    public String getUserRegistrySourceLoginID() {
        return mLoginID;
    }

    /**
     * Return credential password to access user registry source.
     * @return the password to access a user registry source
     */
    public String getUserRegistrySourcePassword() {
        return mPassword;
    }

    /**
     * Return user's required bean property names. Those are extended properties for this user.
     *    A null value is return when required properties are not defined in this realm. 
     *    A empty set is returned when required properties are not defined for this user.
     * @return the required property names of all users
     */
    public abstract Set getUserRequiredPropertyNames() throws SecurityRealmException;

    /**
     * Get all user names.
     *@return All users in this security realm
     */
    public abstract Set getUsers() throws SecurityRealmException;

    /**
     * Get all user names.
     * @return All users in this security realm
     */
    public abstract Set getUsers(String aPattern) throws SecurityRealmException;

    /**
     * Return security realm version.
     * @return the service version of this security realm
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * A flag to show whether this is initialized.
     */
    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Checks if given user is in the security realm.
     * @param aUsername user's name or ID
     * @return <code>true</code> if the user exist, otherwise, return <code>false</code>
     */
    public abstract boolean isUserExist(String aUsername) throws SecurityRealmException;

    /**
     * Checks if the user is a member of a group.
     * @param aUsername user name or ID
     * @param aGroup    group name
     * @return <code>true</code> if the user is a member of the group, otherwise, return <code>false</code>
     */
    public abstract boolean isUserMemberOfGroup(String aUsername, String aGroup) throws SecurityRealmException;

    // Setter Methods

    /**
     * Set JNDI name for a JDBC Data Source.
     * @param aDataSourceJNDIName JNDI name of data source
     */
    public void setDataSourceJNDIName(String aDataSourceJNDIName) {
        this.mDataSourceJNDIName = aDataSourceJNDIName;
    }

    /**
     * Set parent DN for the group tree.
     * @param aGroupParentDN group's parent DN
     */
    public void setGroupParentDN(String aGroupParentDN) {
        this.mGroupParentDN = aGroupParentDN;
    }

    /**
     * Set host name.
     * @param aHost host name of this security realm
     */
    public void setHost(String aHost) {
        this.mHost = aHost;
    }

    /**
     * Set port number.
     * @param aPort port number used in this realm
     */
    public void setPort(String aPort) {
        // Stored as given, with no check that the value is numeric or in range.
        this.mPort = aPort;
    }

    /**
     * Set realm name.
     * @param aName realm name of this security realm
     */
    public void setRealmName(String aName) {
        this.mRealmName = aName;
    }

    /**
     * Set realm type.
     * @param aType realm type, could be database, ldap etc.
     */
    public void setRealmType(String aType) {
        this.mType = aType;
    }

    /**
     * Set parent DN for the user tree.
     * @param aUserParentDN the DN of the parent for the user tree
     */
    public void setUserParentDN(String aUserParentDN) {
        this.mUserParentDN = aUserParentDN;
    }

    /**
     * Set user registry source name, it can be secondary database name, host name, or file name etc.
     * @param aUserRegistrySource name of user registry source
     */
    public void setUserRegistrySource(String aUserRegistrySource) {
        this.mUserRegistrySource = aUserRegistrySource;
    }

    /**
     * Set loginID to access user registry source.
     * @param aLoginID login id for the user registry source
     */
    public void setUserRegistrySourceLoginID(String aLoginID) {
        this.mLoginID = aLoginID;
    }

    /**
     * Set password to access user registry source.
     * @param aPassword password for the user registry source
     */
    public void setUserRegistrySourcePassword(String aPassword) {
        this.mPassword = aPassword;
    }

    /**
     * Set security realm version.
     * @param aVersion service version
     */
    public void setVersion(String aVersion) {
        this.mVersion = aVersion;
    }

    // Security Methods

    /**
     * Add a user to a group.
     * @param aUsername the name or ID of the user
     * @param aGroup the group
     */
    public void addGroup(String aUsername, String aGroup) throws SecurityRealmException {
        // A single group is wrapped in a set, so subclasses only implement the set-based
        // addGroups.
        Set groups = new HashSet();
        groups.add(aGroup);
        addGroups(aUsername, groups);
    }

    /**
     * Add a user to groups.
     * @param aUsername user's name or ID
     * @param aGroups user groups
     */
    public abstract void addGroups(String aUsername, Set aGroups) throws SecurityRealmException;

    /**
     * Put Private credential for a user.
     * @param aPrincipal the principal object of the user
     * @param aObject the object of private credential of a user
     */
    public abstract void addPrivateCredential(Principal aPrincipal, Object aObject) throws SecurityRealmException;

    /**
     * Put public credentials for a user.
     * @param aPrincipal a user's principal 
     * @param aObject the object of public credentials of a user
     */
    public abstract void addPublicCredential(Principal aPrincipal, Object aObject) throws SecurityRealmException;

    /**
     * Add a new user to the database or ldap.
     * @param aUsername new user
     */
    public abstract void addUser(String aUsername, String aPassword) throws SecurityRealmException;

    /**
     * Add a new user to the database or ldap.
     * @param aUsername name or ID of user to be added
     * @param aEnableRequired a user's enable status
     * @param aPassword a password of the user to be added
     * @param aDescription description of this user
     */
    public abstract void addUser(String aUsername, boolean aEnableRequired, String aPassword, String aDescription) throws SecurityRealmException;
    
    /**
     * The second argument is an account name, not an enable flag. The overload is chosen by that
     * argument's type.
     */
    public abstract void addUser(String aUsername, String sAMAccountName, String aPassword, String aDescription) throws SecurityRealmException;

    /**
     * Add user extended property.
     * @param aUsername name of the user
     * @param aPropertyName name of the property
     * @param aValue value of the property
     */
    public abstract void addUserProperty(String aUsername, String aPropertyName, String aValue) throws SecurityRealmException;

    /**
     * Add user extended property.
     * @param aUsername name of the user
     * @param aPropertyName name of the property
     * @param aValues value(s) of the property
     */
    public abstract void addUserProperty(String aUsername, String aPropertyName, String aValues[]) throws SecurityRealmException;

    /**
     * Change password for a user.
     * @param aPrincipal name of the user
     * @param aOldPassword the old valid password
     * @param aNewPassword the new password to be set
     */
    public void changePassword(Principal aPrincipal, String aOldPassword, String aNewPassword) throws SecurityRealmException {
        // Delegates by principal name. A null principal throws NullPointerException.
        changePassword(aPrincipal.getName(), aOldPassword, aNewPassword);
    }

    /**
     * Change password for a user.
     * @param aUsername name of the user
     * @param aOldPassword the old valid password
     * @param aNewPassword the new password to be set
     */
    public abstract void changePassword(String aUsername, String aOldPassword, String aNewPassword) throws SecurityRealmException;

    /**
     * Clone this security realm.
     * @param aNewRealmName the name of the realm to be cloned
     */
    public abstract void cloneRealm(String aNewRealmName) throws SecurityRealmException;

    /**
     * Create a new user group.
     * @param aGroupName the name of the group to be created
     */
    public abstract void createUserGroup(String aGroupName) throws SecurityRealmException;

    /**
     * Create a user property.
     * @param aPropertyName name of the property
     * @param aValue value of the property
     * @param aIsAlwaysRequired the flag to indicate whether the property is always required
     */
    public abstract void createUserProperty(String aPropertyName, String aValue, boolean aIsAlwaysRequired) throws SecurityRealmException;

    /**
     * Delete a user.
     * @param aUsername name or ID of a user
     */
    public abstract void deleteUser(String aUsername) throws SecurityRealmException;

    /**
     * Delete a group.
     * @param aGroupName name of the group
     */
    public abstract void deleteUserGroup(String aGroupName) throws SecurityRealmException;

    /**
     * Delete a user property.
     * @param aPropertyName name of the property
     */
    public abstract void deleteUserProperty(String aPropertyName) throws SecurityRealmException;

    /**
     * Cleanup hook; does nothing in this base class.
     */
    public void finalize() throws SecurityRealmException {
    }

    /**
     * Initialize security realm.
     */
    public abstract void initialize() throws SecurityRealmException;

    /**
     * Initialize security realm with the given properties.
     */
    public abstract void initialize(Map aProperties) throws SecurityRealmException;

    /**
     * Login with String representation of principal and credential.
     * @param aUsername name of the user
     * @param aPassword user's password
     */
    public void login(String aUsername, String aPassword) throws SecurityRealmLoginException {
        // The guard avoids building the message when debug is off. The password is never written,
        // only masked.
        if ( mLog.isDebugEnabled() ) {
            mLog.debug("login(String,String) (" + aUsername + ",***) is called, virtual hokiness ensues.");
        }
        // The name is wrapped so the call ends in the abstract login(Principal, String) that
        // subclasses implement.
        login(new PrincipalImpl(aUsername), aPassword);
    }

    /**
     * Login with a credential object; only <code>PasswordCredential</code> is supported.
     * @param aPrincipal the principal of a user object
     * @param aCredential the credential of the user
     */
    public void login(Principal aPrincipal, Object aCredential) throws SecurityRealmLoginException {
        if ( mLog.isDebugEnabled() ) {
            mLog.debug("login(Principal,Object) (" + aPrincipal + ",***) is called, " + "maybe you wanted the (Principal,String) version?");
        }

        // Only PasswordCredential is accepted. Any other type, including null, is rejected with a
        // login exception.
        if ( aCredential instanceof PasswordCredential ) {
            PasswordCredential passwordCredential = (PasswordCredential) aCredential;
            // Signs in as the credential's user ID, so aPrincipal is used only in the debug
            // message.
            login(new PrincipalImpl(passwordCredential.getUserID()), passwordCredential.getPassword());
        } else {
            throw new SecurityRealmLoginException(MessageProvider.getString("gsr.notSupportCredentialType"));
        }
    }

    /**
     * Login with a password given as characters.
     * @param aPrincipal the principal of a user object
     * @param aCredentialData the password of a user in char format
     */
    public void login(Principal aPrincipal, char[] aCredentialData) throws SecurityRealmLoginException {
        if ( mLog.isDebugEnabled() ) {
            mLog.debug("login(Principal,char[]) is called.");
        }

        // A null array throws NullPointerException rather than a login exception.
        login(aPrincipal, new String(aCredentialData));
    }

    /**
     * Every other login overload ends in this method.
     */
    public abstract void login(Principal aPrincipal, String aPassword) throws SecurityRealmLoginException;

    /**
     * Login with the password credential of the subject, preferring one whose user ID matches the caller principal.
     * @param aCallerPrincipal
     * @param aSubject security Subject
     */
    public void login(Principal aCallerPrincipal, Subject aSubject) throws SecurityRealmLoginException {
        if ( mLog.isDebugEnabled() ) {
            mLog.debug("login(Principal,Subject) (" + aCallerPrincipal + "," + aSubject + ") is called.");
        }

        PasswordCredential passwordCredential = null;
        Set pc = aSubject.getPrivateCredentials();
        // Prefers the credential whose user ID equals the caller's name. If none matches, the last
        // PasswordCredential seen in iteration order is used.
        for ( Iterator it = pc.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if ( obj instanceof PasswordCredential ) {
                passwordCredential = (PasswordCredential) obj;
                if ( passwordCredential.getUserID().equals(aCallerPrincipal.getName()) ) {
                    break;
                }
            }
        }

        // Reached only when the subject holds no PasswordCredential at all.
        if ( passwordCredential == null ) {
            throw new SecurityRealmLoginException(MessageProvider.getString("gsr.errLginPsw"));
        }

        // The password comes from the chosen credential, but the name comes from aCallerPrincipal,
        // even when the credential's user ID differs.
        login(aCallerPrincipal, passwordCredential.getPassword());
    }

    /**
     * Login with the first password credential of the subject.
     * @param aSubject security Subject
     */
    public void login(Subject aSubject) throws SecurityRealmLoginException {
        PasswordCredential passwordCredential = null;

        if ( mLog.isDebugEnabled() ) {
            mLog.debug("login(Subject) (" + aSubject + ") is called.");
        }

        Set pc = aSubject.getPrivateCredentials();
        // The first PasswordCredential in iteration order wins. With several, which one is used
        // depends on the set's order.
        for ( Iterator it = pc.iterator(); it.hasNext(); ) {
            Object obj = it.next();
            if ( obj instanceof PasswordCredential ) {
                passwordCredential = (PasswordCredential) obj;
                break;
            }
        }

        if ( passwordCredential == null ) {
            throw new SecurityRealmLoginException(MessageProvider.getString("gsr.errLginPsw"));
        }
        // Signs in under the credential's own user ID, since no caller principal is given.
        login(new PrincipalImpl(passwordCredential.getUserID()), passwordCredential.getPassword());
    }

    /**
     * Modify a user's extended property.
     * @param aUsername name of the user for which the property is modified
     * @param aPropertyName name of the property
     * @param aValue property value
     */
    public abstract void modifyUserProperty(String aUsername, String aPropertyName, String aValue) throws SecurityRealmException;

    /**
     * Modify a user's extended property.
     * @param aUsername name of the user for which the property is modified
     * @param aPropertyName name of the property
     * @param aValues property values
     */
    public abstract void modifyUserProperty(String aUsername, String aPropertyName, String aValues[]) throws SecurityRealmException;

    /**
     * Remove a user from a group. A user can belong to more than one group, the user still exists in the database.
     * @param aUsername name of the user to remove from the group
     * @param aGroup the name of the group the user will be removed from
     */
    public abstract void removeUserFromGroup(String aUsername, String aGroup) throws SecurityRealmException;

    /**
     * Delete a user's extended property.
     * @param aUsername name of the user for which the property is removed
     * @param aPropertyName name of the property
     */
    public abstract void removeUserProperty(String aUsername, String aPropertyName) throws SecurityRealmException;

    /**
     * Synchronize with the back-end user/group store.
     */
    public abstract void updateRealm() throws SecurityRealmException;
}

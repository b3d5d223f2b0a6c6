/*
 * Looks up users in an LDAP directory by cn and answers for their DN, roles and attribute values.
 * initialize has to run first, because it stores the realm properties that every lookup reads,
 * including the provider URL and search base. Each lookup goes through findUser, which opens a
 * fresh context with the realm's own login, searches, and closes it again. Attribute values come
 * back as lists of strings through LdapSecurityModel.toList, and getValueFromDN reduces DN-valued
 * attributes to one RDN value. Directory errors are rethrown as SecurityRealmException, except in
 * getAttributeValues, which throws WlmSecurityServiceException.
 */
package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * Security realm over an LDAP directory such as Active Directory, as ActiveDirectorySecurityManager
 * uses it. Users are found by cn under ldap.searchDN (narrowed by ldap.searchFilter) and log in by
 * binding with their own DN; the realm searches as ldap.Context.SECURITY_PRINCIPAL when one is set.
 * Registry management is not supported: those members answer null, false or nothing.
 */
public class LDAPRealm extends GenericSecurityRealm {

    /**
     * The properties must be stored first because the setters and getProperty read them. The realm
     * then opens and closes one context with its own login to check the URL and credentials. A
     * wrong URL or a failed bind therefore throws SecurityRealmException here, and mInitialized is
     * not set.
     */
    public void initialize(Map aProperties) throws SecurityRealmException {
        setRealmProperties(aProperties);
        setRealmType("ldap");
        setUserRegistrySource(getProperty("ldap.Context.PROVIDER_URL"));
        setUserParentDN(getProperty("ldap.searchDN"));
        setUserRegistrySourceLoginID(getProperty("ldap.Context.SECURITY_PRINCIPAL"));
        setUserRegistrySourcePassword(getProperty("ldap.Context.SECURITY_CREDENTIALS"));
        try {
            getContext(mLoginID, mPassword).close();
        } catch (NamingException ex) {
            throw new SecurityRealmException(ex.getMessage(), ex);
        }
        mInitialized = true;
    }

    /**
     * Binds to the directory as the user. An empty password is refused, since LDAP would take it
     * as an unauthenticated bind.
     */
    public void login(Principal aPrincipal, String aPassword) throws SecurityRealmLoginException {
        if (aPassword == null || aPassword.length() == 0) {
            throw new SecurityRealmLoginException(MessageProvider.getString("gsr.errLginPsw"));
        }
        try {
            // The user's DN is looked up first over the realm's own connection, then a context is
            // bound with that DN and the given password and closed at once. An unknown user, a
            // wrong password or an unreachable server all end in the same gsr.errLogin message,
            // with the cause kept.
            getContext(getUserDN(aPrincipal.getName()), aPassword).close();
        } catch (Exception ex) {
            throw new SecurityRealmLoginException(
                    MessageProvider.getString("gsr.errLogin", aPrincipal.getName()), ex);
        }
    }

    /**
     * Gives the full DN of the user's entry.
     */
    public String getUserDN(String userId) throws SecurityRealmException {
        // The empty attribute array asks the server for no attributes, since only the entry's name
        // is needed.
        SearchResult result = findUser(userId, new String[0]);
        try {
            // getNameInNamespace gives the full DN, such as "cn=Ann,ou=Staff,dc=ex,dc=com", not a
            // name relative to ldap.searchDN.
            return result.getNameInNamespace();
        } catch (Exception ex) {
            throw new SecurityRealmException(ex.getMessage(), ex);
        }
    }

    /**
     * Gives the value of the attribute type's RDN in the DN, for example the cn.
     */
    public String getValueFromDN(String dn, String type) throws SecurityRealmException {
        try {
            List rdns = new LdapName(dn).getRdns();
            // LdapName lists RDNs right to left, so walking from the last index starts at the
            // leftmost RDN. For "cn=Ann,ou=Staff,dc=ex,dc=com" with type "dc", the loop checks cn,
            // ou, then dc=ex and returns "ex", not "com".
            for (int i = rdns.size() - 1; i >= 0; i--) {
                Rdn rdn = (Rdn) rdns.get(i);
                if (rdn.getType().equalsIgnoreCase(type)) {
                    return rdn.getValue().toString();
                }
            }
            // No RDN of the requested type gives null, not an exception; only a malformed DN
            // throws.
            return null;
        } catch (NamingException ex) {
            throw new SecurityRealmException(ex.getMessage(), ex);
        }
    }

    /**
     * Reads the DNs the user's attribute holds and gives the value of each DN's type RDN.
     */
    public List getListOfDN(String userId, String attribute, String type)
            throws SecurityRealmException {
        // Each DN value adds one entry, in the order the attribute holds them, and a DN without
        // the type adds null. For example, a manager attribute holding
        // "cn=Bob,ou=Staff,dc=ex,dc=com" with type "cn" yields ["Bob"].
        List list = new ArrayList();
        for (Iterator it = getValues(userId, attribute).iterator(); it.hasNext();) {
            list.add(getValueFromDN((String) it.next(), type));
        }
        return list;
    }

    /**
     * Gives the values of the user's ldap.attribute.role attribute.
     */
    public Set getUserRoles(Principal aPrincipal) throws SecurityRealmException {
        // The attribute name comes from the realm property ldap.attribute.role. Duplicate values
        // collapse in the set, and a user without the attribute gives an empty set.
        return new HashSet(getValues(aPrincipal.getName(),
                getCorrespondingAttribute("ldap.attribute.role")));
    }

    /**
     * Puts the list of the user's values for each attribute key of the map.
     */
    public boolean getAttributeValues(String userId, Map attributes)
            throws WlmSecurityServiceException {
        try {
            // The keys must be Strings, or toArray throws ArrayStoreException, which the catch
            // wraps like any other failure. Each key's existing value is replaced, and an
            // attribute the entry lacks gets an empty list. The method returns true or throws; an
            // unknown user throws.
            String[] attrIds = (String[]) attributes.keySet().toArray(new String[0]);
            Attributes attrs = findUser(userId, attrIds).getAttributes();
            for (int i = 0; i < attrIds.length; i++) {
                attributes.put(attrIds[i], LdapSecurityModel.toList(attrs.get(attrIds[i])));
            }
            return true;
        } catch (Exception ex) {
            throw new WlmSecurityServiceException(ex.getMessage(), ex);
        }
    }

    public String getCorrespondingAttribute(String strAttribute) {
        return getProperty(strAttribute);
    }

    private String getProperty(String key) {
        return (String) getRealmProperty(key);
    }

    private List getValues(String userId, String attribute) throws SecurityRealmException {
        try {
            // Only the one attribute is requested, and its absence gives an empty list.
            return LdapSecurityModel.toList(findUser(userId, new String[] {attribute}).getAttributes().get(attribute));
        } catch (NamingException ex) {
            throw new SecurityRealmException(ex.getMessage(), ex);
        }
    }

    private SearchResult findUser(String userId, String[] attrIds) throws SecurityRealmException {
        // With userId "jdoe" and ldap.searchFilter "(objectClass=user)", the filter becomes
        // "(&(objectClass=user)(cn=jdoe))". Without a search filter it stays "(cn=jdoe)".
        String filter = "(cn=" + Rdn.escapeValue(userId) + ")";
        if (getProperty("ldap.searchFilter") != null) {
            filter = "(&" + getProperty("ldap.searchFilter") + filter + ")";
        }
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(attrIds);
        // Subtree scope finds the user at any depth below ldap.searchDN, not only among its direct
        // children.
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        DirContext ctx = null;
        try {
            ctx = getContext(mLoginID, mPassword);
            NamingEnumeration results = ctx.search(mUserParentDN, filter, ctls);
            // No match throws an exception naming the user and the search base. With several
            // matches, only the first one returned is used.
            if (!results.hasMore()) {
                throw new SecurityRealmException("No user " + userId + " in " + mUserParentDN);
            }
            return (SearchResult) results.next();
        } catch (NamingException ex) {
            throw new SecurityRealmException(ex.getMessage(), ex);
        } finally {
            // A failure on close is only logged, so it does not replace the returned result or the
            // search's own exception.
            try {
                if (ctx != null) {
                    ctx.close();
                }
            } catch (NamingException ex) {
                mLog.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Each call builds a new context, and nothing here reuses one. Without a principal the bind is
     * anonymous and no credentials are put in the environment.
     */
    private DirContext getContext(String principal, String password) throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, mUserRegistrySource);
        if (principal != null) {
            env.put(Context.SECURITY_PRINCIPAL, principal);
            env.put(Context.SECURITY_CREDENTIALS, password);
        }
        return new InitialDirContext(env);
    }

    // Registry management is not supported by this realm.

    public void initialize() throws SecurityRealmException {
    }

    /**
     * This returns null, not an empty set, as do the other registry getters below, so callers must
     * test for null.
     */
    public Set getGroups() throws SecurityRealmException {
        return null;
    }

    public Set getGroups(Principal aPrincipal) throws SecurityRealmException {
        return null;
    }

    public Set getPrivateCredentials(Principal aPrincipal) throws SecurityRealmException {
        return null;
    }

    public Set getPublicCredentials(Principal aPrincipal) throws SecurityRealmException {
        return null;
    }

    public javax.security.auth.Subject getSubject(Principal aPrincipal) throws SecurityRealmException {
        return null;
    }

    public Set getUserOptionalPropertyNames() throws SecurityRealmException {
        return null;
    }

    public Map getUserProperties(String aUsername) throws SecurityRealmException {
        return null;
    }

    public String[] getUserProperty(String aUsername, String aPropertyName) throws SecurityRealmException {
        return null;
    }

    public Set getUserPropertyNames() throws SecurityRealmException {
        return null;
    }

    public Set getUserRequiredPropertyNames() throws SecurityRealmException {
        return null;
    }

    public Set getUsers() throws SecurityRealmException {
        return null;
    }

    public Set getUsers(String aPattern) throws SecurityRealmException {
        return null;
    }

    /**
     * This is always false, even for a user that findUser would find; getUserDN throws for an
     * unknown user instead.
     */
    public boolean isUserExist(String aUsername) throws SecurityRealmException {
        return false;
    }

    public boolean isUserMemberOfGroup(String aUsername, String aGroup) throws SecurityRealmException {
        return false;
    }

    public void addGroups(String aUsername, Set aGroups) throws SecurityRealmException {
    }

    public void addPrivateCredential(Principal aPrincipal, Object aObject) throws SecurityRealmException {
    }

    public void addPublicCredential(Principal aPrincipal, Object aObject) throws SecurityRealmException {
    }

    public void addUser(String aUsername, String aPassword) throws SecurityRealmException {
    }

    public void addUser(String aUsername, boolean aEnableRequired, String aPassword, String aDescription)
            throws SecurityRealmException {
    }

    public void addUser(String aUsername, String sAMAccountName, String aPassword, String aDescription)
            throws SecurityRealmException {
    }

    public void addUserProperty(String aUsername, String aPropertyName, String aValue)
            throws SecurityRealmException {
    }

    public void addUserProperty(String aUsername, String aPropertyName, String aValues[])
            throws SecurityRealmException {
    }

    public void changePassword(String aUsername, String aOldPassword, String aNewPassword)
            throws SecurityRealmException {
    }

    public void cloneRealm(String aNewRealmName) throws SecurityRealmException {
    }

    public void createUserGroup(String aGroupName) throws SecurityRealmException {
    }

    public void createUserProperty(String aPropertyName, String aValue, boolean aIsAlwaysRequired)
            throws SecurityRealmException {
    }

    public void deleteUser(String aUsername) throws SecurityRealmException {
    }

    public void deleteUserGroup(String aGroupName) throws SecurityRealmException {
    }

    public void deleteUserProperty(String aPropertyName) throws SecurityRealmException {
    }

    public void modifyUserProperty(String aUsername, String aPropertyName, String aValue)
            throws SecurityRealmException {
    }

    public void modifyUserProperty(String aUsername, String aPropertyName, String aValues[])
            throws SecurityRealmException {
    }

    public void removeUserFromGroup(String aUsername, String aGroup) throws SecurityRealmException {
    }

    public void removeUserProperty(String aUsername, String aPropertyName) throws SecurityRealmException {
    }

    public void updateRealm() throws SecurityRealmException {
    }
}

/*
 * Implements the security model over an LDAP directory through JNDI: it finds users, checks
 * passwords by binding, answers role, group and manager questions, and builds a flattened
 * directory tree. initialize reads every setting from the Properties once and then opens the
 * shared DirContext ctx, which searchAllNodes and searchCnAttributes query directly. closeContext
 * and establishContext close and replace that context. Most lookups build a cn filter from an
 * escaped value, AND it with ldap.searchFilter when that is set, and search under ldap.searchDN.
 * getDirectoryTree joins three attribute lists with the keyed map from searchAllNodes to produce
 * numbered rows.
 */
package com.cyvonor.bpms.wlm.security;

import com.cyvonor.bpms.wlm.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class OpenLdapSecurityModel
    extends LdapSecurityModel
    implements ISecurityModel {
    private static Logger logger = Logger.getLogger(OpenLdapSecurityModel.class);
    /**
     * Supplies the messages for the SecurityExceptions thrown below. A key missing from the bundle
     * makes getString throw MissingResourceException instead of the intended SecurityException.
     */
    ResourceBundle rb = ResourceBundle.getBundle("com.cyvonor.bpms.wlm.security.Bundle");
    public static int LDAP_V3 = 0x3;
    /**
     * These are only initial capacities for the HashMaps in searchCnAttributes and searchAllNodes.
     * The maps grow past them when needed.
     */
    private static int CN_HASHMAP_SIZE = 100;
    private static int DIR_TREE_HASHMAP_SIZE = 1000;
    /**
     * Level tags written into element 0 of each getDirectoryTree row: 0 for the root, 1 for an ou,
     * 2 for a catalog value inside an ou, and 3 for a user entry.
     */
    private static String LEVEL_0 = "0";
    private static String LEVEL_1 = "1";
    private static String LEVEL_2 = "2";
    private static String LEVEL_3 = "3";
    private int ldapVersion = LDAP_V3;
    private String ldapHost;
    private String ldapLoginDN;
    private String ldapLoginPassword;
    private String ldapObjectDN;
    private String ldapObjectDNo;
    private String ldapObjectDNou;
    private String ldapObjectDNc;
    private String ldapCtxFactory;
    private String ldapProviderUrl;
    private String ldapSecurityAuth;
    private String ldapSecurityPrin;
    private String ldapSecurityCred;
    private String ldapSearchFilter;
    private String ldapSearchDN;
    private String ldapRootName;
    private String ldapRoleAttribute;
    private String ldapManagerAttribute;
    private String ldapGroupAttribute;
    private String ldapCatalogAttribute;
    private Properties prop;
    /**
     * Shared by every search made through this instance. It is set during construction, and
     * establishContext overwrites it.
     */
    private DirContext ctx = null;

    public OpenLdapSecurityModel(Properties prop) throws Exception {
        this.prop = prop;
        initialize(prop);
    }

    private void initialize(Properties prop) throws Exception {
        // A missing ldap.Version returns the -1 default, which falls back to LDAP_V3. A
        // non-numeric value throws NumberFormatException out of the constructor.
        ldapVersion =
        Integer.parseInt(prop.getProperty("ldap.Version", "-1"));
        if (ldapVersion == -1) {
            ldapVersion = LDAP_V3;
        }
        ldapLoginDN = prop.getProperty("ldap.LoginDN", "Manager");
        ldapLoginPassword =
                prop.getProperty("ldap.LoginPassword", "secret");
        ldapObjectDN = prop.getProperty("ldap.ObjectDN", "");
        ldapObjectDNou = prop.getProperty("ldap.ObjectDN.ou", "");
        ldapObjectDNo = prop.getProperty("ldap.ObjectDN.o", "");
        ldapObjectDNc = prop.getProperty("ldap.ObjectDN.c", "");
        // The properties without defaults here stay null when absent. Each null is checked before
        // use, or the code that uses it depends on it being set.
        ldapSearchDN = prop.getProperty("ldap.searchDN");
        ldapSearchFilter = prop.getProperty("ldap.searchFilter");
        ldapCtxFactory =
                prop.getProperty("ldap.Context.INITIAL_CONTEXT_FACTORY",
                "com.sun.jndi.ldap.LdapCtxFactory");
        ldapProviderUrl =
                prop.getProperty("ldap.Context.PROVIDER_URL", "ldap://localhost:389");
        ldapSecurityAuth =
                prop.getProperty("ldap.Context.SECURITY_AUTHENTICATION");
        ldapSecurityPrin =
                prop.getProperty("ldap.Context.SECURITY_PRINCIPAL");
        ldapSecurityCred =
                prop.getProperty("ldap.Context.SECURITY_CREDENTIALS");
        ldapRootName = prop.getProperty("ldap.rootName");
        ldapRoleAttribute = prop.getProperty("ldap.attribute.role");
        ldapManagerAttribute = prop.getProperty("ldap.attribute.manager");
        ldapGroupAttribute = prop.getProperty("ldap.attribute.group");
        ldapCatalogAttribute = prop.getProperty("ldap.attribute.catalog");
        // Because the context is opened here, the constructor fails with whatever getDirContext
        // throws if no context can be made.
        ctx = getDirContext();
    }

    public String getGroupAttributeKey() {
        return ldapGroupAttribute;
    }

    public String getManagerAttributeKey() {
        return ldapManagerAttribute;
    }

    public String getRoleAttributeKey() {
        return ldapRoleAttribute;
    }
    /**
     * The environment holds only the factory class and the provider URL. No principal or
     * credentials are added at this level.
     */
    private DirContext getDirContext() throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, ldapCtxFactory);
        env.put(Context.PROVIDER_URL, ldapProviderUrl);
        return getDirContext(env);
    }

    /**
     * Escapes characters with special meaning in LDAP search filters.
     */
    private static String escapeFilterValue(String value) {
        // A null value stays null. Callers that concatenate it into a filter get the literal text
        // "null".
        if (value == null) {
            return null;
        }
        // Each special character becomes a backslash followed by two hex digits. For example,
        // a*(b) becomes a\2a\28b\29. The backslash itself is escaped so that an input backslash
        // cannot begin an escape sequence.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\5c");
                    break;
                case '*':
                    sb.append("\\2a");
                    break;
                case '(':
                    sb.append("\\28");
                    break;
                case ')':
                    sb.append("\\29");
                    break;
                case '\0':
                    sb.append("\\00");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    public void closeContext() throws SecurityException {
        if (ctx != null) {
            try {
                // ctx is closed but left referencing the closed context. Searches made before
                // establishContext runs again go to that closed context.
                ctx.close();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                throw new SecurityException(rb.getString("STR_ERROR_CLOSE_LDAP"));
            }
        }
    }

    public void establishContext() throws SecurityException {
        try {
            // Builds a new context from the factory and URL and assigns it over ctx. The old
            // context is not closed here.
            ctx = getDirContext();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new SecurityException(rb.getString("STR_ERROR_ESTABLISH_LDAP"));
        }
    }

    public boolean authenticate(String userId, String password) throws com.cyvonor.bpms.wlm.security.SecurityException {
        boolean validation = false;
        String dn = null;
        // An empty password would result in an unauthenticated bind.
        if (password != null && password.length() == 0) {
            return false;
        }
        try {
            // The user id is escaped so that characters such as * or ( cannot widen or change the
            // match.
            String userFilter = "(cn=" + escapeFilterValue(userId) + ")";
            String userDir = searchFirstResult(userFilter, ldapSearchDN);
            // The search result is treated as a name relative to ldapSearchDN. For example,
            // cn=jdoe and ou=people,dc=example,dc=com give the bind DN
            // cn=jdoe,ou=people,dc=example,dc=com.
            dn = userDir + "," + ldapSearchDN;

            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, ldapCtxFactory);
            env.put(Context.PROVIDER_URL, ldapProviderUrl);
            env.put(Context.SECURITY_PRINCIPAL, dn);
            env.put(Context.SECURITY_CREDENTIALS, password);
            // When ldap.Context.SECURITY_AUTHENTICATION is unset, the provider chooses the
            // authentication mechanism.
            if (ldapSecurityAuth != null) {
                env.put(Context.SECURITY_AUTHENTICATION, ldapSecurityAuth);
            }

            // Success means only that the bind with these credentials did not throw. The new
            // context is closed at once.
            getDirContext(env).close();
            validation = true;

            if (logger.isDebugEnabled()) {
                logger.debug("LDAP dn ==> " + dn);
                logger.debug("LDAP authenticate(" + userId + ") ==> " + validation);
            }
        } catch (Exception ex) {
            // Every failure, whether in the lookup or the bind, is logged only at debug level and
            // reported as false. A wrong password and an unreachable server look the same to the
            // caller.
            logger.debug("Authenticate Failed! dn=" + dn + " Error:" + ex.getMessage());
            validation = false;
        }
        return validation;
    }

    /**
     * Returns a TreeMap keyed by Integer 0, 1, 2 and so on, in insertion order. Each value is a
     * six-element row laid out as in the block comment below. Any exception, including a
     * NullPointerException when ldap.attribute.group or ldap.attribute.catalog is unset, is logged
     * and rethrown as SecurityException.
     */
    public Map getDirectoryTree(String searchBase) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String filter = ldapSearchFilter;
        String rootName = ldapRootName;
        int index = 0;
        Map treeMap = null;
        try {
            treeMap = new TreeMap();
            // These three flat lists give the candidate ou, catalog and cn values. cnNodes holds
            // the actual entries, and only the combinations found in cnNodes produce rows.
            List ouList = searchByAttributeId(filter, searchBase, "ou");
            List bcList = searchByAttributeId(filter, searchBase,
                                              ldapCatalogAttribute);
            List cnList = searchByAttributeId(filter, searchBase, "cn");
            Map cnNodes = searchAllNodes(filter, searchBase, "cn");
            // The root row puts ldap.rootName in all five name columns.
            ArrayList dataList = new ArrayList(6);
            dataList.add(LEVEL_0);
            dataList.add(rootName);
            dataList.add(rootName);
            dataList.add(rootName);
            dataList.add(rootName);
            dataList.add(rootName);
            /*
             Entry 0 is level
             Entry 1 is givenName
             Entry 2 is surname
             Entry 3 is cn/username
             Entry 4 is group
             Entry 5 is ou name
             */
            treeMap.put(new Integer(index++), dataList);
            Iterator ouIt = ouList.iterator();
            while (ouIt.hasNext()) {
                String ouName = (String) ouIt.next();
                dataList = new ArrayList(6);
                // Emits one row for each ou, with only column 5 filled. An ou with no matching
                // users still gets this row.
                dataList.add(LEVEL_1);
                dataList.add("");
                dataList.add("");
                dataList.add("");
                dataList.add("");
                dataList.add(ouName);
                treeMap.put(new Integer(index++),
                            dataList);
                // Nested scan over every catalog value and every cn, which costs ou count times
                // catalog count times cn count map lookups.
                Iterator bcIt = bcList.iterator();
                while (bcIt.hasNext()) {
                    String bcName = (String) bcIt.next();
                    boolean listBcAlready = false;
                    Iterator cnIt = cnList.iterator();
                    while (cnIt.hasNext()) {
                        String cnName = (String) cnIt.next();
                        // The key is built by the same plain concatenation that searchAllNodes
                        // uses: ou, then the catalog attribute value, then cn.
                        String key = ouName + bcName + cnName;
                        Attributes attrs = (Attributes) cnNodes.get(key);
                        if (attrs != null) {
                            // Emits the level-2 catalog row at most once per ou and catalog pair,
                            // just before that pair's first user row. Pairs with no users produce
                            // no row.
                            if (listBcAlready == false) {
                                dataList = new ArrayList(6);
                                dataList.add(LEVEL_2);
                                dataList.add("");
                                dataList.add("");
                                dataList.add("");
                                // For a level-2 row, the catalog value goes into the group column
                                // (4).
                                dataList.add(bcName);
                                dataList.add(ouName);
                                treeMap.put(new Integer(index++),
                                            dataList);
                                listBcAlready = true;
                            }
                            String givenName = "";
                            String sn = "";
                            String cn = "";
                            String groupAttribute = "";
                            String ou = "";
                            NamingEnumeration attrEnum = attrs.getAll();
                            while (attrEnum.hasMore()) {
                                Attribute attrib = (Attribute) (attrEnum.next());
                                String attrName = attrib.getID();
                                // Attribute.get returns a single value, so only the first value of
                                // a multi-valued attribute is read. A non-String value fails the
                                // cast and ends the whole tree build with SecurityException.
                                String attrValue = (String) attrib.get();
                                if ("givenName".equalsIgnoreCase(attrName)) {
                                    givenName = attrValue;
                                }
                                if ("sn".equalsIgnoreCase(attrName)) {
                                    sn = attrValue;
                                }
                                if (ldapGroupAttribute.equalsIgnoreCase(attrName)) {
                                    groupAttribute = attrValue;
                                }
                                if ("cn".equalsIgnoreCase(attrName)) {
                                    cn = attrValue;
                                }
                                if ("ou".equalsIgnoreCase(attrName)) {
                                    ou = attrValue;
                                }
                            }
                            // cn should equal cnName.
                            dataList = new ArrayList(6);
                            // The user row takes its values from the entry's own attributes, so
                            // column 5 holds the entry's ou as stored in the directory.
                            dataList.add(LEVEL_3);
                            dataList.add(givenName);
                            dataList.add(sn);
                            dataList.add(cn);
                            dataList.add(groupAttribute);
                            dataList.add(ou);
                            treeMap.put(new Integer(index++),
                                        dataList);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new com.cyvonor.bpms.wlm.security.SecurityException(rb.getString("STR_ERROR_LDAP_DIR"));
        }
        return treeMap;
    }

    /**
     * Search for all entries and map their attributes by ou, catalog and cn.
     */
    public Map searchAllNodes(String filter,
                              String searchBase, String attrId) throws Exception {

        // Entries are keyed by ou + catalog value + cn, with a missing attribute counted as "".
        // Entries that produce the same key overwrite each other, and the last one returned wins.
        Map map = new HashMap(DIR_TREE_HASHMAP_SIZE);
        // Limits the returned attributes to these eight. If the group or catalog property is
        // unset, a null goes into this array, and the equalsIgnoreCase calls below throw
        // NullPointerException.
        String[] attrIDs = {
            "cn", "title", "givenName",
            "sn", "o", "ou", ldapGroupAttribute, ldapCatalogAttribute
        };
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(attrIDs);
        // SUBTREE_SCOPE matches entries at any depth below searchBase, not only its direct
        // children.
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

        NamingEnumeration namingEnum = ctx.search(searchBase, filter, ctls);
        while (namingEnum.hasMore()) {
            SearchResult sr = (SearchResult) namingEnum.next();
            Attributes attrs = sr.getAttributes();
            if (attrs != null) {
                String givenName = "";
                String sn = "";
                String cn = "";
                String groupAttribute = "";
                String catalog = "";
                String ou = "";
                NamingEnumeration attrEnum = attrs.getAll();
                while (attrEnum.hasMore()) {
                    Attribute attrib = (Attribute) (attrEnum.next());
                    String attrName = attrib.getID();
                    String attrValue = (String) attrib.get();
                    // For each attribute, only its first value is kept. If the catalog and group
                    // properties name the same attribute, that value fills both variables.
                    if (ldapCatalogAttribute.equalsIgnoreCase(attrName)) {
                        catalog = attrValue;
                    }
                    if ("givenName".equalsIgnoreCase(attrName)) {
                        givenName = attrValue;
                    }
                    if ("sn".equalsIgnoreCase(attrName)) {
                        sn = attrValue;
                    }
                    if ("cn".equalsIgnoreCase(attrName)) {
                        cn = attrValue;
                    }
                    if (ldapGroupAttribute.equalsIgnoreCase(attrName)) {
                        groupAttribute = attrValue;
                    }
                    if ("ou".equalsIgnoreCase(attrName)) {
                        ou = attrValue;
                    }
                }
                // The concatenation has no separator, so ou ab with catalog c and ou a with
                // catalog bc give the same key. The later entry replaces the earlier one.
                map.put(ou + catalog + cn,
                        attrs);
            }
        }
        return map;
    }

    /**
     * Search for all entries with matching attribute values.
     */
    public Map searchCnAttributes(String filter,
                                                 String searchBase, String attrId) throws Exception {
        Map map = null;
        String[] attrIDs = {
            "cn", "title", "givenName",
            "sn", "o", "ou", ldapGroupAttribute,
            ldapRoleAttribute, ldapManagerAttribute
        };
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(attrIDs);
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        NamingEnumeration namingEnum = ctx.search(searchBase, filter,
                                                  ctls);
        map = new HashMap(CN_HASHMAP_SIZE);
        while (namingEnum.hasMore()) {
            SearchResult sr = (SearchResult) namingEnum.next();
            // The key is the search result's name, which JNDI gives relative to searchBase. The
            // value holds the requested attributes, including the role and manager attributes.
            map.put(sr.getName(), sr.getAttributes());
        }
        return map;
    }

    public List getManagers(String managerType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String filter = ldapSearchFilter;
        String searchBase = ldapSearchDN;
        // Collects every managerType value across the entries matched by the base filter. The same
        // manager can appear once for each of their workers.
        List list = searchCnList(filter, searchBase, managerType);
        List managers = new ArrayList(100);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String value = (String) it.next();
            if (value != null) {
                // Drops the first three characters, so a stored value cn=jdoe becomes jdoe. Any
                // value shorter than three characters throws StringIndexOutOfBoundsException.
                String managerCn = value.substring(3);
                managers.add(managerCn);
            }
        }
        return managers;
    }

    public List getWorkers(String managerCn, String managerType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String escapedManagerCn = escapeFilterValue(managerCn);
        // For example, managerType manager and managerCn jdoe give (manager=cn=jdoe), and with a
        // base filter (objectClass=person) they give (& (objectClass=person) (manager=cn=jdoe) ).
        // Only the cn is escaped, so managerType must be a plain attribute name.
        String filter = "(" + managerType + "=cn=" + escapedManagerCn + ")";
        if (ldapSearchFilter != null) {
            filter = "(& " + ldapSearchFilter + " (" +
                     managerType + "=cn=" + escapedManagerCn + ") )";
        }
        String searchBase = ldapSearchDN;
        return searchCnList(filter, searchBase, "cn");
    }

    public List getRoles(String roleType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String filter = ldapSearchFilter;
        String searchBase = ldapSearchDN;
        // Without a cn clause, this returns the roleType values of every entry the base filter
        // matches.
        return searchCnList(filter, searchBase, roleType);
    }

    public List getRoles(String cn, String roleType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String escapedCn = escapeFilterValue(cn);
        String filter = "(cn=" + escapedCn + ")";
        if (ldapSearchFilter != null) {
            // Narrows the search to one user by ANDing an exact-match cn clause with the base
            // filter.
            filter = "(& " + ldapSearchFilter + " (cn=" + escapedCn + ") )";
        }
        String searchBase = ldapSearchDN;
        return searchCnList(filter, searchBase, roleType);
    }

    public List getGroups(String groupType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String filter = ldapSearchFilter;
        String searchBase = ldapSearchDN;
        // Without a cn clause, this returns the groupType values of every entry the base filter
        // matches.
        return searchCnList(filter, searchBase, groupType);
    }

    public List getGroups(String cn, String groupType)
        throws com.cyvonor.bpms.wlm.security.SecurityException {
        String escapedCn = escapeFilterValue(cn);
        String filter = "(cn=" + escapedCn + ")";
        if (ldapSearchFilter != null) {
            filter = "(& " + ldapSearchFilter + " (cn=" + escapedCn + ") )";
        }
        String searchBase = ldapSearchDN;
        return searchCnList(filter, searchBase, groupType);
    }

    public boolean isMemberOf(String cn, String attrValue, String attrId) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String escapedCn = escapeFilterValue(cn);
        String escapedValue = escapeFilterValue(attrValue);
        // For example, cn jdoe, attrValue admins and attrId group give (& (cn=jdoe) (group=admins)
        // ). Both values are escaped, so wildcards in them match only literally.
        String filter = "(&" + // add AND
                        " (cn=" + escapedCn + ")" +
                        " (" + attrId + "=" +
                        escapedValue + ")" +
                        " )";
        if (ldapSearchFilter != null) {
            filter = "(& " + // add AND
                     ldapSearchFilter + //filter
                     " (cn=" + escapedCn + ")" +
                     " (" + attrId + "=" + escapedValue + ")" +
                     " )";
        }
        String searchBase = ldapSearchDN;
        // Membership holds when at least one entry matches both clauses.
        List list = searchCnList(filter, searchBase, "cn");
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isManager(String managerCn,
                             String managerType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        List managers = getManagers(managerType);
        // The list has its cn= prefixes already stripped, and contains uses a case-sensitive exact
        // comparison. Jdoe therefore does not match jdoe.
        if (managers != null && managers.contains(managerCn)) {
            return true;
        }
        return false;
    }

    public List getManager(String workerCn, String managerType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        String escapedWorkerCn = escapeFilterValue(workerCn);
        String filter = "(cn=" + escapedWorkerCn + ")";
        if (ldapSearchFilter != null) {
            filter = "(& " + ldapSearchFilter + " (cn=" + escapedWorkerCn + ") )";
        }
        String searchBase = ldapSearchDN;
        // Reads the manager attribute of the matching worker entries and strips the
        // three-character prefix as getManagers does. More than one match or value yields several
        // names.
        List list = searchCnList(filter, searchBase, managerType);
        List managers = new ArrayList(1);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String value = (String) it.next();
            if (value != null) {
                String managerCn = value.substring(3);
                managers.add(managerCn);
            }
        }
        return managers;
    }

    public boolean isSubordinate(String workerCn, String managerCn,
                                 String managerType) throws com.cyvonor.bpms.wlm.security.SecurityException {
        boolean flag = false;
        List managers = getManager(workerCn, managerType);
        // True only when the stripped manager names for this worker include managerCn exactly.
        if (managers != null && managers.contains(managerCn)) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public boolean isUserExist(String cn) {
        boolean flag = false;
        try {
            String filter = "(cn=" + escapeFilterValue(cn) + ")";
            if (ldapSearchFilter != null) {
                filter = "(& " + ldapSearchFilter + " (cn=" + escapeFilterValue(cn) + ") )";
            }
            String searchBase = ldapSearchDN;
            // Returns true when searchCnList yields at least one cn for the filter.
            List list = searchCnList(filter, searchBase, "cn");
            if (list != null && list.size() > 0) {
                flag = true;
            }
        } catch (Exception ex) {
            // A failed search is reported as false, the same as a user that does not exist.
            flag = false;
        }
        return flag;
    }

    public List getAttributes(String attrName) throws com.cyvonor.bpms.wlm.security.SecurityException {
        try {
            String filter = ldapSearchFilter;
            String searchBase = ldapSearchDN;
            // Returns the attrName values across all entries the base filter matches. Any failure
            // becomes a SecurityException that carries only the bundle message.
            return searchByAttributeId(filter, searchBase, attrName);
        } catch (Exception ex) {
            throw new com.cyvonor.bpms.wlm.security.SecurityException(rb.getString("STR_ERROR_GET_GROUP"));
        }
    }

    public String getUniqueUserId(String userId) {
        String uniqueUserId = null;
        try {
            String filter = "(cn=" + escapeFilterValue(userId) + ")";
            if (ldapSearchFilter != null) {
                filter = "(& " + ldapSearchFilter + " (cn=" + escapeFilterValue(userId) + ") )";
            }
            String searchBase = ldapSearchDN;
            List list = searchCnList(filter, searchBase, "cn");
            if (list != null && list.size() > 0) {
                // The first cn returned by the search is taken as the unique id. If there is no
                // match or any exception occurs, the result is null.
                uniqueUserId = (String)list.get(0);
            }
        } catch (Exception ex) {}
        return uniqueUserId;
    }


    public boolean getAttributeValues(String userId,
                                     Map attributesMap) throws com.cyvonor.bpms.wlm.security.SecurityException {
            	boolean bValue = false;
        String escapedUserId = escapeFilterValue(userId);
        String filter = "(cn=" + escapedUserId + ")";
        if (ldapSearchFilter != null) {
            filter = "(& " + ldapSearchFilter + " (cn=" + escapedUserId + ") )";
        }
        String searchBase = ldapSearchDN;
        try {
            // Passes the caller's map and the one-user filter to searchByAttributeMap, and returns
            // its result unchanged. Any exception is logged and rethrown with a fixed message.
            bValue = searchByAttributeMap(filter, searchBase, attributesMap);
        } catch (Exception ex) {
        	logger.error(ex.getMessage(), ex);
            throw new com.cyvonor.bpms.wlm.security.SecurityException("Error getting LDAP tree directory.");
        }
        return bValue;
    }
}

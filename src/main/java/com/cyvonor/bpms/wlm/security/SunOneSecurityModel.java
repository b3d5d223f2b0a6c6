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
import javax.naming.ldap.Rdn;

public class SunOneSecurityModel
    extends LdapSecurityModel implements ISecurityModel {

    private static Logger logger = Logger.getLogger(SunOneSecurityModel.class);
    ResourceBundle rb = ResourceBundle.getBundle(
        "com.cyvonor.bpms.wlm.security.Bundle"); //get the resource bundle

    public static int LDAP_V3 = 3;
    private static int CN_HASHMAP_SIZE=100;
    private static int DIR_TREE_HASHMAP_SIZE=1000;
    private static String LEVEL_0="0";
    private static String LEVEL_1="1";
    private static String LEVEL_2="2";
    private static String LEVEL_3="3";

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
    private DirContext ctx = null;

    public SunOneSecurityModel(Properties prop) throws Exception {
        this.prop = prop;
        initialize(prop);
    }

    private void initialize(Properties prop) throws Exception {

        ldapVersion = Integer.parseInt(prop.getProperty("ldap.Version", "-1"));
        if (ldapVersion == -1) {
            ldapVersion = LDAP_V3;
        }
        ldapLoginDN = prop.getProperty("ldap.LoginDN", "Manager");
        ldapLoginPassword = prop.getProperty("ldap.LoginPassword", "secret");
        ldapObjectDN = prop.getProperty("ldap.ObjectDN", "");
        ldapObjectDNou = prop.getProperty("ldap.ObjectDN.ou", "");
        ldapObjectDNo = prop.getProperty("ldap.ObjectDN.o", "");
        ldapObjectDNc = prop.getProperty("ldap.ObjectDN.c", "");
        ldapSearchDN = prop.getProperty("ldap.searchDN");
        ldapSearchFilter = prop.getProperty("ldap.searchFilter");
        ldapCtxFactory = prop.getProperty("ldap.Context.INITIAL_CONTEXT_FACTORY",
                                          "com.sun.jndi.ldap.LdapCtxFactory");
        ldapProviderUrl = prop.getProperty("ldap.Context.PROVIDER_URL",
                                           "ldap://localhost:389");
        ldapSecurityAuth = prop.getProperty(
            "ldap.Context.SECURITY_AUTHENTICATION");
        ldapSecurityPrin = prop.getProperty("ldap.Context.SECURITY_PRINCIPAL");
        ldapSecurityCred = prop.getProperty(
            "ldap.Context.SECURITY_CREDENTIALS");
        ldapRootName = prop.getProperty("ldap.rootName");
        ldapRoleAttribute = prop.getProperty("ldap.attribute.role");
        ldapManagerAttribute = prop.getProperty("ldap.attribute.manager");
        ldapGroupAttribute = prop.getProperty("ldap.attribute.group");
        ldapCatalogAttribute = prop.getProperty("ldap.attribute.catalog");
        ctx = this.getDirContext();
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

    private DirContext getDirContext() throws Exception {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, ldapCtxFactory);
        env.put(Context.PROVIDER_URL, ldapProviderUrl);
        return getDirContext(env);
    }

    public void closeContext() throws SecurityException {
        if (ctx != null) {
            try {
                ctx.close();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                throw new SecurityException(rb.getString(
                    "STR_ERROR_CLOSE_LDAP"));
            }
        }
    }

    public void establishContext() throws SecurityException {
        try {
            ctx = this.getDirContext();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new SecurityException(rb.getString(
                "STR_ERROR_ESTABLISH_LDAP"));
        }
    }

    //authenticate user against LDAP directory
    public boolean authenticate(String userId, String password) throws SecurityException {
        boolean validation = false;

        if (password == null || password.length() == 0) {
            // an empty password turns the bind into an anonymous one
            return false;
        }

        try {
            String prin = "uid=" + Rdn.escapeValue(userId) + ","+ldapSearchDN;

            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                    ldapCtxFactory);
            env.put(Context.PROVIDER_URL, ldapProviderUrl);
            env.put(Context.SECURITY_PRINCIPAL, prin);
            env.put(Context.SECURITY_CREDENTIALS, password);
            env.put(Context.SECURITY_AUTHENTICATION, "simple");
            if (ldapSecurityAuth != null) {
                env.put(Context.SECURITY_AUTHENTICATION, ldapSecurityAuth);
            }
            // a successful bind means the credentials are valid
            getDirContext(env).close();
            validation = true;
        } catch(Exception ex) {
            // we know that it didn't work
            validation = false;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LDAP authenticate(" + userId + ") ==> "+validation);
        }
        return validation;
    }

    public Map searchAllNodes(String filter, String searchBase, String attrId) throws Exception {
        Map map= new HashMap(DIR_TREE_HASHMAP_SIZE);
        String[] attrIDs = {"cn", "title", "givenName", "sn", "o", "ou", ldapGroupAttribute};
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(attrIDs);
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        NamingEnumeration namingEnum = ctx.search(searchBase, filter,
                                                  ctls);
        while (namingEnum.hasMore()) {
            SearchResult sr = (SearchResult) namingEnum.next();
            Attributes attrs = sr.getAttributes();
            if (attrs != null) {
                String givenName = "";
                String sn = "";
                String cn = "";
                String groupAttribute = "";
                String ou = "";
                String attributeId = "";
                String attrValue = "";
                NamingEnumeration attrEnum = attrs.getAll();
                while (attrEnum.hasMore()) {
                    Attribute attrib = (Attribute) attrEnum.next();
                    attributeId = attrib.getID();
                    attrValue = (String) attrib.get();
                    if ("givenName".equalsIgnoreCase(attributeId)) {
                        givenName = attrValue;
                    }
                    if ("sn".equalsIgnoreCase(attributeId)) {
                        sn = attrValue;
                    }
                    if ("cn".equalsIgnoreCase(attributeId)) {
                        cn = attrValue;
                    }
                    if (ldapGroupAttribute.equalsIgnoreCase(attributeId)) {
                        groupAttribute = attrValue;
                    }
                    if ("ou".equalsIgnoreCase(attributeId)) {
                        ou = attrValue;
                    }
                }
                map.put(ou+groupAttribute+cn,attrs);
            }
        }
        return map;
    }


    public Map searchCnAttributes(String filter, String searchBase,
                                  String attrId) throws Exception {

        Map map = null;
        String[] attrIDs = {"cn", "title", "givenName", "sn", "o", "ou", ldapGroupAttribute, ldapRoleAttribute, ldapManagerAttribute};
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(attrIDs);
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        NamingEnumeration namingEnum = ctx.search(searchBase, filter,
                                                  ctls);
        map= new HashMap(CN_HASHMAP_SIZE);
        while (namingEnum.hasMore()) {
            SearchResult sr = (SearchResult) namingEnum.next();
            map.put(sr.getName(),sr.getAttributes());
        }
        return map;
    }

    public List getManagers(String managerType) throws SecurityException {

        String filter = this.ldapSearchFilter;
        String searchBase = this.ldapSearchDN;
        List list = searchCnList(filter, searchBase, managerType);
        List managers = new ArrayList(100); // avoid resizing
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String value = (String)it.next();
            if (value!=null) {
                // strip the leading "cn="
                String managerCn = value.substring(3);
                managers.add(managerCn);
            }
        }
        return managers;
    }

    public List getWorkers(String managerCn, String managerType) throws SecurityException {

        String escapedCn = escapeFilterValue(managerCn);
        String filter = "("+managerType+"=cn="+escapedCn+")";
        if (ldapSearchFilter!=null) {
            filter = "(& "+this.ldapSearchFilter+" ("+managerType+"=cn="+escapedCn+") )";
        }
        String searchBase = ldapSearchDN;
        return searchCnList(filter, searchBase, "cn");
    }

    public List getRoles(String roleType) throws SecurityException {
        String filter = this.ldapSearchFilter;
        String searchBase = this.ldapSearchDN;
        return searchCnList(filter, searchBase, roleType);
    }

    public List getRoles(String cn, String roleType) throws SecurityException {
        String escapedCn = escapeFilterValue(cn);
        String filter = "(cn="+escapedCn+")";
        if (ldapSearchFilter!=null) {
            filter = "(& "+this.ldapSearchFilter+" (cn="+escapedCn+") )";
        }
        String searchBase = this.ldapSearchDN;
        return searchCnList(filter, searchBase, roleType);
    }

    public List getGroups(String groupType) throws SecurityException {
        String filter = this.ldapSearchFilter;
        String searchBase = this.ldapSearchDN;
        return searchCnList(filter, searchBase, groupType);
    }

    public List getGroups(String cn, String groupType) throws SecurityException {
        String escapedCn = escapeFilterValue(cn);
        String filter = "(cn="+escapedCn+")";
        if (ldapSearchFilter!=null) {
            filter = "(& "+this.ldapSearchFilter+" (cn="+escapedCn+") )";
        }
        String searchBase = this.ldapSearchDN;
        return searchCnList(filter, searchBase, groupType);
    }

    public boolean isMemberOf(String cn, String attrValue, String attrId) throws SecurityException {
        String escapedCn = escapeFilterValue(cn);
        String escapedValue = escapeFilterValue(attrValue);
        String filter = "(& (cn="+escapedCn+") ("+attrId+"="+escapedValue+") )";
        if (ldapSearchFilter!=null) {
            filter = "(& "+this.ldapSearchFilter+" (cn="+escapedCn+") ("+attrId+"="+escapedValue+") )";
        }
        String searchBase = ldapSearchDN;
        List list = searchCnList(filter, searchBase, "cn");
        if (list!=null && list.size()>0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isManager(String managerCn, String managerType) throws SecurityException {

        List managers = this.getManagers(managerType);

        if ( (managers!=null) && (managers.contains(managerCn)) ) {
            return true;
        } else {
            return false;
        }
    }

    public List getManager(String workerCn, String managerType) throws SecurityException {

        String escapedCn = escapeFilterValue(workerCn);
        String filter = "(cn="+escapedCn+")";
        if (ldapSearchFilter!=null) {
            filter = "(& "+this.ldapSearchFilter+" (cn="+escapedCn+") )";
        }
        String searchBase = ldapSearchDN;
        List list = searchCnList(filter, searchBase, managerType);
        List managers = new ArrayList(1);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String value = (String)it.next();
            if (value!=null) {
                // strip the leading "cn="
                String managerCn = value.substring(3);
                managers.add(managerCn);
            }
        }
        return managers;
    }

    public boolean isSubordinate(String workerCn, String managerCn, String managerType) throws SecurityException {

        boolean flag = false;
        List managers = this.getManager(workerCn, managerType);
        if ( (managers!=null) && (managers.contains(managerCn)) ) {
             flag = true;
        } else {
            flag = false;
        }
        return flag;
    }


    public boolean isUserExist(String cn) {
        boolean flag = false;
        try {
            String filter = this.ldapSearchFilter;
            String searchBase = "cn="+Rdn.escapeValue(cn)+","+this.ldapSearchDN;
            List list = searchCnList(filter, searchBase, "cn");
            if (list!=null && list.size()>0) {
                flag = true;
            }
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    public List getAttributes(String attrName) throws SecurityException {

        try {
            String filter = this.ldapSearchFilter;
            String searchBase = this.ldapSearchDN;
            return searchByAttributeId(filter, searchBase, attrName);
        } catch (Exception ex) {
            throw new SecurityException(rb.getString("STR_ERROR_GET_GROUP"));
        }
    }



    public Map getDirectoryTree(String searchBase) throws SecurityException {
        return new TreeMap();
    }

    public String getUniqueUserId(String userId) {
        return userId;
    }

    public boolean getAttributeValues(String userId, Map attributes) throws SecurityException {
        throw new SecurityException("Email Notification is Not yet implemented for Sun One");
    }

    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\u0000': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


}

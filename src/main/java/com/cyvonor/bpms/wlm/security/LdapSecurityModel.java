package com.cyvonor.bpms.wlm.security;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Base of the LDAP security models: opens directory contexts and runs the subtree searches the
 * models build their answers from. The searches use the last context opened without a user's
 * credentials, that is the model's own connection; a bind as a user is not kept.
 */
public abstract class LdapSecurityModel {

    private DirContext mSearchContext;

    protected DirContext getDirContext(Hashtable env) throws Exception {
        DirContext ctx = new InitialDirContext(env);
        if (!env.containsKey(Context.SECURITY_PRINCIPAL)) {
            mSearchContext = ctx;
        }
        return ctx;
    }

    /**
     * Gives every value of attrId in the entries found, in the order found.
     */
    protected List searchCnList(String filter, String searchBase, String attrId)
            throws SecurityException {
        List list = new ArrayList();
        try {
            NamingEnumeration results = search(filter, searchBase, new String[] {attrId});
            while (results.hasMore()) {
                list.addAll(toList(((SearchResult) results.next()).getAttributes().get(attrId)));
            }
        } catch (NamingException ex) {
            throw new SecurityException(ex.getMessage(), ex);
        }
        return list;
    }

    /**
     * Gives the distinct values of attrId in the entries found.
     */
    protected List searchByAttributeId(String filter, String searchBase, String attrId)
            throws SecurityException {
        List list = new ArrayList();
        for (Iterator it = searchCnList(filter, searchBase, attrId).iterator(); it.hasNext();) {
            Object value = it.next();
            if (!list.contains(value)) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Gives the name, relative to searchBase, of the first entry found, or null.
     */
    protected String searchFirstResult(String filter, String searchBase) throws SecurityException {
        try {
            NamingEnumeration results = search(filter, searchBase, new String[0]);
            return results.hasMore() ? ((SearchResult) results.next()).getName() : null;
        } catch (NamingException ex) {
            throw new SecurityException(ex.getMessage(), ex);
        }
    }

    /**
     * Puts the list of values the first entry found holds for each attribute key of the map.
     * Returns whether an entry was found.
     */
    protected boolean searchByAttributeMap(String filter, String searchBase, Map attributesMap)
            throws SecurityException {
        try {
            String[] attrIds = (String[]) attributesMap.keySet().toArray(new String[0]);
            NamingEnumeration results = search(filter, searchBase, attrIds);
            if (!results.hasMore()) {
                return false;
            }
            Attributes attrs = ((SearchResult) results.next()).getAttributes();
            for (int i = 0; i < attrIds.length; i++) {
                attributesMap.put(attrIds[i], toList(attrs.get(attrIds[i])));
            }
            return true;
        } catch (NamingException ex) {
            throw new SecurityException(ex.getMessage(), ex);
        }
    }

    /**
     * Gives the values of an attribute as strings; an absent attribute gives an empty list.
     */
    static List toList(Attribute attr) throws NamingException {
        List values = new ArrayList();
        if (attr != null) {
            for (NamingEnumeration e = attr.getAll(); e.hasMore();) {
                values.add(e.next().toString());
            }
        }
        return values;
    }

    private NamingEnumeration search(String filter, String searchBase, String[] attrIds)
            throws NamingException {
        SearchControls ctls = new SearchControls();
        ctls.setReturningAttributes(attrIds);
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        return mSearchContext.search(searchBase, filter == null ? "(objectClass=*)" : filter, ctls);
    }
}

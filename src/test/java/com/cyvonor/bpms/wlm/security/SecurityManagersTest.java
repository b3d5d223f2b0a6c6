/*
 * Checks the directory-backed security managers, their models, the LDAP realm and the login
 * callback handler against one directory. The assertions fix who manages whom and which groups and
 * roles each user holds. Each manager is built through WlmFactory from the TestSupport settings.
 * The LDAP context factory is swapped for the counting one, so a test can check that a sign-in
 * leaves no context open. Tests share the static OPEN counter and may run in any order, so they
 * compare its value before and after a call, never its absolute value.
 */
package com.cyvonor.bpms.wlm.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvonor.bpms.wlm.LoginCallbackHandler;
import com.cyvonor.bpms.wlm.TestSupport;
import com.cyvonor.bpms.wlm.WlmFactory;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.spi.InitialContextFactory;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

public class SecurityManagersTest {

    /**
     * Opens the models' LDAP contexts through the JDK's provider and counts those not closed.
     */
    public static class CountingContextFactory implements InitialContextFactory {
        /**
         * Shared by every instance and every test: it rises for each context opened and falls for
         * each close call made through the proxy.
         */
        static final AtomicInteger OPEN = new AtomicInteger();

        public Context getInitialContext(Hashtable env) throws NamingException {
            // A copy, so the caller's table is left as it was. Naming the JDK LDAP factory here
            // keeps InitialDirContext from opening its context through this same factory again.
            Hashtable ldapEnv = new Hashtable(env);
            ldapEnv.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            DirContext ctx = new InitialDirContext(ldapEnv);
            OPEN.incrementAndGet();
            // The proxy exposes only DirContext and forwards each call unchanged to the real
            // context.
            return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DirContext.class},
                    (proxy, method, args) -> {
                        // The count drops before the call is forwarded, so a close that throws
                        // still counts, and a context closed twice is counted twice.
                        if (method.getName().equals("close")) {
                            OPEN.decrementAndGet();
                        }
                        try {
                            return method.invoke(ctx, args);
                        } catch (InvocationTargetException ex) {
                            // Rethrowing the cause lets callers see the directory's own exception,
                            // not the reflection wrapper.
                            throw ex.getCause();
                        }
                    });
        }
    }

    /**
     * A null model keeps whatever securityModel the TestSupport settings already hold.
     */
    private static ITaskSecurityManager manager(String className, String model) throws Exception {
        Properties prop = TestSupport.settings();
        prop.setProperty("ldap.Context.INITIAL_CONTEXT_FACTORY", CountingContextFactory.class.getName());
        prop.setProperty("securityManager", className);
        if (model != null) {
            prop.setProperty("securityModel", model);
        }
        return WlmFactory.getSecurityTaskManager(prop);
    }

    /**
     * The keys name the attributes to fetch and start with null values. getAttributeValues fills
     * them in place, and the tests read each one as a list of values.
     */
    private static Map attributes(ITaskSecurityManager manager, String user) throws Exception {
        Map attributes = new HashMap();
        attributes.put("mail", null);
        attributes.put("givenName", null);
        manager.getAttributeValues(user, attributes);
        return attributes;
    }

    @Test
    void openLdapManagerAnswersFromTheDirectory() throws Exception {
        ITaskSecurityManager security = manager("com.cyvonor.bpms.wlm.security.OpenLdapSecurityManager", null);
        // The counter is read after the manager is built, so only contexts opened by the sign-ins
        // below affect the comparison.
        int open = CountingContextFactory.OPEN.get();

        // This uses the char[] overload, and the sign-ins below use the String overload, so both
        // paths are covered.
        assertTrue(security.authenticate("bob", "bobpw".toCharArray()));
        // Unchanged means each context opened while authenticating was closed again.
        assertEquals(open, CountingContextFactory.OPEN.get());
        assertFalse(security.authenticate("bob", "wrong"));
        // An empty password is expected to fail, just like a wrong one.
        assertFalse(security.authenticate("bob", ""));
        assertFalse(security.authenticate("nobody", "x"));

        assertEquals(Arrays.asList("alice"), security.getManagers("bob"));
        // These results are compared as sets because their order is not part of what is asserted.
        assertEquals(new HashSet(Arrays.asList("bob", "carol")), new HashSet(security.getAllSubordinates("alice")));
        assertEquals(Arrays.asList("sales", "support"), security.getGroups("bob"));
        assertEquals(new HashSet(Arrays.asList("sales", "support", "billing")),
                new HashSet(security.getSubGroups("alice")));
        assertEquals(Arrays.asList("clerk"), security.getUserRoles("bob"));
        assertTrue(security.isManagerOf("alice", "bob"));
        assertFalse(security.isManagerOf("bob", "carol"));
        assertTrue(security.isManagerRole("bob"));
        assertFalse(security.isManagerRole("carol"));
        assertTrue(security.isGroupOf("dave", "support"));
        assertFalse(security.isRoleOf("dave", "supervisor"));
        assertTrue(security.isUserExist("carol"));
        // The directory holds five users in all.
        assertEquals(5, security.getAllUsers().size());
        assertEquals("mail", security.getCorrespondingAttribute("ldap.attribute.email"));

        Map attributes = attributes(security, "carol");
        assertEquals(Arrays.asList("carol@example.com"), attributes.get("mail"));
        assertEquals(Arrays.asList("Carol"), attributes.get("givenName"));
        security.closeConnections();
    }

    @Test
    void openLdapModelFindsUsersWithoutSearchFilterAndBuildsTheTree() throws Exception {
        Properties prop = TestSupport.settings();
        // Removing ldap.searchFilter makes the model find carol without that setting, and her
        // unique id is her plain uid.
        prop.remove("ldap.searchFilter");
        OpenLdapSecurityModel model = new OpenLdapSecurityModel(prop);
        assertTrue(model.isUserExist("carol"));
        assertEquals("carol", model.getUniqueUserId("carol"));

        // Under the ou, a row for each catalog value, then its people.
        List rows = new java.util.ArrayList(
                new OpenLdapSecurityModel(TestSupport.settings()).getDirectoryTree("ou=people,dc=example,dc=com").values());
        // Each row lists the level, given name, surname, uid, group and ou. Catalog rows are level
        // 2 with blank person fields, and person rows are level 3. orders > 0 means the catalog
        // row is not the first row.
        int orders = rows.indexOf(Arrays.asList("2", "", "", "", "orders", "people"));
        assertTrue(orders > 0);
        assertTrue(rows.subList(orders, rows.size()).contains(Arrays.asList("3", "Alice", "Adams", "alice", "sales", "people")));
    }

    @Test
    void sunOneModelIsReachedFromTheSettings() throws Exception {
        ITaskSecurityManager security = manager("com.cyvonor.bpms.wlm.security.OpenLdapSecurityManager",
                "com.cyvonor.bpms.wlm.security.SunOneSecurityModel");

        // Sun ONE binds as uid=<user> under the search DN: erin is the one named by uid.
        int open = CountingContextFactory.OPEN.get();
        // With SecurityModel set to SunOneSecurityModel, erin signs in, and the counter check
        // below again shows no context left open.
        assertTrue(security.authenticate("erin", "erinpw"));
        assertEquals(open, CountingContextFactory.OPEN.get());
        assertFalse(security.authenticate("erin", "bobpw"));
        // Under this model the manager answers differ from OpenLdapSecurityModel: dave reports to
        // bob.
        assertEquals(Arrays.asList("bob"), security.getManagers("dave"));
        assertEquals(Arrays.asList("dave"), security.getAllSubordinates("bob"));
        assertEquals(Arrays.asList("billing"), security.getGroups("carol"));
        assertTrue(security.isManagerOf("bob", "dave"));
        assertTrue(security.isManagerRole("alice"));
        // Asking this model for attribute values throws instead of filling the map.
        assertThrows(WlmSecurityServiceException.class, () -> attributes(security, "carol"));
    }

    @Test
    void activeDirectoryManagerAnswersThroughItsRealm() throws Exception {
        ITaskSecurityManager security = manager("com.cyvonor.bpms.wlm.security.ActiveDirectorySecurityManager", null);

        assertTrue(security.authenticate("alice", "alicepw"));
        assertFalse(security.authenticate("alice", "bobpw"));
        assertFalse(security.authenticate("alice", ""));
        // Unlike the OpenLdap test, this asserts the order of the list as well as its contents.
        assertEquals(Arrays.asList("bob", "carol"), security.getAllSubordinates("alice"));
        assertEquals(Arrays.asList("alice"), security.getManagers("carol"));
        assertEquals(Arrays.asList("sales", "support"), security.getGroups("bob"));
        assertEquals(Arrays.asList("supervisor"), security.getUserRoles("alice"));
        assertTrue(security.isManagerOf("alice", "carol"));
        assertTrue(security.isManagerRole("bob"));
        assertFalse(security.isManagerRole("dave"));
        assertEquals("dave", security.getUniqueUserId("dave"));
        assertEquals(Arrays.asList("Dave"), attributes(security, "dave").get("givenName"));
        // An unknown user makes the lookup throw. In the OpenLdap test, authenticate for an
        // unknown user simply returned false.
        assertThrows(WlmSecurityServiceException.class, () -> security.getManagers("nobody"));
    }

    @Test
    void envUserManagerSignsNobodyIn() throws Exception {
        // EnvUserSecurityManager refuses bob even with his directory password. It reports no
        // subordinates and throws on attribute lookup.
        ITaskSecurityManager security = manager("com.cyvonor.bpms.wlm.security.EnvUserSecurityManager", null);

        assertFalse(security.authenticate("bob", "bobpw"));
        assertTrue(security.getAllSubordinates("alice").isEmpty());
        assertFalse(security.isManagerOf("alice", "bob"));
        assertThrows(WlmSecurityServiceException.class, () -> attributes(security, "bob"));
    }

    @Test
    void realmLogsInByNameSubjectAndCredential() throws Exception {
        LDAPRealm realm = new LDAPRealm();
        // initialize takes a Map, so the Properties are copied into a HashMap.
        realm.initialize(new HashMap(TestSupport.settings()));

        // login returns nothing: success is no exception, and a wrong password throws
        // SecurityRealmLoginException.
        realm.login("carol", "carolpw");
        assertThrows(SecurityRealmLoginException.class, () -> realm.login("carol", "nope"));

        // The Subject built from a principal and password is then accepted both on its own and
        // together with a principal.
        Subject subject = realm.getSubject(new PrincipalImpl("dave"), "davepw");
        realm.login(subject);
        realm.login(new PrincipalImpl("dave"), subject);
        // The cast to Object selects the overload that takes a credential object. A
        // PasswordCredential is accepted there, but a bare password string is rejected below.
        realm.login(new PrincipalImpl("bob"), (Object) new PasswordCredential("bob", "bobpw"));
        // toString of a credential must not reveal the password.
        assertFalse(new PasswordCredential("bob", "bobpw").toString().contains("bobpw"));
        assertThrows(SecurityRealmLoginException.class,
                () -> realm.login(new PrincipalImpl("bob"), (Object) "bobpw"));
        // A Subject whose only private credential is a plain string is rejected.
        assertThrows(SecurityRealmLoginException.class,
                () -> realm.login(new Subject(false, Collections.emptySet(), Collections.emptySet(),
                        Collections.singleton("bobpw"))));
        assertEquals("cn=dave,ou=people,dc=example,dc=com", realm.getUserDN("dave"));
        // This reads the directReports attribute of bob's entry and returns the cn of each
        // referenced entry, here only dave.
        List reports = realm.getListOfDN("bob", "directReports", "cn");
        assertEquals(Arrays.asList("dave"), reports);
    }

    @Test
    void loginCallbackHandlerFillsNameAndPassword() throws Exception {
        // guest is only the callback's default name. getName still returns null until a handler
        // sets a name.
        NameCallback name = new NameCallback("name", "guest");
        PasswordCallback password = new PasswordCallback("password", false);

        new LoginCallbackHandler("bob", "bobpw").handle(new Callback[] {name, password});
        assertEquals("bob", name.getName());
        assertEquals("bobpw", new String(password.getPassword()));

        NameCallback unset = new NameCallback("name", "guest");
        // The callback array has no PasswordCallback, and the handler copes with that. With a null
        // name, the result stays null rather than falling back to guest.
        new LoginCallbackHandler(null, null).handle(new Callback[] {unset});
        assertEquals(null, unset.getName());
    }
}

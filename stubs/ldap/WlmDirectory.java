/*
 * Replacement for the LDAP server the WLM reads users from: UnboundID's in-memory directory
 * server, listening on 127.0.0.1 and loaded from stubs/ldap/wlm.ldif. It keeps no schema, so the
 * Active Directory attributes (memberOf, directReports) sit beside the inetOrgPerson ones.
 *
 * Start: java ldap.WlmDirectory [port, default 10389] [LDIF file, default stubs/ldap/wlm.ldif]
 */
package ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

public class WlmDirectory {

    public static InMemoryDirectoryServer start(int port, String ldifFile) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getLoopbackAddress(), port, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.importFromLDIF(true, ldifFile);
        server.startListening();
        return server;
    }

    public static void main(String[] args) throws Exception {
        InMemoryDirectoryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 10389,
                args.length > 1 ? args[1] : "stubs/ldap/wlm.ldif");
        System.out.println("Directory listening on 127.0.0.1:" + server.getListenPort());
        Thread.currentThread().join();
    }
}

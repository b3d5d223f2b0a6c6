package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.model.Task;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import ldap.WlmDirectory;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Settings for the tests: an H2 task database in a database's mode, and the directory of
 * stubs/ldap/wlm.ldif served by an in-memory LDAP server on 127.0.0.1.
 */
public final class TestSupport {

    private static final AtomicInteger DATABASES = new AtomicInteger();

    private static InMemoryDirectoryServer directory;

    public static Properties database(String dbType) {
        String mode = dbType.equals("oracle") ? "Oracle" : dbType.equals("db2") ? "DB2" : "MSSQLServer";
        Properties prop = new Properties();
        prop.setProperty("dbType", dbType);
        prop.setProperty("dbDriverName", "org.h2.Driver");
        prop.setProperty("dbUrl", "jdbc:h2:mem:wlm" + DATABASES.incrementAndGet() + ";MODE=" + mode
                + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:com/cyvonor/bpms/wlm/dao/schema.sql'");
        prop.setProperty("userId", "sa");
        prop.setProperty("password", "");
        return prop;
    }

    /**
     * The settings the bean reads (the test copy, with the directory on port 11389), with a new
     * H2 database; the directory is started on first use.
     */
    public static synchronized Properties settings() throws Exception {
        Properties prop = WlmFactory.getProperties("com/cyvonor/bpms/wlm/connection.properties");
        prop.putAll(database("oracle"));
        if (directory == null) {
            directory = WlmDirectory.start(11389, "stubs/ldap/wlm.ldif");
        }
        return prop;
    }

    public static Task task(String taskId, String... assignees) {
        Task task = new Task(taskId);
        task.setSubject("Approve order " + taskId);
        task.setStartDate(new Timestamp(System.currentTimeMillis()));
        task.setBusinessProcess("OrderApproval");
        task.setBpiId("BPI-" + taskId);
        task.setAssignedTo(Arrays.asList(assignees));
        task.setFlexString1("order-" + taskId);
        task.setFlexNumInt1(3);
        task.setFlexNumDouble6(2.5);
        task.setInput("<order id='" + taskId + "'/>");
        task.setPartner("OrderPartner");
        return task;
    }
}

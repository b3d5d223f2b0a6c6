/*
 * These tests drive the task manager that WlmFactory builds, backed by the H2 database and
 * in-memory directory from TestSupport and by a GreenMail SMTP server that catches notification
 * mail. The mail server is started once for the class. Each test gets a new manager over a new
 * database, and the mailbox is emptied before every test. The tests cover listing and counting by
 * user, a task's path from reserve to delete, and flex attribute reads. They also check the mail
 * sent at each event, escalation when a deadline passes, and the message sent to the engine, which
 * is seen through a captured logger.
 */
package com.cyvonor.bpms.wlm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvonor.bpms.wlm.model.Task;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TaskManagerTest {

    /**
     * Shared by every test in the class; createManager resets it so a test never sees another
     * test's mail.
     */
    private static GreenMail mail;

    /**
     * Rebuilt before each test over a new H2 database, so task ids such as M1 can be reused across
     * tests.
     */
    private ITaskManager manager;

    /** Collects what a java.util.logging logger writes. */
    static List<String> capture(String loggerName) {
        // Each call gets its own list and its own handler, so the list holds only messages logged
        // after this call.
        List<String> lines = new ArrayList<>();
        Logger.getLogger(loggerName).addHandler(new Handler() {
            public void publish(LogRecord record) {
                // getMessage gives the raw message text, before any formatter or parameter
                // substitution.
                lines.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        return lines;
    }

    @BeforeAll
    static void startMailServer() {
        // EmailNotification sets only mail.smtp.host, so the mail goes to port 25.
        mail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
        mail.start();
    }

    @AfterAll
    static void stopMailServer() {
        mail.stop();
    }

    @BeforeEach
    void createManager() throws Exception {
        // settings() numbers each H2 database anew, so this manager starts with an empty task
        // table.
        Properties prop = TestSupport.settings();
        // The factory's properties are set before the manager is requested, so the manager is
        // built with these settings.
        WlmFactory.setProperties(prop);
        manager = WlmFactory.getTaskManager(prop);
        // This leaves index 0 of the received messages for the first mail of this test.
        mail.reset();
    }

    private MimeMessage nextMail(String subject) throws Exception {
        // The test waits up to 5000 ms for at least one message and fails with the subject in the
        // text if none arrives.
        assertTrue(mail.waitForIncomingEmail(5000, 1), "no mail for " + subject);
        MimeMessage message = mail.getReceivedMessages()[0];
        // Clearing here lets the next call wait for the next event's mail, not return this one
        // again. It also assumes each event sends one message.
        mail.reset();
        assertEquals(subject, message.getSubject());
        return message;
    }

    /**
     * Addresses go into a set so the test ignores their order. getRecipients returns null when the
     * message has no header of that type, so the caller must ask for a type the message carries.
     */
    private static HashSet recipients(MimeMessage message, Message.RecipientType type) throws Exception {
        HashSet addresses = new HashSet();
        for (Object address : message.getRecipients(type)) {
            addresses.add(address.toString());
        }
        return addresses;
    }

    @Test
    void listsCountsAndMovesTasksThroughTheirLifeCycle() throws Exception {
        // M1 goes to dave, M2 to the group billing and M3 to carol.
        assertTrue(manager.insertTask(TestSupport.task("M1", "dave")));
        assertTrue(manager.insertTask(TestSupport.task("M2", "billing")));
        assertTrue(manager.insertTask(TestSupport.task("M3", "carol")));

        assertEquals(Arrays.asList("M1"), manager.getTaskIds("dave", 0, 0));
        // carol's count of 2 includes M2, which is assigned only to billing, so her listing takes
        // in tasks of her groups. The test checks only the first id.
        assertEquals(Arrays.asList("M2"), manager.getTaskIds("carol", 0, 0).subList(0, 1));
        assertEquals(2, manager.getTaskCount("carol", false));
        // bob holds no task himself. He still sees M1 because dave is his subordinate in the
        // directory.
        assertEquals(Arrays.asList("M1"), manager.getTaskIds("bob", 0, 0));
        assertEquals(1, manager.getTaskCount("bob", true));
        // With the flag true, alice's count takes in tasks beyond her own; she has none assigned.
        assertEquals(2, manager.getTaskCount("alice", true));

        assertTrue(manager.reserveTask("M1", "dave"));
        // A second reservation returns false rather than throwing, and dave keeps the task.
        assertFalse(manager.reserveTask("M1", "carol"));
        // An empty user id is rejected with an exception, not an empty list.
        assertThrows(TaskException.class, () -> manager.getTaskIds("", 0, 0));
        Task task = manager.getTask("M1", true);
        task.setFlexString3("worked");
        // saveTask writes the change and keeps dave's reservation, so the release below still
        // belongs to him.
        assertTrue(manager.saveTask("dave", task));
        assertTrue(manager.saveAndReleaseTask("dave", task));
        // The first release cleared the owner, so dave no longer holds the task and a second
        // release throws.
        assertThrows(TaskException.class, () -> manager.saveAndReleaseTask("dave", task));
        assertEquals(null, manager.getTask("M1").getOwner());
        assertEquals("worked", manager.getTask("M1").getFlexString3());

        // Reassignment replaces dave with carol; it does not add carol to the list.
        assertTrue(manager.reassignTask("bob", "M1", Arrays.asList("dave"), Arrays.asList("carol")));
        assertEquals(Arrays.asList("carol"), manager.getTask("M1").getAssignedTo());
        assertTrue(manager.escalateTask("bob", "M1", Arrays.asList("carol"), Arrays.asList("alice")));
        assertEquals(Arrays.asList("alice"), manager.getTask("M1").getAssignedTo());
        // Completing a task moves its status to "Completed" but keeps the row, so deleteTask below
        // still finds it.
        assertTrue(manager.completeTask("M1", "alice"));
        assertEquals("Completed", manager.getTask("M1").getTaskStatus());
        assertTrue(manager.deleteTask("M1"));
        assertFalse(manager.isTaskIdExist("M1"));
    }

    @Test
    void answersForTheStoredTaskData() throws Exception {
        Task task = TestSupport.task("F1", "carol");
        task.setCfId("CF-1");
        task.setFlexString10("ten");
        task.setFlexNumInt5(5);
        task.setFlexNumDouble10(10.5);
        manager.insertTask(task);

        // The 20 entries are 10 strings, 5 integers and 5 doubles. The index checks below follow
        // from that split.
        assertEquals(20, manager.getFlexAttributes("F1").size());
        assertEquals("ten", manager.getFlexStringAttributes("F1").get(9));
        // FlexNumInt5 sits at index 4 of the integer list. Values come back as some Number, so
        // they are read through Number.
        assertEquals(5, ((Number) manager.getFlexNumIntAttributes("F1").get(4)).intValue());
        // The doubles are numbered 6 to 10, so FlexNumDouble10 sits at index 4, not 9.
        assertEquals(10.5, ((Number) manager.getFlexNumDoubleAttributes("F1").get(4)).doubleValue());
        assertEquals("F1", manager.getTaskIdForCfId("CF-1"));
        assertEquals(1, manager.getTaskIdsStatus(Arrays.asList("F1")).size());

        assertTrue(manager.assignTask("F1", Arrays.asList("dave")));
        // Unlike reassignTask, assignTask adds dave after the existing carol.
        assertEquals(Arrays.asList("carol", "dave"), manager.getTask("F1").getAssignedTo());
        assertTrue(manager.auditTask("bob", "F1", "Looked at"));
        // The audit comment written just above is what the date lookup matches on.
        assertTrue(manager.getRecentChangedDate("F1", "Looked at") != null);
        assertTrue(manager.recover());
    }

    @Test
    void mailsThePeopleConcernedAtEachEvent() throws Exception {
        Task task = TestSupport.task("E1", "bob", "carol");
        // Each condition pairs an event name with an option code. The assertions below check only
        // the recipients each event's mail gets.
        task.setEmailNotificationConditions(Arrays.asList("Assignment,2", "Checkout,2", "Checkin,2",
                "Reassignment,8", "Escalation,8", "Completion,4"));

        manager.insertTask(task);
        // Assignment mails both assignees directly.
        assertEquals(new HashSet(Arrays.asList("bob@example.com", "carol@example.com")),
                recipients(nextMail("Task E1 has been assigned"), Message.RecipientType.TO));

        manager.reserveTask("E1", "bob");
        // Only the CC list is checked. carol, the assignee who did not check the task out, is
        // copied.
        assertEquals(new HashSet(Arrays.asList("carol@example.com")),
                recipients(nextMail("Task E1 has been checked out"), Message.RecipientType.CC));

        manager.releaseTask("E1", "bob");
        assertEquals(new HashSet(Arrays.asList("carol@example.com")),
                recipients(nextMail("Task E1 has been checked in"), Message.RecipientType.CC));

        manager.reassignTask("alice", "E1", Arrays.asList("bob", "carol"), Arrays.asList("dave"));
        // After reassignment only the new assignee, dave, is addressed.
        assertEquals(new HashSet(Arrays.asList("dave@example.com")),
                recipients(nextMail("Task E1 has been reassigned"), Message.RecipientType.TO));

        manager.escalateTask("auto-timer", "E1", Arrays.asList("dave"), Arrays.asList("bob"));
        MimeMessage escalated = nextMail("Task E1 has been escalated");
        assertEquals(new HashSet(Arrays.asList("bob@example.com")),
                recipients(escalated, Message.RecipientType.TO));
        // The match is case-sensitive, so the body must carry a capitalised form beyond the
        // lowercase user id in the address.
        assertTrue(escalated.getContent().toString().contains("Bob"));

        manager.completeTask("E1", "bob");
        // alice, bob's manager in the directory, is copied when bob completes the task.
        assertEquals(new HashSet(Arrays.asList("alice@example.com")),
                recipients(nextMail("Task E1 has been completed"), Message.RecipientType.CC));
    }

    @Test
    void escalatesToTheManagerAtTheDeadline() throws Exception {
        Task task = TestSupport.task("D1", "dave");
        // The deadline is 1.5 s ahead, so the first read below still finds dave assigned.
        task.setDeadline(new Timestamp(System.currentTimeMillis() + 1500));
        manager.insertTask(task);
        assertEquals(Arrays.asList("dave"), manager.getTask("D1").getAssignedTo());

        long end = System.currentTimeMillis() + 10000;
        // The test polls every 200 ms for up to 10 s, so a slow timer does not fail it before the
        // final assertions.
        while (!manager.getTask("D1").getAssignedTo().equals(Arrays.asList("bob"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(Arrays.asList("bob"), manager.getTask("D1").getAssignedTo());
        // The changed-by value shows the move was made by the timer and not by a user.
        assertEquals("auto-timer", manager.getTask("D1").getChangedBy());
    }

    @Test
    void pendingEscalationsAreScheduledWhenWlmStarts() throws Exception {
        Task late = TestSupport.task("S1", "carol");
        // The deadline passed 1 s ago. The task is written straight through the DAO, so
        // scheduleTaskEscalation must find it in the database.
        late.setDeadline(new Timestamp(System.currentTimeMillis() - 1000));
        ((TaskManager) manager).getTaskDAO().insertTask(late);

        manager.scheduleTaskEscalation();

        // This is read right after the call, with no wait, so the overdue task is expected to be
        // moved to alice, carol's manager, by the time the call returns.
        assertEquals(Arrays.asList("alice"), manager.getTask("S1").getAssignedTo());
    }

    @Test
    void completeMessageReachesTheEngine() throws Exception {
        // The engine side is seen only through this logger, so its messages are what the test
        // checks.
        List<String> received = capture("com.cyvonor.codegen.frameworkImpl.runtime.DeployedServicePartners");
        manager.insertTask(TestSupport.task("C1", "carol"));

        manager.dispatchCompleteMessage("C1", "carol");

        String line = received.get(received.size() - 1);
        // Destination and BPID come from the task's partner OrderPartner and its process instance
        // id BPI-C1.
        assertTrue(line.startsWith("partner OrderApprovalPartner received operation=TaskCommon"
                + " portType=WLMPortType destination=OrderPartner BPID=BPI-C1"), line);
        assertTrue(line.contains("userAction=complete taskId=C1 bpiId=BPI-C1"), line);
        assertTrue(line.contains("completedBy=carol"), line);

        manager.reserveTask("C1", "carol");
        assertTrue(manager.saveAndSubmitTask("carol", manager.getTask("C1", true)));
        // Exactly two lines means the insert logged nothing there and saveAndSubmitTask sent one
        // more message.
        assertEquals(2, received.size());
    }

    @Test
    void installerRunsTheModuleLifeCycle() {
        List<String> lines = capture(WlmInstaller.class.getName());
        WlmInstaller installer = new WlmInstaller();

        installer.installed();
        installer.uninstalled();

        // installed() logs two lines, install and then restore, before uninstalled() logs its one.
        assertEquals(Arrays.asList("BPEL Installer:Install... ", "BPEL Installer:Restore... settings",
                "BPEL Installer:Uninstall... settings"), lines);
    }
}

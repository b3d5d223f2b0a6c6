/*
 * These tests cover the WLM message classes. A WLMBeanMessage with TaskPart, Flex and Input parts
 * is persisted to a byte array with data streams and restored into a new message, and the print
 * output of both must match. A Task is built from a message and turned back into a TaskPart and a
 * Flex. The tests also check how email conditions, expiry values and an empty partner are read.
 * Finally, the persistable wrapper sets and reads parts by path and serialises in the format
 * restore reads.
 */
package com.cyvonor.bpms.wlm.messages;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvonor.bpms.wlm.model.Task;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MessagesTest {

    /**
     * The setter names are lower-case as the TaskPart class defines them.
     */
    static TaskPart taskPart() {
        TaskPart part = new TaskPart();
        part.settaskId("T1");
        part.settaskType("approval");
        part.setbpiId("BPI-1");
        part.setbpName("OrderApproval");
        part.setpriority("High");
        part.setstatus("Pending");
        part.setassignedTo(new String[] {"bob", "carol"});
        part.setassignedGroup(new String[] {"sales"});
        part.setassignedRole(new String[] {"clerk"});
        part.setemailNotificationCondition(new String[] {"Assignment,2"});
        part.setstartDate("2026-01-02 03:04:05.0");
        part.setexpiryDate("P2D");
        part.setpartner("OrderPartner");
        return part;
    }

    static Flex flex() {
        Flex flex = new Flex();
        flex.setString1("s1");
        flex.setString10("s10");
        flex.setInteger1(11);
        flex.setInteger5(15);
        flex.setRealNumber6(6.5);
        flex.setRealNumber10(10.25);
        flex.setInput("<in/>");
        flex.setOutput("<out/>");
        return flex;
    }

    /**
     * persist writes to a byte array that restore can read back.
     */
    static byte[] persist(WLMPersistableMessage message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        message.persist(out);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * restore fills the given empty message and returns it, so a round trip is one expression.
     */
    static <T extends WLMPersistableMessage> T restore(T message, byte[] bytes) throws Exception {
        message.restore(new DataInputStream(new ByteArrayInputStream(bytes)));
        return message;
    }

    @Test
    void persistThenRestoreGivesBackEveryPart() throws Exception {
        Input input = new Input();
        input.setTaskId("T1");
        input.setBpiId("BPI-1");
        input.setUserAction("complete");
        input.setCompletedBy("bob");
        WLMBeanMessage message = new WLMBeanMessage();
        message.setTaskPart(taskPart());
        message.setFlex(flex());
        message.setInput(input);

        WLMBeanMessage copy = restore(new WLMBeanMessage(), persist(message));

        assertEquals(message.print(), copy.print());
        assertArrayEquals(new String[] {"bob", "carol"}, copy.getTaskPart().getassignedTo());
        assertEquals("P2D", copy.getTaskPart().getexpiryDate());
        assertEquals(10.25, copy.getFlex().getRealNumber10());
        assertEquals("<out/>", copy.getFlex().getOutput());
        assertEquals("bob", copy.getInput().getCompletedBy());
        // An Input field that was never set comes back null, not empty.
        assertNull(copy.getInput().getOwner());

        // A null element of a list is written as absent, and the rest of the list comes back.
        message.getTaskPart().setassignedRole(new String[] {null, "clerk"});
        copy = restore(new WLMBeanMessage(), persist(message));
        // The null element is dropped and the list shrinks to its one remaining role.
        assertArrayEquals(new String[] {"clerk"}, copy.getTaskPart().getassignedRole());
    }

    @Test
    void absentPartsStayAbsent() throws Exception {
        WLMBeanMessage message = new WLMBeanMessage();
        message.setFlex(flex());

        WLMBeanMessage copy = restore(new WLMBeanMessage(), persist(message));

        // Parts not set before persisting come back null, not as empty parts.
        assertNull(copy.getTaskPart());
        assertNull(copy.getInput());
        assertEquals("s1", copy.getFlex().getString1());
    }

    @Test
    void taskCarriesTheMessageFieldsAcross() {
        WLMBeanMessage message = new WLMBeanMessage();
        message.setTaskPart(taskPart());
        message.setFlex(flex());

        Task task = new Task(message);

        assertEquals("T1", task.getTaskId());
        // Users, groups and roles are merged, in that order, into one assigned list.
        assertEquals(Arrays.asList("bob", "carol", "sales", "clerk"), task.getAssignedTo());
        // An expiry written as a duration is kept as the duration and sets no deadline.
        assertEquals("P2D", task.getDuration());
        assertNull(task.getDeadline());
        // The condition "Assignment,2" turns on assignment mail.
        assertTrue(task.isOnAssignmentEmailNotification());
        assertEquals("OrderPartner", task.getPartner());
        assertEquals(15, task.getFlexNumInt5());
        assertEquals("<in/>", task.getInput());

        TaskPart back = task.getTaskPart();
        // Turning the task back into a TaskPart puts the whole merged list in assignedTo, so
        // groups and roles are not split out again.
        assertArrayEquals(new String[] {"bob", "carol", "sales", "clerk"}, back.getassignedTo());
        assertEquals("BPI-1", back.getbpiId());
        assertEquals("2026-01-02 03:04:05.0", back.getstartDate());
        assertEquals(flex().print(), task.getFlex().print());

        // A condition's option code is its own: Completion takes none from Assignment before it.
        task.setEmailNotificationConditions(Arrays.asList("Assignment,3", "Completion", "Checkin,2"));
        // "Completion" has no option code after it, so completion mail stays off.
        assertFalse(task.isOnCompletionEmailNotification());
        // The TaskPart keeps the event names only, dropping the option codes, and "Completion" is
        // left out.
        assertEquals(Arrays.asList("Assignment", "Checkin"),
                Arrays.asList(task.getTaskPart().getemailNotificationCondition()));

        message.getTaskPart().setexpiryDate("2030-05-06T07:08:09Z");
        message.getTaskPart().setpartner("");
        task = new Task(message);
        // An expiry written as an instant becomes the deadline, and the duration is null.
        assertNull(task.getDuration());
        assertEquals(java.time.Instant.parse("2030-05-06T07:08:09Z").toEpochMilli(),
                task.getDeadline().getTime());
        // An empty partner is replaced by WSPProvider.
        assertEquals("WSPProvider", task.getPartner());
    }

    @Test
    void wrapperReachesPartsThroughJXPathAndSerializes() throws Exception {
        WLMBeanMessage message = new WLMBeanMessage();
        message.setInput(new Input());
        WLMPersistableMessageWrapper wrapper = new WLMPersistableMessageWrapper(message);

        wrapper.setPart("input", "taskId", "T9");
        wrapper.setPart("input", "completedBy", "carol");
        // A null field name must not throw; nothing is checked of it.
        wrapper.setPart("input", null, "ignored");

        assertEquals("T9", message.getInput().getTaskId());
        // getPart takes one slash path, part then field, where setPart takes them separately.
        assertEquals("carol", wrapper.getPart("input/completedBy"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // serialize writes the same bytes that restore reads, as the copy below shows.
        wrapper.serialize(bytes);
        WLMBeanMessage copy = restore(new WLMBeanMessage(), bytes.toByteArray());
        assertEquals("T9", copy.getInput().getTaskId());
        assertEquals("carol", copy.getInput().getCompletedBy());
    }
}

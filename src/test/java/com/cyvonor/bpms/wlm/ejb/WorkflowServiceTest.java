/*
 * These tests reach the workflow bean through a WlmContainer that exports it over CORBA. A client
 * on a separate ORB gets a remote stub, and a client on the container's own ORB takes the local
 * branch. exercise runs one scenario through any WorkflowService, creating tasks through the local
 * view. Those tasks then go through checkout, save, checkin, escalation, reassignment, completion,
 * deletion and a refused checkout, with their audit history and directory queries checked along
 * the way. The runs share one container, so task ids carry a prefix per run.
 */
package com.cyvonor.bpms.wlm.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.TestSupport;
import com.cyvonor.bpms.wlm.model.AuditTask;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;

import ejbcontainer.WlmContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

class WorkflowServiceTest {

    private static WlmContainer container;
    private static ORB clientOrb;

    @BeforeAll
    static void startContainer() throws Exception {
        // The returned properties are not used. The call is made for its effect of starting the
        // in-memory directory on first use.
        TestSupport.settings();
        container = new WlmContainer(0);
        clientOrb = WlmContainer.initOrb(0);
    }

    /**
     * The IOR is resolved in the given ORB, so that choice decides whether the stub is remote or
     * local.
     */
    private static <T> T narrow(ORB orb, Class<T> type) {
        return type.cast(PortableRemoteObject.narrow(orb.string_to_object(container.getIor()), type));
    }

    private static TaskFilter ids(String... taskIds) throws Exception {
        return new TaskFilter(TaskFilter.TaskFilterType_ByTaskIdList, Arrays.asList(taskIds));
    }

    private static void exercise(WorkflowService service, String prefix) throws Exception {
        WorkflowServiceLocal local = container.getLocal();
        // Earlier runs may have left tasks that bob can count, so the check below compares against
        // this starting value.
        int bobsBefore = service.countTasks("bob", null, true);
        String a = prefix + "A";
        String b = prefix + "B";
        local.insertTask(TestSupport.task(a, "dave"));
        local.insertTask(TestSupport.task(b, "dave"));

        // Passwords are checked against the directory entries.
        assertTrue(service.authenticateUser("dave", "davepw".toCharArray()));
        assertFalse(service.authenticateUser("dave", "nope".toCharArray()));
        assertEquals(a, service.getTaskById(a).getTaskId());
        List tasks = service.getTasksForUser("dave", ids(a, b));
        assertEquals(2, tasks.size());
        assertEquals(2, service.countTasks("dave", ids(a, b), false));
        // Both new tasks belong to dave, bob's subordinate, and so add 2 to bob's count.
        assertEquals(bobsBefore + 2, service.countTasks("bob", null, true));

        assertTrue(service.checkoutTasks("dave", ids(a)));
        TaskFilter save = ids(a);
        Map values = new HashMap();
        values.put("FLEX_STRING4", "saved");
        values.put("FLEX_NUM_INT2", "42");
        // Keys are column names and values are strings, even for the integer column. The 42 read
        // back below shows the string is converted.
        save.setAttributesAndValues(values);
        assertTrue(service.saveTasks("dave", save));
        assertEquals("saved", service.getTaskById(a).getFlexString4());
        assertEquals(42, service.getTaskById(a).getFlexNumInt2());
        assertTrue(service.checkinTasks("dave", ids(a)));
        assertEquals("<order id='" + a + "'/>", service.getInput(a));
        assertTrue(service.setOutput(a, "<done/>"));
        service.getOutput(a);

        // With no target list, escalation moves the task to dave's manager, bob.
        assertTrue(service.escalateTasks("dave", ids(a)));
        assertEquals(Arrays.asList("bob"), service.getTaskById(a).getAssignedTo());
        assertTrue(service.reassignTasks("bob", Arrays.asList("bob"), Arrays.asList("carol"), ids(a)));
        assertEquals(Arrays.asList("carol"), service.getTaskById(a).getAssignedTo());
        assertTrue(service.completeTasks("carol", ids(a)));
        assertEquals("Completed", service.getTaskById(a).getTaskStatus());

        List history = service.getAuditHistory(a);
        assertEquals("Created", ((AuditTask) history.get(0)).getTaskComment());
        assertTrue(service.getDistinctValues("dave", "business_process", null).contains("OrderApproval"));
        Task other = TestSupport.task(prefix + "C", "carol");
        other.setBusinessProcess("Shipping");
        other.setTaskType("packing");
        local.insertTask(other);
        // The activity list is the task types of carol's tasks in the Shipping process.
        assertEquals(Arrays.asList("packing"), service.getUserActivities("carol", "Shipping", null));

        assertTrue(service.checkoutTasks("dave", ids(b)));
        // b is checked out by dave, so bob's delete is refused with an exception, while dave's
        // succeeds.
        assertThrows(TaskException.class, () -> service.deleteTasks("bob", ids(b)));
        assertTrue(service.deleteTasks("dave", ids(b)));
        assertEquals(null, service.getTaskById(b));

        String d = prefix + "D";
        local.insertTask(TestSupport.task(d, "dave", "carol"));
        assertTrue(service.checkoutTasks("carol", ids(d)));
        // carol's checkout comes first, so dave's checkout fails. The exception carries a map of
        // task id to result, with d mapped to false.
        TaskException refused = assertThrows(TaskException.class,
                () -> service.checkoutTasks("dave", ids(d)));
        assertEquals(Collections.singletonMap(d, Boolean.FALSE), refused.getTasksStatus());
    }

    @Test
    void remoteClientReachesTheBeanThroughTheStubs() throws Exception {
        WorkflowService service = narrow(clientOrb, WorkflowService.class);
        // The narrowed object is the generated IIOP stub, and it is not local because its ORB is
        // not the container's.
        assertTrue(service instanceof _WorkflowService_Stub);
        assertFalse(Util.isLocal((javax.rmi.CORBA.Stub) service));

        exercise(service, "R");

        // Narrowing gives the stub of the object's most derived type; the security stub takes
        // the same reference.
        _WlmSecurityService_Stub security = new _WlmSecurityService_Stub();
        security._set_delegate(((ObjectImpl) clientOrb.string_to_object(container.getIor()))._get_delegate());
        // These answers come from the directory entries: alice manages bob, bob manages dave, and
        // dave is in the support group with the clerk role.
        assertTrue(security.isManagerRole("alice"));
        assertTrue(security.isManagerOf("alice", "bob"));
        assertEquals(Arrays.asList("dave"), security.getAllSubordinates("bob"));
        assertEquals(Arrays.asList("bob"), security.getManagers("dave"));
        assertEquals(Arrays.asList("support"), security.getGroups("dave"));
        assertEquals(Arrays.asList("clerk"), security.getUserRoles("dave"));
    }

    @Test
    void clientInTheSameOrbTakesTheLocalBranch() throws Exception {
        WorkflowService service = narrow(container.getOrb(), WorkflowService.class);
        // On the container's own ORB the same stub class reports local, and calls skip the remote
        // transport.
        assertTrue(Util.isLocal((javax.rmi.CORBA.Stub) service));

        exercise(service, "L");
        assertEquals(Arrays.asList("alice"), service.getManagers("bob"));
    }

    @Test
    void localViewInsertsValidatesAndExecutes() throws Exception {
        WorkflowServiceLocal local = container.getLocal();
        Task task = TestSupport.task("V1", "carol");
        assertTrue(local.validateTask(task));
        assertTrue(local.insertTask(task));
        // A task whose id is already stored fails validation.
        assertFalse(local.validateTask(TestSupport.task("V1", "carol")));
        assertTrue(local.executeTasks("carol", ids("V1")));

        // With no filter, saveTasks saves every task of the user as it stands.
        assertTrue(local.insertTask(TestSupport.task("V2", "erin")));
        assertTrue(local.checkoutTasks("erin", ids("V2")));
        assertTrue(local.saveTasks("erin", null));
    }
}

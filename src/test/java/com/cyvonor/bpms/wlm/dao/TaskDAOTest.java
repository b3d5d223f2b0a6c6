/*
 * These tests run the task DAO directly against H2, in the compatibility mode TestSupport.database
 * picks for each database type. The first test stores four tasks and reads them back, then lists
 * them by a LIKE clause, by page and by the page that holds a given task. It checks where the
 * databases differ in row numbering. The second test takes one task through reservation, save,
 * release, reassignment, escalation, execution, completion and deletion. It checks the audit
 * comments and that a failed query leaves no extra database session open.
 */
package com.cyvonor.bpms.wlm.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvonor.bpms.wlm.TestSupport;
import com.cyvonor.bpms.wlm.model.AuditTask;
import com.cyvonor.bpms.wlm.model.Task;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TaskDAOTest {

    @ParameterizedTest
    @ValueSource(strings = {"oracle", "db2", "sqlserver", "sybase"})
    void storesAndListsTasksOnEachDatabase(String dbType) throws Exception {
        TaskDAOManager dao = (TaskDAOManager) DAOFactory.getTaskDAO(TestSupport.database(dbType));
        // Odd-numbered tasks go to carol and even ones to bob, and all four also go to sales. The
        // listing results below follow from this.
        for (int i = 1; i <= 4; i++) {
            Task task = TestSupport.task("T" + i, i % 2 == 0 ? "bob" : "carol", "sales");
            task.setOutput("<result/>");
            assertTrue(dao.insertTask(task));
        }

        Task task = dao.getTask("T1", true);
        assertEquals("Approve order T1", task.getSubject());
        assertEquals(Arrays.asList("carol", "sales"), task.getAssignedTo());
        assertEquals("order-T1", task.getFlexString1());
        assertEquals(3, task.getFlexNumInt1());
        assertEquals(2.5, task.getFlexNumDouble6());
        assertEquals("<order id='T1'/>", task.getInput());
        assertEquals("<result/>", task.getOutput());

        assertEquals(Arrays.asList("T2", "T4"),
                dao.getTaskIdsByLikeClause("assigned_to", Arrays.asList("bob"), 0, 0));
        // "BOB" still matches, so matching ignores case. Adding sales widens the result to all
        // four tasks.
        assertEquals(4, dao.getTaskIdsByLikeClause("assigned_to", Arrays.asList("BOB", "sales"), 0, 0).size());
        // Offsets count from 1 and include the end; no user ids list every task.
        assertEquals(Arrays.asList("T2", "T3"),
                dao.getTaskIdsByLikeClause("assigned_to", Arrays.asList("sales"), 2, 3));
        // An empty list of user ids adds no condition.
        assertEquals(4, dao.getTaskIdsByLikeClause("assigned_to", Arrays.asList(), 0, 0).size());
        // The pattern carries its own % wildcards. The map binds parameter 1 as VARCHAR.
        Vector bob = new Vector(Arrays.asList("%bob%"));
        HashMap bobType = new HashMap();
        bobType.put(Integer.valueOf(1), Integer.valueOf(Types.VARCHAR));
        if (!dbType.equals("db2")) {
            // DB2's paged forms call ROWNUMBER(), which H2 lacks. Oracle's detail pages count
            // rows from 1, the others' from 0.
            boolean oracle = dbType.equals("oracle");
            // Rows 2 to 4 of the four tasks are T2, T3 and T4.
            assertEquals(Arrays.asList("T2", "T3", "T4"),
                    dao.getTaskIds(" WHERE task_id <> 'x'", new Vector(), new HashMap(), 2, 4));
            // bob's matches are T2 and T4. Rows 2 to 3 keep only T4 because there is no third
            // match.
            assertEquals(Arrays.asList("T4"), dao.getTaskIds(" WHERE assigned_to LIKE ?", bob, bobType, 2, 3));
            List page = dao.getTaskDetails(" WHERE task_status = 'Pending'", new Vector(), new HashMap(), 1, 2);
            // T1 to T4 are all Pending. Oracle's rows 1 to 2 start at T1, and the others, counting
            // from 0, start one row later.
            assertEquals(oracle ? Arrays.asList("T1", "T2") : Arrays.asList("T2", "T3"), ids(page));
        }
        // The page holding a task: pages of pageSize rows from the first row the query keeps.
        assertEquals(Arrays.asList("T1", "T2"), ids(dao.getTaskDetails(null, new Vector(), new HashMap(), "T2", 2)));
        // T4 is row 4, so with two rows to a page it falls on the second page, T3 and T4.
        assertEquals(Arrays.asList("T3", "T4"), ids(dao.getTaskDetails(null, new Vector(), new HashMap(), "T4", 2)));
        // With bob's filter the rows are T2 and T4, so T4 is row 2 and its page is the first.
        assertEquals(Arrays.asList("T2", "T4"),
                ids(dao.getTaskDetails(" WHERE assigned_to LIKE ?", bob, bobType, "T4", 2)));
    }

    @Test
    void taskLifeCycleWritesItsAuditTrail() throws Exception {
        TaskDAOManager dao = (TaskDAOManager) DAOFactory.getTaskDAO(TestSupport.database("oracle"));
        assertTrue(dao.insertTask(TestSupport.task("L1", "bob")));
        // A second insert with the same id throws instead of overwriting.
        assertThrows(DAOException.class, () -> dao.insertTask(TestSupport.task("L1", "carol")));
        int sessions = sessions(dao);
        assertThrows(DAOException.class, () -> dao.getTaskIds(" WHERE no_such_column = 1"));
        // The session count must be the same after the failing query, so the DAO's connection is
        // closed on that error path too.
        assertEquals(sessions, sessions(dao));

        assertTrue(dao.reserveTask("L1", "bob"));
        assertEquals("bob", dao.getTaskAttribute("L1", "owner"));
        Task task = dao.getTask("L1", true);
        task.setFlexString2("saved");
        assertTrue(dao.saveTask("bob", task));
        // Only the owner may save, and carol's failed attempt leaves bob's reservation in place.
        assertThrows(DAOException.class, () -> dao.saveTask("carol", task));
        assertThrows(DAOException.class, () -> dao.releaseTask("L1", "carol", true, false));
        assertEquals("bob", dao.getTaskAttribute("L1", "owner"));
        // This call writes the saved field and clears the owner together.
        assertTrue(dao.saveAndReleaseTask("bob", task, false));
        assertNull(dao.getTaskAttribute("L1", "owner"));
        assertEquals("saved", dao.getTask("L1").getFlexString2());

        assertTrue(dao.reserveTask("L1", "bob"));
        // The same kind of call that failed for carol succeeds for alice with the last flag true.
        assertTrue(dao.releaseTask("L1", "alice", true, true));
        assertTrue(dao.reassignTask("alice", "L1", Arrays.asList("bob"), Arrays.asList("carol")));
        assertEquals(Arrays.asList("carol"), dao.getTask("L1").getAssignedTo());
        assertTrue(dao.escalateTask("auto-timer", "L1", Arrays.asList("carol"), Arrays.asList("alice")));
        assertEquals(Arrays.asList("alice"), dao.getTask("L1").getAssignedTo());
        assertTrue(dao.executeTask("L1", "alice"));
        assertTrue(dao.completeTask("L1", "alice"));
        assertEquals("Completed", dao.getTask("L1").getTaskStatus());

        List comments = new java.util.ArrayList();
        for (Object audit : dao.getAuditTasks("L1")) {
            comments.add(((AuditTask) audit).getTaskComment());
        }
        assertEquals("Created", comments.get(0));
        // Only the first entry's position is fixed, so the rest are checked as a set.
        assertTrue(comments.containsAll(Arrays.asList("Checked Out", "Task Updated", "Reassigned",
                "Escalated", "Executed", "Completed")), comments.toString());

        assertTrue(dao.deleteTask("L1"));
        assertNull(dao.getTask("L1"));
        // The audit rows outlive the task and end with the deletion entry.
        List audits = dao.getAuditTasks("L1");
        assertEquals("Delete Task", ((AuditTask) audits.get(audits.size() - 1)).getTaskComment());
        // An unknown id throws rather than returning false, for delete and reserve alike.
        assertThrows(DAOException.class, () -> dao.deleteTask("unknown"));
        assertThrows(DAOException.class, () -> dao.reserveTask("unknown", "bob"));
    }

    /**
     * Both counts are taken the same way, so this method's own session appears in each and cancels
     * out.
     */
    private static int sessions(TaskDAOManager dao) throws Exception {
        try (Connection con = dao.getConnection();
             ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static List ids(List tasks) {
        List ids = new java.util.ArrayList();
        for (Object task : tasks) {
            ids.add(((Task) task).getTaskId());
        }
        return ids;
    }
}

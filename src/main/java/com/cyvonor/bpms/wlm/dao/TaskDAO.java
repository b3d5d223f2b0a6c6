/*
 * Reads and writes workflow task rows in task_detail, their audit history in audit_task_detail and
 * the task_cfid link table. Every statement is built as a Vector of arguments plus a HashMap from
 * 1-based parameter position to a java.sql.Types code, and then handed to the inherited execute,
 * executeUpdate or executeQuery helpers. Most write methods take the caller's Connection, so a
 * task change and the audit row that follows it run on the same connection; reads return
 * CachedRowSet rows that getTask(CachedRowSet, boolean) maps into Task objects. Changes bump
 * changed_count, stamp changed_date with the current time and then insert an audit row through the
 * private insertAuditTask. Assigned users are stored as a comma-delimited string, and searches
 * find a user with LIKE patterns that wrap the id in commas.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.model.AuditTask;
import com.cyvonor.bpms.wlm.model.EscalatableTask;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.util.DBConstants;
import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.rmi.server.UID;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.sql.DataSource;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Contains WLM-specific data access methods
 * 
 */
public class TaskDAO extends DAO implements ITaskDAO, DBConstants {

    /**
     * Shared by every instance; most failure paths log the SQLException with its stack trace here
     * before wrapping only its message in a DAOException.
     */
    private static Logger logger = Logger.getLogger(TaskDAO.class);

    /**
     * Shared instance handed out by getInstance, created lazily with the no-argument constructor
     * and so without any of the data-source arguments the other constructors pass to the
     * superclass.
     */
    private static TaskDAO instance = null;

    /**
     * Full-row read used by getTask; its column names are the ones getTask(CachedRowSet, boolean)
     * reads, and the input_data and output_data CLOBs are only turned into strings when a complete
     * task is requested. SNo is not selected, so tasks read through it keep their serial number
     * unset.
     */
    private static final String SQL_GET_TASK_DETAIL = "SELECT task_id, subject, "
            + "start_date, complete_date, deadline, duration, business_process, "
            + "task_type, task_status, assigned_to, changed_count, "
            + "changed_date, changed_by, owner, task_priority, "
            + "owner_type, escalated_by, business_process_instance_id, "
            + "flex_string1, flex_string2, flex_string3, flex_string4, flex_string5, flex_string6, "
            + "flex_string7, flex_string8, flex_string9, flex_string10, flex_num_int1, "
            + "flex_num_int2, flex_num_int3, flex_num_int4, flex_num_int5, flex_num_double6, "
            + "flex_num_double7, flex_num_double8, flex_num_double9, flex_num_double10, "
            + "email_conditions, partner, input_data, output_data FROM task_detail WHERE task_id = ?";

    /**
     * The twenty flex columns in the order getFlexAttributes returns them: ten strings, five
     * integers, then five doubles numbered 6 to 10.
     */
    private static final String SQL_GET_FLEX_ATTRIBUTES =
            "SELECT  flex_string1, flex_string2, flex_string3, flex_string4, "
                    + "flex_string5, flex_string6, flex_string7, flex_string8, "
                    + "flex_string9, flex_string10, flex_num_int1, flex_num_int2, "
                    + "flex_num_int3, flex_num_int4, flex_num_int5, flex_num_double6, "
                    + "flex_num_double7, flex_num_double8, flex_num_double9, "
                    + "flex_num_double10 FROM task_detail WHERE task_id = ?";

    /**
     * Forty-two columns and forty-two placeholders; insertTaskDetail binds its arguments in
     * exactly this column order, so a column added here needs a matching argument and type entry
     * at the same position there.
     */
    protected static final String SQL_INSERT_TASK = "INSERT into task_detail ("
            + "task_id, subject, start_date, "
            + "complete_date, deadline, duration, business_process, task_type, "
            + "task_status, assigned_to, changed_count, changed_date, changed_by, "
            + "owner, task_priority, owner_type, escalated_by, "
            + "business_process_instance_id, flex_string1, flex_string2, flex_string3, "
            + "flex_string4, flex_string5, flex_string6, flex_string7, flex_string8, "
            + "flex_string9, flex_string10, flex_num_int1, flex_num_int2, flex_num_int3, "
            + "flex_num_int4, flex_num_int5, flex_num_double6, flex_num_double7, "
            + "flex_num_double8, flex_num_double9, flex_num_double10, "
            + "email_conditions, partner, input_data, output_data) "
            + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, "
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Nine placeholders bound by the private insertAuditTask, the first being the generated UID
     * string that keys the audit row.
     */
    private static final String SQL_INSERT_AUDIT_TASK_DETAIL = "INSERT into audit_task_detail ("
            + "audit_task_detail_id, task_id, task_status, changed_by, "
            + "changed_date, changed_count, escalated_by, task_comment, "
            + "assigned_to) " + "VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Rows come back in ascending changed_count, so getAuditTasks lists a task's history from the
     * oldest change to the newest.
     */
    private static final String SQL_GET_AUDIT_TASK_DETAIL = "SELECT assigned_to, "
            + "audit_task_detail_id, changed_by, changed_count, changed_date, "
            + "escalated_by, task_comment, task_status FROM audit_task_detail WHERE task_id = ? "
            + "ORDER BY changed_count";

    /**
     * Forty placeholders, the last one filling the task_id in the WHERE clause; duration and
     * partner are absent from the SET list, so updateTask never changes them after the insert.
     */
    private static final String SQL_UPDATE_TASK = "UPDATE task_detail SET "
            + "subject=?, start_date=?, "
            + "complete_date=?, deadline=?, business_process=?, task_type=?, "
            + "task_status=?, assigned_to=?, changed_count=?, changed_date=?, "
            + "changed_by=?, owner=?, task_priority=?, owner_type=?, "
            + "escalated_by=?, business_process_instance_id=?, flex_string1=?, "
            + "flex_string2=?, flex_string3=?, flex_string4=?, flex_string5=?, flex_string6=?, "
            + "flex_string7=?, flex_string8=?, flex_string9=?, flex_string10=?, flex_num_int1=?, "
            + "flex_num_int2=?, flex_num_int3=?, flex_num_int4=?, flex_num_int5=?, flex_num_double6=?, "
            + "flex_num_double7=?, flex_num_double8=?, flex_num_double9=?, flex_num_double10=?, "
            + "email_conditions=?, input_data=?,output_data=? WHERE task_id = ?";

    /**
     * Bookkeeping update run by updateTaskChanges after a single-column change; parameters are
     * count, date, user, then task id.
     */
    private static final String SQL_UPDATE_TASK_CHANGES = "UPDATE task_detail SET "
            + "changed_count=?, changed_date=?, changed_by=? WHERE task_id = ?";

    private static final String SQL_DELETE_TASK_DETAIL = "DELETE FROM task_detail WHERE task_id = ?";

    /**
     * Removes every audit row of a task; deleteTaskPhysically does not run it, so audit history
     * stays behind after a task delete unless deleteAuditTask is also called.
     */
    private static final String SQL_DELETE_AUDIT_TASK_DETAIL = "DELETE FROM audit_task_detail "
            + "WHERE task_id = ?";

    /**
     * MAX over the matching audit rows yields exactly one row, holding NULL when no row has that
     * comment; MAXDATE is the label getRecentChangedDate reads.
     */
    private static final String SQL_GET_RECENT_CHANGED_DATE = "SELECT max(changed_date) MAXDATE "
            + "FROM audit_task_detail WHERE task_id = ? and task_comment = ?";

    /**
     * Pending tasks, compared case-insensitively, whose last change was not by 'auto-timer' and
     * whose deadline lies after the bound time; under SQL comparison rules a NULL deadline or NULL
     * changed_by fails these tests, so such rows are left out.
     */
    private static final String SQL_GET_UNESCALATED_TASK_DETAIL = "SELECT task_id, deadline "
            + "FROM task_detail WHERE LOWER(task_status) = 'pending' "
            + "AND changed_by <> 'auto-timer' AND deadline > ?";

    /**
     * Reads only the CLOB column, so getTaskInput does not fetch the rest of the row.
     */
    private static final String SQL_GET_TASK_INPUT =
            "SELECT input_data FROM task_detail WHERE task_id = ?";

    private static final String SQL_GET_TASK_OUTPUT =
            "SELECT output_data FROM task_detail WHERE task_id = ?";

    private static final String SQL_UPDATE_TASK_OUTPUT =
            "UPDATE task_detail SET output_data? WHERE task_id = ?";

    /**
     * Left open after 'IN ('; getTaskIdsStatus appends one '?' per id and closes the list with
     * sqlInClauseEnd.
     */
    private static final String SQL_GET_TASK_STATUS =
            "SELECT task_id, task_status FROM task_detail WHERE task_id IN (";

    /**
     * Used when a task completes: the completion time and the owner are written together in one
     * statement.
     */
    private static final String SQL_UPDATE_COMPLETE_DATE =
            "UPDATE task_detail SET complete_date=?, owner=? WHERE task_id = ?";

    /**
     * Ids of tasks that have an owner, whose status is not exactly 'Completed' and that carry a
     * deadline or a duration; no parameters are bound.
     */
    private static final String SQL_GET_ESCALATABLE_TASK_IDS = "SELECT task_id FROM task_detail "
            + " where (owner IS NOT NULL) AND (task_status <> 'Completed') AND "
            + "(deadline IS NOT NULL OR duration IS NOT NULL)  ";

    /**
     * Open VALUES list; insertTaskDetail completes it with "?, ?)" to bind the task id and the cf
     * id.
     */
    protected static final String SQL_INSERT_TASK_CFID = "INSERT into task_cfid"
            + " (task_id, business_process_cf_id) VALUES (";

    /**
     * First half of the cf-id lookup; getTaskIdForCfId puts a single '?' between this and
     * SQL_GET_TASK_ID_FOR_CFID2.
     */
    private static final String SQL_GET_TASK_ID_FOR_CFID1 = "SELECT tc.task_id "
            + "FROM task_cfid tc, task_detail td WHERE tc.business_process_cf_id = ";

    /**
     * Joins the link row back to task_detail and keeps only tasks whose status is exactly
     * 'Pending'.
     */
    private static final String SQL_GET_TASK_ID_FOR_CFID2 = " AND tc.task_id = "
            + "td.task_id AND td.task_status = 'Pending'";

    /**
     * Closes an IN list; getTaskIdsStatus writes it either straight after the twentieth '?' or
     * over the trailing comma of a shorter batch.
     */
    private static final char sqlInClauseEnd = ')';

    /**
     * Delimiter of stored assigned_to lists and of the LIKE patterns that search them, so user u1
     * is stored as part of ',u1,...' and found with '%,u1,%'.
     */
    private static final String separator = ",";

    // maximum number of elements in SQLInClause: IN (?, ?, ....)
    private static final int LEN = 20;

    /**
     * Builds an instance without handing the superclass a data source; getInstance uses this form,
     * and initialize sets up database access afterwards.
     */
    public TaskDAO() {

    }

    /**
     * The first call creates the shared instance and later calls return that same object; being an
     * instance method, it has to be called on some TaskDAO, and the object it returns may be a
     * different one.
     */
    public ITaskDAO getInstance() {
        if (instance == null) {
            instance = new TaskDAO();
        }
        return instance;
    }

    /**
     * Passes the properties to the inherited initializeDB; on failure the exception is logged and
     * then rethrown to the caller.
     */
    public void initialize(Properties prop) {
        try {
            initializeDB(prop);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * These three constructors only forward their argument to the matching DAO constructor, which
     * decides where connections come from.
     */
    public TaskDAO(String dataSource) throws DAOException {
        super(dataSource);
    }

    public TaskDAO(DataSource ds) throws DAOException {
        super(ds);
    }

    public TaskDAO(Properties connProp) throws DAOException {
        super(connProp);
    }

    /**
     * Sequence ids are not used; always returns -1.
     * 
     * @param seqName
     *            String
     * @return long
     */
    public long getNextSeqId(String seqName) throws DAOException {
        return -1;
    }

    /**
     * Audit rows are keyed by a java.rmi.server.UID string, which is unique on the host that
     * generated it, so no database sequence is needed; getNextSeqId returns -1.
     */
    private String getUniqueId() {
        return new UID().toString();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //        Methods to retrieve Task details.
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Method to retrieve Task details.
    public Task getTask(String taskId) throws DAOException {
        // Light read: input_data and output_data stay unset on the returned task.
        return getTask(taskId, false);
    }

    /**
     * Runs the query from getTaskDetailQuery for one id and maps only the first row; returns null
     * when no row has that id. With bCompleteTask the two CLOB columns are also read into strings.
     */
    public Task getTask(String taskId, boolean bCompleteTask) throws DAOException {
        Task task = null;
        try {

            // prepare query parameters
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            // Single-id lookups bind the id as CHAR at position 1; map keys are 1-based parameter
            // positions that follow the order of the '?' marks.
            colTypes.put(new Integer(1), new Integer(Types.CHAR));

            CachedRowSet cs = executeQuery(getTaskDetailQuery(), args, colTypes);
            if (cs.next()) {
                task = getTask(cs, bCompleteTask);
            }
            return task;
        } catch (SQLException ex) {
            logger.error("Failed to obtain task: " + taskId + ":" + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTask(): " + ex.getMessage());
        }
    }

    /**
     * Maps the row the cursor is on now and never moves the cursor, so callers call next() first
     * and can use it inside their own loops. getInt and getDouble return 0 for SQL NULL, so an
     * unset flex number reads back as 0.
     */
    public Task getTask(CachedRowSet cs, boolean bCompleteTask) throws DAOException {
        Task task = null;
        try {
            task = new Task(cs.getString("task_id"));
            task.setSubject(cs.getString("subject"));
            task.setStartDate(cs.getTimestamp("start_date"));
            task.setCompleteDate(cs.getTimestamp("complete_date"));
            task.setDeadline(cs.getTimestamp("deadline"));
            task.setDuration(cs.getString("duration"));
            task.setBusinessProcess(cs.getString("business_process"));
            task.setTaskType(cs.getString("task_type"));
            task.setTaskStatus(cs.getString("task_status"));
            task.setTaskPriority(cs.getString("task_priority"));
            // assigned_to holds a delimited string such as ',user1,user2,', which is split back
            // into a list here.
            task.setAssignedTo(WlmUtil.stringToList(cs.getString("assigned_to"), separator));
            task.setChangedCount(cs.getInt("changed_count"));
            task.setChangedDate(cs.getTimestamp("changed_date"));
            task.setChangedBy(cs.getString("changed_by"));
            task.setOwner(cs.getString("owner"));
            task.setOwnerType(cs.getString("owner_type"));
            task.setEscalatedBy(cs.getString("escalated_by"));
            task.setBpiId(cs.getString("business_process_instance_id"));
            task.setFlexString1(cs.getString("flex_string1"));
            task.setFlexString2(cs.getString("flex_string2"));
            task.setFlexString3(cs.getString("flex_string3"));
            task.setFlexString4(cs.getString("flex_string4"));
            task.setFlexString5(cs.getString("flex_string5"));
            task.setFlexString6(cs.getString("flex_string6"));
            task.setFlexString7(cs.getString("flex_string7"));
            task.setFlexString8(cs.getString("flex_string8"));
            task.setFlexString9(cs.getString("flex_string9"));
            task.setFlexString10(cs.getString("flex_string10"));
            task.setFlexNumInt1(cs.getInt("flex_num_int1"));
            task.setFlexNumInt2(cs.getInt("flex_num_int2"));
            task.setFlexNumInt3(cs.getInt("flex_num_int3"));
            task.setFlexNumInt4(cs.getInt("flex_num_int4"));
            task.setFlexNumInt5(cs.getInt("flex_num_int5"));
            task.setFlexNumDouble6(cs.getDouble("flex_num_double6"));
            task.setFlexNumDouble7(cs.getDouble("flex_num_double7"));
            task.setFlexNumDouble8(cs.getDouble("flex_num_double8"));
            task.setFlexNumDouble9(cs.getDouble("flex_num_double9"));
            task.setFlexNumDouble10(cs.getDouble("flex_num_double10"));
            task.setEmailNotificationConditions(cs.getInt("email_conditions"));
            task.setPartner(cs.getString("partner"));
            // the serial number column is optional in the result set
            try {
                // findColumn throws SQLException when the result set has no SNo column, as with
                // the fixed task_detail query; the empty catch then leaves the serial number as it
                // was.
                int iIndex = cs.findColumn("SNo");
                task.setSerialNumber(cs.getInt(iIndex));
            } catch (SQLException e) {}

            // Only complete reads pay for the CLOB conversion; getTaskDetails passes false, so
            // tasks in its lists carry no input or output.
            if (bCompleteTask) {
                task.setInput(getLobData(cs, "input_data"));
                task.setOutput(getLobData(cs, "output_data"));
            }
            return task;
        } catch (SQLException ex) {
            logger.error("Failed obtaining Task from resultset:: " + cs + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTask(): " + ex.getMessage());
        }
    }

    /**
     * Turns a CLOB column into a String, with SQL NULL becoming the empty string rather than null.
     * Clob positions start at 1, so getSubString(1, length) takes the whole value; the long length
     * is cast to int.
     */
    protected String getLobData(CachedRowSet cs, String fieldName) throws SQLException {
        String retValue = "";
        Clob otdClob = cs.getClob(fieldName);
        if (otdClob != null) {
            int length = (int) otdClob.length();
            retValue = otdClob.getSubString(1, length);
        }
        return retValue;
    }

    /**
     * Returns twenty values in fixed positions: flex strings 1-10, then Integer objects for ints
     * 1-5, then Double objects for doubles 6-10, so callers index by position. An unknown task id
     * gives an empty list, not null.
     */
    public List getFlexAttributes(String taskId) throws DAOException {
        List list = new ArrayList();
        try {
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));

            // Column names come from getFlexAttributesQuery, so an overriding query has to keep
            // these twenty names.
            CachedRowSet cs = executeQuery(getFlexAttributesQuery(), args, colTypes);
            if (cs.next()) {
                String flexString1 = cs.getString("flex_string1");
                String flexString2 = cs.getString("flex_string2");
                String flexString3 = cs.getString("flex_string3");
                String flexString4 = cs.getString("flex_string4");
                String flexString5 = cs.getString("flex_string5");
                String flexString6 = cs.getString("flex_string6");
                String flexString7 = cs.getString("flex_string7");
                String flexString8 = cs.getString("flex_string8");
                String flexString9 = cs.getString("flex_string9");
                String flexString10 = cs.getString("flex_string10");
                int flexNumInt1 = cs.getInt("flex_num_int1");
                int flexNumInt2 = cs.getInt("flex_num_int2");
                int flexNumInt3 = cs.getInt("flex_num_int3");
                int flexNumInt4 = cs.getInt("flex_num_int4");
                int flexNumInt5 = cs.getInt("flex_num_int5");
                double flexNumDouble6 = cs.getDouble("flex_num_double6");
                double flexNumDouble7 = cs.getDouble("flex_num_double7");
                double flexNumDouble8 = cs.getDouble("flex_num_double8");
                double flexNumDouble9 = cs.getDouble("flex_num_double9");
                double flexNumDouble10 = cs.getDouble("flex_num_double10");

                list.add(flexString1);
                list.add(flexString2);
                list.add(flexString3);
                list.add(flexString4);
                list.add(flexString5);
                list.add(flexString6);
                list.add(flexString7);
                list.add(flexString8);
                list.add(flexString9);
                list.add(flexString10);
                list.add(new Integer(flexNumInt1));
                list.add(new Integer(flexNumInt2));
                list.add(new Integer(flexNumInt3));
                list.add(new Integer(flexNumInt4));
                list.add(new Integer(flexNumInt5));
                list.add(new Double(flexNumDouble6));
                list.add(new Double(flexNumDouble7));
                list.add(new Double(flexNumDouble8));
                list.add(new Double(flexNumDouble9));
                list.add(new Double(flexNumDouble10));
            }
            return list;
        } catch (SQLException ex) {
            logger.error("Failed to obtain flexi attributes of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTask(): " + ex.getMessage());
        }
    }

    /**
     * Runs the full flex query but keeps only the ten string columns, in order 1 to 10; an unknown
     * task gives an empty list.
     */
    public List getFlexStringAttributes(String taskId) throws DAOException {
        List list = new ArrayList();
        try {
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));

            CachedRowSet cs =
                    executeQuery("SELECT  flex_string1, flex_string2, flex_string3, "
                                         + "flex_string4, flex_string5, flex_string6, flex_string7, "
                                         + "flex_string8, flex_string9, flex_string10, flex_num_int1, "
                                         + "flex_num_int2, flex_num_int3, flex_num_int4, flex_num_int5, "
                                         + "flex_num_double6, flex_num_double7, flex_num_double8, "
                                         + "flex_num_double9, flex_num_double10"
                                         + " FROM task_detail WHERE task_id = ?", args, colTypes);
            if (cs.next()) {
                String flexString1 = cs.getString("flex_string1");
                String flexString2 = cs.getString("flex_string2");
                String flexString3 = cs.getString("flex_string3");
                String flexString4 = cs.getString("flex_string4");
                String flexString5 = cs.getString("flex_string5");
                String flexString6 = cs.getString("flex_string6");
                String flexString7 = cs.getString("flex_string7");
                String flexString8 = cs.getString("flex_string8");
                String flexString9 = cs.getString("flex_string9");
                String flexString10 = cs.getString("flex_string10");

                list.add(flexString1);
                list.add(flexString2);
                list.add(flexString3);
                list.add(flexString4);
                list.add(flexString5);
                list.add(flexString6);
                list.add(flexString7);
                list.add(flexString8);
                list.add(flexString9);
                list.add(flexString10);

            }
            return list;
        } catch (SQLException ex) {
            logger.error("Failed to obtain flex string attribute of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTask(): " + ex.getMessage());
        }
    }

    /**
     * Same full flex query; returns the five integer columns as Integer objects, with 0 wherever
     * the column is NULL.
     */
    public List getFlexNumIntAttributes(String taskId) throws DAOException {
        List list = new ArrayList();
        try {
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            CachedRowSet cs =
                    executeQuery("SELECT  flex_string1, flex_string2, flex_string3, "
                                         + "flex_string4, flex_string5, flex_string6, flex_string7, "
                                         + "flex_string8, flex_string9, flex_string10, flex_num_int1, "
                                         + "flex_num_int2, flex_num_int3, flex_num_int4, flex_num_int5, "
                                         + "flex_num_double6, flex_num_double7, flex_num_double8, "
                                         + "flex_num_double9, flex_num_double10"
                                         + " FROM task_detail WHERE task_id = ?", args, colTypes);
            if (cs.next()) {
                int flexNumInt1 = cs.getInt("flex_num_int1");
                int flexNumInt2 = cs.getInt("flex_num_int2");
                int flexNumInt3 = cs.getInt("flex_num_int3");
                int flexNumInt4 = cs.getInt("flex_num_int4");
                int flexNumInt5 = cs.getInt("flex_num_int5");

                list.add(new Integer(flexNumInt1));
                list.add(new Integer(flexNumInt2));
                list.add(new Integer(flexNumInt3));
                list.add(new Integer(flexNumInt4));
                list.add(new Integer(flexNumInt5));
            }
            return list;
        } catch (SQLException ex) {
            logger.error("Failed to obtain Flex Int attributes of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTask(): " + ex.getMessage());
        }
    }

    /**
     * Same full flex query; returns flex doubles 6 to 10 as Double objects, so list index 0 holds
     * flex_num_double6.
     */
    public List getFlexNumDoubleAttributes(String taskId) throws DAOException {
        List list = new ArrayList();
        try {
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            CachedRowSet cs =
                    executeQuery("SELECT  flex_string1, flex_string2, flex_string3, "
                                         + "flex_string4, flex_string5, flex_string6, flex_string7, "
                                         + "flex_string8, flex_string9, flex_string10, flex_num_int1, "
                                         + "flex_num_int2, flex_num_int3, flex_num_int4, flex_num_int5, "
                                         + "flex_num_double6, flex_num_double7, flex_num_double8, "
                                         + "flex_num_double9, flex_num_double10"
                                         + " FROM task_detail WHERE task_id = ?", args, colTypes);

            if (cs.next()) {
                double flexNumDouble6 = cs.getDouble("flex_num_double6");
                double flexNumDouble7 = cs.getDouble("flex_num_double7");
                double flexNumDouble8 = cs.getDouble("flex_num_double8");
                double flexNumDouble9 = cs.getDouble("flex_num_double9");
                double flexNumDouble10 = cs.getDouble("flex_num_double10");

                list.add(new Double(flexNumDouble6));
                list.add(new Double(flexNumDouble7));
                list.add(new Double(flexNumDouble8));
                list.add(new Double(flexNumDouble9));
                list.add(new Double(flexNumDouble10));
            }
            return list;
        } catch (SQLException ex) {
            logger.error("Failed to obtain flex double attributes of task:: " + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTask(): " + ex.getMessage());
        }
    }

    /**
     * Builds one AuditTask per audit row in the changed_count order set by the query; each
     * record's task id is copied from the argument rather than read from the row. A task with no
     * history gives an empty list.
     */
    public List getAuditTasks(String taskId) throws DAOException {
        List list = null;
        AuditTask auditTask = null;
        try {
            list = new ArrayList();
            // prepare query parameters
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));

            CachedRowSet cs = executeQuery(getAuditTaskDetailQuery(), args, colTypes);
            while (cs.next()) {
                String assignedToStr = cs.getString("assigned_to");
                String auditTaskDetailId = cs.getString("audit_task_detail_id");
                String changedBy = cs.getString("changed_by");
                int changedCount = cs.getInt("changed_count");
                Timestamp changedDate = cs.getTimestamp("changed_date");
                String escalatedBy = cs.getString("escalated_by");
                String taskComment = cs.getString("task_comment");
                String taskStatus = cs.getString("task_status");
                auditTask = new AuditTask();
                auditTask.setAuditTaskDetailId(auditTaskDetailId);
                // Decoded from the same delimited form that task rows use.
                auditTask.setAssignedTo(WlmUtil.stringToList(assignedToStr, separator));
                auditTask.setChangedBy(changedBy);
                auditTask.setChangedCount(changedCount);
                auditTask.setChangedDate(changedDate);
                auditTask.setEscalatedBy(escalatedBy);
                auditTask.setTaskComment(taskComment);
                auditTask.setTaskStatus(taskStatus);
                auditTask.setTaskId(taskId);
                list.add(auditTask);
            }
            return list;
        } catch (SQLException ex) {
            logger.error("Failed to obtain audit task details of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getAuditTasks(): taskId=" + taskId + " "
                    + ex.getMessage());
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //        Methods to insert Task information into WLM database.
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Method to insert Task information into WLM database.
    protected int insertTaskDetail(Connection con, Task task) throws DAOException {
        // Binds the 42 insert parameters in the column order of SQL_INSERT_TASK, each with a
        // 1-based type entry. Returns the insert count or, when the task has a cf id and the
        // insert added one row, the count of the task_cfid insert instead; both statements run on
        // the caller's connection.
        try {
            // prepare query parameters
            Vector args = new Vector(40);
            HashMap colTypes = new HashMap(40);
            args.add(task.getTaskId());
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            args.add(task.getSubject());
            colTypes.put(new Integer(2), new Integer(Types.CHAR));
            args.add(task.getStartDate());
            colTypes.put(new Integer(3), new Integer(Types.TIMESTAMP));
            args.add(task.getCompleteDate());
            colTypes.put(new Integer(4), new Integer(Types.TIMESTAMP));
            args.add(task.getDeadline());
            colTypes.put(new Integer(5), new Integer(Types.TIMESTAMP));
            args.add(task.getDuration());
            colTypes.put(new Integer(6), new Integer(Types.CHAR));
            args.add(task.getBusinessProcess());
            colTypes.put(new Integer(7), new Integer(Types.CHAR));
            args.add(task.getTaskType());
            colTypes.put(new Integer(8), new Integer(Types.CHAR));
            args.add(task.getTaskStatus());
            colTypes.put(new Integer(9), new Integer(Types.CHAR));
            // assigned users are stored comma-delimited, e.g. ,user1,user2,
            args.add(WlmUtil.listToAssignedToString(task.getAssignedTo(), separator));
            colTypes.put(new Integer(10), new Integer(Types.CHAR));
            args.add(new Integer(task.getChangedCount()));
            colTypes.put(new Integer(11), new Integer(Types.INTEGER));
            // The stored changed date is always the insert time, and it is written back so the
            // caller's Task matches the row.
            Timestamp changedDate = new Timestamp(System.currentTimeMillis());
            task.setChangedDate(changedDate);
            args.add(changedDate);
            colTypes.put(new Integer(12), new Integer(Types.TIMESTAMP));
            args.add(task.getChangedBy());
            colTypes.put(new Integer(13), new Integer(Types.CHAR));
            args.add(task.getOwner());
            colTypes.put(new Integer(14), new Integer(Types.CHAR));
            args.add(task.getTaskPriority());
            colTypes.put(new Integer(15), new Integer(Types.CHAR));
            args.add(task.getOwnerType());
            colTypes.put(new Integer(16), new Integer(Types.CHAR));
            args.add(task.getEscalatedBy());
            colTypes.put(new Integer(17), new Integer(Types.CHAR));
            args.add(task.getBpiId());
            colTypes.put(new Integer(18), new Integer(Types.CHAR));
            args.add(task.getFlexString1());
            colTypes.put(new Integer(19), new Integer(Types.CHAR));
            args.add(task.getFlexString2());
            colTypes.put(new Integer(20), new Integer(Types.CHAR));
            args.add(task.getFlexString3());
            colTypes.put(new Integer(21), new Integer(Types.CHAR));
            args.add(task.getFlexString4());
            colTypes.put(new Integer(22), new Integer(Types.CHAR));
            args.add(task.getFlexString5());
            colTypes.put(new Integer(23), new Integer(Types.CHAR));
            args.add(task.getFlexString6());
            colTypes.put(new Integer(24), new Integer(Types.CHAR));
            args.add(task.getFlexString7());
            colTypes.put(new Integer(25), new Integer(Types.CHAR));
            args.add(task.getFlexString8());
            colTypes.put(new Integer(26), new Integer(Types.CHAR));
            args.add(task.getFlexString9());
            colTypes.put(new Integer(27), new Integer(Types.CHAR));
            args.add(task.getFlexString10());
            colTypes.put(new Integer(28), new Integer(Types.CHAR));
            // end flexi string
            args.add(new Integer(task.getFlexNumInt1()));
            colTypes.put(new Integer(29), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt2()));
            colTypes.put(new Integer(30), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt3()));
            colTypes.put(new Integer(31), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt4()));
            colTypes.put(new Integer(32), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt5()));
            colTypes.put(new Integer(33), new Integer(Types.INTEGER));
            // end flexi Integer
            args.add(new Double(task.getFlexNumDouble6()));
            colTypes.put(new Integer(34), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble7()));
            colTypes.put(new Integer(35), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble8()));
            colTypes.put(new Integer(36), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble9()));
            colTypes.put(new Integer(37), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble10()));
            colTypes.put(new Integer(38), new Integer(Types.DOUBLE));
            // end flexi double

            args.add(new Integer(task.getEmailNotificationConditions()));
            colTypes.put(new Integer(39), new Integer(Types.INTEGER));
            args.add(task.getPartner());
            colTypes.put(new Integer(40), new Integer(Types.CHAR));

            args.add(task.getInput());
            colTypes.put(new Integer(41), new Integer(Types.CLOB));
            args.add(task.getOutput());
            colTypes.put(new Integer(42), new Integer(Types.CLOB));

            // Executed through execute rather than executeUpdate; the integer it returns is what
            // the one-row test below checks.
            int insertResult = execute(con, TaskDAO.SQL_INSERT_TASK, args, colTypes);
            // The link row is written only after the main insert reports exactly one row, so a
            // failed task insert leaves no task_cfid row behind.
            if (1 == insertResult) {
                // associate the taskId with the business process id
                if (null != task.getCfId()) {
                    Vector cfArgs = new Vector(2);
                    cfArgs.add(task.getTaskId());
                    cfArgs.add(task.getCfId());
                    HashMap cfColTypes = new HashMap(2);
                    cfColTypes.put(new Integer(1), new Integer(Types.CHAR));
                    cfColTypes.put(new Integer(2), new Integer(Types.CHAR));
                    // Completes the open VALUES list of SQL_INSERT_TASK_CFID with two placeholders
                    // for task id and cf id.
                    insertResult = execute(con, TaskDAO.SQL_INSERT_TASK_CFID + "?, ?)", cfArgs, cfColTypes);
                }
            }
            return insertResult;
        } catch (SQLException ex) {
            logger.error("Failed to insert task::" + task.getTaskId() + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO insertTask(): " + ex.getMessage());
        }
    }

    // Method to insert audit task details.
    private String insertAuditTask(Connection con, AuditTask auditTask) throws DAOException {
        // Generates the audit key itself, inserts one row and returns the key, or null when the
        // insert did not report exactly one row; callers treat null as a failed audit.
        try {
            String auditTaskDetailIdStr = getUniqueId();

            // prepare query parameters
            Vector args = new Vector(9);
            HashMap colTypes = new HashMap(9);
            args.add(auditTaskDetailIdStr);
            args.add(auditTask.getTaskId());
            args.add(auditTask.getTaskStatus());
            colTypes.put(new Integer(3), new Integer(Types.CHAR));
            args.add(auditTask.getChangedBy());
            colTypes.put(new Integer(4), new Integer(Types.CHAR));
            args.add(auditTask.getChangedDate());
            colTypes.put(new Integer(5), new Integer(Types.TIMESTAMP));
            args.add(new Integer(auditTask.getChangedCount()));
            args.add(auditTask.getEscalatedBy());
            colTypes.put(new Integer(7), new Integer(Types.CHAR));
            args.add(auditTask.getTaskComment());
            colTypes.put(new Integer(8), new Integer(Types.CHAR));
            // Assignees are stored in the same delimited form as on the task row.
            args.add(WlmUtil.listToAssignedToString(auditTask.getAssignedTo(), separator));
            colTypes.put(new Integer(9), new Integer(Types.CHAR));

            int updateResult =
                    execute(con, TaskDAO.SQL_INSERT_AUDIT_TASK_DETAIL, args, colTypes);

            if (updateResult != 1) {
                return null;
            }
            return auditTaskDetailIdStr;
        } catch (SQLException ex) {
            logger.error("Failed to insert audit details of task::" + auditTask.getTaskId() + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO insertAudit(): " + ex.getMessage());
        }
    }

    // Method to insert the Task into WLM database, rejecting duplicate task ids.
    protected boolean insertTaskIntoDB(Connection con, Task task) throws DAOException {
        // The null check and the duplicate check both run before anything is written; a duplicate
        // id raises DAOException instead of reaching the database insert.
        if (task == null) {
            throw new DAOException("Failed to insert Task. Task is null");
        }

        // The existence check goes through isTaskIdExist(String), whose query does not use the
        // caller's connection.
        if (isTaskIdExist(task.getTaskId())) {
            throw new DAOException(new StringBuilder().append("taskId:").append(task.getTaskId()).append(" already exist!")
                                           .append("Cannot insert duplicate task record.").toString());
        }

        boolean result = false;

        // True when insertTaskDetail reports a positive count; for a task with a cf id that count
        // comes from the link insert.
        long taskDetailId = insertTaskDetail(con, task);
        if (taskDetailId > 0) {
            result = true;
        }

        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //        Methods to update Task information.
    // ///////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Update the task's data in the database, auditing the change with the comment "Task Updated".
     * 
     * @param con
     *            The database connection with which this operation must take place.
     * @param task
     *            The task to be updated.
     * @return the result of {@link #updateTask(Connection, Task, String)}
     * @see Task
     * @throws DAOException
     */
    public int updateTaskConditionally(Connection con, Task task) throws DAOException {
        return updateTask(con, task, "Task Updated");
    }

    /**
     * Update the task's data in the database. The changedCount attribute is incremented and this
     * new count is placed into the database. A new changedDate is also automatically set into the
     * database, and an audit record with the given comment is inserted.
     * 
     * @param con
     *            The database connection with which this operation must take place.
     * @param task
     *            The task to be updated.
     * @param auditComment
     *            The comment stored with the audit record.
     * @return 1 if the update and the audit succeeded, otherwise the update count.
     * @see Task
     * @throws DAOException
     */
    public int updateTask(Connection con, Task task, String auditComment) throws DAOException {
        // Order of steps: bump the count and stamp the date on the Task, bind all forty parameters
        // in SQL_UPDATE_TASK order, run the update, then audit with the new values. The Task keeps
        // the bumped count even if the update matches no row or throws.
        if (task == null) {
            throw new DAOException("Task is null");
        }
        int result = 0;
        try {
            Vector args = new Vector(40);
            HashMap colTypes = new HashMap(40);
            args.add(task.getSubject());
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            args.add(task.getStartDate());
            colTypes.put(new Integer(2), new Integer(Types.TIMESTAMP));
            args.add(task.getCompleteDate());
            colTypes.put(new Integer(3), new Integer(Types.TIMESTAMP));
            args.add(task.getDeadline());
            colTypes.put(new Integer(4), new Integer(Types.TIMESTAMP));
            args.add(task.getBusinessProcess());
            colTypes.put(new Integer(5), new Integer(Types.CHAR));
            args.add(task.getTaskType());
            colTypes.put(new Integer(6), new Integer(Types.CHAR));
            args.add(task.getTaskStatus());
            colTypes.put(new Integer(7), new Integer(Types.CHAR));
            args.add(WlmUtil.listToAssignedToString(task.getAssignedTo(), separator));
            colTypes.put(new Integer(8), new Integer(Types.CHAR));
            // Incremented before binding so the row and its audit record carry the same new value;
            // a task read with count 3 is stored and audited as 4.
            task.setChangedCount(task.getChangedCount() + 1);
            args.add(new Integer(task.getChangedCount()));

            Timestamp changedDate = new Timestamp(System.currentTimeMillis());
            task.setChangedDate(changedDate);
            args.add(task.getChangedDate());
            colTypes.put(new Integer(10), new Integer(Types.TIMESTAMP));
            args.add(task.getChangedBy());
            colTypes.put(new Integer(11), new Integer(Types.CHAR));
            args.add(task.getOwner());
            colTypes.put(new Integer(12), new Integer(Types.CHAR));
            args.add(task.getTaskPriority());
            colTypes.put(new Integer(13), new Integer(Types.CHAR));
            args.add(task.getOwnerType());
            colTypes.put(new Integer(14), new Integer(Types.CHAR));
            args.add(task.getEscalatedBy());
            colTypes.put(new Integer(15), new Integer(Types.CHAR));
            args.add(task.getBpiId());
            colTypes.put(new Integer(16), new Integer(Types.CHAR));
            args.add(task.getFlexString1());
            colTypes.put(new Integer(17), new Integer(Types.CHAR));
            args.add(task.getFlexString2());
            colTypes.put(new Integer(18), new Integer(Types.CHAR));
            args.add(task.getFlexString3());
            colTypes.put(new Integer(19), new Integer(Types.CHAR));
            args.add(task.getFlexString4());
            colTypes.put(new Integer(20), new Integer(Types.CHAR));
            args.add(task.getFlexString5());
            colTypes.put(new Integer(21), new Integer(Types.CHAR));
            args.add(task.getFlexString6());
            colTypes.put(new Integer(22), new Integer(Types.CHAR));
            args.add(task.getFlexString7());
            colTypes.put(new Integer(23), new Integer(Types.CHAR));
            args.add(task.getFlexString8());
            colTypes.put(new Integer(24), new Integer(Types.CHAR));
            args.add(task.getFlexString9());
            colTypes.put(new Integer(25), new Integer(Types.CHAR));
            args.add(task.getFlexString10());
            colTypes.put(new Integer(26), new Integer(Types.CHAR));
            // end flexi string
            args.add(new Integer(task.getFlexNumInt1()));
            colTypes.put(new Integer(27), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt2()));
            colTypes.put(new Integer(28), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt3()));
            colTypes.put(new Integer(29), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt4()));
            colTypes.put(new Integer(30), new Integer(Types.INTEGER));
            args.add(new Integer(task.getFlexNumInt5()));
            colTypes.put(new Integer(31), new Integer(Types.INTEGER));
            // end flexi Integer
            args.add(new Double(task.getFlexNumDouble6()));
            colTypes.put(new Integer(32), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble7()));
            colTypes.put(new Integer(33), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble8()));
            colTypes.put(new Integer(34), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble9()));
            colTypes.put(new Integer(35), new Integer(Types.DOUBLE));
            args.add(new Double(task.getFlexNumDouble10()));
            colTypes.put(new Integer(36), new Integer(Types.DOUBLE));
            // end flexi double
            args.add(new Integer(task.getEmailNotificationConditions()));
            colTypes.put(new Integer(37), new Integer(Types.INTEGER));
            args.add(task.getInput());
            colTypes.put(new Integer(38), new Integer(Types.CLOB));
            args.add(task.getOutput());
            colTypes.put(new Integer(39), new Integer(Types.CLOB));
            // The task id goes last because it fills the WHERE placeholder.
            args.add(task.getTaskId());
            colTypes.put(new Integer(40), new Integer(Types.CHAR));

            result = executeUpdate(con, TaskDAO.SQL_UPDATE_TASK, args, colTypes);

            // Zero rows updated means no such task: 0 is returned and no audit row is written.
            if (result > 0) {
                AuditTask auditTask = new AuditTask();
                auditTask.setTaskId(task.getTaskId());
                auditTask.setTaskStatus(task.getTaskStatus());
                auditTask.setChangedBy(task.getChangedBy());
                auditTask.setChangedDate(task.getChangedDate());
                auditTask.setChangedCount(task.getChangedCount());
                auditTask.setEscalatedBy(task.getEscalatedBy());
                auditTask.setTaskComment(auditComment);
                auditTask.setAssignedTo(task.getAssignedTo());
                String auditTaskDetailId = insertAuditTask(con, auditTask);

                if (auditTaskDetailId == null) {
                    return result;
                }
            } else {
                return result;
            }
        } catch (SQLException ex) {
            logger.error("Failed updaing task::" + task.getTaskId() + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO updateTask(): " + ex.getMessage());
        }
        // Reached only after the update changed rows and the audit row was written.
        result = 1;
        return result;
    }

    // handle the attributes corresponding to a task in "task_detail" table
    public boolean updateTaskAttribute(Connection con,
                                       Task task,
                                       String attributeName,
                                       String attributeValue) throws DAOException {
        // Convenience form: the change is recorded as user 'system' with comment 'Update Task
        // Attribute' and is always audited.
        return updateTaskAttribute(con,
                                   task,
                                   "system",
                                   attributeName,
                                   attributeValue,
                                   "Update Task Attribute",
                                   true);
    }

    // handle the attributes corresponding to a task in "task_detail" table
    public boolean updateTaskAttribute(Connection con,
                                       Task task,
                                       String userId,
                                       String attributeName,
                                       String attributeValue,
                                       String updateComment,
                                       boolean audit) throws DAOException {
        // Updates one column, then the bookkeeping columns (count + 1, now, userId), then
        // optionally writes an audit row. Returns true only if both updates changed rows and, when
        // audit is set, the audit row was written. The column name goes into the SQL text rather
        // than being bound, so it must be an exact task_detail column name.
        try {
            boolean result = false;
            String taskId = task.getTaskId();
            String stmt =
                    new StringBuilder().append("UPDATE task_detail SET ").append(attributeName).append("=? ")
                            .append("WHERE task_id = ?").toString();

            Vector args = new Vector(2);
            HashMap colTypes = new HashMap(2);
            // assigned_to values are wrapped in the delimiter to match the stored form, so 'u1'
            // becomes ',u1,' and LIKE '%,u1,%' finds it; other columns are stored as given, always
            // bound as CHAR.
            if (attributeName.equalsIgnoreCase("assigned_to")) {
                attributeValue = separator + attributeValue + separator;
            }

            args.add(attributeValue);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            args.add(taskId);
            colTypes.put(new Integer(2), new Integer(Types.CHAR));

            int updateResult = executeUpdate(con, stmt, args, colTypes);
            if (updateResult > 0) {
                Timestamp changedDate = new Timestamp(System.currentTimeMillis());
                // The new count is derived from the Task object, not re-read from the row, so the
                // object must hold the current count.
                int lastChangedCount = task.getChangedCount() + 1;
                updateResult = updateTaskChanges(con, taskId, lastChangedCount, changedDate, userId);
                if (updateResult > 0) {
                    result = true;
                    // Only the audited path copies the new count, date and user into the Task;
                    // with audit false the row moves on while the object keeps its previous
                    // values.
                    if (audit) {
                        task.setChangedCount(lastChangedCount);
                        task.setChangedDate(changedDate);
                        task.setChangedBy(userId);
                        result = auditTask(con, task, userId, taskId, updateComment);
                    }
                }
            }
            return result;
        } catch (SQLException ex) {
            logger.error("Failed updating task::" + task.getTaskId() + ":: attribute ::" + attributeName
                                 + ":: attributeValue ::" + attributeValue + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO updateTaskAttribute(): " + ex.getMessage());
        }
    }

    /**
     * Returns false only for a negative update count, so an update that matched no row still
     * returns true; any failure becomes a DAOException carrying only the message.
     */
    protected boolean updateCompleteDate(Connection con, Task task) throws DAOException {
        boolean bRetValue = true;
        try {
            int result = 0;
            Vector args = new Vector(3);
            HashMap colTypes = new HashMap(3);
            args.add(task.getCompleteDate());
            colTypes.put(new Integer(1), new Integer(Types.TIMESTAMP));
            args.add(task.getOwner());
            colTypes.put(new Integer(2), new Integer(Types.CHAR));
            args.add(task.getTaskId());
            colTypes.put(new Integer(3), new Integer(Types.CHAR));

            result = executeUpdate(con, TaskDAO.SQL_UPDATE_COMPLETE_DATE, args, colTypes);
            if (result < 0) {
                bRetValue = false;
            }
        } catch (Exception e) {
            bRetValue = false;
            throw new DAOException(e.getMessage());
        }
        return bRetValue;
    }

    /**
     * Standalone audit: opens a connection from getConnection, reloads the task without CLOB data,
     * audits it and closes the connection in finally. Any exception surfaces as a DAOException
     * with its message.
     */
    public boolean auditTask(String userId, String taskId, String auditComment) throws DAOException {
        boolean bRetValue = false;
        Connection con = null;
        try {
            con = getConnection();
            bRetValue = auditTask(con, getTask(taskId, false), userId, taskId, auditComment);
        } catch (Exception ex) {
            throw new DAOException("Failed at DAO updateAudit(): " + ex.getMessage());
        } finally {
            try {
                con.close();
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        return bRetValue;
    }

    /**
     * Writes one audit row from the task's status, changer, date, count, escalation and assignees
     * with the given comment; the userId and taskId arguments do not go into the record. Returns
     * false when insertAuditTask reports no key.
     */
    public boolean auditTask(Connection con, Task task, String userId, String taskId,
            String auditComment) throws DAOException {
        try {
            boolean result = true;
            AuditTask auditTask = new AuditTask();
            auditTask.setTaskId(task.getTaskId());
            auditTask.setTaskStatus(task.getTaskStatus());
            auditTask.setChangedBy(task.getChangedBy());
            auditTask.setChangedDate(task.getChangedDate());
            auditTask.setChangedCount(task.getChangedCount());
            auditTask.setEscalatedBy(task.getEscalatedBy());
            auditTask.setTaskComment(auditComment);
            auditTask.setAssignedTo(task.getAssignedTo());

            String auditTaskDetailId = insertAuditTask(con, auditTask);
            if (auditTaskDetailId == null) {
                result = false;
            }
            return result;
        } catch (Exception ex) {
            throw new DAOException("Failed at DAO updateAudit(): " + ex.getMessage());
        }
    }

    // Same as auditTask but this method performs only audit not update task
    // attributes
    // Task should be updated before
    public boolean insertAuditTask(Connection con, Task task, String auditComment)
            throws DAOException {
        // Same record as auditTask(Connection, ...), with success meaning the audit insert
        // returned a key.
        try {
            boolean result = false;
            AuditTask auditTask = new AuditTask();
            auditTask.setTaskId(task.getTaskId());
            auditTask.setTaskStatus(task.getTaskStatus());
            auditTask.setChangedBy(task.getChangedBy());
            auditTask.setChangedDate(task.getChangedDate());
            auditTask.setChangedCount(task.getChangedCount());
            auditTask.setEscalatedBy(task.getEscalatedBy());
            auditTask.setTaskComment(auditComment);
            auditTask.setAssignedTo(task.getAssignedTo());

            String auditTaskDetailId = insertAuditTask(con, auditTask);
            if (auditTaskDetailId != null) {
                result = true;
            }
            return result;
        } catch (Exception ex) {
            throw new DAOException("Failed at DAO updateAudit(): " + ex.getMessage());
        }
    }

    // This method handles the task attribute related query
    public String getTaskAttribute(String taskId, String taskAttributeName) throws DAOException {
        // Reads one column of one task as a String; the name is placed into the SELECT text, and
        // null comes back both for an unknown task and for a NULL value.
        String result = null;
        try {
            String stmt =
                    new StringBuilder().append("SELECT ").append(taskAttributeName).append(" ").append("FROM task_detail ")
                            .append("WHERE task_id = ?").toString();
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            CachedRowSet cs = executeQuery(stmt, args, colTypes);
            if (cs.next()) {
                // Column 1 is the requested attribute, read as a String whatever its SQL type.
                result = cs.getString(1);
            }
            return result;
        } catch (SQLException ex) {
            logger.error("Failed to obtain task::" + taskId + ":: attribute value for ::" + taskAttributeName + "::\n"
                                 + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTaskAttribute(): " + ex.getMessage());
        }
    }

    // Method to update the task changes in WLM database.
    private int updateTaskChanges(Connection con,
                                  String taskId,
                                  int changedCount,
                                  Timestamp changedDate,
                                  String changedBy) throws DAOException {
        // Writes count, date and user for one task and returns the update count;
        // updateTaskAttribute runs it after a column update so the row records who changed it and
        // when.
        int updateResult = -1;
        try {
            // prepare query parameters
            Vector args = new Vector(4);
            HashMap colTypes = new HashMap(4);
            args.add(new Integer(changedCount));
            colTypes.put(new Integer(2), new Integer(Types.TIMESTAMP));
            args.add(changedDate);
            colTypes.put(new Integer(3), new Integer(Types.CHAR));
            args.add(changedBy);
            colTypes.put(new Integer(4), new Integer(Types.CHAR));
            args.add(taskId);

            updateResult = executeUpdate(con, TaskDAO.SQL_UPDATE_TASK_CHANGES, args, colTypes);
            return updateResult;
        } catch (SQLException ex) {
            logger.error("Failed to update Task change details of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO updateTaskChanges(): " + ex.getMessage());
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //        Methods to delete Task information physically. These methods will
    // delete the information from
    //        WLM tables
    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Method to delete task detail physically.
    private int deleteTaskDetail(Connection con, String taskId) throws DAOException {
        // Removes the task row only and returns the delete count, 0 for an unknown id; the types
        // map passed to the helper is null.
        try {
            // prepare query parameters
            Vector args = new Vector(1);
            args.add(taskId);

            return executeUpdate(con, TaskDAO.SQL_DELETE_TASK_DETAIL, args, null);
        } catch (SQLException ex) {
            logger.error("Failed to delete task::" + taskId + "::\n" + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO deleteTaskDetail(): " + ex.getMessage());
        }
    }

    // Method to delete task phisically information from WLM DB.
    public int deleteTaskPhysically(Connection con, Task task) throws DAOException {
        // Deletes the row and then, only if a row went away, writes a 'Delete Task' audit row with
        // a count one above the task's. Returns 1 when both succeeded, otherwise the delete count;
        // an unknown id gives 0 and no audit row.
        int result = deleteTaskDetail(con, task.getTaskId());
        if (result > 0) {
            AuditTask auditTask = new AuditTask();
            auditTask.setTaskId(task.getTaskId());
            auditTask.setTaskStatus(task.getTaskStatus());
            auditTask.setChangedBy(task.getChangedBy());
            auditTask.setChangedDate(task.getChangedDate());
            auditTask.setChangedCount(task.getChangedCount() + 1);
            auditTask.setEscalatedBy(task.getEscalatedBy());
            auditTask.setTaskComment("Delete Task");
            auditTask.setAssignedTo(task.getAssignedTo());
            String auditTaskDetailId = insertAuditTask(con, auditTask);

            if (auditTaskDetailId != null) {
                result = 1;
            }
        }
        return result;
    }

    // Method to delete all auditTaskDetails corresponding to the given taskId
    // from WLM DB.
    public int deleteAuditTask(Connection con, String taskId) throws DAOException {
        // Returns the number of audit rows removed, 0 when the task had none.
        try {
            // prepare query parameters
            Vector args = new Vector(1);
            args.add(taskId);

            return executeUpdate(con, TaskDAO.SQL_DELETE_AUDIT_TASK_DETAIL, args, null);
        } catch (SQLException ex) {
            logger.error("Failed to delete Audti task::" + taskId + "::\n" + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO deleteAuditTask(): " + ex.getMessage());
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //        Utility methods.
    // ///////////////////////////////////////////////////////////////////////////////////////////

    // Method to return task count by the user id specified.
    public int getTaskCount(String userId) throws DAOException {
        // Counts tasks whose assigned_to list holds the user, using '%,<user>,%' so that 'u1' does
        // not match ',u10,'. An id containing a comma first goes through
        // WlmUtil.replaceCommaWithEscapeComma. COUNT(*) always yields one row, so the -1 start
        // value is replaced whenever the query runs.
        int result = -1;
        try {
            if (userId.indexOf(separator) != -1) {
                userId = WlmUtil.replaceCommaWithEscapeComma(userId);
            }
            String stmt = "SELECT COUNT(*) FROM task_detail WHERE assigned_to like ?";
            Vector args = new Vector(1);
            args.add("%" + separator + userId + separator + "%");
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));

            CachedRowSet cs = executeQuery(stmt, args, colTypes);
            while (cs.next()) {
                result = cs.getInt(1);
            }
            return result;
        } catch (SQLException ex) {
            logger.error("Failed to obtain task count for user::" + userId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTaskCount():" + ex.getMessage());
        }
    }

    // Methods to check the existence of a Task, based on the task id. Returns
    // true if exists, false otherwise.
    public boolean isTaskIdExist(String taskId) throws DAOException {
        // Delegates with a null connection.
        return isTaskIdExist(null, taskId);
    }

    /**
     * True as soon as one row has the id; the connection argument is not passed to executeQuery,
     * so the lookup does not run on it.
     */
    public boolean isTaskIdExist(Connection con, String taskId) throws DAOException {
        boolean result = false;
        try {
            String stmt = "SELECT task_id FROM task_detail WHERE task_id=?";
            Vector args = new Vector(1);
            args.add(taskId);
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            CachedRowSet cs = executeQuery(stmt, args, colTypes);
            if (cs.next()) {
                cs.getString(1);
                result = true;
            }
            return result;
        } catch (SQLException ex) {
            logger.error("Failed to check the existance of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO isTaskIdExist(): " + ex.getMessage());
        }
    }

    // Method to return the task ids which have the specified attribute
    // attrName=userId in the database
    public List getTaskIdsByLikeClause(String attrName, String likeKeyword) throws DAOException {
        // Ids of tasks whose named column holds the keyword between delimiters, with keyword 'u1'
        // giving '%,u1,%'. Unlike getTaskCount, a comma inside the keyword is not escaped; the
        // column name is placed into the SQL text.
        List taskIdList = new ArrayList();
        try {
            String stmt =
                    new StringBuilder().append("SELECT task_id FROM task_detail  WHERE ").append(attrName).append(" like ?")
                            .toString();
            Vector args = new Vector(1);
            args.add("%" + separator + likeKeyword + separator + "%");
            HashMap colTypes = new HashMap(1);
            colTypes.put(new Integer(1), new Integer(Types.CHAR));
            CachedRowSet cs = executeQuery(stmt, args, colTypes);
            while (cs.next()) {
                String taskId = cs.getString(1);
                taskIdList.add(taskId);
            }
            return taskIdList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskIdsByLikeClause. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIdsByLikeClause():" + ex.getMessage());
        }
    }

    // Not supported; always returns an empty list.
    public List getTaskIdsByLikeClause(String attrName, List userIds, int beginOffset, int endOffset) throws DAOException {
        return new ArrayList();
    }

    /**
     * Finds a pending task linked to the cf id through task_cfid; when several match, the first
     * row returned is used, and null means none is pending.
     */
    public String getTaskIdForCfId(String cfId) throws DAOException {
        String query = SQL_GET_TASK_ID_FOR_CFID1 + "?" + SQL_GET_TASK_ID_FOR_CFID2;
        Vector args = new Vector(1);
        args.add(cfId);
        HashMap colTypes = new HashMap(1);
        colTypes.put(new Integer(1), new Integer(Types.CHAR));

        try {
            CachedRowSet cs = executeQuery(query, args, colTypes);
            if (cs.next()) {
                String result = cs.getString("task_id");
                logger.debug("Returning pending taskID = " + result + "for cfId = " + cfId);
                return result;
            }
            return null;

        } catch (SQLException ex) {
            String msg = "executeQuery failed on '" + query + "'" + ex.getMessage();
            logger.error(msg, ex);
            throw new DAOException("Failed at TaskDAO.getTaskIdForCfId(): " + ex.getMessage());
        }
    }

    // Method to return the task ids matching the SQL query set by the caller.
    public List getTaskIds(String customQuery) throws DAOException {
        // customQuery is appended after 'FROM task_detail ', so it starts with a clause such as
        // WHERE or ORDER BY; null returns every task id. No parameters are bound.
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null) {
                stmt = "SELECT task_id FROM task_detail";
            } else {
                stmt = "SELECT task_id FROM task_detail " + customQuery;
            }
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = executeQuery(stmt);
            while (cs.next()) {
                String taskId = cs.getString(1);
                taskIdList.add(taskId);
            }
            return taskIdList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskIds. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Method to return the task ids matching the SQL query set by the caller.
    public List getTaskIds(String customQuery, Vector cols, HashMap colTypes) throws DAOException {
        // Same as the one-argument form, but binds cols with colTypes when cols is not empty; cols
        // must not be null because its size is read.
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null) {
                stmt = "SELECT task_id FROM task_detail";
            } else {
                stmt = "SELECT task_id FROM task_detail " + customQuery;
            }
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }
            while (cs.next()) {
                String taskId = cs.getString(1);
                taskIdList.add(taskId);
            }
            return taskIdList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskIds. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Method to return the filtered task ids matching the SQL query set by the caller.
    public List getTaskIds(String customQuery,
                           Vector cols,
                           HashMap colTypes,
                           int beginOffset,
                           int endOffset) throws DAOException {
        // Returns the ids of rows beginOffset to endOffset, counted from 1, both inclusive; begin
        // 3 and end 5 keeps rows 3, 4 and 5. An endOffset below 1 gives an empty list, and a
        // beginOffset below 1 acts as 1.
        List taskIDList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null) {
                stmt = "SELECT task_id FROM task_detail ";
            } else {
                stmt = "SELECT task_id FROM task_detail " + customQuery;
            }

            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }

            // The loop stops at endOffset or when rows run out, so rows after the window are never
            // read.
            for (int i = 1; i <= endOffset && cs.next(); i++) {
                if (i >= beginOffset) {
                    taskIDList.add(cs.getString("task_id"));
                }
            }
            return taskIDList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskIDs. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Method to return the tasks matching the SQL query set by the caller.
    public List getTaskDetails(String customQuery, Vector cols, HashMap colTypes) throws DAOException {
        // Maps every matching row with getTask(cs, false), so CLOBs are skipped; SELECT * supplies
        // all the columns that mapping reads.
        List taskList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null) {
                stmt = "SELECT * FROM task_detail ";
            } else {
                stmt = "SELECT * FROM task_detail " + customQuery;
            }
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }
            while (cs.next()) {
                taskList.add(getTask(cs, false));
            }
            return taskList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskDetails. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Method to return the tasks matching the SQL query set by the caller.
    public List getTaskDetails(String customQuery,
                               Vector cols,
                               HashMap colTypes,
                               int offset,
                               int numberOfResults) throws DAOException {
        // Skips offset rows and returns the next numberOfResults, counting from 0: offset 10 and
        // numberOfResults 5 read indexes 0 to 14 and keep 10 to 14.
        List taskList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null) {
                stmt = "SELECT * FROM task_detail ";
            } else {
                stmt = "SELECT * FROM task_detail " + customQuery;
            }
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }

            int maxNum = (offset + numberOfResults);
            // i is the zero-based row index, which also becomes the serial number; rows before
            // offset are read but not mapped.
            for (int i = 0; i < maxNum && cs.next(); i++) {
                if (i >= offset) {
                    Task task = getTask(cs, false);
                    task.setSerialNumber(i);
                    taskList.add(task);
                }
            }
            return taskList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskDetails. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Method to return the page of tasks, matching the SQL query set by the caller,
    // that contains the given task id.
    public List getTaskDetails(String customQuery,
                               Vector cols,
                               HashMap colTypes,
                               String taskId,
                               int pageSize) throws DAOException {
        // Returns the page of pageSize rows that holds taskId, pages being fixed blocks
        // 1..pageSize, pageSize+1..2*pageSize and so on of the result. If no row has that id, the
        // scan leaves the cursor after the last row and the list comes back empty.
        List taskList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null) {
                stmt = "SELECT * FROM task_detail ";
            } else {
                stmt = "SELECT * FROM task_detail " + customQuery;
            }

            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }

            // to find the pagination from the top or bottom
            int taskIDIndex = cs.findColumn("task_id");

            while (cs.next()) {
                // On a match the cursor steps back to just before the page start, by ((row - 1) %
                // pageSize) + 1 rows: with pageSize 10, a match at row 23 steps back 3 to row 20
                // so rows 21 to 30 are read, and a match at row 20 steps back 10 to row 10 so rows
                // 11 to 20 are read. From row 1 the cursor lands before the first row.
                if (cs.getString(taskIDIndex).equals(taskId)) {
                    // the taskID is matching in this pagination
                    int reWindCount = ((cs.getRow() - 1) % pageSize) + 1;
                    // searching the initial row for this paging from the
                    // matching row
                    for (int i = 0; i < reWindCount && cs.previous(); i++) {}
                    break;
                }
            }
            // creating a list with the page data
            for (int i = 0; i < pageSize && cs.next(); i++) {
                // At most pageSize rows are read, so the last page can be shorter.
                Task task = getTask(cs, false);
                // getRow gives the 1-based position in the whole result, so serial numbers
                // continue across pages, e.g. 21 to 30 on the third page of ten.
                task.setSerialNumber(cs.getRow());
                taskList.add(task);
            }
            return taskList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskDetails. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Method to return the count of tasks whose attribute matches one of the
    // specified user ids
    public int getTaskCountByUserIds(String attrName, List userIds) throws DAOException {
        // Counts tasks whose column matches any of the ids, with one LIKE per id joined by OR: ids
        // [u1, u2] on assigned_to give " WHERE assigned_to  like ? or assigned_to like ?" bound to
        // '%,u1,%' and '%,u2,%'. Commas inside ids are not escaped here.
        String stmt = null;
        int count = 0;
        try {
            String whereClause = " WHERE " + attrName;
            int i = 1;
            String likeClause = " ";
            Vector args = new Vector(userIds.size());
            HashMap colTypes = new HashMap(userIds.size());
            Iterator it = userIds.iterator();
            String userId = null;
            while (it.hasNext()) {
                userId = (String) it.next();
                // The first id supplies the LIKE for the column already written into whereClause;
                // each later id repeats the column name after ' or '.
                if (i == 1) {
                    likeClause =
                            new StringBuilder().append(likeClause).append(" like ?").toString();
                } else {
                    likeClause =
                            new StringBuilder().append(likeClause).append(" or ").append(attrName).append(" like ?")
                                    .toString();
                }
                // Each id becomes its own bound pattern, with a CHAR type at the same position.
                args.add("%" + separator + userId + separator + "%");
                colTypes.put(new Integer(i), new Integer(Types.CHAR));
                i++;
            }
            whereClause = whereClause + likeClause;
            // where clause should contain at least one user Id
            stmt = "SELECT count(*) FROM task_detail " + whereClause;
            logger.debug("xxx debug: filtered stmt=\n" + stmt + "\n");

            CachedRowSet cs = null;
            if (args.size() > 0) {
                cs = executeQuery(stmt, args, colTypes);
            } else {
                cs = executeQuery(stmt);
            }
            if (cs.next()) {
                count = cs.getInt(1);
            }
            return count;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskCountByUserIds. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskCount():" + ex.getMessage());
        }
    }

    // Method to return the count of tasks matching the SQL query set by the caller &
    // the query created by the User ids
    public int getTaskCountByUserIds(String attrName,
                                     List userIds,
                                     String customQuery,
                                     Vector cols,
                                     HashMap colTypes) throws DAOException {
        // Joins the parenthesized user-id OR group with the caller's customQuery through AND, so
        // customQuery is a bare condition and must not begin with WHERE. Ids containing commas are
        // escaped as in getTaskCount.
        String stmt = null;
        int count = 0;
        try {
            String whereClause = " WHERE (" + attrName;
            int i = 1;
            String likeClause = " ";
            Vector allArgs = new Vector(userIds.size() + cols.size());
            HashMap allColTypes = new HashMap(userIds.size() + cols.size());
            Iterator it = userIds.iterator();
            String userId = null;
            while (it.hasNext()) {
                userId = (String) it.next();
                if (userId.indexOf(separator) != -1) {
                    userId = WlmUtil.replaceCommaWithEscapeComma(userId);
                }
                if (i == 1) {
                    likeClause =
                            new StringBuilder().append(likeClause).append(" like ?").toString();
                } else {
                    likeClause =
                            new StringBuilder().append(likeClause).append(" or ").append(attrName).append(" like ?")
                                    .toString();
                }
                allArgs.add("%" + separator + userId + separator + "%");
                allColTypes.put(new Integer(i), new Integer(Types.CHAR));
                i++;
            }
            // The parentheses stop the OR group from binding with the AND: ids [u1, u2] and
            // customQuery "task_status = ?" give " WHERE (attr  like ? or attr like ?) AND
            // task_status = ?".
            whereClause = whereClause + likeClause + ") AND " + customQuery;

            // Caller parameters follow the user patterns, so their type positions shift by the
            // number of ids; with two ids the caller's position 1 becomes 3.
            int userArgCount = allArgs.size();
            allArgs.addAll(cols);
            // A null colTypes leaves the caller's parameters without type entries.
            if (colTypes != null) {
                for (Iterator keys = colTypes.keySet().iterator(); keys.hasNext();) {
                    Integer key = (Integer) keys.next();
                    allColTypes.put(new Integer(key.intValue() + userArgCount), colTypes.get(key));
                }
            }

            // where clause should contain at least one user Id
            stmt = "SELECT count(*) FROM task_detail " + whereClause;
            logger.debug("xxx debug: filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (allArgs.size() > 0) {
                cs = executeQuery(stmt, allArgs, allColTypes);
            } else {
                cs = executeQuery(stmt);
            }
            if (cs.next()) {
                count = cs.getInt(1);
            }
            return count;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskCountByUserIds. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskCount():" + ex.getMessage());
        }
    }

    // SQL query for retriving all escalatable task Ids
    public List getEscalatableTaskIDs() throws DAOException {
        // Returns every matching id; the query binds no parameters and sets no date limit.
        List list = new ArrayList();
        try {
            CachedRowSet cs = executeQuery(TaskDAO.SQL_GET_ESCALATABLE_TASK_IDS);
            while (cs.next()) {
                String taskID = cs.getString("task_id");
                list.add(taskID);
            }
        } catch (SQLException ex) {
            logger.error("Failed to obtain getEscalatableTaskIDs. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getEscalatableTaskIDs(): " + ex.getMessage(),
                                   ex);
        }

        return list;
    }

    public List getEscalatableTasks() throws DAOException {
        List list = new ArrayList();
        try {
            Vector args = new Vector(1);
            // Timestamp(0) is the epoch, so the deadline condition keeps any deadline after it and
            // drops NULL deadlines.
            args.add(new Timestamp(0));

            // Each row becomes an EscalatableTask holding its id and deadline.
            CachedRowSet cs = executeQuery(getUnescalatedTaskDetailQuery(), args, null);
            while (cs.next()) {
                String id = cs.getString("task_id");
                Timestamp deadline = cs.getTimestamp("deadline");
                list.add(new EscalatableTask(id, deadline));
            }
            return list;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getEscalatableTaskIDs. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getEscalatableTasks(): " + ex.getMessage());
        }
    }

    // Method to execute the given SQL statement.
    public int executeStmt(Connection con, String stmt) throws DAOException {
        // Runs the given text on the caller's connection with no parameters and returns what
        // execute reports.
        int result = -1;
        try {
            result = execute(con, stmt, null, null);
            return result;
        } catch (SQLException ex) {
            logger.error("Failed to execute SQL statement::" + stmt + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO executeStmt(): " + ex.getMessage());
        }
    }

    /**
     * Latest change time among audit rows with exactly that comment, or null when there are none,
     * because MAX over no rows is NULL.
     */
    public Timestamp getRecentChangedDate(String taskId, String taskComment) throws DAOException {
        Timestamp changedDate = null;
        try {
            Vector args = new Vector(2);
            args.add(taskId);
            args.add(taskComment);

            CachedRowSet cs = executeQuery(SQL_GET_RECENT_CHANGED_DATE, args, null);
            // The aggregate returns exactly one row, so the loop assigns once.
            while (cs.next()) {
                changedDate = cs.getTimestamp("MAXDATE");
            }
            return changedDate;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getRecentChangedDate of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getRecentChangedDate(): taskId=" + taskId
                    + " and taskComment = " + taskComment + " " + ex.getMessage());
        }
    }

    // Method to return the task input attribute
    public String getTaskInput(String taskId) throws DAOException {
        // Returns null when the task does not exist and an empty string when it exists without
        // input.
        Vector args = new Vector(1);
        args.add(taskId);
        HashMap colTypes = new HashMap(1);
        colTypes.put(new Integer(1), new Integer(Types.CHAR));
        try {
            CachedRowSet cs = executeQuery(SQL_GET_TASK_INPUT, args, colTypes);
            if (!cs.next()) {
                return null;
            }

            return getLobData(cs, "input_data");
        } catch (SQLException ex) {
            logger.error("Failed to obtain Input data of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTaskInput(): " + ex.getMessage());
        }
    }

    // Method to return the task output attribute
    public String getTaskOutput(String taskId) throws DAOException {
        // Same null-versus-empty rule as getTaskInput, applied to output_data.
        Vector args = new Vector(1);
        args.add(taskId);
        HashMap colTypes = new HashMap(1);
        colTypes.put(new Integer(1), new Integer(Types.CHAR));
        try {
            CachedRowSet cs = executeQuery(SQL_GET_TASK_OUTPUT, args, colTypes);
            if (!cs.next()) {
                return null;
            }

            return getLobData(cs, "output_data");
        } catch (SQLException ex) {
            logger.error("Failed to obtain Output data of task::" + taskId + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO getTaskOutput(): " + ex.getMessage());
        }
    }

    // Updating the task output is not supported; always returns true.
    public boolean setTaskOutput(String taskId, String otdData) throws DAOException {
        return true;
    }

    // Method to return the the status of a list of tasks
    public Collection getTaskIdsStatus(Collection taskIds) throws DAOException {
        // Looks up statuses in batches of at most LEN ids per IN list and returns them in the
        // order of taskIds, with null for ids that have no row. With 45 ids the batches hold 20,
        // 20 and 5; exactly 20 ids run one batch with no remainder; an empty collection returns an
        // empty list without querying. A null id stops the lookup with DAOException.
        List result = new ArrayList(taskIds.size());
        StringBuffer query = new StringBuffer(SQL_GET_TASK_STATUS);
        int i = 1;

        Vector args = new Vector(LEN);
        HashMap colTypes = new HashMap(LEN);

        try {
            for (Iterator iter = taskIds.iterator(); iter.hasNext();) {
                String taskId = (String) iter.next();
                if (taskId == null) {
                    String str = "Could not lookup NULL task id from the database";
                    logger.error(str);
                    throw new DAOException(str);
                }

                args.add(taskId);
                colTypes.put(new Integer(i), new Integer(Types.CHAR));

                // A full batch closes its list straight after the twentieth '?', runs it, and
                // restarts the statement and parameters from position 1.
                if (i == LEN) {
                    query.append("?" + TaskDAO.sqlInClauseEnd);
                    fillResult(result, query.toString(), args, colTypes);
                    i = 1;
                    args.clear();
                    colTypes.clear();

                    query = new StringBuffer(SQL_GET_TASK_STATUS);

                } else {
                    // Otherwise the '?' is followed by a comma that the next id, or the final
                    // fix-up, takes care of.
                    query.append("?" + separator);
                    i++;
                }
            }

            if (i > 1) { // 'last incomplete' package
                // The remainder ends in '?,', and replacing that last comma with ')' closes the
                // list, so five ids give 'IN (?,?,?,?,?)'.
                query.setCharAt(query.lastIndexOf(separator), TaskDAO.sqlInClauseEnd);
                fillResult(result, query.toString(), args, colTypes);
            }

            return result;
        } catch (SQLException ex) {
            logger.error("Failed to get the status of tasks:" + taskIds + "::\n" + ex.getMessage(),
                         ex);
            throw new DAOException("Failed at DAO isTaskStatus: " + ex.getMessage());
        }
    }

    /**
     * Runs one batch and collects statuses by id first, because an IN query without ORDER BY
     * returns rows in no set order. An id with no row adds null, and a repeated id adds its status
     * once for each time it was requested.
     */
    private void fillResult(List result, String query, Vector args, HashMap colTypes) throws SQLException {
        CachedRowSet cs = executeQuery(query, args, colTypes);
        HashMap map = new HashMap(LEN);
        while (cs.next()) {
            String id = cs.getString("task_id");
            String status = cs.getString("task_status");
            map.put(id, status);
        }

        // statuses are added in the order of the requested task ids
        for (Iterator iter2 = args.iterator(); iter2.hasNext();) {
            String id = (String) iter2.next();
            String status = (String) map.get(id);
            result.add(status);
        }
    }

    /**
     * The four getters below are the only source of SQL for these reads, so a subclass changes a
     * statement by overriding its getter; the replacement must still return the column names the
     * mapping code reads.
     */
    protected String getTaskDetailQuery() {
        return TaskDAO.SQL_GET_TASK_DETAIL;
    }

    protected String getFlexAttributesQuery() {
        return TaskDAO.SQL_GET_FLEX_ATTRIBUTES;
    }

    protected String getAuditTaskDetailQuery() {
        return TaskDAO.SQL_GET_AUDIT_TASK_DETAIL;
    }

    protected String getUnescalatedTaskDetailQuery() {
        return TaskDAO.SQL_GET_UNESCALATED_TASK_DETAIL;
    }

    // release the ownership of task
    protected boolean checkInTask(Connection con,
                                  Task task,
                                  String taskId,
                                  String userId,
                                  boolean audit,
                                  boolean isManager) throws DAOException {

        // Releases ownership: the current owner may release the task, and when isManager is true
        // anyone may; a task with no owner is refused. Every exception, including the
        // DAOExceptions thrown here, is rewrapped into a new DAOException whose message mentions
        // TaskDAO.releaseTask().
        boolean flag = false;
        try {
            String currOwner = task.getOwner();
            if (currOwner == null) {
                throw new DAOException(rb.getString("STR_TASK_NEVER_RESERVE"));
            }

            // change the owner to null
            task.setOwner(null);
            // The in-memory owner is already cleared here, also on the path that then refuses a
            // non-manager. The match uses endsWith, so owner 'grp:u1' is released by userId 'u1'.
            if (currOwner.endsWith(userId)) {
                // Both branches null the owner column through updateTaskAttribute with comment
                // 'Checked In', binding the null value as CHAR.
                flag =
                        updateTaskAttribute(con,
                                            task,
                                            userId,
                                            "owner",
                                            null,
                                            "Checked In",
                                            audit);
            } else {
                if (isManager == false) {
                    throw new DAOException(new StringBuilder().append(rb.getString("STR_TASK_CANNOT_RELEASE")).append(" ").append("userId: ")
                                                   .append(userId).append(" ")
                                                   .append(rb.getString("STR_NOT_OWNER_MGR_TASK"))
                                                   .toString());
                } else {
                    flag =
                            updateTaskAttribute(con,
                                                task,
                                                userId,
                                                "owner",
                                                null,
                                                "Checked In",
                                                audit);
                }
            }
            return flag;

        } catch (Exception ex) {
            throw new DAOException(rb.getString("STR_FAIL_AT") + " TaskDAO.releaseTask(): " + ex.getMessage());
        }
    }

    // This method handles the task attribute related query
    public List getDistinctValues(String columnName,
                                  String customQuery,
                                  Vector cols,
                                  HashMap colTypes) throws DAOException {
        // Returns each distinct value of the named column, read with getObject, among the rows
        // customQuery selects. The name appears in the SELECT text and is also the label read from
        // each row, so it has to be a plain column name rather than an expression.
        List valuesList = new ArrayList();
        String stmt =
                new StringBuilder().append("SELECT DISTINCT ").append(columnName).append(" FROM ").append("task_detail")
                        .append(" ").append(customQuery).toString();
        try {
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }
            while (cs.next()) {
                valuesList.add(cs.getObject(columnName));
            }
            return valuesList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskDetails. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }

    }

    // This method handles the task attribute related query
    public List getUserActivities(String businessProcessName,
                                  String customQuery,
                                  Vector cols,
                                  HashMap colTypes) throws DAOException {
        List valuesList = new ArrayList();
        // Lists the distinct task_type values of the rows customQuery selects; businessProcessName
        // does not go into the statement, so any filtering by process has to be in customQuery and
        // cols.
        String stmt = "SELECT DISTINCT task_type FROM task_detail " + customQuery;
        try {
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(stmt, cols, colTypes);
            } else {
                cs = executeQuery(stmt);
            }
            while (cs.next()) {
                valuesList.add(cs.getString("task_type"));
            }
            return valuesList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskDetails. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    // Runs a statement that holds the custom query twice: its parameters are bound twice.
    protected CachedRowSet executeQueryTwice(String stmt, Vector cols, HashMap colTypes) throws SQLException {
        // Cols [a, b] with types at positions 1 and 2 become [a, b, a, b] with types at 1 to 4,
        // where 3 and 4 copy 1 and 2. Copies are built, so the caller's vector and map stay
        // unchanged.
        Vector args = new Vector(cols);
        args.addAll(cols);
        HashMap types = new HashMap(colTypes);
        for (Iterator it = colTypes.keySet().iterator(); it.hasNext();) {
            Integer index = (Integer) it.next();
            types.put(new Integer(index.intValue() + cols.size()), colTypes.get(index));
        }
        return executeQuery(stmt, args, types);
    }

    // Whether a row, counted from 1, is kept: every row when the offsets are not valid, else the
    // rows from beginOffset to endOffset.
    protected boolean isRowInOffsets(int row, int beginOffset, int endOffset) {
        // Begin 3 and end 5 keep rows 3 to 5; a begin of 0, or a begin equal to the end, makes the
        // offsets invalid, so every row is kept.
        return !areValidOffsets(beginOffset, endOffset) || (row >= beginOffset && row <= endOffset);
    }

    // A method to check the passed offsets
    public boolean areValidOffsets(int beginOffset, int endOffset) {
        // Valid only when both offsets are positive and begin is strictly below end; begin 5 and
        // end 5 are invalid, so a one-row window cannot be expressed.
        boolean bValid = false;

        if ((beginOffset > 0) && (endOffset > 0) && (beginOffset < endOffset)) {
            bValid = true;
        }

        return bValid;
    }

}

/*
 * Serves task_detail queries on DB2 by building SQL strings, while connections, query execution
 * and the mapping of rows to Task objects come from TaskDAOManager. Slices of rows are numbered
 * with ROWNUMBER or ROW_NUMBER over the filtered rows and cut with an inclusive BETWEEN.
 * getTaskIdsByLikeClause is the exception: it fetches every match and keeps rows by position on
 * the client. The parent's base queries are reused with DB2's uncommitted-read clause added, and
 * customQuery text is pasted into the SQL unchanged.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.rmi.server.UID;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.sql.DataSource;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Access tasks from a DB2 database.
 * 
 */

public class DB2TaskDAO extends TaskDAOManager {

    private static Logger logger = Logger.getLogger(DB2TaskDAO.class);
    private static DB2TaskDAO instance = null;

    public DB2TaskDAO() {
    }

    /**
     * Creates the shared object with the no-argument constructor on the first call and returns
     * that same object afterwards, so the result need not be the instance this is called on.
     */
    public ITaskDAO getInstance() {
        if (instance == null) {
            instance = new DB2TaskDAO();
        }
        return instance;
    }

    /**
     * Any exception from the parent's initializeDB is logged with its stack trace and then passed
     * on to the caller.
     */
    public void initialize(Properties prop) {
        try {
            initializeDB(prop);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw ex;
        }
    }

    public DB2TaskDAO(DataSource ds) throws DAOException {
        super(ds);
    }

    public DB2TaskDAO(Properties connProp) throws DAOException {
        super(connProp);
    }

    public long getNextSeqId(String seqName) throws DAOException {
        return -1;
    }

    private String getUniqueId() {
        return new UID().toString();
    }

    /**
     * Lists task ids whose attrName column contains any of the user ids wrapped in commas. Each id
     * is lowercased and has its single quotes doubled, and attrName goes into the SQL as is. For
     * attrName assigned_to and the ids Bob and O'Neil, the condition is assigned_to like '%,bob,%'
     * or assigned_to like '%,o''neil,%'. Every element of userIds must be a non-null String.
     */
    public List getTaskIdsByLikeClause(String attrName, List userIds, int beginOffset, int endOffset) throws DAOException {
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
            String whereClause = " WHERE " + attrName;
            // i separates the first id, which continues the WHERE attrName already written, from
            // later ids, which need their own attrName prefix.
            int i = 1;
            String likeClause = " ";
            Iterator it = userIds.iterator();
            while (it.hasNext()) {
                String userId = (String) it.next();
                if (userId.indexOf(",") != -1) {
                    userId = WlmUtil.replaceCommaWithEscapeComma(userId);
                }
                // quotes are doubled so the value stays inside the SQL literal
                String escapedUserId = userId.toLowerCase().replace("'", "''");
                if (i == 1) {
                    likeClause = likeClause + " like '%" + "," + escapedUserId + "," + "%'";
                } else {
                    likeClause = likeClause + " or " + attrName + " like '%" + "," + escapedUserId + "," + "%'";
                }
                i = i + 1;
            }
            // With no user ids there is no condition, and every task is listed.
            whereClause = userIds.isEmpty() ? null : whereClause + likeClause;
            if (whereClause == null) {
                stmt = "SELECT task_id FROM task_detail ";
            } else {
                stmt = "SELECT task_id FROM task_detail " + whereClause;
            }
            logger.debug("DB2Server filtered stmt=\n" + stmt + "\n");
            // The whole match set is read, and cs.getRow gives each row's position for the offset
            // check.
            CachedRowSet cs = executeQuery(stmt);
            while (cs.next()) {
                if (isRowInOffsets(cs.getRow(), beginOffset, endOffset)) {
                    String taskId = cs.getString(1);
                    taskIdList.add(taskId);
                }
            }
            return taskIdList;
        } catch (SQLException ex) {
            throw new DAOException("Failed at DAO getTaskIdsByLikeClause():" + ex.getMessage());
        }
    }

    /**
     * Returns up to numberOfResults tasks from row offset on, counting from 1. The pre-decrement
     * lets the inclusive BETWEEN span exactly that many rows, so offset 11 with 10 results asks
     * for SNo 11 to 20. A count of zero or less returns an empty list without a query. customQuery
     * follows the alias t directly, so it must begin with a space and may refer to t.
     */
    public List getTaskDetails(String customQuery, Vector cols, HashMap colTypes, int offset, int numberOfResults) throws DAOException {
        List taskList = new ArrayList();
        if (--numberOfResults < 0) return taskList;
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("SELECT * FROM ");
            // The rows are numbered after the custom query has filtered them.
            sb.append("(SELECT t.*, ROWNUMBER() OVER() as SNo FROM ");
            sb.append("task_detail").append(" t");
            if (customQuery != null) sb.append(customQuery);
            sb.append(") AS foo WHERE (SNo BETWEEN ").append(offset);
            sb.append(" AND ").append(offset + numberOfResults);
            sb.append(")");

            logger.debug("filtered stmt=\n" + sb + "\n");

            CachedRowSet cs = null;
            // cols must be non-null, and only a non-empty list selects the column-aware
            // executeQuery overload.
            if (cols.size() > 0) {
                cs = executeQuery(sb.toString(), cols, colTypes);
            } else {
                cs = executeQuery(sb.toString());
            }
            while (cs.next()) {
                taskList.add(getTask(cs,false));
            }
            return taskList;
        } catch (SQLException ex) {
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    /**
     * Each of these four overrides appends WITH UR to the parent's query, so the read runs at
     * uncommitted-read isolation and can see rows that other transactions have not yet committed.
     */
    protected String getTaskDetailQuery() {
        String query = super.getTaskDetailQuery();
        return query + " with UR";
    }

    protected String getFlexAttributesQuery() {
        String query = super.getFlexAttributesQuery();
        return query + " with UR";
    }

    protected String getAuditTaskDetailQuery() {
        String query = super.getAuditTaskDetailQuery();
        return query + " with UR";
    }
    
    protected String getUnescalatedTaskDetailQuery() {
        String query = super.getUnescalatedTaskDetailQuery();
        return query + " with UR";
    }

   /**
    * Returns the page of pageSize rows that holds taskId among the rows customQuery keeps. xr_
    * numbers the filtered ids, the row for taskId is kept, and COUNT_ = xr_ - MOD(xr_ - 1,
    * pageSize) gives the first row of its page. For pageSize 10 and a task at row 23, that is 23 -
    * 2 = 21, so SNo 21 to 30 come back. An unknown taskId leaves the cross join, and the list,
    * empty.
    */
   public List getTaskDetails(String customQuery, Vector cols, HashMap colTypes, String taskId, int pageSize) throws DAOException {
        List taskList = new ArrayList();
        StringBuffer stmtBuf = new StringBuffer();
        try {
            // quotes are doubled so the value stays inside the SQL literal
            String escapedTaskId = taskId == null ? null : taskId.replace("'", "''");
            stmtBuf.append("SELECT * FROM (");
            stmtBuf.append("SELECT t.*, ROW_NUMBER() OVER() AS ").append("SNo").append(", COUNT_ AS SNO_ FROM ");
            // Pages hold the rows the custom query keeps, pageSize at a time from row 1.
            stmtBuf.append("(SELECT * FROM task_detail").append(customQuery == null ? "" : customQuery).append(") AS t, (");
            // pageSize is both the MOD divisor and the page width, so it must be at least 1.
            stmtBuf.append("SELECT (xr_ - MOD(xr_ - 1,").append(pageSize).append(")) AS COUNT_ FROM (");
            stmtBuf.append("SELECT ROW_NUMBER() OVER() AS xr_,").append("task_id").append(" FROM (");
            stmtBuf.append("SELECT ").append("task_id").append(" FROM ").append("task_detail");
            // Both copies of customQuery follow the bare table name with no alias, so it must
            // begin with a space.
            if (customQuery != null) {
                stmtBuf.append(customQuery);
            }
            stmtBuf.append(") AS FOO1");
            stmtBuf.append(") AS FOO2 WHERE (").append("task_id").append(" = ").append("'").append(escapedTaskId).append("'").
                    append(")");
            stmtBuf.append(") AS FOO3");
            stmtBuf.append(") AS FOO4 WHERE ").append("SNo").append(" BETWEEN SNO_ AND SNO_ + ").append(pageSize - 1);
            logger.debug("filtered stmt=\n" + stmtBuf + "\n");

            CachedRowSet cs = null;
            // customQuery appears twice in this statement, and with a column list the statement
            // goes through executeQueryTwice instead of executeQuery.
            if (cols.size() > 0) {
                cs = executeQueryTwice(stmtBuf.toString(), cols, colTypes);
            } else {
                cs = executeQuery(stmtBuf.toString());
            }
            while (cs.next()) {
                taskList.add(getTask(cs,false));
            }
            return taskList;
        } catch (SQLException ex) {
            logger.error("Failed to obtain getTaskDetails. " + ex.getMessage(), ex);
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }
    
   /**
    * Returns the ids numbered beginOffset to endOffset, both inclusive and counting from 1.
    * Offsets rejected by areValidOffsets fall back to the three-argument getTaskIds, which takes
    * no range.
    */
   public List getTaskIds(String customQuery, Vector cols, HashMap colTypes, int beginOffset, int endOffset) throws DAOException {
        if (!areValidOffsets(beginOffset, endOffset)) {
            return getTaskIds(customQuery, cols, colTypes);
        }
        
        List taskIDList = new ArrayList();
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("SELECT ");
            sb.append("task_id");
            sb.append(" FROM ");
            // The rows are numbered after the custom query has filtered them.
            sb.append("(SELECT t.*, ROWNUMBER() OVER() as SNo FROM ");
            sb.append("task_detail").append(" t");
            if (customQuery != null) sb.append(customQuery);
            sb.append(") AS foo WHERE (SNo BETWEEN ").append(beginOffset);
            sb.append(" AND ").append(endOffset);
            sb.append(")");
            logger.debug("filtered stmt=\n" + sb + "\n");
            
            CachedRowSet cs = null;
            if (cols.size() > 0) {
                cs = executeQuery(sb.toString(), cols, colTypes);
            } else {
                cs = executeQuery(sb.toString());
            }
            while (cs.next()) {
                taskIDList.add(cs.getString(1));
            }
            return taskIDList;
        } catch (SQLException ex) {
            throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

}

/*
 * Serves task_detail queries on Oracle on top of TaskDAOManager, which supplies connections, query
 * execution and the mapping of rows to Task objects. Ids come from Oracle sequences read through
 * dual. Slices of rows are cut with ROWNUM, which is assigned in an inner query and filtered in an
 * outer one. Each list method pastes the caller's customQuery text into the SQL as given.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Provide access to Oracle database.
 *
 */
public class OracleTaskDAO extends TaskDAOManager {
    /**
     * Each statement reads the next value of one sequence; Oracle needs a FROM clause, and dual
     * supplies its single row.
     */
    private static final String SQL_TASK_DETAIL_ID_SEQ = "SELECT task_detail_id_seq.nextval FROM dual";
    private static final String SQL_AUDIT_TASK_DETAIL_ID_SEQ = "SELECT audit_task_detail_id_seq.nextval FROM dual";
    private static final String SQL_USER_ID_SEQ = "SELECT user_id_seq.nextval FROM dual";

    /**Creates this instance using the given connection properties.
     */
    public OracleTaskDAO(Properties prop)throws DAOException {
        super(prop);
    }

    /**
     * Creates this instance.
     */
    public OracleTaskDAO(){
    }

    private static Logger logger = Logger.getLogger(OracleTaskDAO.class);

    /**
     * Picks the sequence by a case-insensitive match of type against user_id, task_detail_id and
     * audit_task_detail_id. Any other type, null included, falls back to the user id sequence,
     * because stmt starts there; TASK_DETAIL_ID, for example, reads task_detail_id_seq. An empty
     * result or an SQLException becomes a DAOException.
     */
    public long getNextSeqId(String type) throws DAOException {
        long id = -1;
        try {
            String stmt = SQL_USER_ID_SEQ;
            if ("user_id".equalsIgnoreCase(type))
                stmt = SQL_USER_ID_SEQ;
            else if ("task_detail_id".equalsIgnoreCase(type))
                stmt = SQL_TASK_DETAIL_ID_SEQ;
            else if ("audit_task_detail_id".equalsIgnoreCase(type))
                stmt = SQL_AUDIT_TASK_DETAIL_ID_SEQ;
            CachedRowSet cs = executeQuery(stmt, null, null);
            if (cs.next()) {
                id = cs.getLong(1);
            } else {
                throw new DAOException("Failed to get next sequence task_detail_id.");
            }
            return id;
        } catch (SQLException ex) {
            throw new DAOException(ex.getMessage());
        }
    }

    /**
     * Lists task ids whose attrName column contains any of the lowercased user ids wrapped in
     * commas, joined by or, with single quotes doubled. Every element must be a non-null String,
     * and attrName is pasted in as is.
     */
    public List getTaskIdsByLikeClause(String attrName, List userIds, int beginOffset, int endOffset) throws DAOException {
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
            String whereClause = " WHERE " + attrName;
            int i = 1;
            String likeClause = " ";
            Iterator it = userIds.iterator();
            while(it.hasNext()){
                String userId = (String)it.next();
                // Commas are the separators the pattern looks for around each id, so an id that
                // contains one first goes through WlmUtil.replaceCommaWithEscapeComma.
                if (userId.indexOf(",")!= -1){
                    userId = WlmUtil.replaceCommaWithEscapeComma(userId);
                }
                // quotes are doubled so the value stays inside the SQL literal
                String escapedUserId = userId.toLowerCase().replace("'", "''");
                if (i == 1)
                    likeClause = likeClause + " like '%"+","+escapedUserId+","+"%'";
                else
                    likeClause = likeClause + " or " + attrName + " like '%"+","+escapedUserId+","+"%'";
                i = i + 1;
            }
            // With no user ids there is no condition, and every task is listed.
            whereClause = userIds.isEmpty() ? null : whereClause + likeClause;
            if (whereClause == null) {
                stmt = "SELECT task_id FROM task_detail";
            }else {
                stmt = "SELECT task_id FROM task_detail " + whereClause;
            }

            //  Pagination when begin,end offset are specified and when they are valid
            if (beginOffset > 0 && endOffset > 0 && beginOffset < endOffset) {
                // Numbers the matches with ROWNUM inside a subquery and filters the alias i
                // outside it, since a bare ROWNUM >= 11 never matches. Offsets 11 and 20 give rows
                // 11 to 20, and equal offsets skip paging, so the full list comes back.
                stmt = "SELECT task_id FROM (SELECT rownum AS i, task_id FROM task_detail " + (whereClause == null ? "" : whereClause) + ") " +
                		" WHERE i >= " + beginOffset + " AND i <= " + endOffset;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("filtered stmt=\n" + stmt + "\n");
            }

            CachedRowSet cs = executeQuery(stmt);

            while(cs.next()){
                String taskId = cs.getString(1);
                taskIdList.add(taskId);
            }
            return taskIdList;
        } catch (SQLException ex) {
            throw new DAOException("Failed at DAO getTaskIdsByLikeClause():" + ex.getMessage());
        }
    }

    /**
     * Uses the same paging rule: only positive offsets with beginOffset below endOffset trim the
     * result. customQuery follows task_detail and a space and has no alias to refer to.
     */
    public List getTaskIds(String customQuery, Vector cols, HashMap colTypes, int beginOffset, int endOffset) throws DAOException {
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
            if (customQuery == null){
                stmt = "SELECT task_id FROM task_detail";
            }else {
                stmt = "SELECT task_id FROM task_detail " + customQuery;
            }
            if (beginOffset > 0 && endOffset > 0 && beginOffset < endOffset) {
                stmt = "SELECT task_id FROM (SELECT rownum AS i, task_id FROM task_detail " + (customQuery == null ? "" : customQuery) + ") " +
                        " WHERE i >= " + beginOffset + " AND i <= " + endOffset;
            }
            logger.debug("filtered stmt=\n" + stmt + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
            	cs = executeQuery(stmt, cols, colTypes);
            } else {
            	cs = executeQuery(stmt);
            }
            while(cs.next()){
                String taskId = cs.getString(1);
                taskIdList.add(taskId);
            }
            return taskIdList;
        } catch (SQLException ex) {
        	logger.error("Failed to obtain getTaskIds. " + ex.getMessage(), ex); 
        	throw new DAOException("Failed at DAO getTaskIds():" + ex.getMessage());
        }
    }

    /**
     * Returns up to numberOfResults tasks from row offset on, counting from 1. The pre-decrement
     * makes the inclusive BETWEEN span exactly that many rows, so offset 1 with 25 results asks
     * for SNo 1 to 25. Zero or fewer results return an empty list without a query.
     */
    public List getTaskDetails(String customQuery, Vector cols, HashMap colTypes, int offset, int numberOfResults) throws DAOException {
        List taskList = new ArrayList();
        if (--numberOfResults < 0) return taskList;
        StringBuffer stmtBuf = new StringBuffer();
        stmtBuf.append("SELECT * FROM ");
        // ROWNUM is assigned in the block that wraps the custom query, after any ordering the
        // query applies, and is filtered one level out.
        stmtBuf.append("(SELECT ROWNUM ").append("SNo").append(", b.* FROM ");
        // customQuery follows the alias a and a space, so it may refer to a.
        stmtBuf.append("(SELECT a.* FROM ").append("task_detail").append(" a ");
        if (customQuery != null) stmtBuf.append(customQuery);
        stmtBuf.append(") b");
        stmtBuf.append(") WHERE ").append("SNo").append(" BETWEEN ").append(offset).append(" AND ").append(offset + numberOfResults);
        try {
            logger.debug("filtered stmt=\n" + stmtBuf.toString() + "\n");
            CachedRowSet cs = null;
            if (cols.size() > 0) {
            	cs = executeQuery(stmtBuf.toString(), cols, colTypes);
            } else {
            	cs = executeQuery(stmtBuf.toString());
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
     * Returns the page of pageSize rows that holds taskId. COUNT_ = xr_ - MOD(xr_ - 1, pageSize)
     * is the first row of that page: for pageSize 25 and a task at row 60, MOD(59, 25) = 9 and
     * COUNT_ = 51, so SNo 51 to 75 are returned. An unknown taskId leaves the list empty.
     */
    public List getTaskDetails(String customQuery, Vector cols, HashMap colTypes, String taskId, int pageSize) throws DAOException {
        List taskList = new ArrayList();
        StringBuffer stmtBuf = new StringBuffer();
        try {
            // quotes are doubled so the value stays inside the SQL literal
            String escapedTaskId = taskId == null ? null : taskId.replace("'", "''");
            stmtBuf.append("SELECT * FROM (");
            stmtBuf.append("SELECT ROWNUM ").append("SNo");
            // Pages hold the rows the custom query keeps, pageSize at a time from row 1.
            stmtBuf.append(", a.*, COUNT_ FROM (SELECT * FROM ").append("task_detail").append(" ").append(customQuery == null ? "" : customQuery).append(") a, (");
            // pageSize is the MOD divisor and the page width, so it must be at least 1.
            stmtBuf.append("SELECT (xr_ - MOD(xr_ - 1,").append(pageSize).append(")) AS COUNT_ FROM (");
            stmtBuf.append("SELECT ROWNUM xr_, ").append("task_id").append(" FROM (");
            stmtBuf.append("SELECT ").append("task_id").append(" FROM ").append("task_detail").append(" ");
            if (customQuery != null) {
                stmtBuf.append(customQuery);
            }
            stmtBuf.append(")");
            stmtBuf.append(") WHERE (").append("task_id").append(" = ").append("'").append(escapedTaskId).append("'").append(")");
            stmtBuf.append(")");
            stmtBuf.append(") WHERE ").append("SNo").append(" BETWEEN COUNT_ AND COUNT_").append("+").append(pageSize - 1);
            logger.debug("filtered stmt=\n" + stmtBuf + "\n");

            CachedRowSet cs = null;
            if (cols.size() > 0) {
            	// customQuery is in the statement twice, and with a column list the statement goes
            	// through executeQueryTwice.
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

}

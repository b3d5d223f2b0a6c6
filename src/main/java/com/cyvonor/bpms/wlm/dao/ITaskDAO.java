package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.model.Task;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * ITaskDAO defines database access methods for Task.
 *
 */
public interface ITaskDAO {

    ITaskDAO getInstance();

    void initialize(Properties prop);

    Task getTask(String taskId) throws DAOException;

    Task getTask(String taskId, boolean bCompleteTask) throws DAOException;

    List getFlexAttributes(String taskId) throws DAOException;

    List getFlexStringAttributes(String taskId) throws DAOException;

    List getFlexNumIntAttributes(String taskId) throws DAOException;

    List getFlexNumDoubleAttributes(String taskId) throws DAOException;

    List getAuditTasks(String taskId) throws DAOException;

    boolean updateTaskAttribute(Connection connection, Task task, String attributeName, String attributeValue) throws DAOException;

    boolean updateTaskAttribute(Connection connection, Task task, String userId, String attributeName, String attributeValue, String updateComment, boolean audit) throws DAOException;

    boolean auditTask(String userId, String taskId, String auditComment) throws DAOException;

    boolean insertAuditTask(Connection connection, Task task, String auditComment) throws DAOException;

    String getTaskAttribute(String taskId, String taskAttributeName) throws DAOException;

    int deleteAuditTask(Connection connection, String taskId) throws DAOException;

    int getTaskCount(String userId) throws DAOException;

    int getTaskCountByUserIds(String attrName, List userIds, String customQuery, Vector col, HashMap colTypes) throws DAOException;

    boolean isTaskIdExist(String taskId) throws DAOException;

    List getTaskIdsByLikeClause(String attrName, String likeKeyword) throws DAOException;

    List getTaskIdsByLikeClause(String attrName, List userIds, int beginOffset, int endOffset) throws DAOException;

    int getTaskCountByUserIds(String attrName, List userIds) throws DAOException;

    List getEscalatableTasks() throws DAOException;

    int executeStmt(Connection connection, String stmt) throws DAOException;

    Connection getConnection() throws SQLException;

    long getNextSeqId(String type) throws DAOException;

    String getTaskIdForCfId(String cfId) throws DAOException;

    /**
     * Returns the list of task ids or cf ids from the task_detail db or audit_task_detail db
     */
    List getTaskIds(String whereClause) throws DAOException;

    /**
     * Returns the task id list based on the given <code>query</code>
     *
     * @param query SQL/Ingres query.
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     * @return Task id list based on the input query/arguments.
     */
    List getTaskIds(String query, Vector col, HashMap colTypes) throws DAOException;
    
    /**
     * Returns the task id list based on the given <code>query</code> using the offsets provided by user
     *
     * @param query SQL/Ingres query.
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     * @param beginOffset - index of the recordset to start from
     * @param endOffset - index of the recordset to end with
     * @return Task id list.
     */
    List getTaskIds(String query, Vector col, HashMap colTypes, int beginOffset, int endOffset) throws DAOException;
    
    /**
     * Returns the list of tasks from task_detail db based on the <code>whereClause</code>.
     *                  
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     * @return Array of task detail objects.
     */
    List getTaskDetails(String whereClause, Vector col, HashMap colTypes) throws DAOException;

    /**
     * Returns the page of task details in the task_detail db table that contains the
     * given <code>taskId</code>, with pages of <code>pageSize</code> tasks.
     *
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     * @param taskId Task id.
     * @param pageSize Number of tasks.
     * @return Array of task detail objects.
     */
    List getTaskDetails(String whereClause, Vector col, HashMap colTypes, String taskId, int pageSize) throws DAOException;

    /**
     * Returns the task details within the <code>offset</code> matching the
     * <code>query</code> in the task_detail db.
     *
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     * @return Array of task detail.
     */
    List getTaskDetails(String query, Vector col, HashMap colTypes, int offset, int numRows) throws DAOException;

    Timestamp getRecentChangedDate(String taskId, String taskComment) throws DAOException;

    String getTaskInput(String taskId) throws DAOException;

    String getTaskOutput(String taskId) throws DAOException;

    boolean setTaskOutput(String taskId, String taskOutput) throws DAOException;

    Collection getTaskIdsStatus(Collection taskIds) throws DAOException;

    /**
     * Processes an input query resulting in a set of tuples or distinctive values of a specific column.
     * The <code>attrName</code> identifies the column to be retrieved. The tuples in the query
     * result should be returned as list of maps.
     *
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     * @return List of maps, one map per tuple in the query result set.
     */
    List getDistinctValues(String attrName, String customQuery, Vector col, HashMap colTypes) throws DAOException;

    /**
     * Returns a list of task details based on given <code>businessProcessName</code>,
     * <code>customQuery</code>, <code>col</code> and <code>colTypes</code>.
     *
     * @param col A vector of column names.
     * @param colTypes Data types of columns. It can be SQLTypes or IngresTypes.
     */
    List getUserActivities(String businessProcessName, String customQuery, Vector col, HashMap colTypes) throws DAOException;
}

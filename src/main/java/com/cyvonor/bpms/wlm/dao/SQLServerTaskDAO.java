/*
 * Builds SQL Server queries that list task ids from task_detail, runs them through the base DAO's
 * executeQuery or executeQueryTwice, and reads the ids back from a CachedRowSet.
 * getTaskIdsByLikeClause matches user ids against one column with LIKE patterns, then pages by row
 * number after fetching every match. getTaskIds instead pages on the server with nested TOP
 * queries. getLobData reads large text fields as strings. A SQLException from a query is rethrown
 * as a DAOException carrying its message.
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

public class SQLServerTaskDAO extends TaskDAOManager {

    /**
     * Default constructor
     */
    public SQLServerTaskDAO() {
    }

    /** 
     *  Constructor 
     *
     *  @param prop the database properties.
     */
    public SQLServerTaskDAO(Properties prop) throws DAOException{
        // Hands the database properties to the base DAO, which may fail with DAOException.
        super(prop);
    }

    private static Logger logger = Logger.getLogger(SQLServerTaskDAO.class);

    /**
     * Each id becomes a pattern such as '%,bob,%', so a row matches only where the lowercased id
     * sits between two commas in attrName; patterns are joined with or. For attrName "owners" and
     * ids "Bob" and "ann" the clause is " WHERE owners  like '%,bob,%' or owners like '%,ann,%'".
     */
    public List getTaskIdsByLikeClause(String attrName, List userIds, int beginOffset, int endOffset) throws DAOException {
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
          String whereClause = " WHERE " + attrName;
            // i marks the first id, whose pattern continues the column name already in
            // whereClause; each later id repeats attrName after or.
            int i = 1;

            String likeClause = " ";

             Iterator it = userIds.iterator();
             while(it.hasNext()){
                 String userId = (String)it.next();
                 // Ids holding a comma go through WlmUtil.replaceCommaWithEscapeComma first,
                 // because commas mark the id's bounds in the pattern.
                 if(userId.indexOf(",")!=-1){
                     userId = WlmUtil.replaceCommaWithEscapeComma(userId);
                 }
                 // escape single quotes so the id stays inside the SQL literal
                 userId = userId.replace("'", "''");
                 if (i==1) {
                      likeClause += " like '%" + "," + userId.toLowerCase() + "," + "%'";
                      }
                 else {
                      likeClause += " or " + attrName + " like '%" + "," + userId.toLowerCase() + "," + "%'";
                      }
                 i++;
              }

          // With no user ids there is no condition, and every task is listed.
          whereClause = userIds.isEmpty() ? null : whereClause + likeClause;

          if(whereClause == null) {
            stmt = "SELECT task_id FROM task_detail";
          }
          else {
            stmt = "SELECT task_id FROM task_detail " + whereClause ;
          }
          logger.debug("SQLServer filtered stmt=\n"+stmt+"\n");
          CachedRowSet cs = executeQuery(stmt);
          while (cs.next()) {
            // Paging happens here rather than in SQL: every match is fetched, and only rows whose
            // number isRowInOffsets accepts are kept.
            if (isRowInOffsets(cs.getRow(), beginOffset, endOffset)) {
              String taskId = cs.getString(1);
              taskIdList.add(taskId);
            }
          }
          return taskIdList;
        }
        catch (SQLException ex) {
          throw new DAOException("Failed at DAO getTaskIdsByLikeClause():" + ex.getMessage());
        }
        
    }
    
    
    /**
     * Offsets that areValidOffsets rejects fall back to the three-argument getTaskIds, which takes
     * no offsets. customQuery, when given, must be a full WHERE clause, since it replaces " WHERE"
     * below.
     */
    public List getTaskIds(String customQuery, Vector cols, HashMap colTypes, int beginOffset, int endOffset) throws DAOException{       
        //if an invalid offset pair is passed, redirect to retrieve all task ids
        if (!areValidOffsets(beginOffset, endOffset)){
            return getTaskIds(customQuery, cols, colTypes);
        }
        List taskIdList = new ArrayList();
        String stmt = null;
        try {
            // Skips the first beginOffset - 1 rows the custom query keeps, then takes the rows up to
            // endOffset.
            StringBuffer whereClause = new StringBuffer(customQuery == null ? " WHERE" : customQuery + " AND");
            // For beginOffset 11 and endOffset 20 the statement becomes SELECT TOP 10 task_id FROM
            // task_detail <customQuery> AND (task_id NOT IN (SELECT TOP 10 task_id FROM
            // task_detail <customQuery>)), skipping ten rows and taking the next ten.
            whereClause.append(" (");
            whereClause.append("task_id");
            whereClause.append(" NOT IN (SELECT TOP ");
            whereClause.append(beginOffset-1);
            whereClause.append(" ");
            whereClause.append("task_id");
            whereClause.append(" FROM ");
            whereClause.append("task_detail");
            // The subquery repeats customQuery, so the skipped rows come from the same filtered
            // set as the rows returned.
            whereClause.append(customQuery == null ? "" : " " + customQuery);
            whereClause.append("))");
            if(whereClause == null) {
                stmt = "SELECT task_id FROM task_detail";
            }
            else {
                stmt = "SELECT TOP " + (endOffset - beginOffset + 1) + " " + "task_id" + " FROM " + "task_detail" + " " + whereClause;
            }
            logger.debug("SQLServer filtered stmt=\n"+stmt+"\n");
            CachedRowSet cs = null;
            // When extra columns are requested, executeQueryTwice is given them and their types;
            // otherwise a plain query runs.
            if (cols.size() > 0){
                cs = executeQueryTwice(stmt, cols, colTypes);
            }
            else {
                cs = executeQuery(stmt);
            }
            while (cs.next()) {
                String taskId = cs.getString(1);
                taskIdList.add(taskId);
            }
            return taskIdList;
        }
        catch (SQLException ex) {
            throw new DAOException("Failed at DAO getTaskIdsByLikeClause():" + ex.getMessage());
        }                
    }

    /**
     * Returns the LOB field's whole content as text via getString.
     */
    protected String getLobData(CachedRowSet cs, String fieldName) throws SQLException{
        return cs.getString(fieldName);        
    }    
}

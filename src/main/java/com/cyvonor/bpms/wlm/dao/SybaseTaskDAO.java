/*
 * Builds Sybase queries that list task ids from task_detail whose user-id column matches any given
 * id, and runs them through the base DAO's executeQuery. All matching rows are fetched into a
 * CachedRowSet and then kept or skipped by row number against the requested offsets. Auto-commit
 * changes are ignored, and LOB fields are read as strings.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import sun.jdbc.rowset.CachedRowSet;

public class SybaseTaskDAO extends TaskDAOManager {

    public SybaseTaskDAO() {
    }

    public SybaseTaskDAO(Properties prop) throws DAOException{
        // Passes the database properties to the base DAO, which may fail with DAOException.
        super(prop);
    }


    private static Logger logger = Logger.getLogger(SybaseTaskDAO.class);

    /**
     * Each id is lowercased, wrapped in commas and '%' wildcards, and joined with or into one
     * WHERE on attrName; id "Ann" yields attrName like '%,ann,%'.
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
                 // Comma-bearing ids pass through WlmUtil.replaceCommaWithEscapeComma before being
                 // placed between the comma bounds of the pattern.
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

          // A null clause, from an empty id list, selects every row of task_detail.
          if(whereClause == null) {
            stmt = "SELECT task_id FROM task_detail";
          }
          else {
            stmt = "SELECT task_id FROM task_detail " + whereClause ;
          }
          logger.debug("Sybase filtered stmt=\n"+stmt+"\n");
          CachedRowSet cs = executeQuery(stmt);
          while (cs.next()) {
            // Paging is applied after the whole result is fetched, by testing each row number
            // against the offsets.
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
     * The empty body means calls leave the connection's auto-commit mode unchanged.
     */
    public void setConnectionAutoCommit(boolean autoCommit) throws SQLException{
    }

    /**
     * Reads a LOB field with getString, returning its content as text.
     */
    protected String getLobData(CachedRowSet cs, String fieldName) throws SQLException{
        return cs.getString(fieldName);        
    }    
}

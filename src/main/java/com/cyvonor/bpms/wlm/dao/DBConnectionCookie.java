/*
 * Holds a JDBC connection with two flags that a caller sets and reads back: whether the connection
 * is inside a transaction, and an auto-commit value to remember; the class never uses the
 * connection itself.
 */
package com.cyvonor.bpms.wlm.dao;

import java.sql.Connection;

public class DBConnectionCookie
{
  boolean    mInTransaction;
  Connection mConnection;
  boolean    mLastAutoCommit;
  
  public DBConnectionCookie()
  {
    mInTransaction = false;
    mConnection    = null;
    mLastAutoCommit = false;
  }
  
  /**
   * mLastAutoCommit keeps its default of false here.
   */
  public DBConnectionCookie(Connection con, boolean inTransaction)
  {
    setConnection(con);
    setInTransaction(inTransaction);
  }
  
  public Connection getConnection()
  {
    return(mConnection);
  }
  
  public void setConnection(Connection con)
  {
    mConnection = con;
  }
  
  public boolean isInTransaction()
  {
    return(mInTransaction);
  }
  
  public void setInTransaction(boolean inTransaction)
  {
    mInTransaction = inTransaction;
  }
  
  public boolean getLastAutoCommit()
  {
    return(mLastAutoCommit);
  }
  
  public void setLastAutoCommit(boolean lastAutoCommit)
  {
    mLastAutoCommit = lastAutoCommit;
  }
}

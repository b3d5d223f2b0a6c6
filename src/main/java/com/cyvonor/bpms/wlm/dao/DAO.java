/*
 * Base data-access class that gets JDBC connections and runs SQL through them. Connections come
 * either from a JNDI DataSource, which is looked up once and cached for the whole process, or from
 * DriverManager using values in a Properties object. initializeDB reads dbType and daoAutoCommit
 * from those properties and sets per-database SQL fragments and varchar limits. The clause helpers
 * build " where " and " set " text with ? placeholders, and fillInParms binds the collected values
 * by their Java type. executeQuery opens and closes its own connection, while executeUpdate and
 * execute work on a connection the caller supplies, and the transaction methods track state on a
 * DBConnectionCookie.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.ServiceNames;
import com.cyvonor.bpms.wlm.util.Logger;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import sun.jdbc.rowset.CachedRowSet;

public class DAO implements ServiceNames {
    private static Logger logger = Logger.getLogger(DAO.class);
    /**
     * Shared bundle that supplies the localized prefixes of the exception messages thrown here.
     */
    static ResourceBundle rb = ResourceBundle.getBundle("com.cyvonor.bpms.wlm.dao.Bundle");
    // Constants
    public static final int DB_TYPE_UNKNOWN = -1;
    public static final int DB_TYPE_ORACLE = 1;
    public static final int DB_TYPE_SQLSERVER = 2;
    public static final int DB_TYPE_SYBASE = 3;
    public static final int DB_TYPE_DB2 = 4;
    /**
     * Per-database varchar limits, read only through getMaxVarcharLength.
     */
    protected static final int MAX_VARCHAR_LENGTH_DB2 = 4000;
    private static final int MAX_VARCHAR_LENGTH_ORACLE = 4000;
    private static final int MAX_VARCHAR_LENGTH_SQLSERVER = 3900;
    private static final int MAX_VARCHAR_LENGTH_SYBASE = 255;

    public static final String ENCODING_UTF8 = "UTF-8";

    // Variables
    private int dbType = DB_TYPE_UNKNOWN;
    private String dateFunction = "";
    private String timeFunction = "";
    private String noLockFunction = "";
    private String rowLockFunction = "";

    /**
     * Key in the where and modified hashtables whose value is appended as raw SQL instead of
     * "column = ?", and which adds no bind value.
     */
    public static final String ASIS = "AsIs";

    protected DataSource mDataSource;
    // the properties used to connect to the DB
    protected Properties mDBConnProperties;
    // to commit, rollback within methods
    protected boolean mDAOAutoCommit = true;

    // Cached name of the JNDI initial context factory
    private static String msContextFactory = null;

    // set when the WebLogic context factory is used
    public static boolean mbWebLogic = false;

    // Cache the datasource
    private static HashMap mDataSourceCache = new HashMap();

    /**
     * A naming failure is logged and rethrown as a DAOException whose message is the localized
     * text plus the naming error's message.
     */
    public DAO(String dataSource) throws DAOException {
        try {
            mDataSource = getDatasource(dataSource);
        } catch (NamingException ne) {
            logger.error("Failed obtaining DataSource: " + dataSource, ne);
            throw new DAOException(rb.getString("STR_NAME_EXC_DB_CONTEXT") + ": " + ne.getMessage());
        }
    }

    /**
     * Leaves the DataSource, the properties and dbType unset.
     */
    public DAO() {
    }

    public DAO(DataSource ds) throws DAOException {
        setDatasource(ds);
    }

    /**
     * No DataSource is looked up here; getDatasource resolves it lazily from
     * dbConnectionPoolRefName on the first getConnection.
     */
    public DAO(Properties connProp) throws DAOException {
        initializeDB(connProp);
    }

    /**
     * A null argument returns at once and leaves all earlier state unchanged.
     */
    protected void initializeDB(Properties prop) {
        if (prop == null) {
            return;
        }
        mDBConnProperties = prop;

        // check property for daoAutoCommit setting and set it
        String daoAutoCommitStr = "true";
        // A missing key keeps the default "true"; any value other than a case-insensitive "true",
        // such as "no" or "0", turns DAO auto-commit off.
        if (mDBConnProperties.containsKey("daoAutoCommit")) {
            daoAutoCommitStr = mDBConnProperties.getProperty("daoAutoCommit", "true");
        }
        if ("true".equalsIgnoreCase(daoAutoCommitStr)) {
            mDAOAutoCommit = true;
        } else {
            mDAOAutoCommit = false;
        }

        // ugliness to determine what type of database it is
        String dbTypeStr = "";
        if (mDBConnProperties.containsKey("dbType")) {
            dbTypeStr = mDBConnProperties.getProperty("dbType");
        } else {
            // A missing dbType is only logged: dbTypeStr stays "" and falls through to
            // DB_TYPE_UNKNOWN below.
            logger.error("dbType must be specified.");
        }
        if (dbTypeStr.equalsIgnoreCase("oracle")) {
            dbType = DB_TYPE_ORACLE;
        } else if (dbTypeStr.equalsIgnoreCase("sybase")) {
            dbType = DB_TYPE_SYBASE;
        } else if (dbTypeStr.equalsIgnoreCase("db2")) {
            dbType = DB_TYPE_DB2;
        } else if (dbTypeStr.equalsIgnoreCase("sqlserver")) {
            dbType = DB_TYPE_SQLSERVER;
        } else {
            dbType = DB_TYPE_UNKNOWN;
        }
        // Must run after dbType is resolved, because the SQL fragments are chosen from it.
        setDBFunctions(dbType);
    }

    public int getDBType() {
        return dbType;
    }

    public String getTimeFunction() {
        return timeFunction;
    }

    public String getDateFunction() {
        return dateFunction;
    }

    public String getNoLockFunction() {
        return noLockFunction;
    }

    public String getRowLockFunction() {
        return rowLockFunction;
    }

    /**
     * The switch has no default case, so an unknown type keeps the Oracle limit of 4000 from this
     * initial value.
     */
    public int getMaxVarcharLength() {
        int length = MAX_VARCHAR_LENGTH_ORACLE;

        switch (getDBType()) {
            case DB_TYPE_ORACLE:
                length = MAX_VARCHAR_LENGTH_ORACLE;
                break;
            case DB_TYPE_SQLSERVER:
                length = MAX_VARCHAR_LENGTH_SQLSERVER;
                break;
            case DB_TYPE_SYBASE:
                length = MAX_VARCHAR_LENGTH_SYBASE;
                break;
            case DB_TYPE_DB2:
                length = MAX_VARCHAR_LENGTH_DB2;
                break;
        }
        return length;
    }

    /**
     * Locates the DataSource.
     * First attempts to retrieve the DataSource from environment naming context.
     * If this cant find the datasource then the Service context will be used
     *
     * @param dataSource - the dataSource to look for
     **/
    private DataSource getDatasource(String dataSource) throws NamingException {
        // The name is prefixed with java:comp/env/, so "jdbc/X" becomes "java:comp/env/jdbc/X",
        // which is also the cache key.
        return getCachedDataSource("java:comp/env/" + dataSource);
    }

    private DataSource getCachedDataSource(String ds) throws NamingException {
        DataSource result = null;

        // The lookup, the caching and the warm-up all run under the lock, so concurrent callers
        // asking for the same name trigger a single lookup.
        synchronized (mDataSourceCache) {
            result = (DataSource) mDataSourceCache.get(ds);
            if (result == null) {
                // Get the intial context
                Context ctx = getContext();

                try {
                    // A NamingException from the detected-factory context is swallowed here so
                    // that the default-context lookup below still gets a try.
                    result = (DataSource) ctx.lookup(ds);
                } catch (NamingException e) {
                }

                // Try a different approach
                if (null == result) {
                    // Fix initial context
                    Context ctx2 = new InitialContext();
                    // Unlike the first attempt, a NamingException from the default InitialContext
                    // propagates to the caller.
                    result = (DataSource) ctx2.lookup(ds);
                }

                // A null result is not cached, so the next call for the same name looks it up
                // again.
                if (null == result) {
                    // Couldn't find
                    return null;
                }

                mDataSourceCache.put(ds, result);

                // For pre-heating the datasource pooling
                try {
                    // Opens and closes one connection right after caching; any failure is ignored
                    // and the DataSource stays cached.
                    Connection con = result.getConnection();
                    con.close();
                } catch (Throwable t) {
                }
            }
        }

        return result;
    }

    /**
     * Methods to get and set the datasource for this class instance
     **/
    private DataSource getDatasource() {
        // Resolves lazily, only when no DataSource is set and the properties name a
        // dbConnectionPoolRefName. That name is used as given, without the java:comp/env/ prefix.
        // A naming failure is swallowed and leaves null, which sends getConnection to the
        // DriverManager path.
        if (mDataSource == null) {
            try {
                if (mDBConnProperties.containsKey("dbConnectionPoolRefName")) {
                    mDataSource = getCachedDataSource(mDBConnProperties.getProperty("dbConnectionPoolRefName"));
                }
            } catch (NamingException e) {
            }
        }

        return mDataSource;
    }

    private void setDatasource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Returns the field without the lazy lookup, so it can be null before the first getConnection.
     */
    public DataSource getThisDatasource() {
        return mDataSource;
    }

    public boolean getDAOAutoCommit() {
        return mDAOAutoCommit;
    }

    public void setDAOAutoCommit(boolean daoAutoCommit) {
        mDAOAutoCommit = daoAutoCommit;
    }

    /**
     * Obtains a connection from the DataSource used to create the DAO
     * If the DataSource is not obtainable, a driver manager connection is obtained.
     *
     * @return The connection
     **/
    public Connection getConnection() throws SQLException {
        // The DataSource is tried first; DriverManager, using the same properties, is used only
        // when no DataSource resolves or it returns null.
        Connection con = null;

        DataSource dataSource = getDatasource();
        if (dataSource != null) {
            con = getDatasource().getConnection();
            // A closed connection from the pool makes the method recurse and ask again.
            if (con != null && con.isClosed()) {
                return getConnection();   // retry if connection is closed
            }

        }

        if (con == null) {
            try {
                // The debug message is logged after the DriverManager connection succeeds.
                con = getDriverManagerDBConnection(mDBConnProperties);
                logger.debug("Failed to obtain the database connection from DataSource. Obtaining DB connection fron Driver Manager.");
            } catch (Exception ex) {
                logger.error("Failed obtaining Database connection. ", ex);
                // Any failure, including a missing driver class, is rethrown as an SQLException
                // with a localized prefix.
                throw new SQLException(rb.getString("STR_FAIL_CONNECT_DB_PROP") + ": " + ex.getMessage());
            }
        }
        // Auto-commit is forced on for every connection returned, whatever the pool's setting;
        // only beginTrans turns it off.
        con.setAutoCommit(true);
        return con;
    }

    /**
     * Reads dbType, dbDriverName, dbUrl, userId and password from the given properties.
     */
    private Connection getDriverManagerDBConnection(Properties connProp)
            throws ClassNotFoundException, SQLException {
        Connection con = null;
        String dbType = connProp.getProperty("dbType");
        String driverName = connProp.getProperty("dbDriverName");
        String dbUrl = connProp.getProperty("dbUrl");
        String userId = connProp.getProperty("userId");
        String password = connProp.getProperty("password");

        // Loads the driver class by name so that it can register itself with DriverManager before
        // the connect call.
        Class.forName(driverName);
        // For Sybase, the connection goes through a Properties object carrying user, password and
        // FAKE_METADATA=true instead of the three-argument call.
        if ("sybase".equalsIgnoreCase(dbType)) {
            // Sybase gets extra connection properties
            Properties newprop = new Properties();
            newprop.setProperty("user", userId);
            newprop.setProperty("password", password);
            newprop.setProperty("FAKE_METADATA", "true");
            con = DriverManager.getConnection(dbUrl, newprop);
        } else {
            con = DriverManager.getConnection(dbUrl, userId, password);
        }
        return con;
    }

    /**
     * handle the code to fill in a PreparedStatement with the columnValues based on the column types
     */
    protected void fillInParms(PreparedStatement ps, Vector columns, HashMap columnTypes)
            throws SQLException {
        // Vector element i is bound to placeholder i+1. The order of the instanceof tests matters:
        // Timestamp is checked before Date because it extends java.util.Date.
        for (int index = 0; index < columns.size(); index++) {
            Object obj = columns.elementAt(index);
            // A null is bound with setNull only when columnTypes has an entry for its 1-based
            // index. Otherwise it passes every branch and the parameter is left unset.
            if (obj == null && columnTypes.containsKey(new Integer(index + 1))) {
                int sqlType = ((Integer) columnTypes.get(new Integer(index + 1))).intValue();
                ps.setNull(index + 1, sqlType);
            } else if (obj instanceof Integer) {
                ps.setInt(index + 1, ((Integer) obj).intValue());
            } else if (obj instanceof String) {
                boolean lobType = false;
                // There is a distinction between LONGVARCHAR (LONG) and BLOB/CLOB
                // BLOB/CLOB require setString to be converted to character stream
                try {
                    // A missing entry or a null map throws inside this try, and the value is then
                    // treated as a non-LOB string.
                    int colType = ((Integer) columnTypes.get(new Integer(index + 1))).intValue();
                    if (colType == Types.BLOB) {
                        lobType = true;
                    } else if (colType == Types.CLOB) {
                        lobType = true;
                    }
                } catch (Exception ex) {
                    // ignore this exception
                    lobType = false;
                }
                if (lobType) {
                    try {
                        String str = obj.toString();
                        // BLOB and CLOB strings are streamed through a StringReader with their
                        // length. If the driver rejects this, the value falls back to setString.
                        ps.setCharacterStream(index + 1,
                                new StringReader(str), str.length());
                    } catch (Exception ex) {
                        // ignore this exception
                        ps.setString(index + 1, (String) obj);
                    }
                } else {
                    ps.setString(index + 1, (String) obj);
                }
            } else if (obj instanceof Timestamp) {
                ps.setTimestamp(index + 1, (Timestamp) obj);
            } else if ((obj instanceof Date) || (obj instanceof java.util.Date)) {
                // A java.util.Date is converted to java.sql.Date through its millisecond value.
                ps.setDate(index + 1, (obj instanceof Date) ? (Date) obj : new Date(((java.util.Date) obj).getTime()));
            } else if (obj instanceof Long) {
                ps.setLong(index + 1, ((Long) obj).longValue());
            } else if (obj instanceof Double) {
                ps.setDouble(index + 1, ((Double) obj).doubleValue());
            } else if (obj instanceof Boolean) {
                // Booleans are stored as the integer 1 or 0.
                ps.setInt(index + 1, ((Boolean) obj).booleanValue() ? 1 : 0);
            } else if (obj != null) {
                // Any other non-null type is rejected with an SQLException that names its class.
                throw new SQLException(rb.getString("STR_CANNOT_HANDLE_TYPE") + " " + obj.getClass().getName());
            } // else leave unset
        }
    }

    /**
     * Appends to command in place and also returns its full text. Null or empty input returns null
     * and leaves command untouched. Values go into columns in the same Hashtable enumeration order
     * as the placeholders, so {status:"OPEN"} appends " where status = ?" and adds "OPEN" to
     * columns.
     */
    protected String whereClause(Hashtable where, StringBuffer command, Vector columns) {
        if (where == null || where.size() == 0) {
            return null;
        }
        int amount = 0;
        command.append(" where ");
        String columnName;
        Object value;
        for (Enumeration e = where.keys(); e.hasMoreElements(); ) {
            columnName = (String) e.nextElement();
            value = where.get(columnName);
            if (amount > 0) {
                command.append(" AND ");
            }
            if (columnName.equals(ASIS)) {
                command.append(value.toString());
            } else {
                command.append(columnName);
                command.append(" = ?");
                columns.addElement(value);
            }
            ++amount;
        }
        return command.toString();
    }

    /**
     * Only placeholders are appended; no values are collected. The caller must add the bind values
     * in the same enumeration order of modified, e.g. {a:1,b:2} may give " set a = ?, b = ?" or
     * the reverse. An empty table leaves just " set ".
     */
    protected String setPreparedClause(StringBuffer command, Hashtable modified) {
        command.append(" set ");
        int count = 0;
        Enumeration keysEnum = modified.keys();
        while (keysEnum.hasMoreElements()) {
            String key = (String) keysEnum.nextElement();
            if (count > 0) {
                command.append(", ");
            }
            if (key.equals(ASIS)) {
                command.append((String) modified.get(key));
            } else {
                command.append(key);
                command.append(" = ?");
            }
            ++count;
        }
        return command.toString();
    }

    /**
     * Basic method to handle executing sql with no parms
     */
    protected CachedRowSet executeQuery(String command)
            throws SQLException {
        // Null columns select the plain Statement path below.
        return executeQuery(command, null, null);
    }

    /**
     * The rows are copied into a CachedRowSet before the finally block closes the result set, the
     * statement and the connection, so the returned data survives the closing.
     */
    protected CachedRowSet executeQuery(String command, Vector columns, HashMap columnTypes)
            throws SQLException {
        Statement st = null;
        PreparedStatement ps = null;
        ResultSet result = null;
        Connection con = null;
        try {
            con = getConnection();
            if (columns != null) {
                ps = con.prepareStatement(command);
                // Fill in the parameters
                fillInParms(ps, columns, columnTypes);
                result = ps.executeQuery();
            } else {
                st = con.createStatement();
                result = st.executeQuery(command);
            }

            // Convert the database results into a CachedRowSet object
            return toRowSet(result);
        } catch (SQLException sqe) {
            // The log entry includes the SQL text to help trace the failing statement.
            logger.error("The SQL Command = " + command + "\n" + sqe.getMessage(), sqe);
            throw sqe;
        } finally {
            if (result != null) {
                result.close();
            }
            if (st != null) {
                st.close();
            }
            if (ps != null) {
                ps.close();
            }
            if (con != null) {
                con.close();
            }
        }
    }

    /**
     * Basic method to handle executing sql with no parms
     */
    protected int executeUpdate(Connection con, String command)
            throws SQLException {
        return executeUpdate(con, command, null, null);
    }

    /**
     * The caller owns the connection: only the statement is closed here. The return value is the
     * driver's affected-row count.
     */
    protected int executeUpdate(Connection con, String command, Vector columns, HashMap columnTypes)
            throws SQLException {
        Statement st = null;
        PreparedStatement ps = null;
        int rowCount = 0;
        try {
            if (columns != null) {
                ps = con.prepareStatement(command);

                // Fill in the parameters
                fillInParms(ps, columns, columnTypes);
                rowCount = ps.executeUpdate();
            } else {
                st = con.createStatement();
                rowCount = st.executeUpdate(command);
            }
            return rowCount;
        } catch (SQLException sqe) {
            logger.error(sqe.getMessage(), sqe);
            throw sqe;
        } finally {
            if (st != null) {
                st.close();
            }
            if (ps != null) {
                ps.close();
            }
        }
    }

    /**
     * Returns 1 whenever no exception occurs, whatever the statement did; any result sets or
     * counts are discarded.
     */
    protected int execute(Connection con, String command, Vector columns, HashMap columnTypes)
            throws SQLException {
        Statement st = null;
        PreparedStatement ps = null;
        int result = 1; // if it gets thru then this value returned
        try {
            if (columns != null) {
                ps = con.prepareStatement(command);

                // Fill in the parameters
                fillInParms(ps, columns, columnTypes);
                ps.execute();
            } else {
                st = con.createStatement();
                st.execute(command);
            }
            return result;
        } catch (SQLException sqe) {
            logger.error(sqe.getMessage(), sqe);
            throw sqe;
        } finally {
            if (st != null) {
                st.close();
            }
            if (ps != null) {
                ps.close();
            }
        }
    }

    private CachedRowSet toRowSet(ResultSet rs) throws SQLException {
        CachedRowSet crs = new CachedRowSet();
        // populate reads every row of the result into memory.
        crs.populate(rs); //Populate the CachedRowSet object with the result set from the database
        return crs;
    }

    /**
     * Each fragment has leading and trailing spaces so it can be concatenated straight into SQL.
     * SQL Server is the only type with lock hints, DB2's date and time are VALUES statements
     * rather than expressions, and an unknown type gets empty strings.
     */
    private void setDBFunctions(int dbType) {
        switch (dbType) {
            case DAO.DB_TYPE_UNKNOWN:
                timeFunction = "";
                dateFunction = "";
                rowLockFunction = "";
                noLockFunction = "";
                break;
            case DAO.DB_TYPE_ORACLE:
                timeFunction = " SYSDATE ";  // Date and Time
                dateFunction = " SYSDATE ";
                rowLockFunction = "";               // not implemented in Oracle
                noLockFunction = "";               // not implemented in Oracle
                break;
            case DAO.DB_TYPE_SQLSERVER:
                timeFunction = " GETDATE() ";     // Date and Time
                dateFunction = " GETDATE() ";     // Date and Time
                rowLockFunction = " WITH (ROWLOCK) ";
                noLockFunction = " WITH (NOLOCK) ";
                break;
            case DAO.DB_TYPE_SYBASE:
                timeFunction = " GETDATE() ";     // Date and Time
                dateFunction = " GETDATE() ";     //Also Date and Time
                rowLockFunction = "";               // not implemented in Sybase
                noLockFunction = "";               // not implemented in Sybase
                break;
            case DAO.DB_TYPE_DB2:
                timeFunction = " VALUES CURRENT TIME ";
                dateFunction = " VALUES CURRENT DATE ";
                rowLockFunction = "";               // not implemented in DB2
                noLockFunction = "";               // not implemented in DB2
                break;

        }
    }

    /**
     * getFactoryName runs first, in the put call, and sets mbWebLogic, which the next test reads.
     * The provider URL "file:." points the file-system context at the current directory.
     */
    private Context getContext() throws NamingException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, getFactoryName());

        if (!mbWebLogic) {
            env.put(Context.PROVIDER_URL, "file:.");
        }

        return new InitialContext(env);
    }

    /**
     * Detection order: the file-system JNDI provider, then WebLogic. If neither loads, the
     * WebSphere factory name is used without checking that it can be loaded.
     */
    private String getFactoryName() {
        if (msContextFactory == null) {
            msContextFactory = "com.sun.jndi.fscontext.RefFSContextFactory";
            try {
                getClass().getClassLoader().loadClass(msContextFactory);
            } catch (ClassNotFoundException e) {
                msContextFactory = "weblogic.jndi.WLInitialContextFactory";
                try {
                    getClass().getClassLoader().loadClass(msContextFactory);
                    mbWebLogic = true;
                } catch (ClassNotFoundException ex) {
                    // Assume WebSphere
                    msContextFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
                }
            }
        }

        return msContextFactory;
    }

    /**
     * all connection related activities.
     *
     */
    public void openConnection() throws SQLException {
        // Does nothing; connections are obtained per call through getConnection.
        return; // don't do anything currently
    }

    /**
     * A null cookie or null connection is ignored, and a failed close is logged as a warning
     * rather than thrown.
     */
    public void closeConnection(DBConnectionCookie conCookie) {
        Connection con = conCookie == null ? null : conCookie.getConnection();
        if (con != null) {
            try {
                con.close();
                con = null;
            } catch (SQLException e) {
                logger.warn("WLM: " + "Database Connection didn't close. " + e.getMessage(), e);
            }
        }
    }

    // enable transactional features
    public void beginTrans(DBConnectionCookie conCookie) throws SQLException {
        // Does nothing when DAO auto-commit is on or a transaction is already open, so nested
        // calls keep the first saved auto-commit. The cookie must be non-null.
        if (getDAOAutoCommit() || conCookie.isInTransaction()) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("***** DAO.beginTrans() *****");
        }
        Connection con = conCookie.getConnection();
        if (con != null) {
            // The previous auto-commit is saved before it is disabled, so endTrans and resetTrans
            // can restore it.
            conCookie.setLastAutoCommit(con.getAutoCommit());
            // Do this to turn off per statement autocommit
            con.setAutoCommit(false);
            conCookie.setInTransaction(true);
        }
    }

    // commit and disable transactional features
    public void endTrans(DBConnectionCookie conCookie) throws SQLException {
        // Does nothing unless DAO auto-commit is off and the cookie is in a transaction.
        if (getDAOAutoCommit() || !conCookie.isInTransaction()) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("***** DAO.endTrans() *****");
        }
        Connection con = conCookie.getConnection();
        if (con != null) {
            // Commits before restoring auto-commit, so the work is ended by this explicit commit.
            con.commit();
            conCookie.setInTransaction(false);
            con.setAutoCommit(conCookie.getLastAutoCommit());   // restore auto commit
        }
    }

    // reset transactional features as if a new transaction was started
    public void resetTrans(DBConnectionCookie conCookie) throws SQLException {
        // Unlike beginTrans and endTrans, this does not check DAO auto-commit, and it neither
        // commits nor rolls back; it only clears the flag and restores the saved auto-commit.
        if (logger.isDebugEnabled()) {
            logger.debug("***** DAO.resetTrans() *****");
        }

        Connection con = conCookie == null ? null : conCookie.getConnection();
        if (con != null) {
            conCookie.setInTransaction(false);
            con.setAutoCommit(conCookie.getLastAutoCommit());
        }
    }

    // rollback work up to beginTrans
    public void rollback(DBConnectionCookie conCookie) throws SQLException {
        // Runs even when DAO auto-commit is on.
        if (conCookie == null || conCookie.getConnection() == null) {
            return;
        }
        conCookie.getConnection().rollback();
        if (logger.isDebugEnabled()) {
            logger.debug("***** DAO.rollback() *****");
        }
        // Detaches the connection from the cookie without closing it here and without clearing the
        // in-transaction flag.
        conCookie.setConnection(null);
    }

}

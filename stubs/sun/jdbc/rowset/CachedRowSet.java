/*
 * Replacement for the old Sun class sun.jdbc.rowset.CachedRowSet, which no registry serves. It
 * holds only the members the WLM's DAOs call and hands the work on to the JDK's cached row set
 * from javax.sql.rowset.RowSetProvider.
 */
package sun.jdbc.rowset;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.sql.rowset.RowSetProvider;

public class CachedRowSet {

    private final javax.sql.rowset.CachedRowSet mRowSet;

    public CachedRowSet() throws SQLException {
        mRowSet = RowSetProvider.newFactory().createCachedRowSet();
    }

    public void populate(ResultSet rs) throws SQLException {
        mRowSet.populate(rs);
    }

    public boolean next() throws SQLException {
        return mRowSet.next();
    }

    public boolean previous() throws SQLException {
        return mRowSet.previous();
    }

    public int getRow() throws SQLException {
        return mRowSet.getRow();
    }

    public int findColumn(String columnName) throws SQLException {
        return mRowSet.findColumn(columnName);
    }

    public String getString(int columnIndex) throws SQLException {
        return mRowSet.getString(columnIndex);
    }

    /**
     * A character large object column gives its text, as the drivers of the databases whose TEXT
     * columns the DAOs read this way do.
     */
    public String getString(String columnName) throws SQLException {
        Object value = mRowSet.getObject(columnName);
        if (value instanceof Clob) {
            return ((Clob) value).getSubString(1, (int) ((Clob) value).length());
        }
        return mRowSet.getString(columnName);
    }

    public int getInt(int columnIndex) throws SQLException {
        return mRowSet.getInt(columnIndex);
    }

    public int getInt(String columnName) throws SQLException {
        return mRowSet.getInt(columnName);
    }

    public long getLong(int columnIndex) throws SQLException {
        return mRowSet.getLong(columnIndex);
    }

    public long getLong(String columnName) throws SQLException {
        return mRowSet.getLong(columnName);
    }

    public double getDouble(String columnName) throws SQLException {
        return mRowSet.getDouble(columnName);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return mRowSet.getTimestamp(columnIndex);
    }

    public Timestamp getTimestamp(String columnName) throws SQLException {
        return mRowSet.getTimestamp(columnName);
    }

    public Object getObject(int columnIndex) throws SQLException {
        return mRowSet.getObject(columnIndex);
    }

    public Object getObject(String columnName) throws SQLException {
        return mRowSet.getObject(columnName);
    }

    /**
     * An empty value gives no Clob: the JDK's serial Clob refuses to read zero characters.
     */
    public Clob getClob(String columnName) throws SQLException {
        Clob clob = mRowSet.getClob(columnName);
        return clob == null || clob.length() == 0 ? null : clob;
    }
}

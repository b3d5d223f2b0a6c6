package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.util.Logger;

import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class is used for creating new DAO dynamically.
 * This is a factory class for ITaskDAOManager. Given db type, this returns
 * ITaskDAO. If we want to add another database type, then that Task DAO manager
 * can be added here.
 */
public final class DAOFactory
{

	private static Logger mLogger = Logger.getLogger( DAOFactory.class );
	static ResourceBundle rb = ResourceBundle.getBundle( "com.cyvonor.bpms.wlm.dao.Bundle" );

	/**
	 * dbType is matched case-insensitively. Any failure, including an unsupported type, is
	 * rethrown as one DAOException with the bundle prefix and the original message, without the
	 * original exception attached.
	 */
	public static ITaskDAOManager getTaskDAO( Properties prop ) throws DAOException
	{
		ITaskDAOManager dao = null;

		try
		{
			String dbType = prop.getProperty( "dbType" );

			if( "oracle".equalsIgnoreCase(dbType)) {
				dao = new OracleTaskDAO( prop );
			} else if ("sybase".equalsIgnoreCase( dbType)) {
				dao = new SybaseTaskDAO( prop );
			} else if ( "db2".equalsIgnoreCase( dbType)) {
				dao = new DB2TaskDAO( prop );
			}
			else if ( "sqlserver".equalsIgnoreCase(dbType)) {
				dao = new SQLServerTaskDAO ( prop );
			}
			else {
				throw new DAOException( "Unsupported Database Type -:" + dbType + ":-" );
			}

			return dao;
		}
		catch( Exception ex )
		{
			throw new DAOException( rb.getString("STR_PROB_CREATE") + " ITaskDAO:" + ex.getMessage() );
		}

	}

	/**
	 * Creates an Oracle task DAO from properties that contain only dbType and logs any failure.
	 */
	public static void main( String[] args )
	{
		try
		{
			Properties p = new Properties( );
			p.setProperty("dbType", "oracle");
			DAOFactory.getTaskDAO( p );
		}
		catch ( Exception ex )
		{
			mLogger.error( ex.getMessage( ), ex );
		}
	}

}

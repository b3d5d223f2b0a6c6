/*
 * Data-access exception carrying a message and optional cause; the cause-only constructor reuses
 * the cause's message.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.BaseException;

public class DAOException extends BaseException
{
	public DAOException( String message )
	{
		super( message );
	}

	public DAOException( String message, Throwable t )
	{
		super( message, t );
	}

	public DAOException( Throwable t )
	{
		super( t.getMessage(), t );
	}
}

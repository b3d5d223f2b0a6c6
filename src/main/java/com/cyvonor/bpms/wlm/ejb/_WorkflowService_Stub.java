package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.TaskFilter;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _WorkflowService_Stub extends Stub
	implements WorkflowService
{
	/**
	 * Repository IDs this stub reports through _ids(), with the most-derived interface first; a
	 * remote object is matched against these strings, so they must stay in step with the server's
	 * IDs.
	 */
	private static final String[] _type_ids = {
		"RMI:com.cyvonor.bpms.wlm.ejb.WorkflowService:0000000000000000",
		"RMI:com.cyvonor.bpms.wlm.ejb.WlmSecurityService:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000"
	};
	/**
	 * These Class fields start null and are filled on first use through class$; if two threads
	 * race, both store the same Class, so no locking is needed.
	 */
	static java.lang.Class class$javax$ejb$EJBHome;
	static java.lang.Class class$com$stc$bpms$wlm$ejb$WorkflowService;
	static java.lang.Class class$javax$ejb$RemoveException;
	static java.lang.Class class$java$lang$String;
	static java.lang.Class class$java$util$List;
	static java.lang.Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
	static java.lang.Class array$C;
	static java.lang.Class class$com$stc$bpms$wlm$model$Task;
	static java.lang.Class class$com$stc$bpms$wlm$TaskException;
	static java.lang.Class class$com$stc$bpms$wlm$model$TaskFilter;
	
	/**
	 * Returns the shared array itself, so callers must not modify it.
	 */
	public String[] _ids() { return _type_ids; }
	
	/**
	 * Runs collocated servants in-process; otherwise it marshals name, then passwd, in that order,
	 * which must match the order the servant reads them.
	 */
	public boolean authenticateUser(String name, char[] passwd) throws RemoteException, WlmSecurityServiceException {
		try {
			if (Util.isLocal(this)) {
				ServantObject _so = _servant_preinvoke("authenticateUser", class$com$stc$bpms$wlm$ejb$WorkflowService == null ? (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$stc$bpms$wlm$ejb$WorkflowService);
				// A null servant means a local call is not possible now; calling again repeats the
				// isLocal check and may take the remote path.
				if (_so == null) {
					return authenticateUser(name, passwd);
				}
				try {
					// Both arguments are copied together so the servant gets pass-by-value
					// semantics, as in a remote call; changes to its passwd array do not reach the
					// caller's array.
					Object[] _args = Util.copyObjects(new Object[] { name, passwd}, _orb());
					String _local_name = (String)_args[0];
					char[] _local_passwd = (char[])_args[1];
					return ((WorkflowService)_so.servant).authenticateUser(_local_name, _local_passwd);
				} catch (Throwable ex) {
					// The exception is copied for the same reason, so the caller never shares an
					// object with the servant.
					Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
					if (exCopy instanceof WlmSecurityServiceException) {
						throw (WlmSecurityServiceException)exCopy;
					} else {
						throw Util.wrapException(exCopy);
					}
				} finally {
					// Must run on every exit after a successful _servant_preinvoke, including when
					// an exception is thrown.
					_servant_postinvoke(_so);
				}
			} else {
				try {
					InputStream _is = null;
					try {
						// true asks for a reply, which read_boolean then consumes.
						OutputStream _os = (OutputStream)_request("authenticateUser", true);
						_os.write_value(name, class$java$lang$String == null ? (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")) : class$java$lang$String);
						// cast_array lets the char[] be passed to write_value, which takes a
						// Serializable.
						_os.write_value(cast_array(passwd), array$C == null ? (array$C = _WorkflowService_Stub.class$("[C")) : array$C);
						_is = (InputStream)_invoke(_os);
						return _is.read_boolean();
					} catch (ApplicationException _ex) {
						_is = (InputStream)_ex.getInputStream();
						// A user exception reply begins with its repository ID string, and the
						// exception value follows it; the ID must be read first.
						String _id = _is.read_string();
						if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
							throw (WlmSecurityServiceException)_is.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException == null ? (class$com$stc$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$stc$bpms$wlm$WlmSecurityServiceException);
						} else {
							// Any ID not declared for this method comes back as an
							// UnexpectedException that carries the ID.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// The ORB asked for the request to be sent again, so the whole call is
						// repeated with the same arguments.
						return authenticateUser(name, passwd);
					} finally {
						// Runs on every path; _is is still null if the failure happened before a
						// reply was read.
						_releaseReply(_is);
					}
				} catch (SystemException ex) {
					// CORBA system exceptions are turned into their RMI RemoteException
					// equivalents.
					throw Util.mapSystemException(ex);
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}
	
	/**
	 * Java arrays are Serializable, so this cast always succeeds for a char[].
	 */
	private Serializable cast_array(Object obj) {
		return (Serializable)obj;
	}
	
	/**
	 * Same structure as authenticateUser, but either of two declared exceptions can be raised, by
	 * instanceof locally or by repository ID remotely.
	 */
	public boolean checkinTasks(String name, TaskFilter filter) throws RemoteException, TaskException, WlmSecurityServiceException {
		try {
			if (Util.isLocal(this)) {
				ServantObject _so = _servant_preinvoke("checkinTasks", class$com$stc$bpms$wlm$ejb$WorkflowService == null ? (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$stc$bpms$wlm$ejb$WorkflowService);
				if (_so == null) {
					return checkinTasks(name, filter);
				}
				try {
					Object[] _args = Util.copyObjects(new Object[] { name, filter}, _orb());
					String _local_name = (String)_args[0];
					TaskFilter _local_filter = (TaskFilter)_args[1];
					return ((WorkflowService)_so.servant).checkinTasks(_local_name, _local_filter);
				} catch (Throwable ex) {
					Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
					if (exCopy instanceof TaskException) {
						throw (TaskException)exCopy;
					} else if (exCopy instanceof WlmSecurityServiceException) {
						throw (WlmSecurityServiceException)exCopy;
					} else {
						throw Util.wrapException(exCopy);
					}
				} finally {
					_servant_postinvoke(_so);
				}
			} else {
				try {
					InputStream _is = null;
					try {
						OutputStream _os = (OutputStream)_request("checkinTasks", true);
						_os.write_value(name, class$java$lang$String == null ? (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")) : class$java$lang$String);
						_os.write_value(filter, class$com$stc$bpms$wlm$model$TaskFilter == null ? (class$com$stc$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$stc$bpms$wlm$model$TaskFilter);
						_is = (InputStream)_invoke(_os);
						return _is.read_boolean();
					} catch (ApplicationException _ex) {
						_is = (InputStream)_ex.getInputStream();
						String _id = _is.read_string();
						// These ID strings must match exactly what the server writes for each
						// exception.
						if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
							throw (TaskException)_is.read_value(class$com$stc$bpms$wlm$TaskException == null ? (class$com$stc$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$stc$bpms$wlm$TaskException);
						} else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
							throw (WlmSecurityServiceException)_is.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException == null ? (class$com$stc$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$stc$bpms$wlm$WlmSecurityServiceException);
						} else {
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						return checkinTasks(name, filter);
					} finally {
						_releaseReply(_is);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}
	
	/**
	 * Same as checkinTasks except for the operation name sent.
	 */
	public boolean checkoutTasks(String name, TaskFilter filter) throws RemoteException, TaskException, WlmSecurityServiceException {
		try {
			if (Util.isLocal(this)) {
				ServantObject _so = _servant_preinvoke("checkoutTasks", class$com$stc$bpms$wlm$ejb$WorkflowService == null ? (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$stc$bpms$wlm$ejb$WorkflowService);
				if (_so == null) {
					return checkoutTasks(name, filter);
				}
				try {
					Object[] _args = Util.copyObjects(new Object[] { name, filter}, _orb());
					String _local_name = (String)_args[0];
					TaskFilter _local_filter = (TaskFilter)_args[1];
					return ((WorkflowService)_so.servant).checkoutTasks(_local_name, _local_filter);
				} catch (Throwable ex) {
					Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
					if (exCopy instanceof TaskException) {
						throw (TaskException)exCopy;
					} else if (exCopy instanceof WlmSecurityServiceException) {
						throw (WlmSecurityServiceException)exCopy;
					} else {
						throw Util.wrapException(exCopy);
					}
				} finally {
					_servant_postinvoke(_so);
				}
			} else {
				try {
					InputStream _is = null;
					try {
						OutputStream _os = (OutputStream)_request("checkoutTasks", true);
						_os.write_value(name, class$java$lang$String == null ? (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")) : class$java$lang$String);
						_os.write_value(filter, class$com$stc$bpms$wlm$model$TaskFilter == null ? (class$com$stc$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$stc$bpms$wlm$model$TaskFilter);
						_is = (InputStream)_invoke(_os);
						return _is.read_boolean();
					} catch (ApplicationException _ex) {
						_is = (InputStream)_ex.getInputStream();
						String _id = _is.read_string();
						if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
							throw (TaskException)_is.read_value(class$com$stc$bpms$wlm$TaskException == null ? (class$com$stc$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$stc$bpms$wlm$TaskException);
						} else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
							throw (WlmSecurityServiceException)_is.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException == null ? (class$com$stc$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$stc$bpms$wlm$WlmSecurityServiceException);
						} else {
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						return checkoutTasks(name, filter);
					} finally {
						_releaseReply(_is);
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}
	
	/**
	 * Resolves a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class class$(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}

package com.cyvonor.bpms.wlm.ejb;

// RMI-IIOP client stub for WorkflowService: each call goes over the ORB, or straight to a
// colocated servant when the object is local.
public class _WorkflowService_Stub extends javax.rmi.CORBA.Stub implements com.cyvonor.bpms.wlm.ejb.WorkflowService {

public boolean isIdentical(javax.ejb.EJBObject p0) throws java.rmi.RemoteException {
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {
				// The true flag marks a two-way request, so _invoke waits for a reply stream.
				org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
				// The EJBObject is written as a remote reference, not by value.
				javax.rmi.CORBA.Util.writeRemoteObject(_os, p0);
				in = _invoke(_os);
				boolean result = in.read_boolean();
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = ex.getInputStream();
				String ex_id = in.read_string();
				throw new java.rmi.UnexpectedException(ex_id);
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				// A RemarshalException means the ORB wants the request sent again, so the whole
				// call is repeated from the start.
				return this.isIdentical(p0);
			} finally {
				// The reply is released on every exit, including the return and both rethrow
				// paths; in is still null if _invoke was never reached.
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			// ORB system exceptions reach the caller as RMI exceptions, never as CORBA types.
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		// In the colocated case _servant_preinvoke returns null when the servant cannot be used
		// directly, and the call then starts over, re-testing isLocal.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isIdentical", class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		if (so == null) { 
			return isIdentical(p0);
		}
		try {
			// The argument is copied through the ORB so the colocated servant gets the same
			// by-value semantics as a remote call and cannot change the caller's object.
			javax.ejb.EJBObject p0_copy = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(p0, _orb());
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).isIdentical(p0_copy);
		} catch (Throwable ex) {
			// The servant's exception is copied before it reaches the caller, and
			// Util.wrapException turns it into a RemoteException or an unchecked throwable.
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			_servant_postinvoke(so);
		}	
	}
}

/**
 * These Class fields are filled on first use by the ternary expressions in each method and reused
 * afterwards.
 */
static Class class$com$stc$bpms$wlm$ejb$WorkflowService;
static Class class$java$lang$String;
static Class class$java$util$List;
static Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
static Class class$com$stc$bpms$wlm$TaskException;
static Class class$com$stc$bpms$wlm$model$TaskFilter;

public boolean isManagerOf(java.lang.String p0, java.lang.String p1) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("isManagerOf", true);
				_os.write_value(p0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				_os.write_value(p1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
				boolean result = in.read_boolean();
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String ex_id = in.read_string();
				// The repository id decides which declared exception is unmarshalled, and any id
				// not listed becomes UnexpectedException.
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
					throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
				} else {
					throw new java.rmi.UnexpectedException(ex_id);
				}
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				return this.isManagerOf(p0, p1);
			} finally {
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isManagerOf", class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		if (so == null) { 
			return isManagerOf(p0, p1);
		}
		try {
			// No copy is taken because both arguments are Strings, which are immutable.
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).isManagerOf(p0, p1);
		} catch (Throwable ex) {
			// Only the declared checked exception is rethrown as is; anything else goes through
			// wrapException.
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
				throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			_servant_postinvoke(so);
		}	
	}
}

public boolean isManagerRole(java.lang.String p0) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("isManagerRole", true);
				_os.write_value(p0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
				boolean result = in.read_boolean();
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String ex_id = in.read_string();
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
					throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
				} else {
					throw new java.rmi.UnexpectedException(ex_id);
				}
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				return this.isManagerRole(p0);
			} finally {
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isManagerRole", class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		if (so == null) { 
			return isManagerRole(p0);
		}
		try {
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).isManagerRole(p0);
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
				throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			_servant_postinvoke(so);
		}	
	}
}

public boolean reassignTasks(java.lang.String p0, java.util.List p1, java.util.List p2, com.cyvonor.bpms.wlm.model.TaskFilter p3) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("reassignTasks", true);
				_os.write_value(p0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				// The List is sent as a value type, so a list that is not Serializable fails here
				// with ClassCastException before anything is sent.
				_os.write_value((java.io.Serializable)p1, class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
				_os.write_value((java.io.Serializable)p2, class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
				_os.write_value(p3, class$com$stc$bpms$wlm$model$TaskFilter != null ? class$com$stc$bpms$wlm$model$TaskFilter : (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
				in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
				boolean result = in.read_boolean();
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String ex_id = in.read_string();
				// The ids are tested in turn, and an id matching neither falls through to
				// UnexpectedException.
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
					throw (com.cyvonor.bpms.wlm.TaskException)in.read_value(class$com$stc$bpms$wlm$TaskException != null ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
				} else
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
					throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
				} else {
					throw new java.rmi.UnexpectedException(ex_id);
				}
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				return this.reassignTasks(p0, p1, p2, p3);
			} finally {
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("reassignTasks", class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		if (so == null) { 
			return reassignTasks(p0, p1, p2, p3);
		}
		try {
			java.lang.Object[] _args = new java.lang.Object[4];
			_args[0] = p0;
			_args[1] = p1;
			_args[2] = p2;
			_args[3] = p3;
			// All four arguments are copied in one call so that references shared between them,
			// such as p1 and p2 being the same list, stay shared in the copies.
			java.lang.Object[] _args_copy = javax.rmi.CORBA.Util.copyObjects(_args, _orb());
			p0 = (java.lang.String)_args_copy[0];
			p1 = (java.util.List)_args_copy[1];
			p2 = (java.util.List)_args_copy[2];
			p3 = (com.cyvonor.bpms.wlm.model.TaskFilter)_args_copy[3];
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).reassignTasks(p0, p1, p2, p3);
		} catch (Throwable ex) {
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			// Each declared checked exception is tested before the generic wrap so it keeps its
			// own type for the caller.
			if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException)
				throw (com.cyvonor.bpms.wlm.TaskException)exCopy;
			if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
				throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			_servant_postinvoke(so);
		}	
	}
}

}

package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP stub for WorkflowService. The remote methods either marshal the call over IIOP
 * or, when the servant is co-located, invoke it directly on copies of the arguments.
 */
public class _WorkflowService_Stub extends Stub implements WorkflowService {
    @Override
    public boolean escalateTasks(String supervisorId, TaskFilter filter) throws java.rmi.RemoteException, TaskException, WlmSecurityServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        // The arguments are written in the order the server reads them,
                        // supervisorId then filter, and each is written as a value of its declared
                        // type.
                        OutputStream out = (OutputStream) _request("escalateTasks", true);
                        out.write_value(supervisorId, (Class) ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                        out.write_value(filter, (Class) ((class$com$stc$bpms$wlm$model$TaskFilter != null) ? class$com$stc$bpms$wlm$model$TaskFilter : (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        // A boolean result comes back as a primitive, so no read_value or copy is
                        // needed.
                        return in.read_boolean();
                    } catch (ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        // The reply body holds the repository id first and the exception value
                        // after it, so the id must be read before read_value.
                        String id = in.read_string();
                        // These id strings must match the server's exactly. Any id not listed here
                        // becomes an UnexpectedException.
                        if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) throw (TaskException) in.read_value((class$com$stc$bpms$wlm$TaskException != null) ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                        else if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) throw (WlmSecurityServiceException) in.read_value((class$com$stc$bpms$wlm$WlmSecurityServiceException != null) ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                        throw new UnexpectedException(id);
                    } catch (RemarshalException re) {
                        // The ORB asked for the request to be sent again, so the whole call is
                        // retried, including the local check.
                        return escalateTasks(supervisorId, filter);
                    } finally {
                        // The reply is released on every path. It stays null when no reply was
                        // received.
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions are turned into RemoteException subclasses for the
                    // caller.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // A co-located servant is called directly, skipping marshalling. Preinvoke and
                // postinvoke must always be paired.
                ServantObject so = _servant_preinvoke("escalateTasks", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
                // No servant can be used locally, so the call starts over and can take the remote
                // path.
                if (so == null) return escalateTasks(supervisorId, filter);
                Object[] args_copy = null;
                try {
                    // Both arguments are copied in one call so that references shared between them
                    // stay shared. This keeps pass-by-value rules: the servant cannot change the
                    // caller's objects.
                    args_copy = Util.copyObjects(new Object[] { supervisorId, filter }, _orb());
                    return ((WorkflowService) so.servant).escalateTasks((String) args_copy[0], (TaskFilter) args_copy[1]);
                } catch (Throwable ex) {
                    // The exception is copied before it is checked, so the caller never holds the
                    // servant's own instance.
                    ex = (Throwable) Util.copyObject(ex, _orb());
                    if (ex instanceof TaskException) throw (TaskException) ex;
                    else if (ex instanceof WlmSecurityServiceException) throw (WlmSecurityServiceException) ex;
                    // Any other exception, including an unchecked one, is wrapped for the caller.
                    throw Util.wrapException(ex);
                } finally {
                    // Runs even when the servant throws, so the preinvoke is always released.
                    _servant_postinvoke(so);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public List getAllSubordinates(String managerId) throws WlmSecurityServiceException, java.rmi.RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        OutputStream out = (OutputStream) _request("getAllSubordinates", true);
                        out.write_value(managerId, (Class) ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        return (List) in.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    } catch (ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) throw (WlmSecurityServiceException) in.read_value((class$com$stc$bpms$wlm$WlmSecurityServiceException != null) ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                        throw new UnexpectedException(id);
                    } catch (RemarshalException re) {
                        return getAllSubordinates(managerId);
                    } finally {
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject so = _servant_preinvoke("getAllSubordinates", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
                if (so == null) return getAllSubordinates(managerId);
                try {
                    // The returned list is copied so the caller and the servant do not share it.
                    return (List) Util.copyObject(((WorkflowService) so.servant).getAllSubordinates(managerId), _orb());
                } catch (Throwable ex) {
                    ex = (Throwable) Util.copyObject(ex, _orb());
                    if (ex instanceof WlmSecurityServiceException) throw (WlmSecurityServiceException) ex;
                    throw Util.wrapException(ex);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public List getAuditHistory(String taskId) throws java.rmi.RemoteException, TaskException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        OutputStream out = (OutputStream) _request("getAuditHistory", true);
                        out.write_value(taskId, (Class) ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        return (List) in.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    } catch (ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) throw (TaskException) in.read_value((class$com$stc$bpms$wlm$TaskException != null) ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                        throw new UnexpectedException(id);
                    } catch (RemarshalException re) {
                        return getAuditHistory(taskId);
                    } finally {
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject so = _servant_preinvoke("getAuditHistory", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
                if (so == null) return getAuditHistory(taskId);
                try {
                    return (List) Util.copyObject(((WorkflowService) so.servant).getAuditHistory(taskId), _orb());
                } catch (Throwable ex) {
                    ex = (Throwable) Util.copyObject(ex, _orb());
                    if (ex instanceof TaskException) throw (TaskException) ex;
                    throw Util.wrapException(ex);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * These Class caches start as null, are filled on first use, and are reused after that.
     */
    static Class class$com$stc$bpms$wlm$ejb$WorkflowService;

    static Class class$java$lang$String;

    static Class class$java$util$List;

    static Class class$com$stc$bpms$wlm$WlmSecurityServiceException;

    static Class class$com$stc$bpms$wlm$TaskException;

    static Class class$com$stc$bpms$wlm$model$TaskFilter;
}

package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for WorkflowService. Each method either marshals the call to a remote servant or
 * hands it to a servant in the same ORB.
 */
public class _WorkflowService_Stub extends Stub implements WorkflowService {
    /**
     * Class objects are looked up on first use and then cached. If two threads race, the same
     * Class is only loaded twice, which does no harm.
     */
    static Class class$com$stc$bpms$wlm$ejb$WorkflowService;
    static Class class$javax$ejb$RemoveException;
    static Class class$java$lang$String;
    static Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
    static Class class$com$stc$bpms$wlm$TaskException;
    static Class class$com$stc$bpms$wlm$model$TaskFilter;

    // Type-specific CORBA Remote Interface Method
    public void remove() throws RemoteException, RemoveException {
        // Util.isLocal picks the path. If the target is in another ORB the call is marshalled over
        // IIOP. Otherwise the servant is called directly, with copying that keeps the same
        // pass-by-value behaviour.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    org.omg.CORBA.portable.OutputStream outputStream = _request("remove", true);
                    _invoke(outputStream);
                } catch (ApplicationException exception) {
                    inputStream = (InputStream)exception.getInputStream();
                    // The reply carries the repository id ahead of the exception value, so the id
                    // must be read first. Ids are compared exactly, so a version suffix that
                    // differs counts as unknown.
                    String id = inputStream.read_string();
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)inputStream.read_value((class$javax$ejb$RemoveException != null) ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = _WorkflowService_Stub.class$("javax.ejb.RemoveException")));
                    }
                    // An id that matches none of the declared exceptions is reported as
                    // UnexpectedException, which is a RemoteException.
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    // A RemarshalException asks for the request to be sent again, for example
                    // after a location forward. Recursing rebuilds it with a fresh _request.
                    // Nothing here limits how many times this repeats.
                    remove();
                } finally {
                    // Runs on every exit, including return and throw. inputStream is still null
                    // when no reply stream was obtained.
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                // CORBA system exceptions are turned into RemoteException subclasses as the
                // RMI-IIOP mapping defines.
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servant = _servant_preinvoke("remove", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            // A null servant means direct dispatch was refused for this call. Recursing repeats
            // the isLocal test and can end up on the remote path.
            if (servant == null) {
                remove();
                return;
            }
            try {
                ((WorkflowService)servant.servant).remove();
            } catch (Throwable exception) {
                // The exception is copied before it is rethrown, so the caller never holds an
                // object that the servant can still reach. Declared checked types are rethrown as
                // they are. Anything else goes through Util.wrapException to become the
                // client-side exception.
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Pairs with _servant_preinvoke and must run even when the servant throws.
                _servant_postinvoke(servant);
            }
        }
    }

    // Type-specific CORBA Remote Interface Method
    public boolean saveTasks(String arg0, TaskFilter arg1) throws RemoteException, TaskException, WlmSecurityServiceException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream)_request("saveTasks", true);
                    // Arguments are written in parameter order. The receiving side reads them back
                    // in the same order, so they must not be reordered.
                    outputStream.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    outputStream.write_value(arg1, (class$com$stc$bpms$wlm$model$TaskFilter != null) ? class$com$stc$bpms$wlm$model$TaskFilter : (class$com$stc$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
                    inputStream = (InputStream)_invoke(outputStream);
                    // The only value in a normal reply is the boolean result. Exceptions arrive
                    // through ApplicationException instead.
                    boolean _result = inputStream.read_boolean();
                    return _result;
                } catch (ApplicationException exception) {
                    inputStream = (InputStream)exception.getInputStream();
                    String id = inputStream.read_string();
                    // Both TaskException and WlmSecurityServiceException are recognised here,
                    // matching the throws clause of saveTasks.
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (TaskException)inputStream.read_value((class$com$stc$bpms$wlm$TaskException != null) ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")));
                    }
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (WlmSecurityServiceException)inputStream.read_value((class$com$stc$bpms$wlm$WlmSecurityServiceException != null) ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    boolean _result = saveTasks(arg0, arg1);
                    return _result;
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servant = _servant_preinvoke("saveTasks", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            if (servant == null) {
                boolean _result = saveTasks(arg0, arg1);
                return _result;
            }
            try {
                // Both arguments are copied in one call so that references shared between them
                // stay shared in the copies. It also keeps the servant's changes to the TaskFilter
                // from reaching the caller's object.
                Object[] _orbargs = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                arg0 = (String)_orbargs[0];
                arg1 = (TaskFilter)_orbargs[1];
                boolean _result = ((WorkflowService)servant.servant).saveTasks(arg0, arg1);
                return _result;
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                if (exCopy instanceof TaskException) {
                    throw (TaskException)exCopy;
                }
                // Both checked exceptions declared by this method are rethrown with their own
                // types. Any other throwable is wrapped.
                if (exCopy instanceof WlmSecurityServiceException) {
                    throw (WlmSecurityServiceException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servant);
            }
        }
    }

    // Type-specific CORBA Remote Interface Method
    public boolean setOutput(String arg0, String arg1) throws RemoteException, TaskException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream)_request("setOutput", true);
                    outputStream.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    outputStream.write_value(arg1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    inputStream = (InputStream)_invoke(outputStream);
                    boolean _result = inputStream.read_boolean();
                    return _result;
                } catch (ApplicationException exception) {
                    inputStream = (InputStream)exception.getInputStream();
                    String id = inputStream.read_string();
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (TaskException)inputStream.read_value((class$com$stc$bpms$wlm$TaskException != null) ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")));
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    boolean _result = setOutput(arg0, arg1);
                    return _result;
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servant = _servant_preinvoke("setOutput", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            if (servant == null) {
                boolean _result = setOutput(arg0, arg1);
                return _result;
            }
            try {
                // These arguments are passed without copying. Strings are immutable, so sharing
                // them cannot be told apart from passing a copy.
                boolean _result = ((WorkflowService)servant.servant).setOutput(arg0, arg1);
                return _result;
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                if (exCopy instanceof TaskException) {
                    throw (TaskException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servant);
            }
        }
    }

    // Type-specific CORBA Remote Interface Method
    public boolean undoCheckoutTasks(String arg0, TaskFilter arg1) throws RemoteException, TaskException, WlmSecurityServiceException {
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = (OutputStream)_request("undoCheckoutTasks", true);
                    outputStream.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    outputStream.write_value(arg1, (class$com$stc$bpms$wlm$model$TaskFilter != null) ? class$com$stc$bpms$wlm$model$TaskFilter : (class$com$stc$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
                    inputStream = (InputStream)_invoke(outputStream);
                    boolean _result = inputStream.read_boolean();
                    return _result;
                } catch (ApplicationException exception) {
                    inputStream = (InputStream)exception.getInputStream();
                    String id = inputStream.read_string();
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (TaskException)inputStream.read_value((class$com$stc$bpms$wlm$TaskException != null) ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")));
                    }
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (WlmSecurityServiceException)inputStream.read_value((class$com$stc$bpms$wlm$WlmSecurityServiceException != null) ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    boolean _result = undoCheckoutTasks(arg0, arg1);
                    return _result;
                } finally {
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                throw Util.mapSystemException(exception);
            }
        } else {
            ServantObject servant = _servant_preinvoke("undoCheckoutTasks", (class$com$stc$bpms$wlm$ejb$WorkflowService != null) ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            if (servant == null) {
                boolean _result = undoCheckoutTasks(arg0, arg1);
                return _result;
            }
            try {
                Object[] _orbargs = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                arg0 = (String)_orbargs[0];
                arg1 = (TaskFilter)_orbargs[1];
                boolean _result = ((WorkflowService)servant.servant).undoCheckoutTasks(arg0, arg1);
                return _result;
            } catch (Throwable exception) {
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                if (exCopy instanceof TaskException) {
                    throw (TaskException)exCopy;
                }
                if (exCopy instanceof WlmSecurityServiceException) {
                    throw (WlmSecurityServiceException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servant);
            }
        }
    }
}

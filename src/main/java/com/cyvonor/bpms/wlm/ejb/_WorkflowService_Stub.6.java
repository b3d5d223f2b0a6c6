package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * RMI-IIOP client stub for {@link WorkflowService}. It holds the CORBA
 * client-side invocation logic for the task lookup and task list operations of
 * the workflow service.
 */
public class _WorkflowService_Stub extends Stub implements WorkflowService
{

    /**
     * Fetches one task by id, either over IIOP or through a co-located servant. A TaskException
     * from the server reaches the caller as a TaskException, and other failures arrive as
     * RemoteException subtypes.
     */
    @Override
    public Task getTaskById(java.lang.String taskId) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException {
        try {
            // The remote branch marshals the call over IIOP, and the else branch calls the servant
            // in the same process.
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.InputStream _in = null;

                    try {
                        // true asks for a reply, so _invoke waits for the result or for an
                        // exception.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getTaskById", true);

                        // The Class object is kept in a static field the first time it is looked
                        // up, and that field is reused on later calls.
                        _out.write_value(taskId, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        _in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(_out);

                        Task __result = (Task) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$Task != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$Task
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$Task = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.Task"))));

                        return __result;
                    } catch (ApplicationException _ex) {

                        // The reply stream of a user exception starts with its repository id, so
                        // the id has to be read before the exception value.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

                        String _id = _in.read_string();

                        // Each repository id string must match what the server writes for that
                        // exception, or the exception falls through to UnexpectedException.
                        if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                            throw (TaskException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException"))));
                        } else {
                            // Unknown ids are reported as UnexpectedException carrying the id, so
                            // the caller still gets a RemoteException subtype.
                            throw new UnexpectedException(_id);
                        }

                    } catch (RemarshalException _rm) {
                        // The ORB asks for the request to be sent again, so the call recurses with
                        // the same arguments and builds a fresh request. There is no retry limit
                        // here.
                        return getTaskById(taskId);
                    } finally {
                        // _in is still null when _request or _invoke fails before a reply arrives.
                        // It holds the exception stream when an ApplicationException was caught.
                        _releaseReply(_in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions are turned into the matching java.rmi exceptions
                    // declared by the interface.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // The name passed here must match the remote operation name. The class argument is
                // the interface the servant is expected to implement.
                ServantObject _so = _servant_preinvoke("getTaskById", (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService != null
                                ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService
                                : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService"))));

                // A null servant means the in-process shortcut cannot be used for this call.
                // Recursing runs Util.isLocal again, which may pick the remote path instead.
                if (_so == null) {
                    return getTaskById(taskId);
                }

                try {
					Task __result = ((WorkflowService) _so.servant).getTaskById(taskId);

                    // The result is copied as well, so the caller and the servant never share a
                    // mutable object.
                    return (Task) Util.copyObject(__result, _orb());
                } catch (Throwable ex) {
                    // The exception is copied for the same reason before it is inspected. The
                    // instanceof checks below run on the copy.
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

                    if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                        throw (TaskException) exCopy;
                    }

                    // Declared exceptions are rethrown unchanged. Anything else goes through
                    // Util.wrapException so the caller sees RMI exception semantics.
                    throw Util.wrapException(exCopy);
                } finally {
                    // This runs on every exit from the try, and pairs each successful
                    // _servant_preinvoke with exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from both the remote and the local path passes through rethrow$
            // before it leaves the method.
            throw rethrow$(thrown);
        }
    }

    /**
     * Remote and local call for a filtered task list, starting at startVal. TaskException and
     * WlmSecurityServiceException are passed through, and any other failure becomes a
     * RemoteException subtype.
     */
    @Override
    public List getTasks(java.lang.String userId, TaskFilter tasksFilter, java.lang.String cstmCond, int startVal) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.InputStream _in = null;

                    try {
                        // Arguments must be written in the same order and with the same types as
                        // the server reads them. Changing the order or a type breaks the wire
                        // format.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getTasks", true);

                        _out.write_value(userId, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        _out.write_value(tasksFilter, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$TaskFilter != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$TaskFilter
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$TaskFilter = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));

                        _out.write_value(cstmCond, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        // The Java int goes out as a 32-bit IDL long, with no copying or boxing.
                        _out.write_long(startVal);

                        _in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(_out);

                        // The element types inside the returned List are not checked here.
                        List __result = (List) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.util.List"))));

                        return __result;
                    } catch (ApplicationException _ex) {

                        _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

                        String _id = _in.read_string();

                        if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                            throw (TaskException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException"))));
                        } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                            throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$WlmSecurityServiceException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$WlmSecurityServiceException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$WlmSecurityServiceException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException"))));
                        } else {
                            throw new UnexpectedException(_id);
                        }

                    } catch (RemarshalException _rm) {
                        return getTasks(userId, tasksFilter, cstmCond,
                                startVal);
                    } finally {
                        _releaseReply(_in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject _so = _servant_preinvoke("getTasks", (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService != null
                                ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService
                                : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService"))));

                if (_so == null) {
                    return getTasks(userId, tasksFilter, cstmCond, startVal);
                }

                try {
                    // The arguments are copied through the ORB so the servant sees pass-by-value
                    // objects, as a remote call would, and not the caller's own instances.
                    // startVal is a primitive and is passed as is.
                    Object[] args = Util.copyObjects(new Object[] {userId, tasksFilter, cstmCond}, _orb());

                    java.lang.String arg0 = (java.lang.String) args[0];

                    TaskFilter arg1 = (TaskFilter) args[1];

                    java.lang.String arg2 = (java.lang.String) args[2];

					List __result = ((WorkflowService) _so.servant).getTasks(arg0, arg1, arg2, startVal);

                    return (List) Util.copyObject(__result, _orb());
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

                    if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                        throw (TaskException) exCopy;
                    }

                    if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                        throw (WlmSecurityServiceException) exCopy;
                    }

                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public List getTasksForUser(java.lang.String user, TaskFilter taskFilter) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.InputStream _in = null;

                    try {
                        // The operation name carries the parameter types, as the Java-to-IDL
                        // mapping does for overloaded methods. The server must dispatch on exactly
                        // this string, and the local path below passes the same name to preinvoke.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter",
                                true);

                        _out.write_value(user, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        _out.write_value(taskFilter, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$TaskFilter != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$TaskFilter
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$model$TaskFilter = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));

                        _in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(_out);

                        List __result = (List) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.util.List"))));

                        return __result;
                    } catch (ApplicationException _ex) {

                        _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

                        String _id = _in.read_string();

                        if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                            throw (TaskException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$TaskException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException"))));
                        } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                            throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$WlmSecurityServiceException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$WlmSecurityServiceException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$WlmSecurityServiceException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException"))));
                        } else {
                            throw new UnexpectedException(_id);
                        }

                    } catch (RemarshalException _rm) {
                        return getTasksForUser(user, taskFilter);
                    } finally {
                        _releaseReply(_in);
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                // This is the same mangled name as the remote request above, and the two must stay
                // identical.
                ServantObject _so = _servant_preinvoke("getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter",
                        (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService != null
                                ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService
                                : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$stc$bpms$wlm$ejb$WorkflowService = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService"))));

                if (_so == null) {
                    return getTasksForUser(user, taskFilter);
                }

                try {
                    Object[] args = Util.copyObjects(new Object[] {user, taskFilter}, _orb());

                    java.lang.String arg0 = (java.lang.String) args[0];

                    TaskFilter arg1 = (TaskFilter) args[1];

                    List __result = ((WorkflowService) _so.servant).getTasksForUser(arg0, arg1);

                    return (List) Util.copyObject(__result, _orb());
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

                    if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                        throw (TaskException) exCopy;
                    }

                    if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                        throw (WlmSecurityServiceException) exCopy;
                    }

                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * These caches start out null and are each filled on first use by the ternary expressions in
     * the methods. Unsynchronized first calls may fill one more than once with the same value.
     */
    static Class class$com$stc$bpms$wlm$ejb$WorkflowService;

    static Class class$java$lang$String;

    static Class class$java$util$List;

    static Class class$com$stc$bpms$wlm$WlmSecurityServiceException;

    static Class class$com$stc$bpms$wlm$model$Task;

    static Class class$com$stc$bpms$wlm$TaskException;

    static Class class$com$stc$bpms$wlm$model$TaskFilter;

}

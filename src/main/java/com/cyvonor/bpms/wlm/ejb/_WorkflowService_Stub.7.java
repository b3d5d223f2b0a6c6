package com.cyvonor.bpms.wlm.ejb;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Util;

/**
 * Client-side stub for WorkflowService: each call goes over IIOP when the target is remote, or
 * straight to the servant when it lives in the same ORB, copying values so both paths pass by
 * value.
 */
public class _WorkflowService_Stub extends javax.rmi.CORBA.Stub implements com.cyvonor.bpms.wlm.ejb.WorkflowService {
    // Cached class objects, filled in lazily through class$
    static Class class$com$stc$bpms$wlm$ejb$WorkflowService;
    static Class class$java$lang$String;
    static Class class$java$util$List;
    static Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
    static Class class$com$stc$bpms$wlm$TaskException;
    static Class class$com$stc$bpms$wlm$model$TaskFilter;

    public java.util.List getTasksForUser(java.lang.String user, com.cyvonor.bpms.wlm.model.TaskFilter filter, int startIndex, int maxResults)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
                            "getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter__long__long", true);
                    $out.write_value(user, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String
                                : (class$java$lang$String = class$("java.lang.String"))));
                    $out.write_value(filter, (java.lang.Class) (class$com$stc$bpms$wlm$model$TaskFilter != null ? class$com$stc$bpms$wlm$model$TaskFilter
                                : (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));
                    // Arguments are written in declaration order and the server reads them in that
                    // order, so the writes must not be reordered; write_long writes 32 bits,
                    // enough for any int.
                    $out.write_long(startIndex);
                    $out.write_long(maxResults);
                    $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                    java.util.List $result = (java.util.List) $in.read_value(class$java$util$List != null ? class$java$util$List
                                : (class$java$util$List = class$("java.util.List")));
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    // An application exception reply starts with the repository id string,
                    // followed by the exception value, so the id must be read first.
                    String _id = $in.read_string();

                    // Only the ids of the declared exceptions are recognised; any other id becomes
                    // an UnexpectedException carrying that id.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException) $in.read_value(class$com$stc$bpms$wlm$TaskException != null ? class$com$stc$bpms$wlm$TaskException
                                    : (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                    } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null
                                ? class$com$stc$bpms$wlm$WlmSecurityServiceException
                                : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // RemarshalException asks for the request to be sent again, so the whole call
                    // is repeated with the same arguments; this code sets no limit on retries.
                    return getTasksForUser(user, filter, startIndex, maxResults);
                } finally {
                    // Runs on every exit path; $in is still null when the failure happened before
                    // any reply arrived.
                    _releaseReply($in);
                }
            } catch (org.omg.CORBA.SystemException $ex) {
                // ORB system exceptions reach callers as RemoteException types, as the interface
                // declares.
                throw Util.mapSystemException($ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
                    "getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter__long__long",
                    class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));

            // A null ServantObject means the servant cannot be used in-process right now, so the
            // call starts over and checks isLocal again.
            if ($so == null)
                return getTasksForUser(user, filter, startIndex, maxResults);
            try {
                // Reference arguments are copied in one call so aliasing between them is kept, and
                // the servant cannot change the caller's objects; the int arguments need no copy.
                Object[] $args = Util.copyObjects(new Object[] { user, filter }, _orb());
                java.lang.String user_copy = (java.lang.String) $args[0];
                com.cyvonor.bpms.wlm.model.TaskFilter filter_copy = (com.cyvonor.bpms.wlm.model.TaskFilter) $args[1];
                java.util.List $result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService) $so.servant).getTasksForUser(user_copy, filter_copy,
                        startIndex, maxResults);
                // The result is copied as well, so the caller never holds the servant's own list.
                return (java.util.List) Util.copyObject($result, _orb());
            } catch (java.lang.Throwable $ex) {
                // The exception is copied before it leaves, for the same by-value reason; anything
                // other than the declared exceptions is handed to wrapException.
                java.lang.Throwable $ex_copy = (java.lang.Throwable) Util.copyObject($ex, _orb());

                if ($ex_copy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException) $ex_copy;
                else if ($ex_copy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $ex_copy;
                else
                    throw Util.wrapException($ex_copy);
            } finally {
                // Always pairs with the _servant_preinvoke above, whether the call returned or
                // threw.
                _servant_postinvoke($so);
            }
        }
    }

    public java.util.List getUserActivities(java.lang.String user, java.lang.String roleId, com.cyvonor.bpms.wlm.model.TaskFilter filter)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    // Unlike getTasksForUser, this operation goes out under its plain method name.
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getUserActivities",
                            true);
                    // Both String arguments share one cached class object.
                    $out.write_value(user, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    $out.write_value(roleId, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    $out.write_value(filter, (java.lang.Class) (class$com$stc$bpms$wlm$model$TaskFilter != null ? class$com$stc$bpms$wlm$model$TaskFilter
                                : (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));
                    $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                    java.util.List $result = (java.util.List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String _id = $in.read_string();

                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException) $in.read_value(class$com$stc$bpms$wlm$TaskException != null ? class$com$stc$bpms$wlm$TaskException
                                    : (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                    } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null
                                ? class$com$stc$bpms$wlm$WlmSecurityServiceException
                                : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getUserActivities(user, roleId, filter);
                } finally {
                    _releaseReply($in);
                }
            } catch (org.omg.CORBA.SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getUserActivities",
                    class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));

            if ($so == null)
                return getUserActivities(user, roleId, filter);
            try {
                // All three arguments are copied together so that a reference shared between them
                // stays shared.
                Object[] $args = Util.copyObjects(new Object[] { user, roleId, filter }, _orb());
                java.lang.String user_copy = (java.lang.String) $args[0];
                java.lang.String roleId_copy = (java.lang.String) $args[1];
                com.cyvonor.bpms.wlm.model.TaskFilter filter_copy = (com.cyvonor.bpms.wlm.model.TaskFilter) $args[2];
                java.util.List $result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService) $so.servant).getUserActivities(user_copy, roleId_copy,
                        filter_copy);
                return (java.util.List) Util.copyObject($result, _orb());
            } catch (java.lang.Throwable $ex) {
                java.lang.Throwable $ex_copy = (java.lang.Throwable) Util.copyObject($ex, _orb());

                if ($ex_copy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException) $ex_copy;
                else if ($ex_copy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $ex_copy;
                else
                    throw Util.wrapException($ex_copy);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    public java.util.List getUserRoles(java.lang.String user)
        throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getUserRoles", true);
                    $out.write_value(user, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                    java.util.List $result = (java.util.List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    String _id = $in.read_string();

                    // getUserRoles declares only the security exception, so a task exception id
                    // here ends up as an UnexpectedException.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null
                                ? class$com$stc$bpms$wlm$WlmSecurityServiceException
                                : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    return getUserRoles(user);
                } finally {
                    _releaseReply($in);
                }
            } catch (org.omg.CORBA.SystemException $ex) {
                throw Util.mapSystemException($ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getUserRoles",
                    class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));

            // Same fallback as above: with no usable servant the call repeats and may go remote.
            if ($so == null)
                return getUserRoles(user);
            try {
                java.util.List $result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService) $so.servant).getUserRoles(user);
                return (java.util.List) Util.copyObject($result, _orb());
            } catch (java.lang.Throwable $ex) {
                java.lang.Throwable $ex_copy = (java.lang.Throwable) Util.copyObject($ex, _orb());

                if ($ex_copy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $ex_copy;
                else
                    throw Util.wrapException($ex_copy);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

} // class _WorkflowService_Stub

package com.cyvonor.bpms.wlm.ejb;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side stub for WorkflowService. Each method either marshals the call over IIOP or, when
 * the target lives in this ORB, calls the servant directly on copies of the arguments.
 */
public class _WorkflowService_Stub extends Stub implements com.cyvonor.bpms.wlm.ejb.WorkflowService
{
    /**
     * Class references stay null until first use and are then cached by the ternaries at each call
     * site.
     */
    static java.lang.Class class$com$stc$bpms$wlm$ejb$WorkflowService;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
    static java.lang.Class class$com$stc$bpms$wlm$TaskException;
    static java.lang.Class class$com$stc$bpms$wlm$model$TaskFilter;

    public boolean completeTasks(java.lang.String in0, com.cyvonor.bpms.wlm.model.TaskFilter in1)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
        // The remote path is taken unless the object is served in this same ORB.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The true flag asks for a reply, which the boolean result needs.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("completeTasks",true);
                    // Arguments must be written in the same order and with the same types the
                    // server reads them; reordering breaks the call.
                    out.write_value(in0, (Class) (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String));
                    out.write_value(in1, (Class) (class$com$stc$bpms$wlm$model$TaskFilter == null ? (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$stc$bpms$wlm$model$TaskFilter));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    boolean $result;
                    $result = in.read_boolean();
                    return $result;

                } catch(ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // An application exception's stream starts with its repository ID, then the
                    // exception value.
                    String _id = in.read_string();
                    // The ID says "Ex" where the class says "Exception", as in the Java-to-IDL
                    // naming of exceptions, so renaming either exception class changes the ID to
                    // match here.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException)in.read_value((Class) (class$com$stc$bpms$wlm$TaskException == null ? (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$stc$bpms$wlm$TaskException));
                    }
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value((Class) (class$com$stc$bpms$wlm$WlmSecurityServiceException == null ? (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$stc$bpms$wlm$WlmSecurityServiceException));
                    }
                    // Any ID not listed here reaches the caller as an UnexpectedException carrying
                    // that ID.
                    throw new UnexpectedException(_id);
                } catch(RemarshalException ex) {
                    // A remarshal request restarts the whole call, including the locality check,
                    // with the original arguments.
                    boolean _result = completeTasks(in0,in1);
                    return _result;
                } finally {
                    // Runs on every exit. The variable in is still null if no reply stream was
                    // obtained.
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                // ORB system exceptions reach the caller as RemoteException subclasses.
                throw Util.mapSystemException(ex);
            }

        } else {
            // Asks the ORB for the servant and checks that it supports WorkflowService.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("completeTasks", (Class) (class$com$stc$bpms$wlm$ejb$WorkflowService == null ? (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$stc$bpms$wlm$ejb$WorkflowService));
            // With no servant available, the call restarts and may take the remote path instead.
            if (so == null)
                {
                    boolean __ret = completeTasks(in0,in1);
                    return __ret;
                }
            try {
                // Arguments are copied so the servant cannot see or change the caller's objects,
                // keeping by-value semantics. Copying them in one call keeps any sharing between
                // them.
                Object[] __copies = Util.copyObjects(new Object[]{in0,in1}, _orb());
                java.lang.String _cp_in0 = (java.lang.String)__copies[0];
                com.cyvonor.bpms.wlm.model.TaskFilter _cp_in1 = (com.cyvonor.bpms.wlm.model.TaskFilter)__copies[1];
                boolean $result;
                $result = ((WorkflowService)so.servant).completeTasks(_cp_in0, _cp_in1);
                return $result;

            } catch(Throwable _ex) {
                // The exception is copied for the same reason as the arguments. The declared
                // checked types are rethrown unchanged, and anything else is wrapped for the
                // client.
                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                if (_exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                    throw (com.cyvonor.bpms.wlm.TaskException)_exCopy;
                }
                if (_exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_exCopy;
                }
                throw Util.wrapException(_exCopy);
            } finally {
                // Must pair with the preinvoke above on every exit, including when an exception is
                // thrown.
                _servant_postinvoke(so);
            }

        }

    }

    public int countTasks(java.lang.String in0, com.cyvonor.bpms.wlm.model.TaskFilter in1, boolean in2)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("countTasks",true);
                    out.write_value(in0, (Class) (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String));
                    out.write_value(in1, (Class) (class$com$stc$bpms$wlm$model$TaskFilter == null ? (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$stc$bpms$wlm$model$TaskFilter));
                    // A primitive goes straight onto the stream, with no value header.
                    out.write_boolean(in2);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    int $result;
                    // IDL long is 32 bits, matching the Java int return type.
                    $result = in.read_long();
                    return $result;

                } catch(ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException)in.read_value((Class) (class$com$stc$bpms$wlm$TaskException == null ? (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$stc$bpms$wlm$TaskException));
                    }
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value((Class) (class$com$stc$bpms$wlm$WlmSecurityServiceException == null ? (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$stc$bpms$wlm$WlmSecurityServiceException));
                    }
                    throw new UnexpectedException(_id);
                } catch(RemarshalException ex) {
                    int _result = countTasks(in0,in1,in2);
                    return _result;
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("countTasks", (Class) (class$com$stc$bpms$wlm$ejb$WorkflowService == null ? (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$stc$bpms$wlm$ejb$WorkflowService));
            if (so == null)
                {
                    int __ret = countTasks(in0,in1,in2);
                    return __ret;
                }
            try {
                // Only the object arguments are copied. The boolean in2 is passed as is, since a
                // primitive cannot be shared.
                Object[] __copies = Util.copyObjects(new Object[]{in0,in1}, _orb());
                java.lang.String _cp_in0 = (java.lang.String)__copies[0];
                com.cyvonor.bpms.wlm.model.TaskFilter _cp_in1 = (com.cyvonor.bpms.wlm.model.TaskFilter)__copies[1];
                int $result;
                $result = ((WorkflowService)so.servant).countTasks(_cp_in0, _cp_in1, in2);
                return $result;

            } catch(Throwable _ex) {
                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                if (_exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                    throw (com.cyvonor.bpms.wlm.TaskException)_exCopy;
                }
                if (_exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_exCopy;
                }
                throw Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }

    }

    public boolean deleteTasks(java.lang.String in0, com.cyvonor.bpms.wlm.model.TaskFilter in1)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // A true result is read back from the reply. Exceptions are mapped as in
                    // completeTasks.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("deleteTasks",true);
                    out.write_value(in0, (Class) (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String));
                    out.write_value(in1, (Class) (class$com$stc$bpms$wlm$model$TaskFilter == null ? (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$stc$bpms$wlm$model$TaskFilter));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    boolean $result;
                    $result = in.read_boolean();
                    return $result;

                } catch(ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException)in.read_value((Class) (class$com$stc$bpms$wlm$TaskException == null ? (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$stc$bpms$wlm$TaskException));
                    }
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value((Class) (class$com$stc$bpms$wlm$WlmSecurityServiceException == null ? (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$stc$bpms$wlm$WlmSecurityServiceException));
                    }
                    throw new UnexpectedException(_id);
                } catch(RemarshalException ex) {
                    boolean _result = deleteTasks(in0,in1);
                    return _result;
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            // This local path mirrors completeTasks. A null servant restarts the call, and the
            // arguments and any exception are copied before use.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("deleteTasks", (Class) (class$com$stc$bpms$wlm$ejb$WorkflowService == null ? (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$stc$bpms$wlm$ejb$WorkflowService));
            if (so == null)
                {
                    boolean __ret = deleteTasks(in0,in1);
                    return __ret;
                }
            try {
                Object[] __copies = Util.copyObjects(new Object[]{in0,in1}, _orb());
                java.lang.String _cp_in0 = (java.lang.String)__copies[0];
                com.cyvonor.bpms.wlm.model.TaskFilter _cp_in1 = (com.cyvonor.bpms.wlm.model.TaskFilter)__copies[1];
                boolean $result;
                $result = ((WorkflowService)so.servant).deleteTasks(_cp_in0, _cp_in1);
                return $result;

            } catch(Throwable _ex) {
                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                if (_exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                    throw (com.cyvonor.bpms.wlm.TaskException)_exCopy;
                }
                if (_exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_exCopy;
                }
                throw Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }

    }

}

package com.cyvonor.bpms.wlm.ejb;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _WorkflowService_Stub extends javax.rmi.CORBA.Stub
    implements com.cyvonor.bpms.wlm.ejb.WorkflowService
{
    /**
     * Each field holds a Class looked up by name on first use and reused after that.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$com$stc$bpms$wlm$ejb$WorkflowService;
    static Class class$java$lang$String;
    static Class class$java$util$List;
    static Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
    static Class class$com$stc$bpms$wlm$TaskException;
    static Class class$com$stc$bpms$wlm$model$TaskFilter;

    public java.util.List getDistinctValues(java.lang.String arg0,java.lang.String arg1,com.cyvonor.bpms.wlm.model.TaskFilter arg2)
        throws  java.rmi.RemoteException,
                com.cyvonor.bpms.wlm.TaskException,
                com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("getDistinctValues",class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        // A null servant means the local object can't be used for this call. The method calls
        // itself again, which checks isLocal afresh and may take the remote path.
        if ( so == null ) return getDistinctValues(arg0,arg1,arg2);
        try
        {
          try
          {
            // copied together so that shared references among the arguments are kept
            Object[] _copies = Util.copyObjects(new Object[]{arg0, arg1, arg2}, _orb());
            String _tmpArg0Copy = (java.lang.String) _copies[0];
            String _tmpArg1Copy = (java.lang.String) _copies[1];
            com.cyvonor.bpms.wlm.model.TaskFilter _tmpArg2Copy = (com.cyvonor.bpms.wlm.model.TaskFilter) _copies[2];
            
            java.util.List _result = ((WorkflowService)so.servant).getDistinctValues(_tmpArg0Copy,_tmpArg1Copy,_tmpArg2Copy);
            // The result is copied so the caller never shares mutable state with the servant. This
            // keeps the pass-by-value behaviour of a remote call.
            return (java.util.List) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            // The thrown object is copied like a result. Only the checked exceptions this method
            // declares are rethrown as they are; anything else reaches the caller wrapped by
            // Util.wrapException.
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            if (tt instanceof com.cyvonor.bpms.wlm.TaskException) {
                throw (com.cyvonor.bpms.wlm.TaskException)tt;
            }else if (tt instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)tt;
            }else 
              throw Util.wrapException(tt);
          }
        }    
        finally
        {
          // This runs in finally so that every successful preinvoke is paired with a postinvoke,
          // even when the servant throws.
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          // This starts as null so the finally block can release the reply even when the request
          // fails before one arrives.
          InputStream $in = null;
          try 
          {
            // true asks for a reply, which _invoke then waits for.
            OutputStream $out = (OutputStream) _request("getDistinctValues",true);
            // Arguments are written in parameter order, and the server reads them in that same
            // order. Strings go as values, so a null argument can be sent.
            $out.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            $out.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            $out.write_value(arg2, class$com$stc$bpms$wlm$model$TaskFilter != null ? class$com$stc$bpms$wlm$model$TaskFilter : (class$com$stc$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
            $in = (InputStream) _invoke($out);
            return (java.util.List)$in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
            
          }
          catch (ApplicationException $ex) {
           // A user exception reply starts with its repository id. The id decides which type is
           // read next, so these ids must match the ones the server writes. An id not listed here
           // becomes UnexpectedException.
           $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
            String _id = $in.read_string();
            if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                throw (com.cyvonor.bpms.wlm.TaskException)$in.read_value(class$com$stc$bpms$wlm$TaskException != null ? class$com$stc$bpms$wlm$TaskException : (class$com$stc$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
            }else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)$in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
            }else throw new UnexpectedException(_id);
          }
          catch (RemarshalException $rm) {
             // The ORB throws RemarshalException when the request must be sent again, for example
             // after a location forward. The call is repeated with the original arguments, with no
             // retry limit, so a target that keeps asking for a remarshal recurses without bound.
             return getDistinctValues(arg0,arg1,arg2);
          }
          finally {
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          // CORBA system exceptions are turned into the RemoteException types the interface
          // declares.
          throw Util.mapSystemException(ex);
        }
      }
    } 

    public javax.ejb.EJBHome getEJBHome()
        throws  java.rmi.RemoteException
    {
      if (Util.isLocal(this)) {
        // The operation is named "_get_EJBHome", not "getEJBHome", so both the local and remote
        // paths must use this exact name.
        ServantObject so = _servant_preinvoke("_get_EJBHome",class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        if ( so == null ) return getEJBHome();
        try
        {
          try
          {
            
            javax.ejb.EJBHome _result = ((WorkflowService)so.servant).getEJBHome();
            return (javax.ejb.EJBHome) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            
            throw Util.wrapException(tt);
          }
        }    
        finally
        {
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          org.omg.CORBA.portable.InputStream $in = null;
          try 
          {
            org.omg.CORBA.portable.OutputStream $out = _request("_get_EJBHome",true);
            $in = _invoke($out);
            // The home arrives as a generic object reference. PortableRemoteObject.narrow is
            // needed because a plain cast to EJBHome may fail on it.
            return (javax.ejb.EJBHome)javax.rmi.PortableRemoteObject.narrow($in.read_Object(),class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
            
          }
          catch (ApplicationException $ex) {
           $in = $ex.getInputStream();
            String _id = $in.read_string();
            {
              throw new UnexpectedException(_id);
            }
          }
          catch (RemarshalException $rm) {
             return getEJBHome();
          }
          finally {
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }
      }
    } 

    public java.util.List getGroups(java.lang.String arg0)
        throws  com.cyvonor.bpms.wlm.WlmSecurityServiceException,
                java.rmi.RemoteException
    {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("getGroups",class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        if ( so == null ) return getGroups(arg0);
        try
        {
          try
          {
            
            // arg0 is passed without a copy. A String can't be changed, so sharing it keeps value
            // semantics.
            java.util.List _result = ((WorkflowService)so.servant).getGroups(arg0);
            return (java.util.List) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            if (tt instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)tt;
            }else 
              throw Util.wrapException(tt);
          }
        }    
        finally
        {
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          InputStream $in = null;
          try 
          {
            OutputStream $out = (OutputStream) _request("getGroups",true);
            $out.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            $in = (InputStream) _invoke($out);
            return (java.util.List)$in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
            
          }
          catch (ApplicationException $ex) {
           $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
            String _id = $in.read_string();
            if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)$in.read_value(class$com$stc$bpms$wlm$WlmSecurityServiceException != null ? class$com$stc$bpms$wlm$WlmSecurityServiceException : (class$com$stc$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
            }else throw new UnexpectedException(_id);
          }
          catch (RemarshalException $rm) {
             return getGroups(arg0);
          }
          finally {
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }
      }
    } 

    public javax.ejb.Handle getHandle()
        throws  java.rmi.RemoteException
    {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("_get_handle",class$com$stc$bpms$wlm$ejb$WorkflowService != null ? class$com$stc$bpms$wlm$ejb$WorkflowService : (class$com$stc$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        if ( so == null ) return getHandle();
        try
        {
          try
          {
            
            javax.ejb.Handle _result = ((WorkflowService)so.servant).getHandle();
            return (javax.ejb.Handle) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            
            throw Util.wrapException(tt);
          }
        }    
        finally
        {
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          InputStream $in = null;
          try 
          {
            org.omg.CORBA.portable.OutputStream $out = _request("_get_handle",true);
            $in = (InputStream) _invoke($out);
            // The handle is read as an abstract interface, so the server may send it either by
            // value or as a reference.
            return (javax.ejb.Handle)$in.read_abstract_interface();
            
          }
          catch (ApplicationException $ex) {
           $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
            String _id = $in.read_string();
            {
              throw new UnexpectedException(_id);
            }
          }
          catch (RemarshalException $rm) {
             return getHandle();
          }
          finally {
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          throw Util.mapSystemException(ex);
        }
      }
    } 

}

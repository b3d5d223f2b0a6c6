package com.cyvonor.bpms.wlm.ejb;

/**
 * Client stub for WorkflowService over RMI-IIOP. Each method either marshals the call to a remote
 * servant or, when the servant sits in the same ORB, calls it directly while still copying values
 * so the caller sees pass-by-value results.
 */
public class _WorkflowService_Stub extends javax.rmi.CORBA.Stub implements com.cyvonor.bpms.wlm.ejb.WorkflowService 
{
    // Cached class lookups
    static java.lang.Class class$com$stc$bpms$wlm$ejb$WorkflowService;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$java$util$List;
    static java.lang.Class class$com$stc$bpms$wlm$WlmSecurityServiceException;
    static java.lang.Class class$com$stc$bpms$wlm$TaskException;
    public java.lang.String getInput(java.lang.String arg0) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException 
    {
        // This is decided on every call. A remote target takes the marshalling branch, and a
        // colocated one takes the servant branch below.
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    // The flag true asks for a reply. The operation name must match the name the
                    // servant side dispatches on.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("getInput", true);
                    _os.write_value(arg0, 
							java.lang.String.class);
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    java.lang.String _result = (java.lang.String)_is.read_value(java.lang.String.class);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
                    // An exception reply starts with the repository id string, so it has to be
                    // read before the exception value.
                    java.lang.String _id = _is.read_string();
                    
                    // Only the declared exception's id is unmarshalled into its class. Any other
                    // user exception reaches the caller as UnexpectedException carrying that id.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0"))
                    {
                        throw (com.cyvonor.bpms.wlm.TaskException)_is.read_value(com.cyvonor.bpms.wlm.TaskException.class);
                    }
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // The ORB has asked for the request to be sent again, for example after a
                    // forward. The whole call restarts, including the isLocal check.
                    return getInput(arg0);
                }
                finally
                {
                    // _is is still null if _request or _invoke failed before a reply arrived. The
                    // reply is released on every path, including the exception reply.
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                // CORBA system exceptions are turned into the RMI exceptions the interface
                // declares.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getInput", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            // A null result means the servant cannot be used for a local call here, so the call is
            // retried from the top.
            if (_so == null)
            {
                return getInput(arg0);
            }
            try
            {
                // A String result is returned without copying because it is immutable.
                java.lang.String _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getInput(arg0);
                return _result;
            }
            catch(java.lang.Throwable ex)
            {
                // The exception is copied through the ORB so the caller never shares the servant's
                // instance, just as on the remote path.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException)exCopy;
                // Throwables not declared by the method go to wrapException instead of propagating
                // unchanged.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                // This must pair with _servant_preinvoke, and it runs even when the servant
                // throws.
                _servant_postinvoke(_so);
            }
            
        }
    }
    public java.util.List getManagers(java.lang.String arg0) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException 
    {
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("getManagers", true);
                    _os.write_value(arg0, 
							java.lang.String.class);
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    java.util.List _result = (java.util.List)_is.read_value(java.util.List.class);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
                    java.lang.String _id = _is.read_string();
                    
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0"))
                    {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_is.read_value(com.cyvonor.bpms.wlm.WlmSecurityServiceException.class);
                    }
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    return getManagers(arg0);
                }
                finally
                {
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getManagers", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            if (_so == null)
            {
                return getManagers(arg0);
            }
            try
            {
                java.util.List _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getManagers(arg0);
                // The List is copied so that changes made by the caller cannot reach the servant's
                // list.
                return (java.util.List)javax.rmi.CORBA.Util.copyObject(_result, _orb());
            }
            catch(java.lang.Throwable ex)
            {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            
        }
    }
    public java.lang.String getOutput(java.lang.String arg0) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException 
    {
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("getOutput", true);
                    _os.write_value(arg0, 
							java.lang.String.class);
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    java.lang.String _result = (java.lang.String)_is.read_value(java.lang.String.class);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
                    java.lang.String _id = _is.read_string();
                    
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0"))
                    {
                        throw (com.cyvonor.bpms.wlm.TaskException)_is.read_value(com.cyvonor.bpms.wlm.TaskException.class);
                    }
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    return getOutput(arg0);
                }
                finally
                {
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getOutput", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            if (_so == null)
            {
                return getOutput(arg0);
            }
            try
            {
                java.lang.String _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getOutput(arg0);
                return _result;
            }
            catch(java.lang.Throwable ex)
            {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            
        }
    }
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException 
    {
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // The primary key is read through the IDL accessor name "_get_primaryKey". No
                    // arguments are written.
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_primaryKey", true);
                    _is = _invoke(_os);
                    // The declared type is Object, so the value arrives as a CORBA any rather than
                    // a typed value.
                    java.lang.Object _result = javax.rmi.CORBA.Util.readAny(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    _is = _ax.getInputStream();
                    java.lang.String _id = _is.read_string();
                    
                        // Nothing beyond RemoteException is declared, so every user exception id
                        // becomes UnexpectedException.
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    return getPrimaryKey();
                }
                finally
                {
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            if (_so == null)
            {
                return getPrimaryKey();
            }
            try
            {
                java.lang.Object _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getPrimaryKey();
                // The key is copied for the same reason as the List result, because it could be a
                // mutable object.
                return javax.rmi.CORBA.Util.copyObject(_result, _orb());
            }
            catch(java.lang.Throwable ex)
            {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
            
        }
    }
}

/*
 * Client-side proxy for the WlmSecurityService remote interface that sends each call either over
 * IIOP to a remote object or straight to a servant in the same ORB. Every method first asks
 * Util.isLocal. The remote branch marshals the arguments into a request, invokes it, and
 * unmarshals either the reply or a declared exception. The local branch borrows the servant
 * through _servant_preinvoke, calls it directly, and copies results and exceptions so callers see
 * the same pass-by-value behaviour a remote call gives. Class objects needed for value marshalling
 * are looked up once through loadClass and cached in static fields shared by all instances, and
 * both branches restart the whole call recursively when the ORB asks for a remarshal or refuses a
 * local servant.
 */
package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _WlmSecurityService_Stub extends Stub
        implements WlmSecurityService {

    /**
     * Repository IDs for the interfaces this proxy supports, most derived first. The ORB reads
     * them through _ids to answer type checks such as _is_a and narrowing against either the
     * service interface or EJBObject.
     */
    private static final String[] _type_ids = {
            "RMI:com.cyvonor.bpms.wlm.ejb.WlmSecurityService:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Returns the shared array itself rather than a copy, so anything written into it changes the
     * IDs that every instance reports.
     */
    @Override
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Asks the service for the subordinates of loginName. The steps here are the template every
     * other method follows, with only the operation name, the arguments and the declared
     * exceptions changed.
     */
    public java.util.List getAllSubordinates(java.lang.String loginName) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        // Util.isLocal reports whether the target lives in this ORB; when it does not, the call
        // goes through full request marshalling below.
        if (!Util.isLocal(this)) {
            try {
                List _result;
                OutputStream _out;
                // Starts as null so the finally block can hand it to _releaseReply even when the
                // failure happens before any reply stream exists.
                InputStream _in = null;
                try {
                    // The operation name must match what the server dispatches on, and the second
                    // argument true asks the ORB to wait for a reply.
                    _out = (OutputStream) this._request("getAllSubordinates", true);
                    // The login name is written as a value with an explicit class. The ternary
                    // fills the stringClass cache on first use, so later calls skip the lookup.
                    _out.write_value(loginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    // Sends the request and blocks for the reply. A user-exception reply arrives
                    // as ApplicationException, and a request the ORB wants rebuilt arrives as
                    // RemarshalException.
                    _in = (InputStream) this._invoke(_out);
                    // The list comes back as a serialized value; its concrete class is whatever
                    // the server sent, so callers can rely only on the List interface.
                    _result = (List) _in.read_value(listClass !=
                            null ? listClass : (listClass = loadClass("java.util.List")));
                    return _result;
                } catch (ApplicationException _EX) {
                    // A user-exception reply stream begins with the exception's repository ID,
                    // which is read first to decide what to unmarshal next.
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    // Only this ID maps to the declared WlmSecurityServiceException; the value
                    // following the ID is read and thrown unchanged.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw(WlmSecurityServiceException)
                                _in.read_value(
                                        wlmSecurityServiceExceptionClass !=
                                        null ? wlmSecurityServiceExceptionClass : (wlmSecurityServiceExceptionClass =
                                                loadClass("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    // Any other ID is not declared by this method, so the caller gets an
                    // UnexpectedException whose message is that repository ID.
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    // Retries by recursion: a fresh request is built from the start, and each
                    // further remarshal adds another stack frame.
                    return getAllSubordinates(loginName);
                } finally {
                    // Returns the reply stream to the ORB on every outcome, including when an
                    // unmarshalled user exception is being thrown.
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                // Turns CORBA system exceptions into the matching RemoteException subclass.
                // WlmSecurityServiceException is not a SystemException, so it passes this handler
                // untouched.
                throw Util.mapSystemException(_EX);
            }
        } else {
            // Same-ORB path: the ORB hands out the servant for this operation, checked against the
            // expected interface class.
            ServantObject _so = _servant_preinvoke("getAllSubordinates", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            // Null means the ORB will not allow a local call right now. Re-entering the method
            // checks isLocal again and may take the remote path instead.
            if (_so == null) {
                return getAllSubordinates(loginName);
            }
            try {
                List _result;
                // Calls the servant directly. loginName is passed without copying, which is sound
                // because String is immutable.
                _result = ((WlmSecurityService) _so.servant).getAllSubordinates(
                        loginName);
                // The result is copied through the ORB so the caller and the servant never share
                // one list; a change on either side does not reach the other, just as with a
                // remote call.
                return
                        (List) Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                // The exception is also copied before rethrowing, giving the same isolation as the
                // result.
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                // Only the declared checked exception is rethrown as itself. Anything else goes
                // through Util.wrapException, which yields the client-side form a remote caller
                // would have seen.
                if (_exCopy instanceof WlmSecurityServiceException) {
                    throw(WlmSecurityServiceException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                // Pairs the successful _servant_preinvoke. Keeping it in finally returns the
                // servant even when the servant throws.
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Reads the EJB home through the IDL attribute accessor name "_get_EJBHome". It takes no
     * arguments and declares no user exception, so any user-exception reply ends as
     * UnexpectedException.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                EJBHome _result;
                org.omg.CORBA.portable.OutputStream _out;
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    _out = this._request("_get_EJBHome", true);
                    _in = this._invoke(_out);
                    // The home arrives as a CORBA object reference. PortableRemoteObject.narrow
                    // checks and converts it to EJBHome, which a plain Java cast of such a
                    // reference cannot be relied on to do.
                    _result = (EJBHome) PortableRemoteObject.narrow(_in.read_Object(), ejbHomeClass !=
                            null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = _EX.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    // Same recursive restart as the business methods; there are no arguments to
                    // resend.
                    return getEJBHome();
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("_get_EJBHome", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return getEJBHome();
            }
            try {
                EJBHome _result;
                _result = ((WlmSecurityService) _so.servant).getEJBHome();
                // The home reference is copied through the ORB like any other local result.
                return
                        (EJBHome) Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Fetches the groups of loginName with the same shape as getAllSubordinates. Only the
     * operation name "getGroups" sent to the server and the servant method called differ.
     */
    public java.util.List getGroups(java.lang.String loginName) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                List _result;
                OutputStream _out;
                InputStream _in = null;
                try {
                    _out = (OutputStream) this._request("getGroups", true);
                    _out.write_value(loginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _in = (InputStream) this._invoke(_out);
                    _result = (List) _in.read_value(listClass !=
                            null ? listClass : (listClass = loadClass("java.util.List")));
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    // Each list-returning method compares against the same repository ID, so all
                    // of them surface the same service exception type.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw(WlmSecurityServiceException)
                                _in.read_value(
                                        wlmSecurityServiceExceptionClass !=
                                        null ? wlmSecurityServiceExceptionClass : (wlmSecurityServiceExceptionClass =
                                                loadClass("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return getGroups(loginName);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("getGroups", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return getGroups(loginName);
            }
            try {
                List _result;
                _result = ((WlmSecurityService) _so.servant).getGroups(
                        loginName);
                return
                        (List) Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                if (_exCopy instanceof WlmSecurityServiceException) {
                    throw(WlmSecurityServiceException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Reads the bean's handle through the "_get_handle" accessor, declaring no user exception.
     */
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                Handle _result;
                org.omg.CORBA.portable.OutputStream _out;
                // _out can stay the base portable type because no value arguments are written. _in
                // must be the CORBA_2_3 type, because read_abstract_interface exists only there.
                InputStream _in = null;
                try {
                    _out = this._request("_get_handle", true);
                    _in = (InputStream) this._invoke(_out);
                    // read_abstract_interface first reads whether the server wrote an object
                    // reference or a serialized value, then reads that form.
                    _result = (Handle) _in.read_abstract_interface();
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return getHandle();
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("_get_handle", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return getHandle();
            }
            try {
                Handle _result;
                _result = ((WlmSecurityService) _so.servant).getHandle();
                // The handle is copied so the caller never holds the servant's own instance.
                return
                        (Handle) Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Fetches the managers of loginName. It repeats the list-returning pattern, with "getManagers"
     * as the operation name the server dispatches on.
     */
    public java.util.List getManagers(java.lang.String loginName) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                List _result;
                OutputStream _out;
                InputStream _in = null;
                try {
                    _out = (OutputStream) this._request("getManagers", true);
                    _out.write_value(loginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _in = (InputStream) this._invoke(_out);
                    _result = (List) _in.read_value(listClass !=
                            null ? listClass : (listClass = loadClass("java.util.List")));
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw(WlmSecurityServiceException)
                                _in.read_value(
                                        wlmSecurityServiceExceptionClass !=
                                        null ? wlmSecurityServiceExceptionClass : (wlmSecurityServiceExceptionClass =
                                                loadClass("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return getManagers(loginName);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("getManagers", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return getManagers(loginName);
            }
            try {
                List _result;
                _result = ((WlmSecurityService) _so.servant).getManagers(
                        loginName);
                return
                        (List) Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                if (_exCopy instanceof WlmSecurityServiceException) {
                    throw(WlmSecurityServiceException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Reads the primary key through the "_get_primaryKey" accessor.
     */
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                Object _result;
                org.omg.CORBA.portable.OutputStream _out;
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    _out = this._request("_get_primaryKey", true);
                    _in = this._invoke(_out);
                    // The key's type is not fixed, so it travels as a CORBA any carrying its own
                    // type code; Util.readAny rebuilds it as a Java object of whatever type was
                    // sent.
                    _result = Util.readAny(_in);
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = _EX.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return getPrimaryKey();
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("_get_primaryKey", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return getPrimaryKey();
            }
            try {
                Object _result;
                _result = ((WlmSecurityService) _so.servant).getPrimaryKey();
                // No cast is needed because the declared return type is Object; the copy still
                // keeps the servant's key instance away from the caller.
                return
                        Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Fetches the roles held by loginName. It uses the same list-returning pattern with the
     * operation name "getUserRoles".
     */
    public java.util.List getUserRoles(java.lang.String loginName) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                List _result;
                OutputStream _out;
                InputStream _in = null;
                try {
                    _out = (OutputStream) this._request("getUserRoles", true);
                    _out.write_value(loginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _in = (InputStream) this._invoke(_out);
                    _result = (List) _in.read_value(listClass !=
                            null ? listClass : (listClass = loadClass("java.util.List")));
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw(WlmSecurityServiceException)
                                _in.read_value(
                                        wlmSecurityServiceExceptionClass !=
                                        null ? wlmSecurityServiceExceptionClass : (wlmSecurityServiceExceptionClass =
                                                loadClass("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return getUserRoles(loginName);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("getUserRoles", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return getUserRoles(loginName);
            }
            try {
                List _result;
                _result = ((WlmSecurityService) _so.servant).getUserRoles(
                        loginName);
                return
                        (List) Util.copyObject(_result, this._orb());

            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                if (_exCopy instanceof WlmSecurityServiceException) {
                    throw(WlmSecurityServiceException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Asks the server whether obj refers to the same bean as this proxy. It declares no user
     * exception, so any user-exception reply becomes UnexpectedException.
     */
    public boolean isIdentical(javax.ejb.EJBObject obj) throws java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                boolean _result;
                org.omg.CORBA.portable.OutputStream _out;
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    _out = this._request("isIdentical", true);
                    // Writes obj as a CORBA object reference rather than a value, so the server
                    // compares references instead of receiving a copy of a bean.
                    Util.writeRemoteObject(_out, obj);
                    _in = this._invoke(_out);
                    // A primitive boolean is read directly and needs no cached class.
                    _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = _EX.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return isIdentical(obj);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("isIdentical", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return isIdentical(obj);
            }
            try {
                boolean _result;
                // Unlike the String arguments elsewhere, this argument is copied before it reaches
                // the servant, giving the same isolation a remote call would.
                EJBObject objCopy =
                        (EJBObject) Util.copyObject(obj, this._orb());
                _result = ((WlmSecurityService) _so.servant).isIdentical(objCopy);
                // A primitive result is returned without copying.
                return _result;
            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Asks whether one login is the manager of another. Both strings are written in declaration
     * order, and the server must read them in that order; swapping the two writes would swap the
     * roles being tested.
     */
    public boolean isManagerOf(java.lang.String managerLoginName, java.lang.String employeeLoginName) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                boolean _result;
                OutputStream _out;
                InputStream _in = null;
                try {
                    _out = (OutputStream) this._request("isManagerOf", true);
                    _out.write_value(managerLoginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    // Reuses the String class cached by the first write, so at most one lookup
                    // happens even on the first call.
                    _out.write_value(employeeLoginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _in = (InputStream) this._invoke(_out);
                    _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw(WlmSecurityServiceException)
                                _in.read_value(
                                        wlmSecurityServiceExceptionClass !=
                                        null ? wlmSecurityServiceExceptionClass : (wlmSecurityServiceExceptionClass =
                                                loadClass("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return isManagerOf(managerLoginName, employeeLoginName);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("isManagerOf", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return isManagerOf(managerLoginName, employeeLoginName);
            }
            try {
                boolean _result;
                _result = ((WlmSecurityService) _so.servant).isManagerOf(
                        managerLoginName, employeeLoginName);
                // The boolean result needs no copy, though exceptions from the servant are still
                // copied below.
                return _result;
            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                if (_exCopy instanceof WlmSecurityServiceException) {
                    throw(WlmSecurityServiceException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Asks whether loginName holds a manager role. It follows the boolean-returning pattern of
     * isManagerOf with a single argument.
     */
    public boolean isManagerRole(java.lang.String loginName) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        if (!Util.isLocal(this)) {
            try {
                boolean _result;
                OutputStream _out;
                InputStream _in = null;
                try {
                    _out = (OutputStream) this._request("isManagerRole", true);
                    _out.write_value(loginName, stringClass !=
                            null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    _in = (InputStream) this._invoke(_out);
                    _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw(WlmSecurityServiceException)
                                _in.read_value(
                                        wlmSecurityServiceExceptionClass !=
                                        null ? wlmSecurityServiceExceptionClass : (wlmSecurityServiceExceptionClass =
                                                loadClass("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    return isManagerRole(loginName);
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("isManagerRole", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                return isManagerRole(loginName);
            }
            try {
                boolean _result;
                _result = ((WlmSecurityService) _so.servant).isManagerRole(
                        loginName);
                return _result;
            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                if (_exCopy instanceof WlmSecurityServiceException) {
                    throw(WlmSecurityServiceException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Removes the bean. It has no result, and the stream returned by _invoke is not kept, so on
     * success _in is still null when the finally block calls _releaseReply.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.OutputStream _out;
                InputStream _in = null;
                try {
                    _out = this._request("remove", true);
                    this._invoke(_out);
                } catch (ApplicationException _EX) {
                    _in = (InputStream) _EX.getInputStream();
                    String _id = _in.read_string();
                    // RemoveException is the only user exception declared here, so this is the
                    // only ID unmarshalled into a typed exception; any other ID becomes
                    // UnexpectedException.
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw(RemoveException)
                                _in.read_value(
                                        removeExceptionClass !=
                                        null ? removeExceptionClass : (removeExceptionClass =
                                                loadClass("javax.ejb.RemoveException")));
                    }
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _EXR) {
                    // The recursive retry has no value to pass back, so it returns right after the
                    // nested call completes.
                    remove();
                    return;
                } finally {
                    this._releaseReply(_in);
                }
            } catch (SystemException _EX) {
                throw Util.mapSystemException(_EX);
            }
        } else {
            ServantObject _so = _servant_preinvoke("remove", wlmSecurityServiceClass != null ? wlmSecurityServiceClass : (
                    wlmSecurityServiceClass = loadClass("com.cyvonor.bpms.wlm.ejb.WlmSecurityService")));
            if (_so == null) {
                remove();
                return;
            }
            try {
                ((WlmSecurityService) _so.servant).remove();
            } catch (Throwable _ex) {
                Throwable _exCopy =
                        (Throwable) Util.copyObject(_ex, _orb());
                // The declared RemoveException is rethrown as itself; anything else is wrapped
                // like in the other local branches.
                if (_exCopy instanceof RemoveException) {
                    throw(RemoveException) _exCopy;
                }
                throw Util.wrapException(_exCopy);

            } finally {
                _servant_postinvoke(_so);
            }
        }

    }

    /**
     * Resolves a class with Class.forName, using the loader that defined this class. A
     * ClassNotFoundException becomes NoClassDefFoundError, an Error, so the cache-filling
     * ternaries need no try/catch and the failure is not caught by the SystemException handlers.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException  e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Class objects resolved lazily on first use for marshalling.
    static Class ejbHomeClass;

    /**
     * Expected servant type given to every _servant_preinvoke call, cached on the first local
     * call.
     */
    static Class wlmSecurityServiceClass;

    /**
     * Read only by remove, to unmarshal the RemoveException value.
     */
    static Class removeExceptionClass;

    /**
     * Class for the login-name arguments, shared by every method that writes one.
     */
    static Class stringClass;

    /**
     * Class used to unmarshal the results of the four list-returning methods.
     */
    static Class listClass;

    /**
     * Class used to unmarshal the declared service exception in the six methods that declare it.
     */
    static Class wlmSecurityServiceExceptionClass;
}

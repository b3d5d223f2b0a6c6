/*
 * A client-side RMI-IIOP stub for the WorkflowService remote EJB interface. Each interface method
 * forwards one call either over IIOP or straight to a servant that lives in the same ORB, and
 * Util.isLocal makes that choice on every call. On the remote path a method writes its arguments
 * into a request from _request and sends it with _invoke. It then reads the result, turns an
 * application exception back into a Java exception by its repository id, calls itself again on
 * RemarshalException, and maps CORBA system exceptions to RemoteException. On the local path the
 * servant call sits between _servant_preinvoke and _servant_postinvoke, and arguments, results or
 * exceptions are copied through the ORB as each method needs. The static Class fields are lazy
 * caches shared by all methods and filled by class$.
 */
package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.ejb.RemoveException;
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
 * The stub implements WorkflowService and inherits the request, invoke and servant-bracketing
 * calls from javax.rmi.CORBA.Stub and its ObjectImpl base. Those calls go through the ORB delegate
 * that is attached when the stub is bound to a reference.
 */
public class _WorkflowService_Stub extends Stub
	implements WorkflowService
{
	/**
	 * These are the repository ids the stub reports through _ids, most derived type first: the
	 * service interface, then WlmSecurityService, then EJBObject. The ORB compares a requested
	 * type against these entries when it checks whether this reference supports that type.
	 */
	private static final String[] _type_ids = {
		"RMI:com.cyvonor.bpms.wlm.ejb.WorkflowService:0000000000000000",
		"RMI:com.cyvonor.bpms.wlm.ejb.WlmSecurityService:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000"
	};
	/**
	 * Each of these cached Class fields starts as null. The first method that needs one resolves
	 * the named class through class$ and stores it, and later calls reuse the stored object.
	 * Because the fields are static, every stub instance and every method shares the same cache.
	 */
	static java.lang.Class class$javax$ejb$EJBHome;
	static java.lang.Class class$com$cyvonor$bpms$wlm$ejb$WorkflowService;
	static java.lang.Class class$javax$ejb$RemoveException;
	static java.lang.Class class$java$lang$String;
	static java.lang.Class class$java$util$List;
	static java.lang.Class class$com$cyvonor$bpms$wlm$WlmSecurityServiceException;
	/**
	 * This field caches the class resolved from "[C", the JVM name of char[]. authenticateUser
	 * passes it to write_value as the declared type of the password.
	 */
	static java.lang.Class array$C;
	static java.lang.Class class$com$cyvonor$bpms$wlm$model$Task;
	static java.lang.Class class$com$cyvonor$bpms$wlm$TaskException;
	static java.lang.Class class$com$cyvonor$bpms$wlm$model$TaskFilter;
	
	/**
	 * ObjectImpl requires this method. It returns the shared static array, so all instances report
	 * the same three ids in the same order.
	 */
	public String[] _ids() { return _type_ids; }
	
	/**
	 * The method sends a user name and a password and returns the boolean the servant or the
	 * server gives back. Its only application exception is WlmSecurityServiceException. The outer
	 * catch of Throwable passes anything thrown below to rethrow$, which throws the very same
	 * object. Declared checked exceptions and unchecked ones therefore reach the caller unchanged
	 * instead of being wrapped.
	 */
	public boolean authenticateUser(String name, char[] passwd) throws RemoteException, WlmSecurityServiceException {
		try {
			// Util.isLocal returns true when the target object is served in this same ORB and a
			// local call is allowed. In that case the servant branch below runs; otherwise the
			// call is marshalled and sent over the wire.
			if (Util.isLocal(this)) {
				// The servant is asked for under the operation name authenticateUser and checked
				// against the WorkflowService class. On the first local call, class$ resolves that
				// class and stores it in the cache field.
				ServantObject _so = _servant_preinvoke("authenticateUser", class$com$cyvonor$bpms$wlm$ejb$WorkflowService == null ? (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$cyvonor$bpms$wlm$ejb$WorkflowService);
				// A null ServantObject means the local call cannot go ahead this time. The whole
				// method is entered again from the top, where a fresh Util.isLocal check decides
				// whether the retry goes local or remote.
				if (_so == null) {
					return authenticateUser(name, passwd);
				}
				try {
					// Both arguments are copied in a single ORB call, so the servant gets its own
					// instances just as it would after marshalling. The char[] copy means the
					// servant cannot write into the caller's array.
					Object[] _args = Util.copyObjects(new Object[] { name, passwd}, _orb());
					String _local_name = (String)_args[0];
					char[] _local_passwd = (char[])_args[1];
					// The boolean result is a primitive, so it is returned without a copy.
					return ((WorkflowService)_so.servant).authenticateUser(_local_name, _local_passwd);
				} catch (Throwable ex) {
					// Any throwable, whether it came from the argument copy or from the servant,
					// is first copied through the ORB. The caller therefore never receives the
					// exception object the servant threw.
					Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
					// Only a copy of the one declared exception type is thrown as it is. Every
					// other throwable goes through Util.wrapException, which gives the client-side
					// exception that the RMI-IIOP mapping defines for it.
					if (exCopy instanceof WlmSecurityServiceException) {
						throw (WlmSecurityServiceException)exCopy;
					} else {
						throw Util.wrapException(exCopy);
					}
				} finally {
					// This runs on every exit once a non-null servant has been obtained, and it
					// releases what _servant_preinvoke acquired. Leaving it out would leave each
					// local call unbalanced in the ORB.
					_servant_postinvoke(_so);
				}
			} else {
				try {
					InputStream _is = null;
					try {
						// The request is opened for operation authenticateUser with a response
						// expected (true). The operation string must equal the name the
						// server-side skeleton dispatches on, or the call cannot reach the method.
						OutputStream _os = (OutputStream)_request("authenticateUser", true);
						// Arguments are written in parameter order because the server reads them
						// back in exactly that order. The name goes first as a String value and
						// the password follows.
						_os.write_value(name, class$java$lang$String == null ? (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")) : class$java$lang$String);
						// cast_array only gives the char[] the static type Serializable that
						// write_value requires. Every Java array implements Serializable, so this
						// cast always succeeds.
						_os.write_value(cast_array(passwd), array$C == null ? (array$C = _WorkflowService_Stub.class$("[C")) : array$C);
						// _invoke sends the request and returns the reply stream on a normal
						// return. A user exception arrives as ApplicationException and a resend
						// request as RemarshalException, each caught below.
						_is = (InputStream)_invoke(_os);
						// A normal reply for this operation carries exactly one boolean.
						return _is.read_boolean();
					} catch (ApplicationException _ex) {
						// The body of an exception reply starts with the exception's repository
						// id. The id must be read first, because the exception value that follows
						// can only be decoded once its type is known.
						_is = (InputStream)_ex.getInputStream();
						String _id = _is.read_string();
						// This is the only id that maps to a declared exception. When it matches,
						// the rest of the stream is read as a WlmSecurityServiceException value
						// and thrown.
						if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
							throw (WlmSecurityServiceException)_is.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException == null ? (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$cyvonor$bpms$wlm$WlmSecurityServiceException);
						} else {
							// An id that matches no declared exception is reported as
							// UnexpectedException, which is a RemoteException and carries the id
							// text as its message.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// The ORB asked for the request to be sent again. Calling the method anew
						// builds a fresh request from the same arguments; the abandoned request is
						// not reused.
						return authenticateUser(name, passwd);
					} finally {
						// The reply stream is released on every exit, including failures. _is is
						// still null when the failure happened before any reply was read.
						_releaseReply(_is);
					}
				} catch (SystemException ex) {
					// A CORBA system exception such as a communication failure becomes the
					// RemoteException subtype chosen by Util.mapSystemException, which keeps the
					// method within its throws clause.
					throw Util.mapSystemException(ex);
				}
			}
		} catch (Throwable undeclared) {
			// rethrow$ never returns normally. The throw keyword is there so the compiler sees
			// that this block ends.
			throw rethrow$(undeclared);
		}
	}
	
	/**
	 * The method gives an object the static type Serializable so that write_value(Serializable,
	 * Class) accepts it. The cast is checked at run time and throws ClassCastException for an
	 * object that is not serializable.
	 */
	private Serializable cast_array(Object obj) {
		return (Serializable)obj;
	}
	
	/**
	 * The method sends a user name and a TaskFilter as operation checkinTasks and returns the
	 * boolean reply. It declares TaskException and WlmSecurityServiceException, and both the local
	 * and the remote path test for them in that order.
	 */
	public boolean checkinTasks(String name, TaskFilter filter) throws RemoteException, TaskException, WlmSecurityServiceException {
		try {
			if (Util.isLocal(this)) {
				// The servant lookup uses the same cached WorkflowService class as every other
				// method. Once any method has resolved it, this line does no class loading.
				ServantObject _so = _servant_preinvoke("checkinTasks", class$com$cyvonor$bpms$wlm$ejb$WorkflowService == null ? (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$cyvonor$bpms$wlm$ejb$WorkflowService);
				if (_so == null) {
					// When no servant is available the method is re-entered with the same
					// arguments, and the fresh isLocal check decides which branch handles the
					// call.
					return checkinTasks(name, filter);
				}
				try {
					// The name and the filter are copied together, so the servant works on its own
					// TaskFilter. Changes the servant makes to that filter do not reach the
					// caller's object.
					Object[] _args = Util.copyObjects(new Object[] { name, filter}, _orb());
					String _local_name = (String)_args[0];
					TaskFilter _local_filter = (TaskFilter)_args[1];
					return ((WorkflowService)_so.servant).checkinTasks(_local_name, _local_filter);
				} catch (Throwable ex) {
					// The caught throwable is copied before its type is tested. The instanceof
					// checks therefore look at the copy, and the caller receives the copy.
					Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
					// TaskException is tested first and WlmSecurityServiceException second. Any
					// other throwable, including RuntimeException or Error from the servant, goes
					// through Util.wrapException instead.
					if (exCopy instanceof TaskException) {
						throw (TaskException)exCopy;
					} else if (exCopy instanceof WlmSecurityServiceException) {
						throw (WlmSecurityServiceException)exCopy;
					} else {
						throw Util.wrapException(exCopy);
					}
				} finally {
					// This pairs with the _servant_preinvoke above on every exit from the local
					// call, both normal and exceptional.
					_servant_postinvoke(_so);
				}
			} else {
				try {
					InputStream _is = null;
					try {
						// The reply is expected (true), so _invoke below blocks until a reply or
						// an exception arrives.
						OutputStream _os = (OutputStream)_request("checkinTasks", true);
						_os.write_value(name, class$java$lang$String == null ? (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")) : class$java$lang$String);
						// The filter is written as a value of the declared TaskFilter type, so its
						// state is marshalled rather than a reference to it. The server reads this
						// value after the name.
						_os.write_value(filter, class$com$cyvonor$bpms$wlm$model$TaskFilter == null ? (class$com$cyvonor$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$cyvonor$bpms$wlm$model$TaskFilter);
						_is = (InputStream)_invoke(_os);
						// The servant's boolean comes back as the only item in the reply body.
						return _is.read_boolean();
					} catch (ApplicationException _ex) {
						_is = (InputStream)_ex.getInputStream();
						// For example, when the id read here is the TaskEx id, the next branch
						// reads a TaskException from the same stream. The WlmSecurityServiceEx id
						// yields a WlmSecurityServiceException, and any other id yields an
						// UnexpectedException.
						String _id = _is.read_string();
						if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
							throw (TaskException)_is.read_value(class$com$cyvonor$bpms$wlm$TaskException == null ? (class$com$cyvonor$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$cyvonor$bpms$wlm$TaskException);
						} else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
							throw (WlmSecurityServiceException)_is.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException == null ? (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$cyvonor$bpms$wlm$WlmSecurityServiceException);
						} else {
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// The request is resent by re-entering the method, which also calls
						// _request again for a new output stream.
						return checkinTasks(name, filter);
					} finally {
						// The reply stream is released whether the method returned, threw, or
						// retried.
						_releaseReply(_is);
					}
				} catch (SystemException ex) {
					// CORBA system exceptions leave here as RemoteException, one of the types this
					// method declares.
					throw Util.mapSystemException(ex);
				}
			}
		} catch (Throwable undeclared) {
			// Everything caught by the outer try leaves through rethrow$ as the same object, with
			// no wrapping.
			throw rethrow$(undeclared);
		}
	}
	
	/**
	 * The method sends a user name and a TaskFilter as operation checkoutTasks and returns the
	 * boolean reply. Its structure and exception handling match checkinTasks; only the operation
	 * name and the servant method differ.
	 */
	public boolean checkoutTasks(String name, TaskFilter filter) throws RemoteException, TaskException, WlmSecurityServiceException {
		try {
			if (Util.isLocal(this)) {
				// Both the operation name given here and the one given to _request below must be
				// checkoutTasks for the local and remote paths to reach the same servant method.
				ServantObject _so = _servant_preinvoke("checkoutTasks", class$com$cyvonor$bpms$wlm$ejb$WorkflowService == null ? (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$cyvonor$bpms$wlm$ejb$WorkflowService);
				if (_so == null) {
					// If there is no servant, the method restarts and Util.isLocal is evaluated
					// again.
					return checkoutTasks(name, filter);
				}
				try {
					// Copying the arguments as one array keeps shared references among them. If
					// the same object appeared in two positions, both copied positions would point
					// to one copy.
					Object[] _args = Util.copyObjects(new Object[] { name, filter}, _orb());
					String _local_name = (String)_args[0];
					TaskFilter _local_filter = (TaskFilter)_args[1];
					return ((WorkflowService)_so.servant).checkoutTasks(_local_name, _local_filter);
				} catch (Throwable ex) {
					// The thrown object is copied so the caller's exception does not share state
					// with the servant's.
					Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
					if (exCopy instanceof TaskException) {
						throw (TaskException)exCopy;
					} else if (exCopy instanceof WlmSecurityServiceException) {
						throw (WlmSecurityServiceException)exCopy;
					} else {
						// Util.wrapException returns the mapped exception, and the throw keyword
						// is what actually raises it.
						throw Util.wrapException(exCopy);
					}
				} finally {
					// The servant is released on every exit, including when the copy of the
					// exception itself fails.
					_servant_postinvoke(_so);
				}
			} else {
				try {
					InputStream _is = null;
					try {
						// This is a new request for the remote target. The arguments follow in
						// declaration order: the name, then the filter.
						OutputStream _os = (OutputStream)_request("checkoutTasks", true);
						_os.write_value(name, class$java$lang$String == null ? (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")) : class$java$lang$String);
						_os.write_value(filter, class$com$cyvonor$bpms$wlm$model$TaskFilter == null ? (class$com$cyvonor$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$cyvonor$bpms$wlm$model$TaskFilter);
						_is = (InputStream)_invoke(_os);
						// A single boolean is read as the result.
						return _is.read_boolean();
					} catch (ApplicationException _ex) {
						_is = (InputStream)_ex.getInputStream();
						String _id = _is.read_string();
						// The ids are compared as plain strings. A reply id with a different
						// version suffix would not match and would end in UnexpectedException.
						if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
							throw (TaskException)_is.read_value(class$com$cyvonor$bpms$wlm$TaskException == null ? (class$com$cyvonor$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$cyvonor$bpms$wlm$TaskException);
						} else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
							throw (WlmSecurityServiceException)_is.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException == null ? (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$cyvonor$bpms$wlm$WlmSecurityServiceException);
						} else {
							// An UnexpectedException here wraps no cause; only the repository id
							// text is kept, as its message.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// On a resend request the operation is marshalled again from the start.
						return checkoutTasks(name, filter);
					} finally {
						// The reply is released on every exit. _is is null when _request, a write,
						// or _invoke itself failed before any reply came back.
						_releaseReply(_is);
					}
				} catch (SystemException ex) {
					// A CORBA system exception is mapped into the RemoteException family before it
					// leaves the method.
					throw Util.mapSystemException(ex);
				}
			}
		} catch (Throwable undeclared) {
			// Any caught throwable is passed on as the same object by way of rethrow$.
			throw rethrow$(undeclared);
		}
	}
	
	/**
	 * Rethrows what a stub method caught unchanged: the method body throws only its declared
	 * exceptions and unchecked ones, so no checked exception is wrapped here.
	 */
	static RuntimeException rethrow$(Throwable t) {
		// Fixing the type argument as RuntimeException makes the compiler treat the throw in
		// sneakyThrow$ as unchecked. The cast to T is erased at run time, so t itself is thrown
		// whether it is checked or not, and the RuntimeException return type only lets callers
		// write throw rethrow$(t).
		return _WorkflowService_Stub.<RuntimeException>sneakyThrow$(t);
	}

	/**
	 * The unchecked cast to T is erased, so it never fails at run time. The method always throws
	 * and never returns.
	 */
	private static <T extends Throwable> T sneakyThrow$(Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * Resolves a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class class$(String name) {
		// Class.forName(String) loads through the class loader that defined this stub, so each
		// name must be visible to that loader.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			// The ClassNotFoundException becomes a NoClassDefFoundError that keeps only its
			// message. Callers see an Error, which no throws clause needs to declare.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

    /**
     * The method sends a user name and a TaskFilter as operation completeTasks and returns the
     * boolean reply. Unlike the earlier methods it tests the remote case first and has no outer
     * rethrow$ wrapper. It still compiles because everything thrown inside is declared, a
     * RemoteException, or unchecked.
     */
    public boolean completeTasks(java.lang.String in0, com.cyvonor.bpms.wlm.model.TaskFilter in1)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
        // The negated test puts the marshalling path first; the servant path sits in the else
        // branch.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The request for completeTasks expects a reply.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("completeTasks",true);
                    // The (Class) cast has no effect at run time because the cached field is
                    // already a Class. The value is written as a String in first position.
                    out.write_value(in0, (Class) (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String));
                    // The filter goes second, marshalled by value as a TaskFilter.
                    out.write_value(in1, (Class) (class$com$cyvonor$bpms$wlm$model$TaskFilter == null ? (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$cyvonor$bpms$wlm$model$TaskFilter));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // The result is read from the reply stream that _invoke returned.
                    boolean $result;
                    $result = in.read_boolean();
                    return $result;

                } catch(ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // The repository id read here selects which exception value follows it in the
                    // stream.
                    String _id = in.read_string();
                    // Each of these if blocks throws, so the separate ifs behave like an else-if
                    // chain. If neither id matches, control falls through to UnexpectedException.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException)in.read_value((Class) (class$com$cyvonor$bpms$wlm$TaskException == null ? (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$cyvonor$bpms$wlm$TaskException));
                    }
                    // This check runs only when the id was not the TaskEx one.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value((Class) (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException == null ? (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$cyvonor$bpms$wlm$WlmSecurityServiceException));
                    }
                    // No declared exception matched this id.
                    throw new UnexpectedException(_id);
                } catch(RemarshalException ex) {
                    // On a resend request the same two arguments are marshalled again through a
                    // recursive call.
                    boolean _result = completeTasks(in0,in1);
                    return _result;
                } finally {
                    // The reply is released on every exit from the inner try, with in still null
                    // if no reply was read.
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                // CORBA system exceptions are mapped to RemoteException.
                throw Util.mapSystemException(ex);
            }

        } else {
            // Local case: the servant for completeTasks is fetched, checked against the
            // WorkflowService class.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("completeTasks", (Class) (class$com$cyvonor$bpms$wlm$ejb$WorkflowService == null ? (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$cyvonor$bpms$wlm$ejb$WorkflowService));
            // A null servant restarts the method, and the restart re-checks whether the target is
            // local.
            if (so == null)
                {
                    boolean __ret = completeTasks(in0,in1);
                    return __ret;
                }
            try {
                // The caller's objects are copied together, so the servant's writes to the filter
                // stay inside the call.
                Object[] __copies = Util.copyObjects(new Object[]{in0,in1}, _orb());
                java.lang.String _cp_in0 = (java.lang.String)__copies[0];
                com.cyvonor.bpms.wlm.model.TaskFilter _cp_in1 = (com.cyvonor.bpms.wlm.model.TaskFilter)__copies[1];
                boolean $result;
                // The copies, not the caller's arguments, are handed to the servant.
                $result = ((WorkflowService)so.servant).completeTasks(_cp_in0, _cp_in1);
                return $result;

            } catch(Throwable _ex) {
                // The thrown object is copied before its type is tested, so the caller gets a
                // detached exception.
                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                // The declared types are rethrown as they are. Because each block throws, only one
                // can apply.
                if (_exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                    throw (com.cyvonor.bpms.wlm.TaskException)_exCopy;
                }
                if (_exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_exCopy;
                }
                // Any other throwable is mapped by Util.wrapException.
                throw Util.wrapException(_exCopy);
            } finally {
                // This releases the servant that _servant_preinvoke handed out.
                _servant_postinvoke(so);
            }

        }

    }

    /**
     * The method sends a user name, a TaskFilter and a boolean flag, and returns the int the
     * server computes. The int travels as an IDL long, which is 32 bits wide. For example, a count
     * of 42 is written as four bytes by the server and read back here as the Java int 42.
     */
    public int countTasks(java.lang.String in0, com.cyvonor.bpms.wlm.model.TaskFilter in1, boolean in2)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
        // The remote path comes first, as in completeTasks, and there is no outer rethrow$
        // wrapper.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The operation name countTasks must match the server-side dispatch name.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("countTasks",true);
                    out.write_value(in0, (Class) (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String));
                    // The filter is written after the name and before the flag, the same order in
                    // which the server reads them.
                    out.write_value(in1, (Class) (class$com$cyvonor$bpms$wlm$model$TaskFilter == null ? (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$cyvonor$bpms$wlm$model$TaskFilter));
                    // The boolean is a primitive, so it is written directly rather than as a value
                    // with a class.
                    out.write_boolean(in2);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    int $result;
                    // read_long returns a Java int, because an IDL long is 32 bits. It does not
                    // read a Java long.
                    $result = in.read_long();
                    return $result;

                } catch(ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // The exception id comes first in the exception body.
                    String _id = in.read_string();
                    // A TaskEx id is decoded as TaskException.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException)in.read_value((Class) (class$com$cyvonor$bpms$wlm$TaskException == null ? (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$cyvonor$bpms$wlm$TaskException));
                    }
                    // A WlmSecurityServiceEx id is decoded as WlmSecurityServiceException.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value((Class) (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException == null ? (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$cyvonor$bpms$wlm$WlmSecurityServiceException));
                    }
                    // Every other id ends the call as UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch(RemarshalException ex) {
                    // A resend request re-enters the method with all three arguments.
                    int _result = countTasks(in0,in1,in2);
                    return _result;
                } finally {
                    // The reply is released on every exit.
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                // CORBA system exceptions leave here as RemoteException.
                throw Util.mapSystemException(ex);
            }

        } else {
            // Local case: the servant is asked for under operation countTasks.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("countTasks", (Class) (class$com$cyvonor$bpms$wlm$ejb$WorkflowService == null ? (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$cyvonor$bpms$wlm$ejb$WorkflowService));
            if (so == null)
                {
                    // With no servant available, the method starts over and Util.isLocal is tested
                    // again.
                    int __ret = countTasks(in0,in1,in2);
                    return __ret;
                }
            try {
                // Only the two object arguments are copied. The flag in2 is a primitive and is
                // passed straight through as a value.
                Object[] __copies = Util.copyObjects(new Object[]{in0,in1}, _orb());
                java.lang.String _cp_in0 = (java.lang.String)__copies[0];
                com.cyvonor.bpms.wlm.model.TaskFilter _cp_in1 = (com.cyvonor.bpms.wlm.model.TaskFilter)__copies[1];
                int $result;
                // The servant receives the copied name and filter along with the original flag.
                $result = ((WorkflowService)so.servant).countTasks(_cp_in0, _cp_in1, in2);
                return $result;

            } catch(Throwable _ex) {
                // The exception is copied before it is tested and thrown.
                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                if (_exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                    throw (com.cyvonor.bpms.wlm.TaskException)_exCopy;
                }
                if (_exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_exCopy;
                }
                // Throwables other than the two declared types are wrapped by Util.wrapException.
                throw Util.wrapException(_exCopy);
            } finally {
                // This always pairs with the preinvoke above.
                _servant_postinvoke(so);
            }

        }

    }

    /**
     * The method sends a user name and a TaskFilter as operation deleteTasks and returns the
     * boolean reply. Its request, exception and retry handling match completeTasks.
     */
    public boolean deleteTasks(java.lang.String in0, com.cyvonor.bpms.wlm.model.TaskFilter in1)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
        // The remote branch is tested first.
        if (!Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // A reply is expected, so _invoke waits for the server's answer.
                    org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("deleteTasks",true);
                    out.write_value(in0, (Class) (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String));
                    // The filter travels by value in second position.
                    out.write_value(in1, (Class) (class$com$cyvonor$bpms$wlm$model$TaskFilter == null ? (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")) : class$com$cyvonor$bpms$wlm$model$TaskFilter));
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    boolean $result;
                    // The boolean result is read from the reply.
                    $result = in.read_boolean();
                    return $result;

                } catch(ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    // The repository id must be read before the exception value that follows it.
                    String _id = in.read_string();
                    // TaskException is checked first.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.TaskException)in.read_value((Class) (class$com$cyvonor$bpms$wlm$TaskException == null ? (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")) : class$com$cyvonor$bpms$wlm$TaskException));
                    }
                    // WlmSecurityServiceException is checked second.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value((Class) (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException == null ? (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")) : class$com$cyvonor$bpms$wlm$WlmSecurityServiceException));
                    }
                    // Any other id falls through to UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch(RemarshalException ex) {
                    // A resend request is handled by calling the method again with the same name
                    // and filter.
                    boolean _result = deleteTasks(in0,in1);
                    return _result;
                } finally {
                    // The reply stream is released even when it is still null.
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException(ex);
            }

        } else {
            // Local case: the servant is asked for under operation deleteTasks.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("deleteTasks", (Class) (class$com$cyvonor$bpms$wlm$ejb$WorkflowService == null ? (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")) : class$com$cyvonor$bpms$wlm$ejb$WorkflowService));
            if (so == null)
                {
                    // A missing servant sends control back through the method's first test.
                    boolean __ret = deleteTasks(in0,in1);
                    return __ret;
                }
            try {
                // The servant receives copies, so it cannot alter the caller's TaskFilter.
                Object[] __copies = Util.copyObjects(new Object[]{in0,in1}, _orb());
                java.lang.String _cp_in0 = (java.lang.String)__copies[0];
                com.cyvonor.bpms.wlm.model.TaskFilter _cp_in1 = (com.cyvonor.bpms.wlm.model.TaskFilter)__copies[1];
                boolean $result;
                $result = ((WorkflowService)so.servant).deleteTasks(_cp_in0, _cp_in1);
                return $result;

            } catch(Throwable _ex) {
                // The caller receives a copy of whatever the servant threw.
                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
                if (_exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                    throw (com.cyvonor.bpms.wlm.TaskException)_exCopy;
                }
                if (_exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_exCopy;
                }
                // Throwables outside the declared types are mapped through Util.wrapException.
                throw Util.wrapException(_exCopy);
            } finally {
                // This releases the servant on every exit.
                _servant_postinvoke(so);
            }

        }

    }
    /**
     * The method sends a user id and a TaskFilter as operation escalateTasks and returns the
     * boolean reply. It uses the outer Throwable catch with rethrow$, so thrown objects pass
     * through unchanged, and it tests the remote case first.
     */
    @Override
    public boolean escalateTasks(String userId, TaskFilter filter) throws java.rmi.RemoteException, TaskException, WlmSecurityServiceException {
        try {
            // A non-local target takes the marshalling branch.
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        // The arguments are written in the order the server reads them,
                        // userId then filter, and each is written as a value of its declared
                        // type.
                        OutputStream out = (OutputStream) _request("escalateTasks", true);
                        // The cached String class is looked up with the null test reversed, which
                        // gives the same result as in the other methods.
                        out.write_value(userId, (Class) ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                        out.write_value(filter, (Class) ((class$com$cyvonor$bpms$wlm$model$TaskFilter != null) ? class$com$cyvonor$bpms$wlm$model$TaskFilter : (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        // The servant's boolean is read from the reply.
                        return in.read_boolean();
                    } catch (ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        // The id read here decides which exception value is read next from the
                        // same stream.
                        String id = in.read_string();
                        // Each branch on this line and the next throws directly. A matching id
                        // never reaches the UnexpectedException line.
                        if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) throw (TaskException) in.read_value((class$com$cyvonor$bpms$wlm$TaskException != null) ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                        else if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) throw (WlmSecurityServiceException) in.read_value((class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null) ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                        // Only reached when neither declared id matched.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException re) {
                        // A resend request re-enters the method and builds a new request.
                        return escalateTasks(userId, filter);
                    } finally {
                        // The reply stream is released on every exit.
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions are mapped to RemoteException.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // Local case: the servant is asked for under operation escalateTasks.
                ServantObject so = _servant_preinvoke("escalateTasks", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
                // With no servant, the method is called again and isLocal is re-tested.
                if (so == null) return escalateTasks(userId, filter);
                // args_copy is declared outside the try but is only used inside it.
                Object[] args_copy = null;
                try {
                    // Both arguments are copied through the ORB before the servant sees them.
                    args_copy = Util.copyObjects(new Object[] { userId, filter }, _orb());
                    // The copies are cast back to their parameter types at the point of the call.
                    return ((WorkflowService) so.servant).escalateTasks((String) args_copy[0], (TaskFilter) args_copy[1]);
                } catch (Throwable ex) {
                    // The caught variable is overwritten with its ORB copy, so the checks below
                    // and the throw all use the copy.
                    ex = (Throwable) Util.copyObject(ex, _orb());
                    // TaskException is rethrown first, then WlmSecurityServiceException.
                    if (ex instanceof TaskException) throw (TaskException) ex;
                    else if (ex instanceof WlmSecurityServiceException) throw (WlmSecurityServiceException) ex;
                    // Any other throwable is mapped by Util.wrapException.
                    throw Util.wrapException(ex);
                } finally {
                    // This releases the servant obtained above.
                    _servant_postinvoke(so);
                }
            }
        } catch (Throwable thrown) {
            // The same thrown object is passed on by way of rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The method sends a manager id and returns the List the server produces. It declares only
     * WlmSecurityServiceException. On the local path the String argument goes to the servant
     * uncopied, which is possible because Java Strings are immutable, while the returned List is
     * copied.
     */
    @Override
    public List getAllSubordinates(String managerId) throws WlmSecurityServiceException, java.rmi.RemoteException {
        try {
            // The remote branch comes first.
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        // The operation name getAllSubordinates opens the request.
                        OutputStream out = (OutputStream) _request("getAllSubordinates", true);
                        // The single argument is written as a String value.
                        out.write_value(managerId, (Class) ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        // The reply holds a List value, read with java.util.List as its expected
                        // type.
                        return (List) in.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    } catch (ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        // The exception id is read before the exception body.
                        String id = in.read_string();
                        // Only the WlmSecurityServiceEx id has a declared exception here.
                        if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) throw (WlmSecurityServiceException) in.read_value((class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null) ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                        // Every other id becomes UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException re) {
                        // A resend request re-enters the method.
                        return getAllSubordinates(managerId);
                    } finally {
                        // The reply is released whether the call returned or threw.
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions leave as RemoteException.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // Local case: the servant for getAllSubordinates is fetched.
                ServantObject so = _servant_preinvoke("getAllSubordinates", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
                // With no servant, the call starts over.
                if (so == null) return getAllSubordinates(managerId);
                try {
                    // The servant's List is copied through the ORB, so the caller and the servant
                    // do not share a list object.
                    return (List) Util.copyObject(((WorkflowService) so.servant).getAllSubordinates(managerId), _orb());
                } catch (Throwable ex) {
                    // The exception is replaced by its copy before it is tested.
                    ex = (Throwable) Util.copyObject(ex, _orb());
                    // The declared type is rethrown; anything else goes through
                    // Util.wrapException.
                    if (ex instanceof WlmSecurityServiceException) throw (WlmSecurityServiceException) ex;
                    throw Util.wrapException(ex);
                } finally {
                    // The servant is released on every exit.
                    _servant_postinvoke(so);
                }
            }
        } catch (Throwable thrown) {
            // Caught throwables pass through rethrow$ unchanged.
            throw rethrow$(thrown);
        }
    }

    /**
     * The method sends a task id and returns a List read from the reply. It declares TaskException
     * as its only application exception. The local path copies the result but passes the immutable
     * String argument through as it is.
     */
    @Override
    public List getAuditHistory(String taskId) throws java.rmi.RemoteException, TaskException {
        try {
            // The remote branch comes first.
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        // The request is opened for operation getAuditHistory.
                        OutputStream out = (OutputStream) _request("getAuditHistory", true);
                        // The task id is written as a String value.
                        out.write_value(taskId, (Class) ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                        in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                        // The List result is read as a value.
                        return (List) in.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    } catch (ApplicationException ex) {
                        in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                        // The id is read first; only the TaskEx id maps to a declared exception.
                        String id = in.read_string();
                        if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) throw (TaskException) in.read_value((class$com$cyvonor$bpms$wlm$TaskException != null) ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                        // Ids other than TaskEx become UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException re) {
                        // A resend request repeats the call.
                        return getAuditHistory(taskId);
                    } finally {
                        // The reply is released on every exit.
                        _releaseReply(in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions become RemoteException.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // Local case: the servant for getAuditHistory is fetched.
                ServantObject so = _servant_preinvoke("getAuditHistory", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
                // A null servant restarts the method.
                if (so == null) return getAuditHistory(taskId);
                try {
                    // The result is copied, so the caller gets its own List.
                    return (List) Util.copyObject(((WorkflowService) so.servant).getAuditHistory(taskId), _orb());
                } catch (Throwable ex) {
                    // The throwable is replaced by its copy before it is tested.
                    ex = (Throwable) Util.copyObject(ex, _orb());
                    // TaskException is rethrown; everything else is wrapped.
                    if (ex instanceof TaskException) throw (TaskException) ex;
                    throw Util.wrapException(ex);
                } finally {
                    // This releases the servant.
                    _servant_postinvoke(so);
                }
            }
        } catch (Throwable thrown) {
            // The caught throwable leaves unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The method sends two Strings and a TaskFilter and returns a List of the distinct values the
     * server computes. It tests the local case first and has no rethrow$ wrapper. Every exception
     * it throws is declared, a RemoteException, or unchecked.
     */
    public java.util.List getDistinctValues(java.lang.String arg0,java.lang.String arg1,com.cyvonor.bpms.wlm.model.TaskFilter arg2)
        throws  java.rmi.RemoteException,
                com.cyvonor.bpms.wlm.TaskException,
                com.cyvonor.bpms.wlm.WlmSecurityServiceException
    {
      // The servant branch is handled first here, the reverse of the methods above.
      if (Util.isLocal(this)) {
        // The servant is asked for under operation getDistinctValues.
        ServantObject so = _servant_preinvoke("getDistinctValues",class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        // With no servant, the method is re-entered and the locality test runs again.
        if ( so == null ) return getDistinctValues(arg0,arg1,arg2);
        // The outer try exists only so that the finally block releases the servant after the inner
        // try and catch have finished.
        try
        {
          try
          {
            // copied together so that shared references among the arguments are kept
            Object[] _copies = Util.copyObjects(new Object[]{arg0, arg1, arg2}, _orb());
            String _tmpArg0Copy = (java.lang.String) _copies[0];
            String _tmpArg1Copy = (java.lang.String) _copies[1];
            com.cyvonor.bpms.wlm.model.TaskFilter _tmpArg2Copy = (com.cyvonor.bpms.wlm.model.TaskFilter) _copies[2];
            
            // The servant receives the three copies, and its result is copied again below.
            java.util.List _result = ((WorkflowService)so.servant).getDistinctValues(_tmpArg0Copy,_tmpArg1Copy,_tmpArg2Copy);
            // Copying the result detaches the returned List from any list the servant keeps.
            return (java.util.List) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            // The copy of the throwable is what gets tested and thrown.
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            // TaskException is tested before WlmSecurityServiceException.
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
          // This releases the servant on every exit from the local call.
          _servant_postinvoke(so);
        }
      }
      else {
        // Remote case: system exceptions from this block are mapped at the bottom of the method.
        try
        {
          InputStream $in = null;
          try 
          {
            // The request is opened for operation getDistinctValues with a reply expected.
            OutputStream $out = (OutputStream) _request("getDistinctValues",true);
            // The first String goes first in the stream.
            $out.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            // The second String goes next; both String writes share one cached class.
            $out.write_value(arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            // The filter is written last, matching the parameter order.
            $out.write_value(arg2, class$com$cyvonor$bpms$wlm$model$TaskFilter != null ? class$com$cyvonor$bpms$wlm$model$TaskFilter : (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
            // The request is sent and the reply stream is kept for reading.
            $in = (InputStream) _invoke($out);
            // The result is read as a List value.
            return (java.util.List)$in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
            
          }
          catch (ApplicationException $ex) {
           // An exception reply's stream is taken from the ApplicationException.
           $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
            // The id selects the exception type to read next.
            String _id = $in.read_string();
            if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                // TaskException is read and thrown.
                throw (com.cyvonor.bpms.wlm.TaskException)$in.read_value(class$com$cyvonor$bpms$wlm$TaskException != null ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
            }else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                // WlmSecurityServiceException is read and thrown; any other id becomes
                // UnexpectedException.
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)$in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
            }else throw new UnexpectedException(_id);
          }
          catch (RemarshalException $rm) {
             // A resend request re-enters the method with the same three arguments.
             return getDistinctValues(arg0,arg1,arg2);
          }
          finally {
            // The reply is released on every exit.
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          // CORBA system exceptions become RemoteException.
          throw Util.mapSystemException(ex);
        }
      }
    } 

    /**
     * The method fetches the EJBHome of this bean through the attribute-style operation
     * _get_EJBHome, which the Java-to-IDL mapping uses for a getter. It declares no application
     * exceptions, so any exception reply becomes UnexpectedException.
     */
    public javax.ejb.EJBHome getEJBHome()
        throws  java.rmi.RemoteException
    {
      // The local case is handled first.
      if (Util.isLocal(this)) {
        // The servant lookup uses the operation name _get_EJBHome, not getEJBHome.
        ServantObject so = _servant_preinvoke("_get_EJBHome",class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        // With no servant, the method is called again.
        if ( so == null ) return getEJBHome();
        try
        {
          try
          {
            
            // There are no arguments to copy, so the servant is called directly.
            javax.ejb.EJBHome _result = ((WorkflowService)so.servant).getEJBHome();
            // The returned home is copied through the ORB before it reaches the caller.
            return (javax.ejb.EJBHome) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            // The copy of the throwable is always passed to Util.wrapException, because no
            // application exception is declared.
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            
            throw Util.wrapException(tt);
          }
        }    
        finally
        {
          // This releases the servant.
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          org.omg.CORBA.portable.InputStream $in = null;
          try 
          {
            // The plain org.omg.CORBA.portable streams are enough here, because nothing is read as
            // a value type.
            org.omg.CORBA.portable.OutputStream $out = _request("_get_EJBHome",true);
            // Nothing is written, so the request is sent with an empty argument list.
            $in = _invoke($out);
            // The reply carries an object reference. PortableRemoteObject.narrow checks it against
            // EJBHome and returns something of that type before the cast.
            return (javax.ejb.EJBHome)javax.rmi.PortableRemoteObject.narrow($in.read_Object(),class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
            
          }
          catch (ApplicationException $ex) {
           $in = $ex.getInputStream();
            // The id is read only to be reported, since no exception is declared.
            String _id = $in.read_string();
            {
              // Every exception reply for this operation becomes UnexpectedException.
              throw new UnexpectedException(_id);
            }
          }
          catch (RemarshalException $rm) {
             // A resend request re-enters the method.
             return getEJBHome();
          }
          finally {
            // The reply is released on every exit.
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          // CORBA system exceptions become RemoteException.
          throw Util.mapSystemException(ex);
        }
      }
    } 

    /**
     * The method sends one String and returns a List read from the reply, declaring only
     * WlmSecurityServiceException. The local path passes the String through uncopied and copies
     * the returned List.
     */
    public java.util.List getGroups(java.lang.String arg0)
        throws  com.cyvonor.bpms.wlm.WlmSecurityServiceException,
                java.rmi.RemoteException
    {
      // The local case comes first.
      if (Util.isLocal(this)) {
        // The servant is asked for under operation getGroups.
        ServantObject so = _servant_preinvoke("getGroups",class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        // A null servant restarts the call.
        if ( so == null ) return getGroups(arg0);
        try
        {
          try
          {
            
            // The String argument is passed as it is, since String is immutable in Java.
            java.util.List _result = ((WorkflowService)so.servant).getGroups(arg0);
            // The result List is copied before it is returned.
            return (java.util.List) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            // The throwable is copied before its type is tested.
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            // Only WlmSecurityServiceException is rethrown as it is; anything else is wrapped.
            if (tt instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)tt;
            }else 
              throw Util.wrapException(tt);
          }
        }    
        finally
        {
          // This releases the servant.
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          InputStream $in = null;
          try 
          {
            // The request is opened for operation getGroups.
            OutputStream $out = (OutputStream) _request("getGroups",true);
            // The single String argument is written as a value.
            $out.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            // The request is sent and the reply stream returned.
            $in = (InputStream) _invoke($out);
            // The List result is read as a value.
            return (java.util.List)$in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
            
          }
          catch (ApplicationException $ex) {
           // An exception reply starts with the id read on the next line.
           $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
            // The id is compared against the one declared exception.
            String _id = $in.read_string();
            if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                // A match is decoded as WlmSecurityServiceException; otherwise UnexpectedException
                // is thrown.
                throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)$in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
            }else throw new UnexpectedException(_id);
          }
          catch (RemarshalException $rm) {
             // A resend request retries the whole call.
             return getGroups(arg0);
          }
          finally {
            // The reply is released on every exit.
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          // CORBA system exceptions become RemoteException.
          throw Util.mapSystemException(ex);
        }
      }
    } 

    /**
     * The method fetches the bean's Handle through the attribute-style operation _get_handle. Like
     * getEJBHome, it declares no application exceptions.
     */
    public javax.ejb.Handle getHandle()
        throws  java.rmi.RemoteException
    {
      // The local case comes first.
      if (Util.isLocal(this)) {
        // The servant lookup uses the operation name _get_handle.
        ServantObject so = _servant_preinvoke("_get_handle",class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
        // With no servant, the method starts over.
        if ( so == null ) return getHandle();
        try
        {
          try
          {
            
            // The servant is called with no arguments.
            javax.ejb.Handle _result = ((WorkflowService)so.servant).getHandle();
            // The Handle is copied through the ORB before it is returned.
            return (javax.ejb.Handle) Util.copyObject(_result, _orb());
          }
          catch (Throwable t)
          {
            // Every throwable copy goes through Util.wrapException, since nothing is declared.
            Throwable tt = (Throwable) Util.copyObject(t, _orb());
            
            throw Util.wrapException(tt);
          }
        }    
        finally
        {
          // This releases the servant.
          _servant_postinvoke(so);
        }
      }
      else {
        try
        {
          InputStream $in = null;
          try 
          {
            // The request carries no arguments.
            org.omg.CORBA.portable.OutputStream $out = _request("_get_handle",true);
            // The reply stream is cast to the 2_3 InputStream, which supplies
            // read_abstract_interface.
            $in = (InputStream) _invoke($out);
            // The Handle is read as an abstract interface, which accepts either an object
            // reference or a value in the reply.
            return (javax.ejb.Handle)$in.read_abstract_interface();
            
          }
          catch (ApplicationException $ex) {
           $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
            // The id is only kept for the UnexpectedException message.
            String _id = $in.read_string();
            {
              // Any exception reply becomes UnexpectedException.
              throw new UnexpectedException(_id);
            }
          }
          catch (RemarshalException $rm) {
             // A resend request re-enters the method.
             return getHandle();
          }
          finally {
            // The reply is released on every exit.
            _releaseReply($in);
          }
        }
        catch (SystemException ex)
        {
          // CORBA system exceptions become RemoteException.
          throw Util.mapSystemException(ex);
        }
      }
    }
    /**
     * The method sends a String and returns a String read from the reply, declaring TaskException.
     * It refers to the String class through the class literal, which gives the same Class as the
     * cached field. On the local path neither the argument nor the immutable String result is
     * copied.
     */
    public java.lang.String getInput(java.lang.String arg0) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException 
    {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    // The request is opened for operation getInput.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("getInput", true);
                    // The argument is written as a String value.
                    _os.write_value(arg0, 
							java.lang.String.class);
                    // The request is sent.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    // The result is read as a String value; a null String sent by the server
                    // arrives as null.
                    java.lang.String _result = (java.lang.String)_is.read_value(java.lang.String.class);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // An exception reply's stream is taken from the ApplicationException.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
                    // The repository id is read first.
                    java.lang.String _id = _is.read_string();
                    
                    // Only the TaskEx id is declared for this operation.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0"))
                    {
                        // It is decoded as TaskException and thrown.
                        throw (com.cyvonor.bpms.wlm.TaskException)_is.read_value(com.cyvonor.bpms.wlm.TaskException.class);
                    }
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // A resend request retries the call.
                    return getInput(arg0);
                }
                finally
                {
                    // The reply is released on every exit.
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                // CORBA system exceptions become RemoteException.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            // Local case: the servant is checked against the WorkflowService class literal.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getInput", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            // A null servant restarts the method.
            if (_so == null)
            {
                return getInput(arg0);
            }
            try
            {
                // The servant's String result is returned without a copy.
                java.lang.String _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getInput(arg0);
                return _result;
            }
            catch(java.lang.Throwable ex)
            {
                // The throwable is copied before its type is tested.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // TaskException is rethrown; other throwables are wrapped.
                if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                // This releases the servant.
                _servant_postinvoke(_so);
            }
            
        }
    }
    /**
     * The method sends a String and returns a List, declaring WlmSecurityServiceException. The
     * local path passes the String through uncopied but copies the List result through the ORB.
     */
    public java.util.List getManagers(java.lang.String arg0) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException 
    {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    // The request is opened for operation getManagers.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("getManagers", true);
                    // The single argument is written as a String value.
                    _os.write_value(arg0, 
							java.lang.String.class);
                    // The request is sent and the reply stream obtained.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    // The reply holds a List value.
                    java.util.List _result = (java.util.List)_is.read_value(java.util.List.class);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // The exception reply stream is taken from the ApplicationException.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
                    // The id is read before any exception body.
                    java.lang.String _id = _is.read_string();
                    
                    // Only the WlmSecurityServiceEx id is declared.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0"))
                    {
                        // It is decoded and thrown; other ids become UnexpectedException.
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)_is.read_value(com.cyvonor.bpms.wlm.WlmSecurityServiceException.class);
                    }
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // A resend request retries the call.
                    return getManagers(arg0);
                }
                finally
                {
                    // The reply is released on every exit.
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                // CORBA system exceptions become RemoteException.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            // Local case: the servant is fetched for operation getManagers.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getManagers", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            // A null servant restarts the method.
            if (_so == null)
            {
                return getManagers(arg0);
            }
            try
            {
                // The String argument goes to the servant as it is.
                java.util.List _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getManagers(arg0);
                // The returned List is copied, so the caller holds its own instance.
                return (java.util.List)javax.rmi.CORBA.Util.copyObject(_result, _orb());
            }
            catch(java.lang.Throwable ex)
            {
                // The throwable is copied first.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // The declared type is rethrown; everything else goes through Util.wrapException.
                if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                // This releases the servant.
                _servant_postinvoke(_so);
            }
            
        }
    }
    /**
     * The method sends a String as operation getOutput and returns the String from the reply,
     * declaring TaskException. It follows getInput step for step, with only the operation name and
     * the servant method changed.
     */
    public java.lang.String getOutput(java.lang.String arg0) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException 
    {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA_2_3.portable.InputStream _is = null;
                try
                {
                    // The request is opened for operation getOutput.
                    org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("getOutput", true);
                    // The argument is written as a String value.
                    _os.write_value(arg0, 
							java.lang.String.class);
                    // The request is sent.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
                    // The result is read as a String value.
                    java.lang.String _result = (java.lang.String)_is.read_value(java.lang.String.class);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // The exception stream is taken from the ApplicationException.
                    _is = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
                    // The id selects the exception type.
                    java.lang.String _id = _is.read_string();
                    
                    // Only TaskEx is declared here.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0"))
                    {
                        // It is decoded as TaskException.
                        throw (com.cyvonor.bpms.wlm.TaskException)_is.read_value(com.cyvonor.bpms.wlm.TaskException.class);
                    }
                    else
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // A resend request retries the call.
                    return getOutput(arg0);
                }
                finally
                {
                    // The reply is released on every exit.
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                // CORBA system exceptions become RemoteException.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            // Local case: the servant is fetched for operation getOutput.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getOutput", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            // A null servant restarts the method.
            if (_so == null)
            {
                return getOutput(arg0);
            }
            try
            {
                // The String result is returned as it is.
                java.lang.String _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getOutput(arg0);
                return _result;
            }
            catch(java.lang.Throwable ex)
            {
                // The exception is copied first.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                // TaskException is rethrown; others are wrapped.
                if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                // This releases the servant.
                _servant_postinvoke(_so);
            }
            
        }
    }
    /**
     * The method fetches the bean's primary key through the attribute-style operation
     * _get_primaryKey. It reads the key as a CORBA any, so the key may be of any marshallable
     * type.
     */
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException 
    {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // The plain portable stream is enough here; the request has no arguments.
                    org.omg.CORBA.portable.OutputStream _os = _request("_get_primaryKey", true);
                    // The request is sent.
                    _is = _invoke(_os);
                    // Util.readAny decodes the any in the reply into a Java object of whatever
                    // type it carries.
                    java.lang.Object _result = javax.rmi.CORBA.Util.readAny(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    // The exception stream is taken from the ApplicationException.
                    _is = _ax.getInputStream();
                    // The id is read only for the message.
                    java.lang.String _id = _is.read_string();
                    
                        // No exception is declared, so every exception reply becomes
                        // UnexpectedException.
                        throw new java.rmi.UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _rx)
                {
                    // A resend request retries the call.
                    return getPrimaryKey();
                }
                finally
                {
                    // The reply is released on every exit.
                    _releaseReply(_is);
                }
                
            }
            catch(org.omg.CORBA.SystemException ex)
            {
                // CORBA system exceptions become RemoteException.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        }
        else
        {
            // Local case: the servant lookup uses the operation name _get_primaryKey.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", com.cyvonor.bpms.wlm.ejb.WorkflowService.class);
            // A null servant restarts the method.
            if (_so == null)
            {
                return getPrimaryKey();
            }
            try
            {
                // The servant is called with no arguments.
                java.lang.Object _result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService)_so.servant).getPrimaryKey();
                // The key is copied through the ORB, so the caller does not share the servant's
                // object.
                return javax.rmi.CORBA.Util.copyObject(_result, _orb());
            }
            catch(java.lang.Throwable ex)
            {
                // The throwable is copied and always wrapped, since no exception is declared.
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            }
            finally
            {
                // This releases the servant.
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * The method sends a task id and returns a Task read by value from the reply, declaring
     * TaskException. It uses the outer Throwable catch with rethrow$ and refers to the cache
     * fields through the fully qualified class name, which gives the same static fields.
     */
    @Override
    public Task getTaskById(java.lang.String taskId) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException {
        try {
            // The remote branch comes first.
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.InputStream _in = null;

                    try {
                        // The request is opened for operation getTaskById.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getTaskById", true);

                        // The task id is written as a String value. If the cache is empty, it is
                        // filled first through class$.
                        _out.write_value(taskId, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        // The request is sent and the reply stream returned.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(_out);

                        // The Task is read as a value, so the caller gets a new object built from
                        // the server's data.
                        Task __result = (Task) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$Task != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$Task
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$Task = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.Task"))));

                        // The decoded Task is returned.
                        return __result;
                    } catch (ApplicationException _ex) {

                        // The exception stream is taken from the ApplicationException.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

                        // The id is read before the exception body.
                        String _id = _in.read_string();

                        // Only the TaskEx id is declared for this operation.
                        if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                            // It is decoded as TaskException and thrown.
                            throw (TaskException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException"))));
                        } else {
                            // Any other id becomes UnexpectedException.
                            throw new UnexpectedException(_id);
                        }

                    } catch (RemarshalException _rm) {
                        // A resend request retries with the same task id.
                        return getTaskById(taskId);
                    } finally {
                        // The reply is released on every exit.
                        _releaseReply(_in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions become RemoteException.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // Local case: the servant is fetched for operation getTaskById.
                ServantObject _so = _servant_preinvoke("getTaskById", (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null
                                ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService
                                : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService"))));

                // A null servant means the call cannot go local this time.
                if (_so == null) {
                    // Re-entering the method re-tests locality.
                    return getTaskById(taskId);
                }

                try {
					// The immutable String id is passed without a copy.
					Task __result = ((WorkflowService) _so.servant).getTaskById(taskId);

                    // The Task is copied through the ORB, so changes the caller makes do not reach
                    // the servant's object.
                    return (Task) Util.copyObject(__result, _orb());
                } catch (Throwable ex) {
                    // The throwable is copied before it is tested.
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

                    // The declared TaskException is rethrown.
                    if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                        throw (TaskException) exCopy;
                    }

                    // Any other throwable is mapped by Util.wrapException.
                    throw Util.wrapException(exCopy);
                } finally {
                    // This releases the servant.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // Caught throwables leave unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The method sends a user id, a TaskFilter, a task id and an int page size, and returns a
     * List. The int travels as a 32-bit IDL long, so a page size of 50 is written as four bytes
     * and read by the server as 50. Both declared exceptions are handled on each path.
     */
    @Override
    public List getTasks(java.lang.String userId, TaskFilter tasksFilter, java.lang.String taskId, int pageSize) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        try {
            // The remote branch comes first.
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.InputStream _in = null;

                    try {
                        // The request is opened for operation getTasks.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getTasks", true);

                        // The user id goes first, as a String value.
                        _out.write_value(userId, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        // The filter goes second, as a TaskFilter value.
                        _out.write_value(tasksFilter, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$TaskFilter != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$TaskFilter
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$TaskFilter = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));

                        // The task id goes third, as a String value.
                        _out.write_value(taskId, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        // The page size goes last; write_long writes a Java int as a 32-bit IDL
                        // long.
                        _out.write_long(pageSize);

                        // The request is sent and the reply stream returned.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(_out);

                        // The result is read as a List value.
                        List __result = (List) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.util.List"))));

                        // The decoded list is returned.
                        return __result;
                    } catch (ApplicationException _ex) {

                        // The exception stream is taken from the ApplicationException.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

                        // The id is read first.
                        String _id = _in.read_string();

                        // TaskEx maps to TaskException.
                        if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                            // The exception value is read and thrown.
                            throw (TaskException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException"))));
                        } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                            // WlmSecurityServiceEx maps to WlmSecurityServiceException.
                            throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$WlmSecurityServiceException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException"))));
                        } else {
                            // Any other id becomes UnexpectedException.
                            throw new UnexpectedException(_id);
                        }

                    } catch (RemarshalException _rm) {
                        // A resend request re-enters with all four arguments.
                        return getTasks(userId, tasksFilter, taskId,
                                pageSize);
                    } finally {
                        // The reply is released on every exit.
                        _releaseReply(_in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions become RemoteException.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // Local case: the servant is fetched for operation getTasks.
                ServantObject _so = _servant_preinvoke("getTasks", (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null
                                ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService
                                : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService"))));

                // A null servant means the local call is not possible right now.
                if (_so == null) {
                    // The method restarts and re-tests locality.
                    return getTasks(userId, tasksFilter, taskId, pageSize);
                }

                try {
                    // The arguments are copied through the ORB so the servant sees pass-by-value
                    // objects, as a remote call would, and not the caller's own instances.
                    // pageSize is a primitive and is passed as is.
                    Object[] args = Util.copyObjects(new Object[] {userId, tasksFilter, taskId}, _orb());

                    // The copies replace the caller's arguments for the servant call.
                    java.lang.String arg0 = (java.lang.String) args[0];

                    TaskFilter arg1 = (TaskFilter) args[1];

                    java.lang.String arg2 = (java.lang.String) args[2];

					// The servant receives the copied objects and the original page size.
					List __result = ((WorkflowService) _so.servant).getTasks(arg0, arg1, arg2, pageSize);

                    // The result List is copied through the ORB before it is returned.
                    return (List) Util.copyObject(__result, _orb());
                } catch (Throwable ex) {
                    // The exception is copied before it is tested.
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

                    // TaskException is tested first.
                    if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                        throw (TaskException) exCopy;
                    }

                    // WlmSecurityServiceException is tested second.
                    if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                        throw (WlmSecurityServiceException) exCopy;
                    }

                    // Everything else goes through Util.wrapException.
                    throw Util.wrapException(exCopy);
                } finally {
                    // This releases the servant.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // Caught throwables leave unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The two-argument getTasksForUser sends a user and a TaskFilter and returns a List.
     * WorkflowService overloads this name, so the operation name carries the IDL parameter types,
     * as the Java-to-IDL mapping requires for overloads. That lets the server tell this call apart
     * from the four-argument form.
     */
    @Override
    public List getTasksForUser(java.lang.String user, TaskFilter taskFilter) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        try {
            // The remote branch comes first.
            if (!Util.isLocal(this)) {
                try {
                    org.omg.CORBA_2_3.portable.InputStream _in = null;

                    try {
                        // This mangled operation name must match the server's name for this exact
                        // overload; using the plain name would not select it.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter",
                                true);

                        // The user is written as a String value.
                        _out.write_value(user, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$lang$String = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.lang.String"))));

                        // The filter is written as a TaskFilter value.
                        _out.write_value(taskFilter, (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$TaskFilter != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$TaskFilter
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$model$TaskFilter = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));

                        // The request is sent.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(_out);

                        // The result is read as a List value.
                        List __result = (List) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List != null
                                        ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List
                                        : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$java$util$List = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("java.util.List"))));

                        // The decoded list is returned.
                        return __result;
                    } catch (ApplicationException _ex) {

                        // The exception stream is taken from the ApplicationException.
                        _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();

                        // The id is read first.
                        String _id = _in.read_string();

                        // TaskEx maps to TaskException.
                        if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                            // The value is decoded and thrown.
                            throw (TaskException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$TaskException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException"))));
                        } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                            // WlmSecurityServiceEx maps to WlmSecurityServiceException.
                            throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) _in.read_value((Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null
                                            ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$WlmSecurityServiceException
                                            : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException"))));
                        } else {
                            // Any other id becomes UnexpectedException.
                            throw new UnexpectedException(_id);
                        }

                    } catch (RemarshalException _rm) {
                        // A resend request re-enters the two-argument overload.
                        return getTasksForUser(user, taskFilter);
                    } finally {
                        // The reply is released on every exit.
                        _releaseReply(_in);
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions become RemoteException.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // The local servant lookup uses the same mangled operation name as the remote
                // request.
                ServantObject _so = _servant_preinvoke("getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter",
                        (Class) (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null
                                ? com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService
                                : (com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$com$cyvonor$bpms$wlm$ejb$WorkflowService = com.cyvonor.bpms.wlm.ejb._WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService"))));

                // A null servant makes the method start over.
                if (_so == null) {
                    // The retry calls this same overload.
                    return getTasksForUser(user, taskFilter);
                }

                try {
                    // Both arguments are copied together.
                    Object[] args = Util.copyObjects(new Object[] {user, taskFilter}, _orb());

                    java.lang.String arg0 = (java.lang.String) args[0];

                    TaskFilter arg1 = (TaskFilter) args[1];

                    // The servant receives the copies.
                    List __result = ((WorkflowService) _so.servant).getTasksForUser(arg0, arg1);

                    // The result List is copied before it is returned.
                    return (List) Util.copyObject(__result, _orb());
                } catch (Throwable ex) {
                    // The exception is copied first.
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());

                    // TaskException is tested first.
                    if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException) {
                        throw (TaskException) exCopy;
                    }

                    // WlmSecurityServiceException is tested second.
                    if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException) {
                        throw (WlmSecurityServiceException) exCopy;
                    }

                    // Other throwables are wrapped.
                    throw Util.wrapException(exCopy);
                } finally {
                    // This releases the servant.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // Caught throwables leave unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The four-argument overload of getTasksForUser adds two ints after the filter. Its mangled
     * operation name ends in __long__long because each Java int maps to IDL long. With no outer
     * rethrow$ wrapper, every exception it throws is declared, a RemoteException, or unchecked.
     */
    public java.util.List getTasksForUser(java.lang.String user, com.cyvonor.bpms.wlm.model.TaskFilter filter, int startIndex, int maxResults)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            // System exceptions from this block are mapped at its end.
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    // The operation name encodes String, TaskFilter, long and long, which selects
                    // this overload on the server.
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
                            "getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter__long__long", true);
                    // The user is written first.
                    $out.write_value(user, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String
                                : (class$java$lang$String = class$("java.lang.String"))));
                    // The filter is written second.
                    $out.write_value(filter, (java.lang.Class) (class$com$cyvonor$bpms$wlm$model$TaskFilter != null ? class$com$cyvonor$bpms$wlm$model$TaskFilter
                                : (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));
                    // startIndex is written as a 32-bit IDL long.
                    $out.write_long(startIndex);
                    // maxResults follows it. With startIndex 20 and maxResults 10, the server
                    // reads 20 and then 10 in that order.
                    $out.write_long(maxResults);
                    // The request is sent.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                    // The result is read as a List value.
                    java.util.List $result = (java.util.List) $in.read_value(class$java$util$List != null ? class$java$util$List
                                : (class$java$util$List = class$("java.util.List")));
                    // The decoded list is returned.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // The exception stream is taken from the ApplicationException.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    // The id is read first.
                    String _id = $in.read_string();

                    // TaskEx maps to TaskException.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        // The value is decoded and thrown.
                        throw (com.cyvonor.bpms.wlm.TaskException) $in.read_value(class$com$cyvonor$bpms$wlm$TaskException != null ? class$com$cyvonor$bpms$wlm$TaskException
                                    : (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                    } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        // WlmSecurityServiceEx maps to WlmSecurityServiceException; other ids
                        // become UnexpectedException.
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null
                                ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException
                                : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A resend request re-enters this four-argument overload.
                    return getTasksForUser(user, filter, startIndex, maxResults);
                } finally {
                    // The reply is released on every exit.
                    _releaseReply($in);
                }
            } catch (org.omg.CORBA.SystemException $ex) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException($ex);
            }
        } else {
            // The local lookup uses the same mangled name as the request.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke(
                    "getTasksForUser__CORBA_WStringValue__com_cyvonor_bpms_wlm_model_TaskFilter__long__long",
                    class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));

            // A null servant sends the call back through this overload.
            if ($so == null)
                return getTasksForUser(user, filter, startIndex, maxResults);
            // Local call: the objects are copied, while the ints pass as they are.
            try {
                // Only the two object arguments are copied; the primitives need no copy.
                Object[] $args = Util.copyObjects(new Object[] { user, filter }, _orb());
                java.lang.String user_copy = (java.lang.String) $args[0];
                com.cyvonor.bpms.wlm.model.TaskFilter filter_copy = (com.cyvonor.bpms.wlm.model.TaskFilter) $args[1];
                // The servant receives the copied user and filter and the original ints.
                java.util.List $result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService) $so.servant).getTasksForUser(user_copy, filter_copy,
                        startIndex, maxResults);
                // The result List is copied before it is returned.
                return (java.util.List) Util.copyObject($result, _orb());
            } catch (java.lang.Throwable $ex) {
                // The exception is copied first.
                java.lang.Throwable $ex_copy = (java.lang.Throwable) Util.copyObject($ex, _orb());

                // The two declared types are rethrown in order; others are wrapped.
                if ($ex_copy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException) $ex_copy;
                else if ($ex_copy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $ex_copy;
                else
                    throw Util.wrapException($ex_copy);
            } finally {
                // This releases the servant.
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * The method sends a user, a business process name and a TaskFilter, and returns a List. It
     * declares TaskException and WlmSecurityServiceException, and all three object arguments are
     * copied on the local path.
     */
    public java.util.List getUserActivities(java.lang.String user, java.lang.String businessProcessName, com.cyvonor.bpms.wlm.model.TaskFilter filter)
        throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            // System exceptions from this block are mapped at its end.
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    // The request is opened for operation getUserActivities.
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getUserActivities",
                            true);
                    // The user is written first.
                    $out.write_value(user, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The process name is written second, as a String value.
                    $out.write_value(businessProcessName, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The filter is written third.
                    $out.write_value(filter, (java.lang.Class) (class$com$cyvonor$bpms$wlm$model$TaskFilter != null ? class$com$cyvonor$bpms$wlm$model$TaskFilter
                                : (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter"))));
                    // The request is sent.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                    // The result is read as a List value.
                    java.util.List $result = (java.util.List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    // The decoded list is returned.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // The exception stream is taken from the ApplicationException.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    // The id is read first.
                    String _id = $in.read_string();

                    // TaskEx maps to TaskException.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        // The value is decoded and thrown.
                        throw (com.cyvonor.bpms.wlm.TaskException) $in.read_value(class$com$cyvonor$bpms$wlm$TaskException != null ? class$com$cyvonor$bpms$wlm$TaskException
                                    : (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
                    } else if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        // WlmSecurityServiceEx maps to WlmSecurityServiceException; other ids
                        // become UnexpectedException.
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null
                                ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException
                                : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A resend request retries with all three arguments.
                    return getUserActivities(user, businessProcessName, filter);
                } finally {
                    // The reply is released on every exit.
                    _releaseReply($in);
                }
            } catch (org.omg.CORBA.SystemException $ex) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException($ex);
            }
        } else {
            // Local case: the servant is fetched for operation getUserActivities.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getUserActivities",
                    class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));

            // A null servant restarts the call.
            if ($so == null)
                return getUserActivities(user, businessProcessName, filter);
            try {
                // All three arguments are copied in one call.
                Object[] $args = Util.copyObjects(new Object[] { user, businessProcessName, filter }, _orb());
                java.lang.String user_copy = (java.lang.String) $args[0];
                java.lang.String businessProcessName_copy = (java.lang.String) $args[1];
                com.cyvonor.bpms.wlm.model.TaskFilter filter_copy = (com.cyvonor.bpms.wlm.model.TaskFilter) $args[2];
                // The servant receives the copies.
                java.util.List $result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService) $so.servant).getUserActivities(user_copy, businessProcessName_copy,
                        filter_copy);
                // The result List is copied before it is returned.
                return (java.util.List) Util.copyObject($result, _orb());
            } catch (java.lang.Throwable $ex) {
                // The exception is copied first.
                java.lang.Throwable $ex_copy = (java.lang.Throwable) Util.copyObject($ex, _orb());

                // The declared types are rethrown in order; everything else is wrapped.
                if ($ex_copy instanceof com.cyvonor.bpms.wlm.TaskException)
                    throw (com.cyvonor.bpms.wlm.TaskException) $ex_copy;
                else if ($ex_copy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $ex_copy;
                else
                    throw Util.wrapException($ex_copy);
            } finally {
                // This releases the servant.
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * The method sends a user and returns that user's role List, declaring only
     * WlmSecurityServiceException. The local path passes the String through and copies the result.
     */
    public java.util.List getUserRoles(java.lang.String user)
        throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
        // The remote branch comes first.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    // The request is opened for operation getUserRoles.
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getUserRoles", true);
                    // The user is written as a String value.
                    $out.write_value(user, (java.lang.Class) (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // The request is sent.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                    // The result is read as a List value.
                    java.util.List $result = (java.util.List) $in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
                    // The decoded list is returned.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // The exception stream is taken from the ApplicationException.
                    $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                    // The id is read first.
                    String _id = $in.read_string();

                    // Only the WlmSecurityServiceEx id is declared.
                    if (_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        // It is decoded and thrown; other ids become UnexpectedException.
                        throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null
                                ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException
                                : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                    // A resend request retries the call.
                    return getUserRoles(user);
                } finally {
                    // The reply is released on every exit.
                    _releaseReply($in);
                }
            } catch (org.omg.CORBA.SystemException $ex) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException($ex);
            }
        } else {
            // Local case: the servant is fetched for operation getUserRoles.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getUserRoles",
                    class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));

            // A null servant restarts the method.
            if ($so == null)
                return getUserRoles(user);
            try {
                // The immutable String is passed without a copy.
                java.util.List $result = ((com.cyvonor.bpms.wlm.ejb.WorkflowService) $so.servant).getUserRoles(user);
                // The result List is copied before it is returned.
                return (java.util.List) Util.copyObject($result, _orb());
            } catch (java.lang.Throwable $ex) {
                // The exception is copied first.
                java.lang.Throwable $ex_copy = (java.lang.Throwable) Util.copyObject($ex, _orb());

                // The declared type is rethrown; others are wrapped.
                if ($ex_copy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
                    throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException) $ex_copy;
                else
                    throw Util.wrapException($ex_copy);
            } finally {
                // This releases the servant.
                _servant_postinvoke($so);
            }
        }
    }

/**
 * The method asks whether another EJBObject denotes the same bean and returns the boolean reply.
 * The argument is sent as a remote object reference, not as a value, and no application exception
 * is declared.
 */
public boolean isIdentical(javax.ejb.EJBObject p0) throws java.rmi.RemoteException {
	// The remote branch comes first.
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA.portable.InputStream in = null;
			try {
				// The plain portable stream is enough, because nothing is written as a value type.
				org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
				// Util.writeRemoteObject writes p0 as an object reference, so the server compares
				// references rather than copies.
				javax.rmi.CORBA.Util.writeRemoteObject(_os, p0);
				in = _invoke(_os);
				// The reply carries one boolean.
				boolean result = in.read_boolean();
				// The boolean is returned.
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = ex.getInputStream();
				// The id is read only for the message.
				String ex_id = in.read_string();
				// Every exception reply becomes UnexpectedException.
				throw new java.rmi.UnexpectedException(ex_id);
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				// A resend request retries the call.
				return this.isIdentical(p0);
			} finally {
				// The reply is released on every exit.
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			// CORBA system exceptions become RemoteException.
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		// Local case: the servant is fetched for operation isIdentical.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isIdentical", class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		// A null servant restarts the method.
		if (so == null) { 
			return isIdentical(p0);
		}
		try {
			// The argument is copied through the ORB before the servant sees it.
			javax.ejb.EJBObject p0_copy = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(p0, _orb());
			// The servant compares against the copied reference.
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).isIdentical(p0_copy);
		} catch (Throwable ex) {
			// The throwable is copied and always wrapped, since no exception is declared.
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			// This releases the servant.
			_servant_postinvoke(so);
		}	
	}
}

/**
 * The method sends two Strings as operation isManagerOf and returns the boolean reply, declaring
 * WlmSecurityServiceException. The Strings pass uncopied on the local path.
 */
public boolean isManagerOf(java.lang.String p0, java.lang.String p1) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
	// The remote branch comes first.
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				// The request is opened for operation isManagerOf.
				org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("isManagerOf", true);
				// p0 is written first.
				_os.write_value(p0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				// p1 is written second; the server reads them in this order.
				_os.write_value(p1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
				// The reply carries one boolean.
				boolean result = in.read_boolean();
				// The boolean is returned.
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				// The id is read first.
				String ex_id = in.read_string();
				// Only the WlmSecurityServiceEx id is declared.
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
					// It is decoded and thrown.
					throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
				} else {
					// Any other id becomes UnexpectedException.
					throw new java.rmi.UnexpectedException(ex_id);
				}
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				// A resend request retries with the same pair.
				return this.isManagerOf(p0, p1);
			} finally {
				// The reply is released on every exit.
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			// CORBA system exceptions become RemoteException.
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		// Local case: the servant is fetched for operation isManagerOf.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isManagerOf", class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		// A null servant restarts the method.
		if (so == null) { 
			return isManagerOf(p0, p1);
		}
		try {
			// Both immutable Strings go to the servant as they are.
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).isManagerOf(p0, p1);
		} catch (Throwable ex) {
			// The exception is copied first.
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			// The declared type is rethrown; others are wrapped.
			if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
				throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			// This releases the servant.
			_servant_postinvoke(so);
		}	
	}
}

/**
 * The method sends one String as operation isManagerRole and returns the boolean reply, declaring
 * WlmSecurityServiceException. It follows isManagerOf with a single argument.
 */
public boolean isManagerRole(java.lang.String p0) throws com.cyvonor.bpms.wlm.WlmSecurityServiceException, java.rmi.RemoteException {
	// The remote branch comes first.
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				// The request is opened for operation isManagerRole.
				org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("isManagerRole", true);
				// The single argument is written as a String value.
				_os.write_value(p0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
				// The reply carries one boolean.
				boolean result = in.read_boolean();
				// The boolean is returned.
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				// The id is read first.
				String ex_id = in.read_string();
				// Only the WlmSecurityServiceEx id is declared.
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
					// It is decoded and thrown.
					throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
				} else {
					// Any other id becomes UnexpectedException.
					throw new java.rmi.UnexpectedException(ex_id);
				}
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				// A resend request retries the call.
				return this.isManagerRole(p0);
			} finally {
				// The reply is released on every exit.
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			// CORBA system exceptions become RemoteException.
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		// Local case: the servant is fetched for operation isManagerRole.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("isManagerRole", class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		// A null servant restarts the method.
		if (so == null) { 
			return isManagerRole(p0);
		}
		try {
			// The String goes to the servant as it is.
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).isManagerRole(p0);
		} catch (Throwable ex) {
			// The exception is copied first.
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			// The declared type is rethrown; others are wrapped.
			if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
				throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			// This releases the servant.
			_servant_postinvoke(so);
		}	
	}
}

/**
 * The method sends a String, two Lists and a TaskFilter as operation reassignTasks and returns the
 * boolean reply. The Lists travel as values, so on the remote path each List object must also be
 * Serializable at run time.
 */
public boolean reassignTasks(java.lang.String p0, java.util.List p1, java.util.List p2, com.cyvonor.bpms.wlm.model.TaskFilter p3) throws java.rmi.RemoteException, com.cyvonor.bpms.wlm.TaskException, com.cyvonor.bpms.wlm.WlmSecurityServiceException {
	// The remote branch comes first.
	if (!javax.rmi.CORBA.Util.isLocal(this)) {
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				// The request is opened for operation reassignTasks.
				org.omg.CORBA_2_3.portable.OutputStream _os = (org.omg.CORBA_2_3.portable.OutputStream)_request("reassignTasks", true);
				// p0 is written first, as a String value.
				_os.write_value(p0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
				// The cast gives p1 the Serializable type that write_value needs; a List
				// implementation that is not serializable fails here with ClassCastException.
				_os.write_value((java.io.Serializable)p1, class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
				// p2 is written next in the same way.
				_os.write_value((java.io.Serializable)p2, class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
				// The filter is written last.
				_os.write_value(p3, class$com$cyvonor$bpms$wlm$model$TaskFilter != null ? class$com$cyvonor$bpms$wlm$model$TaskFilter : (class$com$cyvonor$bpms$wlm$model$TaskFilter = class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
				in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_os);
				// The reply carries one boolean.
				boolean result = in.read_boolean();
				// The boolean is returned.
				return result;
			} catch(org.omg.CORBA.portable.ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				// The id is read first.
				String ex_id = in.read_string();
				// TaskEx maps to TaskException.
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
					// The value is decoded and thrown.
					throw (com.cyvonor.bpms.wlm.TaskException)in.read_value(class$com$cyvonor$bpms$wlm$TaskException != null ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = class$("com.cyvonor.bpms.wlm.TaskException")));
				} else
				if (ex_id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
					// WlmSecurityServiceEx maps to WlmSecurityServiceException.
					throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)in.read_value(class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
				} else {
					// Any other id becomes UnexpectedException.
					throw new java.rmi.UnexpectedException(ex_id);
				}
			} catch(org.omg.CORBA.portable.RemarshalException _rx) {
				// A resend request re-enters with all four arguments.
				return this.reassignTasks(p0, p1, p2, p3);
			} finally {
				// The reply is released on every exit.
				_releaseReply(in);
			}
		} catch(org.omg.CORBA.SystemException sysEx) {
			// CORBA system exceptions become RemoteException.
			throw javax.rmi.CORBA.Util.mapSystemException(sysEx);
		}	
	} else {
		// Local case: the servant is fetched for operation reassignTasks.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("reassignTasks", class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
		// A null servant restarts the method.
		if (so == null) { 
			return reassignTasks(p0, p1, p2, p3);
		}
		try {
			// All four arguments are gathered so that one copy call keeps any shared references
			// among them.
			java.lang.Object[] _args = new java.lang.Object[4];
			_args[0] = p0;
			_args[1] = p1;
			_args[2] = p2;
			_args[3] = p3;
			// The ORB copies the whole array at once.
			java.lang.Object[] _args_copy = javax.rmi.CORBA.Util.copyObjects(_args, _orb());
			// The parameters are reassigned to the copies, so the servant call below sees only
			// copied objects.
			p0 = (java.lang.String)_args_copy[0];
			p1 = (java.util.List)_args_copy[1];
			p2 = (java.util.List)_args_copy[2];
			p3 = (com.cyvonor.bpms.wlm.model.TaskFilter)_args_copy[3];
			// The servant receives the copies.
			return ((com.cyvonor.bpms.wlm.ejb.WorkflowService)so.servant).reassignTasks(p0, p1, p2, p3);
		} catch (Throwable ex) {
			// The exception is copied first.
			Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
			// TaskException is tested before WlmSecurityServiceException.
			if (exCopy instanceof com.cyvonor.bpms.wlm.TaskException)
				throw (com.cyvonor.bpms.wlm.TaskException)exCopy;
			if (exCopy instanceof com.cyvonor.bpms.wlm.WlmSecurityServiceException)
				throw (com.cyvonor.bpms.wlm.WlmSecurityServiceException)exCopy;
			// Other throwables are wrapped.
			throw javax.rmi.CORBA.Util.wrapException(exCopy);	
 
        } finally {
			// This releases the servant.
			_servant_postinvoke(so);
		}	
	}
}

    // Type-specific CORBA Remote Interface Method
    public void remove() throws RemoteException, RemoveException {
        // remove returns nothing, so on the remote path it only sends the request and checks for
        // an exception reply. javax.ejb.RemoveException is the one declared application exception.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // No arguments are written for remove.
                    org.omg.CORBA.portable.OutputStream outputStream = _request("remove", true);
                    // The reply stream is not read on a normal return, since there is no result.
                    _invoke(outputStream);
                } catch (ApplicationException exception) {
                    // The exception stream is taken from the ApplicationException.
                    inputStream = (InputStream)exception.getInputStream();
                    // The id is read first.
                    String id = inputStream.read_string();
                    // Only the RemoveEx id is declared.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        // It is decoded as RemoveException and thrown.
                        throw (RemoveException)inputStream.read_value((class$javax$ejb$RemoveException != null) ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = _WorkflowService_Stub.class$("javax.ejb.RemoveException")));
                    }
                    // Any other id becomes UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    // After the resend completes, control runs the finally block and the method
                    // returns normally.
                    remove();
                } finally {
                    // inputStream is still null on a normal return, because the reply stream was
                    // never kept.
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException(exception);
            }
        } else {
            // Local case: the servant is fetched for operation remove.
            ServantObject servant = _servant_preinvoke("remove", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            // A null servant means the local call is not possible right now.
            if (servant == null) {
                // The method is re-entered and re-tests locality.
                remove();
                // The return stops this call once the retry has finished.
                return;
            }
            try {
                ((WorkflowService)servant.servant).remove();
            } catch (Throwable exception) {
                // The exception is copied first.
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                // RemoveException is rethrown as it is.
                if (exCopy instanceof RemoveException) {
                    throw (RemoveException)exCopy;
                }
                // Others are wrapped by Util.wrapException.
                throw Util.wrapException(exCopy);
            } finally {
                // This releases the servant.
                _servant_postinvoke(servant);
            }
        }
    }

    // Type-specific CORBA Remote Interface Method
    public boolean saveTasks(String arg0, TaskFilter arg1) throws RemoteException, TaskException, WlmSecurityServiceException {
        // The remote branch of saveTasks sends a String and a TaskFilter and reads back a boolean.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // The request is opened for operation saveTasks.
                    OutputStream outputStream = (OutputStream)_request("saveTasks", true);
                    // arg0 is written first, as a String value.
                    outputStream.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    // arg1 is written second, as a TaskFilter value.
                    outputStream.write_value(arg1, (class$com$cyvonor$bpms$wlm$model$TaskFilter != null) ? class$com$cyvonor$bpms$wlm$model$TaskFilter : (class$com$cyvonor$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
                    // The request is sent.
                    inputStream = (InputStream)_invoke(outputStream);
                    // The reply carries one boolean.
                    boolean _result = inputStream.read_boolean();
                    // The boolean is returned.
                    return _result;
                } catch (ApplicationException exception) {
                    // The exception stream is taken from the ApplicationException.
                    inputStream = (InputStream)exception.getInputStream();
                    // The id is read first.
                    String id = inputStream.read_string();
                    // TaskEx maps to TaskException.
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        // The value is decoded and thrown.
                        throw (TaskException)inputStream.read_value((class$com$cyvonor$bpms$wlm$TaskException != null) ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")));
                    }
                    // WlmSecurityServiceEx maps to WlmSecurityServiceException.
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (WlmSecurityServiceException)inputStream.read_value((class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null) ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    // Any other id becomes UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    // A resend request retries with the same arguments.
                    boolean _result = saveTasks(arg0, arg1);
                    return _result;
                } finally {
                    // The reply is released on every exit.
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException(exception);
            }
        } else {
            // Local case: the servant is fetched for operation saveTasks.
            ServantObject servant = _servant_preinvoke("saveTasks", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            // A null servant means the call goes through the method again.
            if (servant == null) {
                // The retry re-tests locality.
                boolean _result = saveTasks(arg0, arg1);
                return _result;
            }
            try {
                // Both arguments are copied together.
                Object[] _orbargs = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                // The parameters are reassigned to the copies.
                arg0 = (String)_orbargs[0];
                arg1 = (TaskFilter)_orbargs[1];
                // The servant receives the copies.
                boolean _result = ((WorkflowService)servant.servant).saveTasks(arg0, arg1);
                return _result;
            } catch (Throwable exception) {
                // The exception is copied first.
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                // TaskException is tested first.
                if (exCopy instanceof TaskException) {
                    throw (TaskException)exCopy;
                }
                // WlmSecurityServiceException is tested second.
                if (exCopy instanceof WlmSecurityServiceException) {
                    throw (WlmSecurityServiceException)exCopy;
                }
                // Other throwables are wrapped.
                throw Util.wrapException(exCopy);
            } finally {
                // This releases the servant.
                _servant_postinvoke(servant);
            }
        }
    }

    // Type-specific CORBA Remote Interface Method
    public boolean setOutput(String arg0, String arg1) throws RemoteException, TaskException {
        // The remote branch of setOutput sends two Strings and reads back a boolean; only
        // TaskException is declared.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // The request is opened for operation setOutput.
                    OutputStream outputStream = (OutputStream)_request("setOutput", true);
                    // arg0 is written first.
                    outputStream.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    // arg1 is written second.
                    outputStream.write_value(arg1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    // The request is sent.
                    inputStream = (InputStream)_invoke(outputStream);
                    // The reply carries one boolean.
                    boolean _result = inputStream.read_boolean();
                    // The boolean is returned.
                    return _result;
                } catch (ApplicationException exception) {
                    // The exception stream is taken from the ApplicationException.
                    inputStream = (InputStream)exception.getInputStream();
                    // The id is read first.
                    String id = inputStream.read_string();
                    // Only the TaskEx id is declared.
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        // It is decoded and thrown.
                        throw (TaskException)inputStream.read_value((class$com$cyvonor$bpms$wlm$TaskException != null) ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")));
                    }
                    // Any other id becomes UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    // A resend request retries the call.
                    boolean _result = setOutput(arg0, arg1);
                    return _result;
                } finally {
                    // The reply is released on every exit.
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException(exception);
            }
        } else {
            // Local case: the servant is fetched for operation setOutput.
            ServantObject servant = _servant_preinvoke("setOutput", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            // A null servant restarts the method.
            if (servant == null) {
                // The retry re-tests locality.
                boolean _result = setOutput(arg0, arg1);
                return _result;
            }
            try {
                // Both immutable Strings go to the servant uncopied.
                boolean _result = ((WorkflowService)servant.servant).setOutput(arg0, arg1);
                return _result;
            } catch (Throwable exception) {
                // The exception is copied first.
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                // TaskException is rethrown.
                if (exCopy instanceof TaskException) {
                    throw (TaskException)exCopy;
                }
                // Other throwables are wrapped.
                throw Util.wrapException(exCopy);
            } finally {
                // This releases the servant.
                _servant_postinvoke(servant);
            }
        }
    }

    // Type-specific CORBA Remote Interface Method
    public boolean undoCheckoutTasks(String arg0, TaskFilter arg1) throws RemoteException, TaskException, WlmSecurityServiceException {
        // The remote branch of undoCheckoutTasks sends a String and a TaskFilter and reads back a
        // boolean. Its handling matches saveTasks.
        if (!Util.isLocal(this)) {
            try {
                InputStream inputStream = null;
                try {
                    // The request is opened for operation undoCheckoutTasks.
                    OutputStream outputStream = (OutputStream)_request("undoCheckoutTasks", true);
                    // arg0 is written first.
                    outputStream.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = _WorkflowService_Stub.class$("java.lang.String")));
                    // arg1 is written second, as a TaskFilter value.
                    outputStream.write_value(arg1, (class$com$cyvonor$bpms$wlm$model$TaskFilter != null) ? class$com$cyvonor$bpms$wlm$model$TaskFilter : (class$com$cyvonor$bpms$wlm$model$TaskFilter = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.model.TaskFilter")));
                    // The request is sent.
                    inputStream = (InputStream)_invoke(outputStream);
                    // The reply carries one boolean.
                    boolean _result = inputStream.read_boolean();
                    // The boolean is returned.
                    return _result;
                } catch (ApplicationException exception) {
                    // The exception stream is taken from the ApplicationException.
                    inputStream = (InputStream)exception.getInputStream();
                    // The id is read first.
                    String id = inputStream.read_string();
                    // TaskEx maps to TaskException.
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/TaskEx:1.0")) {
                        // The value is decoded and thrown.
                        throw (TaskException)inputStream.read_value((class$com$cyvonor$bpms$wlm$TaskException != null) ? class$com$cyvonor$bpms$wlm$TaskException : (class$com$cyvonor$bpms$wlm$TaskException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.TaskException")));
                    }
                    // WlmSecurityServiceEx maps to WlmSecurityServiceException.
                    if (id.equals("IDL:com/cyvonor/bpms/wlm/WlmSecurityServiceEx:1.0")) {
                        throw (WlmSecurityServiceException)inputStream.read_value((class$com$cyvonor$bpms$wlm$WlmSecurityServiceException != null) ? class$com$cyvonor$bpms$wlm$WlmSecurityServiceException : (class$com$cyvonor$bpms$wlm$WlmSecurityServiceException = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.WlmSecurityServiceException")));
                    }
                    // Any other id becomes UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (RemarshalException exception) {
                    // A resend request retries with the same arguments.
                    boolean _result = undoCheckoutTasks(arg0, arg1);
                    return _result;
                } finally {
                    // The reply is released on every exit.
                    _releaseReply(inputStream);
                }
            } catch (SystemException exception) {
                // CORBA system exceptions become RemoteException.
                throw Util.mapSystemException(exception);
            }
        } else {
            // Local case: the servant is fetched for operation undoCheckoutTasks.
            ServantObject servant = _servant_preinvoke("undoCheckoutTasks", (class$com$cyvonor$bpms$wlm$ejb$WorkflowService != null) ? class$com$cyvonor$bpms$wlm$ejb$WorkflowService : (class$com$cyvonor$bpms$wlm$ejb$WorkflowService = _WorkflowService_Stub.class$("com.cyvonor.bpms.wlm.ejb.WorkflowService")));
            // A null servant restarts the call.
            if (servant == null) {
                // The retry re-tests locality.
                boolean _result = undoCheckoutTasks(arg0, arg1);
                return _result;
            }
            try {
                // Both arguments are copied together through the ORB.
                Object[] _orbargs = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                // The parameters are reassigned to the copies.
                arg0 = (String)_orbargs[0];
                arg1 = (TaskFilter)_orbargs[1];
                // The servant receives the copies.
                boolean _result = ((WorkflowService)servant.servant).undoCheckoutTasks(arg0, arg1);
                return _result;
            } catch (Throwable exception) {
                // The exception is copied first.
                Throwable exCopy = (Throwable)Util.copyObject(exception, _orb());
                // TaskException is tested first.
                if (exCopy instanceof TaskException) {
                    throw (TaskException)exCopy;
                }
                // WlmSecurityServiceException is tested second.
                if (exCopy instanceof WlmSecurityServiceException) {
                    throw (WlmSecurityServiceException)exCopy;
                }
                // Other throwables are wrapped.
                throw Util.wrapException(exCopy);
            } finally {
                // This releases the servant obtained for this call.
                _servant_postinvoke(servant);
            }
        }
    }
}

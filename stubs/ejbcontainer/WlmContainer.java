/*
 * Stand-in for the EJB container (application server) that hosts the WLM: no app server runs
 * here. It does the container's part and no more: it creates WorkflowServiceBean, calls
 * setSessionContext and ejbCreate, and serves a WorkflowService EJBObject (a proxy handing each
 * call to the bean's method of the same name and types, remove() to ejbRemove) over RMI-IIOP on
 * the GlassFish ORB at 127.0.0.1, writing the object's IOR to a file. The local view
 * (WorkflowServiceLocal) is the same kind of proxy, handed to callers in this JVM.
 *
 * Start: java ejbcontainer.WlmContainer [IOR file, default wlm.ior] [port, default 0 (any)]
 */
package ejbcontainer;

import com.cyvonor.bpms.wlm.ejb.WorkflowService;
import com.cyvonor.bpms.wlm.ejb.WorkflowServiceBean;
import com.cyvonor.bpms.wlm.ejb.WorkflowServiceLocal;
import com.sun.corba.ee.impl.presentation.rmi.ReflectiveTie;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

public class WlmContainer {

    private final ORB mOrb;
    private final WorkflowServiceBean mBean;
    private final String mIor;

    /** Starts an ORB on 127.0.0.1 at the port (0 for any), creates the bean and exports it. */
    public WlmContainer(int port) throws Exception {
        mOrb = initOrb(port);
        POAHelper.narrow(mOrb.resolve_initial_references("RootPOA")).the_POAManager().activate();

        mBean = new WorkflowServiceBean();
        mBean.setSessionContext(null);
        mBean.ejbCreate();

        Tie tie = new ReflectiveTie(com.sun.corba.ee.spi.orb.ORB.getPresentationManager());
        Util.registerTarget(tie, (Remote) view(WorkflowService.class));
        tie.orb(mOrb);
        mIor = mOrb.object_to_string(tie.thisObject());
    }

    /** Starts the GlassFish ORB, served on 127.0.0.1, with the settings the static stubs need. */
    public static ORB initOrb(int port) {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton");
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.setProperty("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
        props.setProperty("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
        return ORB.init(new String[0], props);
    }

    public ORB getOrb() {
        return mOrb;
    }

    public String getIor() {
        return mIor;
    }

    /** The local view of the bean. */
    public WorkflowServiceLocal getLocal() {
        return view(WorkflowServiceLocal.class);
    }

    private <T> T view(Class<T> type) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getName().equals("remove") && method.getParameterCount() == 0) {
                mBean.ejbRemove();
                return null;
            }
            Method target;
            try {
                target = mBean.getClass().getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException ex) {
                throw new RemoteException(method.getName() + " is not served by this container");
            }
            try {
                return target.invoke(mBean, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    public static void main(String[] args) throws Exception {
        File iorFile = new File(args.length > 0 ? args[0] : "wlm.ior");
        WlmContainer container = new WlmContainer(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        Files.write(iorFile.toPath(), container.getIor().getBytes(StandardCharsets.US_ASCII));
        System.out.println("WLM is ready; the WorkflowService IOR is in " + iorFile.getAbsolutePath());
        container.getOrb().run();
    }
}

package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.security.ITaskSecurityManager;
import com.cyvonor.bpms.wlm.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * WlmFactory creates WLM manager instances and keeps a cache of open TaskManagers.
 * 
 * @see ITaskManager
 * @see com.cyvonor.bpms.wlm.security.ITaskSecurityManager
 *
 */
public final class WlmFactory {
    /**
     * All state in this class is static and shared by every caller in the class loader.
     */
    private static Logger mLogger = Logger.getLogger(WlmFactory.class);
    
    /**
     * Connection properties used for creating TaskManagers. 
     */
    private static volatile Properties mProperties = null;
    
    /**
     * Holds a map of all open TaskManagers. Synchronized, since managers are created and closed
     * from several threads.
     */
    private static Map msTaskManagerCache = Collections.synchronizedMap(new HashMap());
    
    /**
     * Used for checking if the application is undeployed. The default value is false.
     */
    private static boolean msUndeployed = false;
    
    /**
     * Loaded during class initialization. A missing bundle throws MissingResourceException and the
     * class fails to initialize.
     */
    static ResourceBundle rb = ResourceBundle.getBundle("com.cyvonor.bpms.wlm.Bundle");
    
    /**
     * Gets an instance of ITaskManager. 
     *
     * @see TaskManager
     * @return ITaskManager An ITaskManager instance.
     * @throws TaskException if instantiating ITaskManager caused an error to occur.
     */
    public static ITaskManager getTaskManager() throws TaskException {
        return getTaskManager(WlmFactory.getPropertyFile());
    }
    
    /**
     * Gets an instance of ITaskManager. 
     *
     * @param prop Properties used for creating the ITaskManager instance.
     * @see TaskManager
     * @return ITaskManager An ITaskManager instance.
     * @throws TaskException if instantiating ITaskManager caused an error to occur.
     */
    public static ITaskManager getTaskManager(Properties prop) throws TaskException {
        // Every call creates a new manager. Managers already in the cache are never reused.
        ITaskManager tm = null;
        
        try {
            String className = "com.cyvonor.bpms.wlm.TaskManager";
            
            //
            // load class
            //
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // Uses the context class loader so the class is found through the calling
            // application's loader.
            Class c = cl.loadClass(className);
            
            //
            // create instance
            //
            tm = (ITaskManager)c.newInstance();
            
            //
            // initialize the instance
            //
            tm.initialize(prop);
            
            // The cache is used as a set with null values. A manager stays referenced here until
            // closeTaskManager removes it.
            msTaskManagerCache.put(tm, null);
            
            return tm;
        } catch(Exception ex) {
            // Only the cause's message is kept, and the original exception is not chained.
            throw new TaskException(rb.getString("STR_PROB_CREATE") + " ITaskManager:" + ex.getMessage());
        }
    }
    
    
    /**
     * Gets an instance of ITaskSecurityManager. 
     *
     * @param prop Properties used for creating the ITaskSecurityManager instance.
     * @see com.cyvonor.bpms.wlm.security.OpenLdapSecurityManager
     * @return ITaskSecurityManager An ITaskSecurityManager instance.
     * @throws WlmSecurityServiceException if instantiating ITaskSecurityManager caused an error to occur.
     */
    public static ITaskSecurityManager getSecurityTaskManager(Properties prop) throws WlmSecurityServiceException {
        ITaskSecurityManager secMgr = null;
        
        try {
            // The securityManager property selects the implementation and defaults to
            // OpenLdapSecurityManager. A null prop throws here and is wrapped below.
            String className = prop.getProperty("securityManager", "com.cyvonor.bpms.wlm.security.OpenLdapSecurityManager");
            
            //
            // load class
            //
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Class c = cl.loadClass(className);
            
            //
            // create instance
            //
            secMgr = (ITaskSecurityManager)c.newInstance();
            
            //
            // initialize the instance
            //
            secMgr.initialize(prop);
            
            return secMgr;
        } catch(Exception ex) {
            throw new WlmSecurityServiceException(rb.getString("STR_PROB_CREATE") + " ITaskSecurityManager:" + ex.getMessage());
        }
    }
    
    
    /**
     * Gets the connection.properties property file, loading it from the class path on first use.
     * 
     * @return Properties The connection properties.
     */
    public static Properties getPropertyFile() {
        // Loaded once and cached. setProperties replaces the cached value.
        if (mProperties == null)
            mProperties = getProperties("connection.properties");
        
        return mProperties;
    }
    
    
    /** 
     * Sets property file. 
     *
     * @param prop Properties that will be set. 
     */
    public static void setProperties(Properties prop) {
        // Copies the entries into a fresh object, so later changes to prop are not seen. Defaults
        // held by prop are not copied. The copy is filled before it is published.
        Properties properties = new Properties();
        properties.putAll(prop);
        mProperties = properties;
    }
    
    
    /**
     * Gets the bpNameToPartnerName.properties property file. This file is used for 
     * mapping BP name to Partner Name.
     *
     * @return Properties A properties file.
     */
    public static Properties getBpNameToPartnerNamePropertyFile() {
        // Read fresh on every call; no caching happens here.
        return getProperties("bpNameToPartnerName.properties");
    }
    
    
    /** 
     * Helper method that will get a property file based on the property file name defined in the 
     * propFile input.
     * 
     * @param propFile File name related to the property file
     * @return Properties Property file related to the property file name
     */
    public static Properties getProperties(String propFile) {
        // Never returns null. A missing file gives empty Properties, and a read error gives
        // possibly partial Properties with the error logged.
        Properties prop = null;
        InputStream is = null;
        try {
            prop = new Properties();
            
            //
            // attempt to find the property file in the CLASSPATH
            //
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            
            URL url = loader.getResource( propFile );
            // A resource that cannot be found leaves the Properties empty and logs nothing.
            if (url != null) {
                is = url.openStream();
                
                if (is != null)
                    prop.load(is) ;
            }

        } catch (Exception e) {
            mLogger.error("Failed obtaining property file. " + e.getMessage(), e);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException ex) {
                mLogger.error("Failed to close the input stream. " + ex.getMessage(), ex);
            }
        }
        
        return prop;
    }
    
    
    /**
     * Removes the specified TaskManager from the TaskManager cache. This will 
     * also release all resources allocated during the ITaskManager creation.
     *
     * @param taskMgr TaskManager instance that will be removed.
     */
    public static void closeTaskManager(ITaskManager taskMgr) {
        // cleanUp runs before removal. If it throws, the manager stays in the cache.
        taskMgr.cleanUp();
        msTaskManagerCache.remove(taskMgr);
        taskMgr = null;
    }
    
    
    /**
     * Removes all the open TaskManagers from the TaskManager cache. 
     *
     * @see #closeTaskManager(ITaskManager)
     */
    public static void closeTaskManager() {
        // iterate over a copy, closing a manager removes it from the cache
        Iterator iter = new ArrayList(msTaskManagerCache.keySet()).iterator();
        
        while (iter.hasNext()) {
            // If one cleanUp throws, the managers after it are left open and still cached.
            WlmFactory.closeTaskManager((ITaskManager)iter.next());
        }
    }
    
    
    /**
     * Sets a flag indicating that the application is undeployed.
     *
     * @param bValue A boolean flag indicating if the undeployement occured.
     */
    public static void setUndeployed(boolean bValue) {
        // Only stores the flag; nothing in this class reads it besides getUndeployed.
        msUndeployed = bValue;
    }
    
    
    /** 
     * Gets a flag indicating if an undeployement of a WLM enabled BPEL
     * project occured.
     *
     * @return boolean A flag indicating if an undeployement of an BPEL
     * project occured. The default value is false indicating that the
     * project hasn't been undeployed.
     */
    public static boolean getUndeployed() {
        return msUndeployed;
    }
}

package com.cyvonor.bpms.wlm;

/**
 * ServiceNames is an interface that defines connection information for different
 * types of application servers like App Server, Weblogic, Jboss etc.
 *
 **/
public interface ServiceNames {
    
    //
    // list of app servers that our connector supports
    //
    /**
     * Context ids tell the supported servers apart. CONTAINER_CONTEXT shares the value 1 with
     * APPSERVER_CONTEXT, which makes the App Server the default.
     */
    public static final int APPSERVER_CONTEXT = 1;
    public static final int JBOSS_CONTEXT = 2;
    public static final int WEBLOGIC_CONTEXT = 3;
    
    //
    // default present context
    //
    public static final int CONTAINER_CONTEXT = 1;
    
    //
    // JNDI name for the WLM data address correct within the container.
    public static final String JNDI_EINSIGHT_DATASOURCE =   "jdbc/eInsightPool";
    //
    // Java naming connection information for App Server.
    //
    public static final String APPSERVER_JAVA_NAMING_FACTORY =  "com.sun.jndi.cosnaming.CNCtxFactory";
    /**
     * The provider URL is fixed to localhost on port 3564, so reaching another host needs a
     * different URL.
     */
    public static final String APPSERVER_JAVA_NAMING_PROVIDER =  "iiop://localhost:3564";
    
    public static final String APPSERVER_JAVA_NAMING_FACTORY_LOCAL =  "com.seebeyond.appserver.naming.LocalContextFactory";
    
    //
    // Java naming connection information for JBoss.
    //
    public static final String JBOSS_JAVA_NAMING_FACTORY = "org.jnp.interfaces.NamingContextFactory";
    public static final String JBOSS_JAVA_NAMING_PROVIDER = "localhost";
    
    //
    // Java naming connection information for Weblogic.
    //
    public static final String WEBLOGIC_JAVA_NAMING_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    /**
     * Fixed to localhost on port 7001.
     */
    public static final String WEBLOGIC_JAVA_NAMING_PROVIDER = "t3://localhost:7001";
    
    //
    // local prefix within EJB environment
    // 
    public static final String JNDI_LOCAL_ENV = "java:comp/env/";
    
    //
    // JNDI name for the Worklist Services
    //
    public static final String JNDI_WORKLIST_SERVICE =  "ejb/WorklistService";
    /**
     * Resolves to "java:comp/env/ejb/local/WorklistService". The remote name above has no prefix.
     */
    public static final String JNDI_WORKLIST_SERVICE_LOCAL = JNDI_LOCAL_ENV + "ejb/local/WorklistService";
    
    //
    // JNDI name for the WLM Security Services
    //
     public static final String JNDI_WLM_SECURITY_SERVICE = "ejb/WlmSecurityService";
     /**
      * Resolves to "java:comp/env/ejb/local/WlmSecurityService".
      */
     public static final String JNDI_WLM_SECURITY_SERVICE_LOCAL = JNDI_LOCAL_ENV + "ejb/local/WlmSecurityService";
    
}// end of ServiceNames interface

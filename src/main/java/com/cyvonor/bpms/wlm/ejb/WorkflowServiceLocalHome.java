/*
 * Local home for WorkflowServiceLocal; its lookup names differ from the remote home's, so both
 * views can be bound together.
 */
package com.cyvonor.bpms.wlm.ejb;

public abstract interface WorkflowServiceLocalHome extends javax.ejb.EJBLocalHome {
    static final String COMP_NAME =
        "java:comp/env/ejb/WorkflowServiceLocal";
    static final String JNDI_NAME =
        "ejb/local/WorkflowService";

    public abstract WorkflowServiceLocal create() throws javax.ejb.CreateException;
}

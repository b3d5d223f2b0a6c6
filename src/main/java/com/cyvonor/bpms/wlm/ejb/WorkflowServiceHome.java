/*
 * Remote home whose create() returns a WorkflowService reference; clients look it up under
 * COMP_NAME or JNDI_NAME.
 */
package com.cyvonor.bpms.wlm.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface WorkflowServiceHome extends EJBHome {
    static final String COMP_NAME =
        "java:comp/env/ejb/WorkflowService";
    static final String JNDI_NAME =
        "ejb/WorkflowService";

    public abstract WorkflowService create() throws CreateException, RemoteException;
}

/*
 * Declares the remote EJB contract for identity queries: role checks, manager and subordinate
 * relations, and the groups and roles of a user. Because it extends EJBObject, each method
 * declares RemoteException, and WorkflowService inherits all six methods.
 */
package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.WlmSecurityServiceException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public abstract interface WlmSecurityService extends EJBObject {
    public abstract boolean isManagerRole(String userId) throws RemoteException, WlmSecurityServiceException;

    public abstract boolean isManagerOf(String managerId, String subordinateId) throws RemoteException, WlmSecurityServiceException;

    /**
     * The raw List return gives no element type, so callers must cast elements to whatever type
     * the implementing bean puts in.
     */
    public abstract List getAllSubordinates(String managerId) throws RemoteException, WlmSecurityServiceException;

    public abstract List getManagers(String subordinateId) throws RemoteException, WlmSecurityServiceException;

    public abstract List getGroups(String userId) throws RemoteException, WlmSecurityServiceException;

    public abstract List getUserRoles(String userId) throws RemoteException, WlmSecurityServiceException;
}

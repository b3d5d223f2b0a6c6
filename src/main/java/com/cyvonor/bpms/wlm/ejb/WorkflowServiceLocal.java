/*
 * Local EJB view of the workflow bean for callers in the same container: no call declares
 * RemoteException, and arguments pass by reference instead of being serialized. It does not extend
 * WlmSecurityService, so the manager, role and group queries exist only on the remote view.
 * executeTasks, validateTask and insertTask exist only here. The paged, distinct-value, activity
 * and taskId-anchored queries of the remote view are absent.
 */
package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;

import java.util.List;

public abstract interface WorkflowServiceLocal extends javax.ejb.EJBLocalObject {
    /**
     * Because arguments pass by reference here, the bean sees the caller's own password array
     * rather than a copy.
     */
    public abstract boolean authenticateUser(String username, char[] password) throws WlmSecurityServiceException;

    public abstract Task getTaskById(String taskId) throws TaskException;

    public abstract List getTasksForUser(String userId, TaskFilter filter) throws TaskException, WlmSecurityServiceException;

    public abstract boolean checkoutTasks(String userId, TaskFilter filter) throws TaskException, WlmSecurityServiceException;

    public abstract boolean checkinTasks(String userId, TaskFilter filter) throws TaskException, WlmSecurityServiceException;

    public abstract boolean undoCheckoutTasks(String userId, TaskFilter filter) throws TaskException,
        WlmSecurityServiceException;

    public abstract boolean escalateTasks(String userId, TaskFilter filter) throws TaskException, WlmSecurityServiceException;

    /**
     * With no remote call, removeUserIds and newUserIds are handed over as the same list objects
     * and need not be serializable.
     */
    public abstract boolean reassignTasks(String userId, List removeUserIds, List newUserIds, TaskFilter filter)
        throws TaskException, WlmSecurityServiceException;

    public abstract List getAuditHistory(String taskId) throws TaskException;

    public abstract String getInput(String taskId) throws TaskException;

    public abstract String getOutput(String taskId) throws TaskException;

    public abstract boolean setOutput(String taskId, String output) throws TaskException;

    public abstract boolean saveTasks(String userId, TaskFilter filter) throws TaskException, WlmSecurityServiceException;

    public abstract boolean completeTasks(String userId, TaskFilter filter) throws TaskException,
        WlmSecurityServiceException;

    public abstract boolean executeTasks(String userId, TaskFilter filter) throws TaskException,
        WlmSecurityServiceException;

    /**
     * The only method here declaring no checked exception, so it can report a problem solely
     * through its boolean result.
     */
    public abstract boolean validateTask(Task task);

    public abstract int countTasks(String userId, TaskFilter filter, boolean subordinateCount) throws TaskException,
        WlmSecurityServiceException;

    public abstract boolean deleteTasks(String userId, TaskFilter filter) throws TaskException, WlmSecurityServiceException;

    /**
     * Takes a whole Task rather than a filter, unlike the other write operations on this view.
     */
    public abstract boolean insertTask(Task task) throws TaskException, WlmSecurityServiceException;
}

/*
 * Extends the security contract with remote task operations, so one bean reference serves both
 * identity queries and task work. Most operations take a userId plus a TaskFilter that selects the
 * tasks acted on, and the state-changing ones return a boolean outcome. Operations keyed by a
 * single taskId declare only TaskException besides RemoteException. Clients obtain an instance
 * through WorkflowServiceHome.create().
 */
package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;

import java.rmi.RemoteException;
import java.util.List;

public abstract interface WorkflowService extends WlmSecurityService {
    /**
     * Over a remote call the char array is serialized, so the bean works on its own copy and
     * clearing it there does not clear the caller's array.
     */
    public abstract boolean authenticateUser(String username, char[] password) throws RemoteException, WlmSecurityServiceException;

    public abstract Task getTaskById(String taskId) throws RemoteException, TaskException;

    public abstract List getTasksForUser(String userId, TaskFilter filter) throws RemoteException, TaskException, WlmSecurityServiceException;

    /**
     * Paged overload of the two-argument form: offset and limit narrow the result to a window, and
     * this interface does not fix whether offset counts from zero or how out-of-range values are
     * handled.
     */
    public abstract List getTasksForUser(String userId, TaskFilter filter, int offset, int limit) throws RemoteException,
        TaskException, WlmSecurityServiceException;

    public abstract boolean checkoutTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    public abstract boolean checkinTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    public abstract boolean undoCheckoutTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    public abstract boolean escalateTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    /**
     * Reassigns the user's tasks that the filter selects from removeUserIds (the user, when null) to
     * newUserIds. Both lists must be serializable to cross the remote call.
     */
    public abstract boolean reassignTasks(String userId, List removeUserIds, List newUserIds, TaskFilter filter)
        throws RemoteException, TaskException, WlmSecurityServiceException;

    public abstract List getAuditHistory(String taskId) throws RemoteException, TaskException;

    public abstract String getInput(String taskId) throws RemoteException, TaskException;

    public abstract String getOutput(String taskId) throws RemoteException, TaskException;

    public abstract boolean setOutput(String taskId, String output) throws RemoteException, TaskException;

    public abstract boolean saveTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    public abstract boolean completeTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    /**
     * The result is a primitive int, so a count cannot be reported as absent; failures surface
     * only through the declared exceptions.
     */
    public abstract int countTasks(String userId, TaskFilter filter, boolean subordinateCount) throws RemoteException,
        TaskException, WlmSecurityServiceException;

    public abstract boolean deleteTasks(String userId, TaskFilter filter) throws RemoteException, TaskException,
        WlmSecurityServiceException;

    /**
     * columnName is a plain String, so which column names are accepted is decided by the
     * implementation, not by this contract.
     */
    public abstract List getDistinctValues(String userId, String columnName, TaskFilter filter) throws RemoteException,
        TaskException, WlmSecurityServiceException;

    public abstract List getUserActivities(String userId, String businessProcessName, TaskFilter filter) throws RemoteException,
        TaskException, WlmSecurityServiceException;

    /**
     * Pages by a taskId and a pageSize instead of offset and limit.
     */
    public abstract List getTasks(String userId, TaskFilter filter, String taskId, int pageSize)
        throws RemoteException, TaskException, WlmSecurityServiceException;
}

package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import com.cyvonor.bpms.wlm.security.ITaskSecurityManager;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/** This is the interface class which defines the support api for task services.
 */
public interface ITaskManager {
	
	/** Returns the current security manager object.
	 */
	public ITaskSecurityManager getTaskSecurityManager() throws TaskException;
	
	/** Initialize a newly constructed work list manager.
	 *
	 * <code>prop</code> is the property object read from the property file.
	 */
	public void initialize(Properties prop) throws TaskException;
	
	/** Retrieves the task as specified by taskId. The Note, Input, Output, Attachment, and
	 * Audit Log fields of Task are not retrieved.
	 *
	 * @return Task object or null if the taskId is invalid.
	 */
	public Task getTask(String taskId) throws TaskException;
	
	/**  Only when the flag is true, will this Input, Output, Attachment and
	 * Audit Log fields of Task be retrieved.
	 */
	public Task getTask(String taskId, boolean loadAllField) throws TaskException;
	
	/** get all flex attributes
	 * @param taskId
	 * @return List of all flex attributes
	 *@throws TaskException.
	 */
	public List getFlexAttributes(String taskId) throws TaskException;
	
	/** get all flex attributes
	 * @param taskId
	 * @return List of flex attributes of string type
	 */
	public List getFlexStringAttributes(String taskId) throws TaskException;
	
	/** get all flex attributes
	 * @param taskId
	 * @return List of flex attributes of int type
	 */
	public List getFlexNumIntAttributes(String taskId) throws TaskException;
	
	
	/** get all flex attributes
	 * @param taskId
	 * @return List of flex attributes of double type
	 */
	public List getFlexNumDoubleAttributes(String taskId) throws TaskException;
	
	
	/**
	 * Save the current data into task storage. This call will result
	 * in either an insertion or an update to the task storage module.
	 * The task state will not be changed.
	 *
	 * @param	task
	 *					The task will either be updated or added to the task
	 * 					storage. The given argument contains all the task data.
	 */
	public boolean saveTask(String userId, Task task) throws TaskException;
	
	/**
	 * Not only will this save the current data into storage, but it also
	 * release the lock on the task. You can either set the task state to
	 * <li>	Task.STATE_CHECKEDIN - task data is still in transition.
	 * <li> 	Task.STATE_COMPLETED - task data will not change any more.
	 *
	 * @param	task
	 *					The task will either be updated or added to the task
	 * 					storage. The given argument contains all the task data.
	 */
	public boolean saveAndReleaseTask(String userId, Task task) throws TaskException;
	
	/**
	 * Not only will this save the current data into storage, but it also
	 * release the lock on the task. You can either set the task state to
	 * <li>	Task.STATE_CHECKEDIN - task data is still in transition.
	 * <li> 	Task.STATE_COMPLETED - task data will not change any more.
	 * In additon to save and release, an extra message, COMPLETE TASK Message
	 * will be sent.
	 *
	 * @param	task
	 *					The task will either be updated or added to the task
	 * 					storage. The given argument contains all the task data.
	 */
	public boolean saveAndSubmitTask(String userId, Task task) throws TaskException;
	
	/**
	 * Release the lock on the task. This may change the task state, depending
	 * on the authentication. If userId does not have ADMIN privilege, then
	 * this method is simliar to <code>saveTask(...)</code>, but it does not update
	 * data.  If the authentication is made, the state of the task will be changed
	 * to Task.STATE_ASSIGNED. An audit log entry is added when audit is true.
	 */
	public boolean releaseTask(String taskId, String userId, boolean audit) throws TaskException;
	
	/** This method actually reassign the task even if the authentication
	 * is not made.  The specified taskID is reassigned to the reassignedUserIDs
	 * if it is not checked out by another user.
	 */
	public boolean releaseTask(String taskId, String userId) throws TaskException;
	
	/** This method performs the reassignment. The specified taskID is reassigned to the
	 * reassignedUserIDs if it is not checked out by another user.
	 *
	 * @param newUserIds The user ids the task is reassigned to.
	 */
	public boolean reassignTask(String userId, String taskId, List reassignedUserIDs, List newUserIds)
	throws TaskException ;
	
	/** This method performs the escalation. The specified taskID is assigned to the
	 * reassignedUserIDs if it is not checked out by another user.
	 * @param escalatees An empty list or null object if the escalatees should not
	 * 					be escalated.
	 */
	public boolean escalateTask(String userId, String taskId, List escalatedUserIDs, List escalatees)
	throws TaskException ;
	
	/**
	 * Forces the task to be immediately escalated. This method should be used carefully.
	 */
	public void escalateTask(String taskId) throws TaskException;
	
	/**
	 * Assign the task to the specified user. If the task has been assigned to another
	 * user and locked, the return value indicates the task is locked.
	 *
	 * @return true if successful; false otherwise.
	 */
	public boolean assignTask(String taskId, List assignees) throws TaskException;
	
	/**
	 * Reserving the locked task by the specified user for him.
	 */
	public boolean reserveTask(String taskId, String userId) throws TaskException;
	
	/**
	 * Returns the users who have been assigned the task.
	 */
	public List getAssignedToList(String taskId) throws TaskException;
	
	/** Return the total number of tasks which are assigned to the
	 * specified user excluding the completed tasks.
	 */
	public int getTaskCount(String userId) throws TaskException;
	
	/**
	 * Check to see whether or not task id already exists in the storage.
	 *
	 * @param	taskId
	 *					Task identifier
	 * @return	boolean
	 *					True if task id exists, false otherwise.
	 */
	public boolean isTaskIdExist(String taskId) throws TaskException;
	
	/**
	 * Return a list of task IDs which are assigned to the user. The list includes
	 * those recently added into the store or modified. The beginOffset and endOffset
	 * assist paging data.
	 */
	public List getTaskIds(String userId, int beginOffset, int endOffset)
	throws TaskException;
	
	/**
	 * Return a list of task IDs which are assigned to the user. Only those matching
	 * the conditions in <code>customQueryList</code> will be included. The list includes
	 * those recently added into the store or modified. The beginOffset and endOffset
	 * assist paging data.
	 *
	 * @param	userId			User identifier
	 * @param	customQueryList		List of conditions to query. If this is empty, then
	 *									all task ids will be returned.
	 */
	public List getTaskIds(String userId, List customQueryList, int beginOffset, int endOffset)
	throws TaskException;
	
	/**
	 * Insert task data into the storage.
	 *
	 * @return	boolean
	 *					true if succeed,
	 *					false otherwise.
	 */
	public boolean insertTask(Task task) throws TaskException;
	
	
	/**
	 * Update task data into the storage. This call needs to check out the task. It will
	 * either succeed or fail (only when the task has been checked out by another user).
	 * An audit log will be added to the AuditLog field in the task object.
	 *
	 * @param	task
	 *
	 */
	public boolean updateTask(Task task) throws TaskException;
	
	
	/**
	 * Delete data from the storage.
	 *
	 * @param	taskId
	 *					The task identifier.
	 * @return	boolean
	 *					true if succeed, false otherwise.
	 */
	public boolean deleteTask(String taskId) throws TaskException;
	
	/**
	 * Returns the total number of tasks.
	 *
	 * @param	subordinateCount	whether to include the tasks of a manager's subordinates
	 */
	
	public int getTaskCount(String userId, boolean subordinateCount) throws TaskException;
	
	/**
	 * Returns the total number of tasks which match the conditions in
	 * <code>customQueryList</code>.
	 *
	 * @param	subordinateCount	whether to include the tasks of a manager's subordinates
	 */
	
	public int getTaskCount(String userId, List customQueryList, boolean subordinateCount)
	throws TaskException;
	
	
	/**
	 * Add a new audit log. Task.STATE_CHECKEDOUT and Task.STATE_CHECKEDIN will
	 * not be added to audit log.
	 *
	 * @param	userId			User identifier
	 */
	public boolean auditTask(String userId,
			String taskId,
			String auditMessage) throws TaskException;
	
	/**
	 * Retrieves all audit log entries for that task.
	 */
	public List getAuditTasks(String taskId) throws TaskException;
	
	/**
	 * Retrieves the <code>input</code> for that task.
	 */
	public String getInput(String taskId) throws TaskException;
	
	/**
	 * Retrieves the <code>output</code> for that task.
	 */
	public String getOutput(String taskId) throws TaskException;
	
	/**
	 * Store the <code>output</code> for that task.
	 */
	public boolean setOutput(String taskId, String output) throws TaskException;
	
	/**
	 * Throws a InvalidTaskException if any problems are found.
	 */
	public void validateTask(Task task) throws InvalidTaskException, TaskException;
	
	/**
	 * This is only valid for a synch manager.  A call to this method removes the
	 * User taskID from the resource and puts the resource in the complete state.
	 * After calling this, the task will remain locked and in the FetchAll state.
	 *
	 * @param	taskId				TheTask identifier
	 * @param	userId			User identifier
	 * @return	boolean
	 */
	public boolean completeTask(String taskId, String userId) throws TaskException;
	
	/**
	 * This is only valid for a synch manager.  A call to this method removes the
	 * User taskID from the resource and puts the resource in the execute state.
	 * After calling this, the task will remain locked and in the FetchAll state.
	 *
	 * @param	taskId				TheTask identifier
	 * @param	userId			User identifier
	 * @return	boolean
	 */
	
	public boolean executeTask(String taskId, String userId) throws TaskException;
	
	
	/**
	 * Return the list of task ids which are assigned to the specified user
	 * and match the conditions in <code>customQueryList</code>.
	 *
	 * @param	userId
	 * @param	customQueryList
	 */
	public List getTaskIds(String userId, List customQueryList)
	throws TaskException;
	
	
	/** Returns the list of task ids of the specified user that match the SQL
	 * condition <code>customQuerySt</code>.
	 */
	public List getTaskIds(String userId, String customQuerySt)
	throws TaskException;
	
	
	/**
	 * Two-argument form of getTaskDetails, without the offset and numberOfResults bounds taken by
	 * the overload below.
	 */
	public List getTaskDetails(String userID, TaskFilter taskFilter)
	throws TaskException ;
	
	/**
	 * Same as the two-argument form, but also takes offset and numberOfResults.
	 */
	public List getTaskDetails(String userID, TaskFilter taskFilter, int offset, int numberOfResults)
	throws TaskException ;
	
	/** Translates the CreateFlowId to an actual TaskId.
	 */
	public String getTaskIdForCfId(String cfId)
	throws TaskException ;
	
	/** returns new Timestamp.
	 */
	public Timestamp getCurrentTime();
	
	
	/**
	 * Takes a task id and an audit comment and returns the latest time that comment was logged.
	 */
	public Timestamp getRecentChangedDate(String taskId, String taskComment)
	throws TaskException ;
	
	/** This is used when the WLM is started for the first time.
	 * It will schedule the Task Escalation timer.
	 */
	public void scheduleTaskEscalation() throws TaskException;
	
	
	/** Get the state corresponding to the task IDs.
	 */
	public Collection getTaskIdsStatus(Collection taskIds)
	throws TaskException;
	
	
	/** Dispatches COMPLETE_TASK message.
	 */
	public void dispatchCompleteMessage(String taskID, String userId)
	throws TaskException ;
	
	/** Clean up WLM resources and memories, and remove any static
	 * data.
	 */
	public void cleanUp();
	
	/** Check the timeOutDate based on the modifiedDate and duration of
	 * all tasks and initiate an escalation if necessary.
	 */
	public boolean recover() throws TaskException;
	
	
	/** Returns all the distinct values of the specified table column for
	 * the specified User.
	 */
	public List getDistinctValues(String userId, String columnName, TaskFilter filter)
	  throws TaskException;
	
	
	/** Returns details of a set of task for a particulatr user.
	 */
	public List getUserActivities (
	    String userId,
	    String businessProcessName,
	    TaskFilter filter)
	  throws TaskException;

  /**
   * Get Task Details by Filter Object: the page of pageSize tasks that holds taskId.
   */
  public List getTaskDetails(String userID, TaskFilter taskFilter, String taskId, int pageSize)
    throws TaskException, WlmSecurityServiceException;    
}

/*
 * Session bean that exposes workflow task operations by delegating to a task manager and a task
 * security manager. ejbCreate reads a resource bundle into Properties, gives them to the factory
 * and builds the task manager, which the task methods then call directly. The security manager is
 * built lazily on first use and dropped again by cleanUp, so a later call rebuilds it. The bulk
 * methods for checkout, checkin, escalate, reassign, save, complete and delete each turn the user
 * and filter into a list of task ids through getTaskIds and act on each id. They record a Boolean
 * per id in a map and, on any failure, throw a TaskException that carries that map. Directory
 * lookups for groups, roles and managers go straight to the security manager.
 */
package com.cyvonor.bpms.wlm.ejb;

import com.cyvonor.bpms.wlm.ITaskManager;
import com.cyvonor.bpms.wlm.InvalidTaskException;
import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmFactory;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import com.cyvonor.bpms.wlm.security.ITaskSecurityManager;
import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class WorkflowServiceBean implements SessionBean {

	private static Logger logger = Logger.getLogger(WorkflowServiceBean.class);

	/**
	 * Built once by ejbCreate; task methods dereference it without a null check, so they rely on
	 * ejbCreate having run.
	 */
	private transient ITaskManager mTaskManager;
	/**
	 * Created on first use by getTaskSecurityManager and set back to null by cleanUp, so the next
	 * call builds a new one.
	 */
	private transient ITaskSecurityManager mTaskSecurityManager;
	/**
	 * Base name of the resource bundle whose keys ejbCreate copies into the connection properties.
	 */
	private static final String PROPERTY_FILE_NAME = "com.cyvonor.bpms.wlm.connection";

	/**
	 * Does nothing once mTaskManager exists. Otherwise it asks the factory for a task manager and
	 * starts its escalation schedule, wrapping any failure, checked or runtime, in an EJBException
	 * whose message ends with the cause's message.
	 */
	private void initTaskManager(Properties prop) throws EJBException {
		if (mTaskManager == null) {
			try {

				logger.debug("Initializing task manager...");
				
				mTaskManager = WlmFactory.getTaskManager(prop);
				mTaskManager.scheduleTaskEscalation();
				logger.debug("Task manager initialized");
				// Left null here; getTaskSecurityManager builds it on first use.
				mTaskSecurityManager = null;
				logger.debug("Task security manager initialized");
			} catch (Exception ex) {
				throw new EJBException(
					"Error: Cannot create TaskManager." + ex.getMessage());
			}
		}
	}

	/**
	 * Builds the security manager from the factory's property file on first use and caches it
	 * until cleanUp clears the field.
	 */
	private ITaskSecurityManager getTaskSecurityManager()
		throws WlmSecurityServiceException {
		if (mTaskSecurityManager == null) {
			mTaskSecurityManager =
				WlmFactory.getSecurityTaskManager(WlmFactory.getPropertyFile());
		}
		return mTaskSecurityManager;
	}

	public boolean authenticateUser(String userId, char[] password)
		throws WlmSecurityServiceException {
		boolean result = false;
		// cleanUp runs first and closes any cached security manager, so the authentication below
		// goes through a freshly built one.
		cleanUp();
		result = getTaskSecurityManager().authenticate(userId, password);

		logger.debug("Authentication returned: [" + result + "]");
		return result;
	}

	public Task getTaskById(String taskId) throws TaskException {
		logger.debug("getTaskById: [" + taskId + "]");
		// Whatever the task manager returns is passed on, including null when no task matches; the
		// branch below only changes what is logged.
		Task result = mTaskManager.getTask(taskId);
		if (result == null) {
			logger.debug("getTaskById: " + taskId + " Not found.");
		} else {
			logger.debug("getTaskById returned: [" + result.toString() + "]");
		}

		return result;
	}

	/**
	 * Resolves the ids that the bulk methods act on. A null filter and a filter with no criteria
	 * set both take the plain lookup with 0, 0 arguments. Any other filter is turned into a custom
	 * query list, which also needs the security manager.
	 */
	private List getTaskIds(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"getTaskIds for ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List result = new ArrayList();
		if (filter == null) {
			result = mTaskManager.getTaskIds(userId, 0, 0);
		} else if (!filter.isAnyFilterUsed()) {
			result = mTaskManager.getTaskIds(userId, 0, 0);
		} else {
			result =
				mTaskManager.getTaskIds(
					userId,
					WlmUtil.getCustomQueryList(filter, getTaskSecurityManager()));
		}

		logger.debug("getTaskIds returned: [" + result + "]");
		logger.debug("Result list = [" + listToString(result) + "]");
		return result;
	}

	public List getTasksForUser(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"getTasksForUser ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		// Passes the filter straight to the task manager, unlike the bulk methods, which go
		// through getTaskIds.
		List result = mTaskManager.getTaskDetails(userId, filter);

		logger.debug("getTasksForUser [" + userId + "] returned: [" + result + "]");
		logger.debug("Result list = [" + listToString(result) + "]");

		return result;
	}

	public List getTasksForUser(
		String userId,
		TaskFilter filter,
		int offset,
		int numberOfResults)
		throws RemoteException, TaskException, WlmSecurityServiceException {

		logger.debug(
			"getTasksForUser ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		// offset and numberOfResults are forwarded unchanged; no range check happens here.
		List result =
			mTaskManager.getTaskDetails(userId, filter, offset, numberOfResults);

		logger.debug("getTasksForUser [" + userId + "] returned: [" + result + "]");
		logger.debug("Result list = [" + listToString(result) + "]");

		return result;
	}

	public boolean checkoutTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"checkoutTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;
		String taskId = "";

		// Every id starts as false, so if an exception stops the loop, ids not yet reached still
		// appear in the status map as not done. Repeated ids collapse into one key.
		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		try {
			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				taskId = (String) it.next();
				logger.debug("reserveTask[" + taskId + "]...");

				// A false result does not stop the loop: later tasks are still tried and retval
				// stays false through the AND. For statuses true, false, true on ids a, b, c, the
				// map ends as {a=true, b=false, c=true} and the method throws.
				boolean bStatus = mTaskManager.reserveTask(taskId, userId);
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));

				logger.debug(
					"after reserveTask[" + taskId + "] retval = [" + retval + "]");
			}
		} catch (TaskException e) {
			// An exception from the task manager gets the partial map attached, the managers are
			// cleaned up, and the same exception is rethrown.
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		// The method never returns false: a failed task becomes a TaskException carrying the map,
		// so callers read per-task results from the exception.
		if (retval == false) {
			TaskException e = new TaskException("Tasks checkout failure.");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("checkoutTasks returned [" + retval + "]");
		return retval;
	}

	public boolean checkinTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"checkinTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;
		String taskId = "";

		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		try {

			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				taskId = (String) it.next();

				logger.debug("saveAndReleaseTask[" + taskId + "]...");
				// Each task is reloaded by id and handed back together with the user to be saved
				// and released.
				boolean bStatus =
					mTaskManager.saveAndReleaseTask(
						userId,
						mTaskManager.getTask(taskId));
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));

				logger.debug(
					"after saveAndReleaseTask["
						+ taskId
						+ "] retval = ["
						+ retval
						+ "]");
			}
		} catch (TaskException e) {
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		if (retval == false) {
			TaskException e = new TaskException("Tasks checkIn failure.");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("checkinTasks returned [" + retval + "]");
		return retval;

	}

	public boolean undoCheckoutTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {
		// Takes exactly the checkinTasks path, including its error message.
		return checkinTasks(userId, filter);
	}

	public boolean escalateTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {
		logger.debug(
			"escalateTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;
		// The escalating user is passed as a one-element list, and the managers are looked up once
		// for all the tasks.
		ArrayList userIdList = new ArrayList();
		userIdList.add(userId);
		List managerIdList = getTaskSecurityManager().getManagers(userId);

		String taskId = "";

		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		try {
			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				taskId = (String) it.next();
				logger.debug("escalateTask[" + taskId + "]...");

				boolean bStatus =
					mTaskManager.escalateTask(userId, taskId, userIdList, managerIdList);
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));

				logger.debug(
					"after escalateTask[" + taskId + "] retval = [" + retval + "]");
			}
		} catch (TaskException e) {
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		if (retval == false) {
			TaskException e = new TaskException("Tasks escalation failure");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("escalateTasks returned [" + retval + "]");
		return retval;
	}

	public boolean reassignTasks(
		String userId,
		List removeUserIds,
		List newUserIds,
		TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"reassignTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "], removeUserIds=["
				+ listToString(removeUserIds)
				+ "], newuserIds=["
				+ listToString(newUserIds)
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;
		// A null removeUserIds defaults to a list holding only the calling user; newUserIds is
		// forwarded as given, null included.
		List userIdList = removeUserIds;
		if (userIdList == null) {
			userIdList = new ArrayList();
			userIdList.add(userId);
		}
		String taskId = "";

		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		logger.debug("new userIdList=[" + listToString(userIdList) + "]");

		try {

			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				taskId = (String) it.next();
				logger.debug("reassignTask[" + taskId + "]...");
				boolean bStatus =
					mTaskManager.reassignTask(
						userId,
						taskId,
						userIdList,
						newUserIds);
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));

				logger.debug(
					"after reassignTask[" + taskId + "] retval = [" + retval + "]");
			}
		} catch (TaskException e) {
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		if (retval == false) {
			TaskException e = new TaskException("Tasks reassignment failure");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("reassignTask returned [" + retval + "]");
		return retval;
	}

	public List getAuditHistory(String taskId) throws TaskException {
		logger.debug("getAuditHistory for taskId[" + taskId + "]...");

		// The list is returned as the task manager gives it; a null list is logged as an empty
		// string by listToString.
		List result = mTaskManager.getAuditTasks(taskId);

		logger.debug("getAuditTasks returned list: [" + listToString(result) + "]");

		return result;
	}

	public String getInput(String taskId) throws TaskException {
		logger.debug("getInput for taskId[" + taskId + "]...");

		String result = mTaskManager.getInput(taskId);

		logger.debug("getInput returned Marshalled Input Data: [" + result + "]");

		return result;
	}

	public String getOutput(String taskId) throws TaskException {
		logger.debug("getOutput for taskId[" + taskId + "]...");

		String result = mTaskManager.getOutput(taskId);

		logger.debug("getOutput returned Marshalled Output Data: [" + result + "]");

		return result;
	}

	public boolean setOutput(String taskId, String otdData) throws TaskException {

		logger.debug("setOutput for taskId[" + taskId + "]...");
		// Returns the task manager's result unchanged, with no status map or exception wrapping.
		return mTaskManager.setOutput(taskId, otdData);
	}

	public boolean saveTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"saveTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;
		String taskId = "";

		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		try {
			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				taskId = (String) it.next();
				logger.debug("saveTask[" + taskId + "]...");
				// Loads the task before the filter's attribute values are applied to it.
				Task task = mTaskManager.getTask(taskId, true);
				// With a null filter, the task is saved as loaded, unchanged.
				if (filter != null) {
					try {
						updateTaskWithValues(task, filter.getAttributesAndValues());
					} catch (NumberFormatException e) {
						// The bad number is rethrown as a TaskException inside the outer try, so
						// the catch below still attaches the status map and runs cleanUp.
						throw new TaskException(
							"Invalid value for task [" + taskId + "]: " + e.getMessage(), e);
					}
				}
				boolean bStatus = mTaskManager.saveTask(userId, task);
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));
				logger.debug(
					"after saveTask[" + taskId + "] retval = [" + retval + "]");
			}
		} catch (TaskException e) {
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		if (retval == false) {
			TaskException e = new TaskException("Tasks updation failure.");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("saveTasks returned [" + retval + "]");
		return retval;

	}

	/**
	 * Copies recognised attribute names, matched case-insensitively, onto the task's flex fields;
	 * unknown names are skipped. Number fields parse the string: FLEX_NUM_INT1 with "42" sets 42
	 * and FLEX_NUM_DOUBLE6 with "1.5" sets 1.5. A value such as "4x" throws NumberFormatException
	 * to the caller.
	 */
	private void updateTaskWithValues(Task task, Map attributesAndValues) {
		Iterator valuesIterator = attributesAndValues.keySet().iterator();
		while (valuesIterator.hasNext()) {
			String attribute = (String) valuesIterator.next();
			// Values are cast to String, so the map is expected to hold string values.
			String value = (String) attributesAndValues.get(attribute);
			//STRINGS
			if (attribute.equalsIgnoreCase("FLEX_STRING1")) {
				task.setFlexString1(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING2")) {
				task.setFlexString2(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING3")) {
				task.setFlexString3(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING4")) {
				task.setFlexString4(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING5")) {
				task.setFlexString5(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING6")) {
				task.setFlexString6(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING7")) {
				task.setFlexString7(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING8")) {
				task.setFlexString8(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING9")) {
				task.setFlexString9(value);
			} else if (attribute.equalsIgnoreCase("FLEX_STRING10")) {
				task.setFlexString10(value);
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_INT1")) {
				task.setFlexNumInt1(Integer.parseInt(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_INT2")) {
				task.setFlexNumInt2(Integer.parseInt(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_INT3")) {
				task.setFlexNumInt3(Integer.parseInt(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_INT4")) {
				task.setFlexNumInt4(Integer.parseInt(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_INT5")) {
				task.setFlexNumInt5(Integer.parseInt(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_DOUBLE6")) {
				task.setFlexNumDouble6(Double.parseDouble(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_DOUBLE7")) {
				task.setFlexNumDouble7(Double.parseDouble(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_DOUBLE8")) {
				task.setFlexNumDouble8(Double.parseDouble(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_DOUBLE9")) {
				task.setFlexNumDouble9(Double.parseDouble(value));
			} else if (attribute.equalsIgnoreCase("FLEX_NUM_DOUBLE10")) {
				task.setFlexNumDouble10(Double.parseDouble(value));
			}
		}
	}

	public boolean completeTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"completeTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;

		String taskId = "";

		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		try {
			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				taskId = (String) it.next();
				logger.debug("completeTask[" + taskId + "]...");
				boolean bStatus = mTaskManager.completeTask(taskId, userId);
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));
				logger.debug(
					"after completeTask[" + taskId + "] retval = [" + retval + "]");
			}
		} catch (TaskException e) {
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		if (retval == false) {
			TaskException e = new TaskException("Tasks completion failure.");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("completeTasks returned [" + retval + "]");
		return retval;
	}

	public boolean executeTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"executeTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;

		// Unlike the other bulk methods, this loop keeps no status map and throws nothing for a
		// false result. It returns false if any task returned false, and a TaskException from the
		// task manager propagates without cleanUp.
		for (Iterator it = taskIds.iterator(); it.hasNext();) {
			String taskId = (String) it.next();
			logger.debug("executeTask[" + taskId + "]...");
			retval &= mTaskManager.executeTask(taskId, userId);
			logger.debug(
				"after executeTask[" + taskId + "] retval = [" + retval + "]");
		}
		logger.debug("executeTasks returned [" + retval + "]");
		return retval;
	}

	/**
	 * Returns false instead of throwing. Both an invalid task and any other TaskException are
	 * logged, trigger cleanUp and yield false.
	 */
	public boolean validateTask(Task task) {
		boolean result = true;
		try {
			logger.debug("validateTask [" + task.toString() + "]...");
			mTaskManager.validateTask(task);
			logger.debug("validateTask succeeded");
		} catch (InvalidTaskException e) {
			logger.debug("Invalid task: " + e.getMessage());
			result = false;
			cleanUp();
		} catch (TaskException e) {
			logger.debug("Could not initialize: " + e.getMessage());
			result = false;
			cleanUp();
		}
		return result;
	}

	public int countTasks(String userId, TaskFilter filter, boolean subordinateCount)
		throws TaskException, WlmSecurityServiceException {
		logger.debug(
			"countTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "] and subordinateCount=["
				+ subordinateCount
				+ "]...");

		int result = 0;
		// Only a null filter takes the plain count. Any non-null filter, even one with no criteria
		// set, goes through the custom query list, unlike in getTaskIds.
		if (filter == null) {
			result = mTaskManager.getTaskCount(userId, subordinateCount);
		} else {
			result =
				mTaskManager.getTaskCount(
					userId,
					WlmUtil.getCustomQueryList(filter, getTaskSecurityManager()),
					subordinateCount);
		}
		logger.debug("getTaskCount returned [" + result + "]");
		return result;
	}

	public boolean deleteTasks(String userId, TaskFilter filter)
		throws TaskException, WlmSecurityServiceException {

		logger.debug(
			"deleteTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "]...");

		List taskIds = getTaskIds(userId, filter);
		boolean retval = true;

		String taskId = "";

		Map taskIDStatusMap = getInitializedMap(taskIds.iterator(), false);

		try {
			for (Iterator it = taskIds.iterator(); it.hasNext();) {
				boolean bStatus = false;
				taskId = (String) it.next();
				logger.debug("deleteTasks[" + taskId + "]...");
				// A missing task, or one with no owner, leaves bStatus false and so fails the
				// whole call.
				Task task = mTaskManager.getTask(taskId);

				// Only a listed owner may delete the task; any other task counts as not deleted
				if (task != null && task.getOwner() != null) {
					// The owner field is a comma-separated list matched by exact token. For
					// example, owner "u1,u2" lets u2 delete, but in "u1, u2" the token is " u2"
					// with a leading space, which does not equal "u2".
					StringTokenizer tk = new StringTokenizer(task.getOwner(), ",");
					ArrayList ownerList = new ArrayList();
					while (tk.hasMoreTokens()) {
						ownerList.add(tk.nextToken());
					}

					if (ownerList.contains(userId)) {
						bStatus = mTaskManager.deleteTask(taskId);
					}
				}
				retval &= bStatus;
				taskIDStatusMap.put(taskId, new Boolean(bStatus));
				logger.debug(
					"after deleteTask[" + taskId + "] retval = [" + retval + "]");
			}
		} catch (TaskException e) {
			e.setTasksStatus(taskIDStatusMap);
			retval = false;
			cleanUp();
			throw e;
		}

		if (retval == false) {
			TaskException e = new TaskException("Tasks deletion Failure.");
			e.setTasksStatus(taskIDStatusMap);
			throw e;
		}

		logger.debug("deleteTasks returned [" + retval + "]");
		return retval;
	}

	public boolean insertTask(Task task) throws TaskException, WlmSecurityServiceException {

		// The task must be non-null, since toString is called for logging before the insert.
		logger.debug("insertTask [" + task.toString() + "]...");

		boolean result = mTaskManager.insertTask(task);

		logger.debug("insertTask returned [" + result + "]");
		return result;
	}

	public void ejbCreate() {
		logger.info("Enter ejbCreate()");

		Properties props = new Properties();
		// ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be
		// found, which aborts bean creation.
		ResourceBundle res = ResourceBundle.getBundle(PROPERTY_FILE_NAME);
		logger.debug("Got resource bundle [" + res + "]");
		
		Enumeration en = res.getKeys();
		// Every key of the bundle is copied into the Properties as a string.
		while (en.hasMoreElements()) {
			String key = (String) en.nextElement();
			String val = res.getString(key);
			props.setProperty(key, val);
		}

		// The factory receives the properties before initTaskManager asks it for a task manager.
		WlmFactory.setProperties(props);
		
		initTaskManager(props);

		logger.info("Exit ejbCreate()");
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
		// Releases the task manager's resources and closes the security manager when the container
		// removes the bean.
		cleanUp();
	}

	/**
	 * Runs after failures in the bulk methods and before authentication. The task manager is kept
	 * and only asked to clean up, while the security manager is closed and dropped. A failure to
	 * close becomes an EJBException and leaves the field set.
	 */
	private void cleanUp() {
		if (mTaskManager != null) {
			mTaskManager.cleanUp();
		}
		if (mTaskSecurityManager != null) {
			try {
				mTaskSecurityManager.closeConnections();
			} catch (WlmSecurityServiceException ex) {
				throw new EJBException(
					"Failed to close TaskScurityManger. " + ex.getMessage());
			}
			mTaskSecurityManager = null;
		}
	}

	public void setSessionContext(SessionContext cntx) {
	}

	/**
	 * Formats each element in brackets followed by a newline, so a list of a and b gives
	 * "[a]\n[b]\n"; a null list gives an empty string.
	 */
	private String listToString(List list) {
		String retval = "";
		if (list != null) {
			Iterator i = list.iterator();
			while (i.hasNext()) {
				retval += "[" + i.next().toString() + "]\n";
			}
		}
		return retval;
	}

	/**
	 * Maps each id from the iterator to a Boolean holding bValue. The iterator is consumed, so
	 * callers pass a fresh one and iterate the list again afterwards.
	 */
	private Map getInitializedMap(Iterator taskIterator, boolean bValue) {
		Map retMap = new HashMap();
		while (taskIterator.hasNext()) {
			retMap.put(taskIterator.next(), new Boolean(bValue));
		}
		return retMap;
	}

	/**
	 * Gets the distinct values of the given column for the user's tasks.
	 */
	public List getDistinctValues(String userId, String columnName, TaskFilter filter)
		throws RemoteException, TaskException, WlmSecurityServiceException {
		logger.debug(
			"getDistinctValues for user [" + userId + "] with columnnName [" + columnName + "]...");

		// Delegates directly to the task manager with the filter unchanged.
		return mTaskManager.getDistinctValues(userId, columnName, filter);
	}

	public List getUserActivities(
		String userId,
		String businessProcessName,
		TaskFilter filter)
		throws RemoteException, TaskException, WlmSecurityServiceException {
		logger.debug(
			"getUserActivities for user ["
				+ userId
				+ "] with businessProcessName ["
				+ businessProcessName
				+ "]...");

		return mTaskManager.getUserActivities(userId, businessProcessName, filter);
	}

	public List getTasks(
		String userId,
		TaskFilter filter,
		String taskId,
		int pageSize)
		throws RemoteException, TaskException, WlmSecurityServiceException {
		logger.debug(
			"getTasks for user ["
				+ userId
				+ "] with filter ["
				+ (filter == null ? "null" : filter.toString())
				+ "] taskId ["
				+ taskId
				+ "], pageSize ["
				+ pageSize
				+ "]");

		// taskId and pageSize are passed through unchanged to the task manager's detail lookup.
		return mTaskManager.getTaskDetails(userId, filter, taskId, pageSize);
	}

	public List getAllSubordinates(String mgrUserId) throws WlmSecurityServiceException {
		// These directory lookups go through the lazily built security manager and recreate it if
		// cleanUp has dropped it.
		return getTaskSecurityManager().getAllSubordinates(mgrUserId);
	}

	public List getGroups(String userId) throws WlmSecurityServiceException {
		return getTaskSecurityManager().getGroups(userId);
	}

	public List getSubGroups(String userId) throws WlmSecurityServiceException {
		return getTaskSecurityManager().getSubGroups(userId);
	}

	public List getManagers(String userId) throws WlmSecurityServiceException {
		return getTaskSecurityManager().getManagers(userId);
	}

	public boolean isManagerOf(String mgrUserId, String userId)
		throws WlmSecurityServiceException {
		return getTaskSecurityManager().isManagerOf(mgrUserId, userId);
	}

	public boolean isManagerRole(String userId) throws WlmSecurityServiceException {
		return getTaskSecurityManager().isManagerRole(userId);
	}

	public List getUserRoles(String userId) throws WlmSecurityServiceException {
		return getTaskSecurityManager().getUserRoles(userId);
	}
}

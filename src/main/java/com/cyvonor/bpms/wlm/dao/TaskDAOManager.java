package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * Every public mutator here follows one pattern. It opens its own connection with autocommit off
 * and does its writes in one transaction. On any exception it resets, rolls back and rethrows as a
 * DAOException. The connection is always closed in finally.
 */
public class TaskDAOManager extends TaskDAO implements ITaskDAOManager {

	private static Logger logger = Logger.getLogger(TaskDAOManager.class);

	public TaskDAOManager() { }

	/**
	 * @param dataSource
	 * @throws DAOException
	 */
	public TaskDAOManager(String dataSource) throws DAOException {
		super(dataSource);
	}

	/**
	 * @param ds
	 *            javax.sql.DataSource
	 */
	public TaskDAOManager(DataSource ds) throws DAOException {
		super(ds);
	}

	/**
	 * @param connProp
	 * @throws DAOException
	 */
	public TaskDAOManager(Properties connProp) throws DAOException {
		super(connProp);
	}

	/**
	 * @param userId
	 *            String which user wants to save on
	 * @param task
	 *            Task object that is going to be saved
	 * @return boolean returns true if successfully saved
	 * @throws DAOException
	 */
	public boolean saveTask(String userId, Task task) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		try {
			// check if it is current owner who is saving this task
			if (!isCurrentOwner(userId, task.getTaskId())) {
				throw new DAOException(rb.getString("STR_SAVING_TASK_ERROR")
						+ ":\t" + "userId:" + userId + " "
						+ rb.getString("STR_NOT_CURRENT_OWNER"));
			}

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// execute queries -- update the Task
			int updatedRow = updateTask(con, task, "Task Updated");

			// A zero-row update returns false, but the transaction is still ended normally rather
			// than rolled back.
			if (updatedRow <= 0) {
				flag = false;
			}

			// commit the transaction (external must commit it see endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;
			// rollback the transaction
			try {
				// dbCookie is still null here when the failure happened before the connection was
				// opened, for example in the ownership check.
				resetTrans(dbCookie); // set the connection with autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_SAVING_TASK_ERROR") + ":\t"
					+ ex.getMessage());
		} finally {
			closeConnection(dbCookie);
		}
		return flag;
	}

	/**
	 * @param userId
	 *            String which user wants to save on
	 * @param task
	 *            Task object that is going to be saved
	 * @return boolean returns true if successfully saved
	 * @throws DAOException
	 */
	public boolean saveAndReleaseTask(String userId, Task task,
			boolean isManager) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		try {
			String taskId = task.getTaskId();

			// check if taskId exists
			if (!isTaskIdExist(taskId)) {
				throw new DAOException("taskId:" + taskId
						+ " does not exist!" + " Cannot update task record.");
			}

			// check if it is current owner who is saving this task
			if (!isCurrentOwner(userId, taskId)) {
				throw new DAOException("userId:" + userId + " "
						+ rb.getString("STR_NOT_CURRENT_OWNER_OF") + " "
						+ "taskId:" + taskId + " !");
			}

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// execute queries -- update the Task
			int updatedRow = updateTask(con, task, "Task Updated");

			// The check-in runs only when the update touched a row. Both run on the same
			// connection and transaction, so an exception from checkInTask also rolls back the
			// update.
			if (updatedRow > 0) {
				// checkin task
				flag = checkInTask(con, task, taskId, userId, true, isManager);
			} else {
				flag = false;
			}

			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_SAVE_CHECKIN_ERROR") + ": "
					+ ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}
		return flag;
	}

	/**
	 * @param userId
	 *            String which user wants to save on
	 * @param task
	 *            Task object that is going to be saved
	 * @return boolean returns true if successfully saved
	 * @throws DAOException
	 */
	public boolean saveAndSubmitTask(String userId, Task task,
			boolean isManager) throws DAOException {
		// Saving and submitting is exactly save-and-release. There is no separate submit step
		// here.
		return saveAndReleaseTask(userId, task, isManager);
	}

	/**
	 * @param taskId
	 *            String TaskId which is checked in
	 * @return boolean returns true if checked in successfully
	 * @throws DAOException
	 */
	public boolean releaseTask(String taskId, String userId,
			boolean audit, boolean isManager) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		try {
			// check if it is current owner
			String currOwner = getTaskAttribute(taskId, "owner");
			// A task with no owner fails here with STR_TASK_NEVER_RESERVE, before the existence
			// check. userId is not compared with the owner in this method.
			if (currOwner == null) {
				flag = false;
				throw new DAOException(rb.getString("STR_TASK_NEVER_RESERVE"));
			}

			// check if taskId exists
			if (!isTaskIdExist(taskId)) {
				throw new DAOException("taskId:" + taskId
						+ " does not exist! Cannot update"
						+ " task record.");
			}

			Task task = getTask(taskId, false);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// The result of checkInTask is not used. This method returns true unless something
			// throws.
			checkInTask(con, task, taskId, userId, audit, isManager);

			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.releaseTask(): " + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * @param taskId
	 *            String TaskId which is reassigned
	 * @return boolean returns true if reassigned successfully
	 * @throws DAOException
	 */
	public boolean reassignTask(String sessionUserId, String taskId,
			List reassignedUserIds, List newUserIds)
			throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		// check if taskId exists
		if (!isTaskIdExist(taskId)) {
			throw new DAOException("taskId:" + taskId
					+ " does not exist! Cannot update" + " task record.");
		}

		try {
			// get "assignedTo" attribute
			List prevAssignedToList = getAssignedToList(taskId);
			// remove the reassignedUserIds from "assigneTo" attributes
			removeUsers(prevAssignedToList, reassignedUserIds);
			// get the newAssignedToList;
			List newAssignedToList = WlmUtil.concatList(prevAssignedToList,
					newUserIds);
			String assignedTo = WlmUtil.listToString(newAssignedToList, ",");

			Task task = getTask(taskId, false);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// update "assigned_to" attribute
			task.setAssignedTo(newAssignedToList);
			// assigned_to is written first. A false result throws and rolls back, so the owner is
			// never cleared without the reassignment.
			flag = updateTaskAttribute(con, task, sessionUserId,
					"assigned_to", assignedTo, "Reassigned", false);
			if (!flag) {
				throw new DAOException(rb.getString("STR_FAIL_AT")
						+ " TaskManager.reassignTask():"

						+ "taskId:" + taskId + " "
						+ rb.getString("STR_NOT_REASSIGN") + ":" + newUserIds);
			}

			// release owner
			task.setOwner(null);
			// The owner update's result becomes the return value, but a false here does not roll
			// back the assigned_to change.
			flag = updateTaskAttribute(con, task, sessionUserId, "owner",
					null, "Reassigned", true);
			
			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.reassignTask():" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * @param taskId
	 *            String TaskId which is escalated
	 * @return boolean returns true if escalated successfully
	 * @throws DAOException
	 */
	public boolean escalateTask(String sessionUserId, String taskId,
			List reassignedUserIds, List newUserIds)
			throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		// check if taskId exists
		if (!isTaskIdExist(taskId)) {
			throw new DAOException("taskId:" + taskId
					+ " does not exist! Cannot update" + " task record.");
		}

		try {
			// get "assignedTo" attribute
			List prevAssignedToList = getAssignedToList(taskId);
			// remove the reassignedUserIds from "assigneTo" attribute
			removeUsers(prevAssignedToList, reassignedUserIds);
			// get the newAssignedToList;
			List newAssignedToList = WlmUtil.concatList(prevAssignedToList,
					newUserIds);
			String assignedTo = WlmUtil.listToString(newAssignedToList, ",");

			Task task = getTask(taskId, false);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// update "assigned_to" attribute
			task.setAssignedTo(newAssignedToList);
			flag = updateTaskAttribute(con, task, sessionUserId,
					"assigned_to", assignedTo, "Escalated", false);
			if (!flag) {
				// Escalation failures carry the reassignTask() label and the STR_NOT_REASSIGN
				// text, here and in the catch below.
				throw new DAOException(rb.getString("STR_FAIL_AT")
						+ " TaskManager.reassignTask():"

						+ "taskId:" + taskId + " "
						+ rb.getString("STR_NOT_REASSIGN") + ":" + newUserIds);
			}

			// release owner
			task.setOwner(null);
			flag = updateTaskAttribute(con, task, sessionUserId, "owner",
					null, "Escalated", true);

			// Escalation also clears a deadline, but only when the task read before the
			// transaction had one and the owner was released. Its audit text is empty.
			if(flag && task.getDeadline() != null)
				flag = updateTaskAttribute(con, task, sessionUserId, "deadline",
					null, "", false);
			
			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.error(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.reassignTask():" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * Assign User to Task
	 * 
	 * @param taskId
	 *            String TaskId which is assigned
	 * @param userIds
	 *            List of user IDs
	 * @return boolean returns true if assigned successfully
	 * @throws DAOException
	 */
	public boolean assignTask(String taskId, List userIds) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		// check if taskId exists
		if (!isTaskIdExist(taskId)) {
			flag = false;
			throw new DAOException("taskId:" + taskId
					+ " does not exist! Cannot update" + " task record.");
		}

		try {
			// get "assignedTo" attribute
			List prevAssignedToList = getAssignedToList(taskId);
			// get the newAssignedToList;
			List newAssignedToList = WlmUtil.concatList(prevAssignedToList,
					userIds);
			String assignedTo = WlmUtil.listToString(newAssignedToList, ",");

			Task task = getTask(taskId, false);

			// prepare connection
			Connection con = getConnection();
			// set the connection with autocommit=0
			dbCookie = new DBConnectionCookie(con, false);

			// begin the transaction
			beginTrans(dbCookie);

			// update "assigned_to" attribute
			task.setAssignedTo(newAssignedToList);
			// The change is recorded as made by "system", not by any assigned user.
			flag = updateTaskAttribute(con, task, "system",
					"assigned_to", assignedTo, "Assigned\tTask", true);

			// A failed update is raised before the commit, so the catch rolls it back.
			if (!flag) {
				throw new DAOException(rb.getString("STR_FAIL_AT")
						+ " TaskManager.assignTask():" + "taskId:" + taskId
						+ " " + rb.getString("STR_NOT_REASSIGN") + ":"
						+ userIds);
			}

			// commit the transaction
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				// set the connection with autocommit=1
				resetTrans(dbCookie);
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.assignTask():" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * @param taskId
	 *            String which has a TaskId that is going to be checked out
	 * @param userId
	 *            String which is a user who wants take a task ownership.
	 * @return boolean returns true if checked out successfully
	 * @throws DAOException
	 */
	public boolean reserveTask(String taskId, String userId) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		// check if taskId exists
		if (!isTaskIdExist(taskId)) {
			flag = false;
			throw new DAOException("taskId:" + taskId
					+ " does not exist! Cannot update task record.");
		}

		try {
			Task task = getTask(taskId, false);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);
			task.setOwner(userId);
			// This method does not check whether another user already owns the task. The owner is
			// set to userId.
			flag = updateTaskAttribute(con, task, userId, "owner", userId,
					"Checked Out", true);
			if (!flag) {
				throw new DAOException(rb.getString("STR_FAIL_AT")
						+ " TaskManager.reserveTask():" + "taskId:" + taskId
						+ " " + rb.getString("STR_NOT_RESERVE") + ":" + userId);
			}

			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			logger.warn(ex.getMessage(), ex);

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.reserveTask(): " + "taskId:" + taskId
					+ ", userId:" + userId + ", " + rb.getString("STR_ERROR")
					+ ":" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * @param task
	 *            Task information that is going to be inserted
	 * @return boolean returns true if inserted successfully
	 * @throws DAOException
	 */
	public boolean insertTask(Task task) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		try {
			// A new task always starts with changed count 1 and changer "system", set before the
			// insert.
			task.setChangedBy("system");
			task.setChangedCount(1);
			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// insert to db
			flag = insertTaskIntoDB(con, task);

			// The "Created" audit row is written only if the insert succeeded, and in the same
			// transaction. A false insert still ends the transaction and returns false.
			if (flag)
				flag = insertAuditTask(con, task, "Created");

			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			logger.error("Failed Inserting Task: " + ex.getMessage(), ex);

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.insertTask()" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * @param task
	 *            Task information that is going to be updated
	 * @return boolean returns true if updated successfully
	 * @throws DAOException
	 */
	public boolean updateTask(Task task) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		try {
			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// update to db
			int result = updateTask(con, task, "Task Updated");

			// As in saveTask, a zero-row update returns false and the transaction is still ended.
			if (result <= 0) {
				flag = false;
			}

			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;
			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.updateTask()" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * @param taskId
	 *            String TaskId which is going to be deleted
	 * @return boolean returns true if deleted successfully
	 * @throws DAOException
	 */
	public boolean deleteTask(String taskId) throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		try {
			// There is no existence check before the task is loaded for deletion.
			Task task = getTask(taskId, false);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);

			// delete to db
			int result = deleteTaskPhysically(con, task);

			if (result <= 0) {
				flag = false;
			}

			// commit the transaction (external must commit it see
			// endTrans(conn) for details)
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;

			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}

			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.deleteTask():" + ex.getMessage());
		} finally {
			closeConnection(dbCookie);
		}
		return flag;
	}

	/**
	 * @param userId
	 *            String UserId which wants search
	 * @param taskId
	 *            String TaskId which wants search
	 * @return boolean returns true if it is current owner
	 * @throws DAOException
	 */
	public boolean isCurrentOwner(String userId, String taskId)
			throws DAOException {
		try {
			String owners = getTaskAttribute(taskId, "owner");
			List ownerList = WlmUtil.stringToList(owners,",");
			// An owner is matched exactly and case-sensitively against a comma-separated owner
			// value. A null list counts as not an owner.
			if (ownerList == null || ownerList.contains(userId) == false)
				return false;
			else
				return true;
		} catch (DAOException ex) {
			throw new DAOException(rb.getString("STR_GET_CURRENT_OWNER")
					+ ": " + ex.getMessage());
		}
	}

	/**
	 * @param taskId
	 *            String TaskId which wants search
	 * @return List of UserId who have assigned to this task
	 */
	public List getAssignedToList(String taskId) throws DAOException {
		List userIds = null;
		try {
			// The result is whatever stringToList returns for the stored comma-separated value.
			// Callers that modify it, such as removeUsers, need a non-null list.
			String assignedTo = getTaskAttribute(taskId, "assigned_to");
			userIds = WlmUtil.stringToList(assignedTo,",");
		} catch (Exception ex) {
			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.getAssignedToList():"
					+ "\ttaskId:" + taskId + ", " + rb.getString("STR_ERROR")
					+ ":" + ex.getMessage());
		}
		return userIds;
	}

	/**
	 * Complete Task, and release lock.
	 * 
	 * @param taskId
	 *            String which has a TaskId that is going to be completed
	 * @param userId
	 *            String which is a user who completes the task.
	 * @return boolean returns true if completed successfully
	 * @throws DAOException
	 */
	public boolean completeTask(String taskId, String userId)
			throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		// check if taskId exists
		if (!isTaskIdExist(taskId)) {
			flag = false;
			throw new DAOException("taskId:" + taskId
					+ " does not exist! Cannot update task record.");
		}

		try {
			Task task = getTask(taskId, false);
			// The completion time comes from the JVM clock, not the database.
			task.setCompleteDate(new Timestamp(System.currentTimeMillis()));
			task.setTaskStatus("Completed");
			task.setChangedBy(userId);
			task.setOwner(null);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0

			// begin the transaction
			beginTrans(dbCookie);
			// Completion date, then status, then owner clearing, each only if the previous step
			// returned true. Any false throws before endTrans, so the whole completion is rolled
			// back.
			flag = updateCompleteDate(con, task);

			if (flag) {
				flag = updateTaskAttribute(con, task, userId, "task_status",
						"Completed", "Completed", true);
				if (flag)
					flag = updateTaskAttribute(con, task, userId, "owner",
							null, "", false);
			}

			if (!flag) {
				// Completion failures reuse the STR_NOT_RESERVE text and the reserveTask() label,
				// here and in the catch below.
				throw new DAOException(rb.getString("STR_FAIL_AT")
						+ " TaskManager.completeTask():" + "taskId:" + taskId
						+ " " + rb.getString("STR_NOT_RESERVE") + ":" + userId);
			}

			// commit the transaction
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;
			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}
			logger.warn(ex.getMessage(), ex);
			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.reserveTask(): " + "taskId:" + taskId
					+ ", userId:" + userId + ", " + rb.getString("STR_ERROR")
					+ ":" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	/**
	 * Marks the task as executed by recording an audited update.
	 * 
	 * @param taskId
	 *            String which has a TaskId that is going to be executed
	 * @param userId
	 *            String which is a user who executes the task.
	 * @return boolean returns true if executed successfully
	 * @throws DAOException
	 */
	public boolean executeTask(String taskId, String userId)
			throws DAOException {
		boolean flag = true;
		DBConnectionCookie dbCookie = null;

		// check if taskId exists
		if (!isTaskIdExist(taskId)) {
			flag = false;
			throw new DAOException("taskId:" + taskId
					+ " does not exist! Cannot update task record.");
		}

		try {
			Task task = getTask(taskId, false);
			task.setChangedBy(userId);

			// prepare connection
			Connection con = getConnection();
			dbCookie = new DBConnectionCookie(con, false); // set the connection with autocommit=0
			// begin the transaction
			beginTrans(dbCookie);
			// flag is always true here, since nothing before this sets it false and reaches this
			// point.
			if (flag) {
				// This writes back the task_priority value just read, so the stored priority stays
				// the same. The update carries the "Executed" action text.
				flag = updateTaskAttribute(con, task, userId, "task_priority",
						task.getTaskPriority(), "Executed", true);
			}

			if (!flag) {
				throw new DAOException(rb.getString("STR_FAIL_AT")
						+ " TaskManager.reserveTask():" + "taskId:" + taskId
						+ " " + rb.getString("STR_NOT_RESERVE") + ":" + userId);
			}

			// commit the transaction
			endTrans(dbCookie);

		} catch (Exception ex) {
			flag = false;
			// rollback the transaction
			try {
				resetTrans(dbCookie); // set the connection with
													// autocommit=1
				rollback(dbCookie);
			} catch (SQLException sqlex) {
				logger.warn("Failed\tto rollback\ttransaction!");
				logger.warn(sqlex.getMessage(), sqlex);
			}
			logger.warn(ex.getMessage(), ex);
			throw new DAOException(rb.getString("STR_FAIL_AT")
					+ " TaskManager.reserveTask(): " + "taskId:" + taskId
					+ ", userId:" + userId + ", " + rb.getString("STR_ERROR")
					+ ":" + ex.getMessage());

		} finally {
			closeConnection(dbCookie);
		}

		return flag;
	}

	@Override
	public List getEscalatableTaskIDs() throws DAOException {
		return super.getEscalatableTaskIDs();
	}

	/**
	 * Removes all users in reassignedUserIds.
	 * 
	 * @param prevAssignedToList
	 *            List
	 * @param reassignedUserIds
	 *            List
	 */
	private static void removeUsers(List prevAssignedToList, List reassignedUserIds) {
		// Matching is case-insensitive, and each reassigned ID removes only its first match, so
		// duplicates stay. Example: previous [u1, U2, u2] minus [u2] gives [u1, u2]. Every entry
		// of reassignedUserIds must be a non-null String, or toLowerCase throws.
		for (Iterator reassignedUserIdsIter = reassignedUserIds.iterator(); reassignedUserIdsIter
				.hasNext();) {
			String reassignedUserId = (String) reassignedUserIdsIter
					.next();
			reassignedUserId = reassignedUserId.toLowerCase();
			for (int index = 0; index < prevAssignedToList.size(); index++) {
				if (((String) prevAssignedToList.get(index))
						.equalsIgnoreCase(reassignedUserId)) {
					// Removing by index and then breaking leaves no shifted indexes to step over.
					// The list passed in is changed in place.
					prevAssignedToList.remove(index);
					break;
				}
			}
		}
	}
}

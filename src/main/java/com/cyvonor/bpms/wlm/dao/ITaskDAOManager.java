/*
 * Extends the task query interface with operations that move a task through its lifecycle: saving,
 * releasing, submitting, reassigning, escalating, assigning, reserving, completing and executing
 * it. It also covers inserting, updating and deleting task rows and checking or listing owners and
 * escalatable tasks. Most of these return a boolean, and every one can throw DAOException; what
 * each result means is left to the implementing class.
 */
package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.model.Task;

import java.util.List;

/**
 * Define database access methods that deal explicitly with managing a task through its lifecycle.
 */

public interface ITaskDAOManager extends ITaskDAO {

  boolean saveTask(String userId, Task task) throws DAOException;

  boolean saveAndReleaseTask(String userId, Task task, boolean isManager) throws DAOException;

  boolean saveAndSubmitTask(String userId, Task task, boolean isManager) throws DAOException;

  boolean releaseTask(String taskId, String userId,
	boolean audit, boolean isManager) throws DAOException;

  boolean reassignTask(String sessionUserId, String taskId, List reassignedUserIds, List newUserIds) throws DAOException;

  boolean escalateTask(String sessionUserId, String taskId, List reassignedUserIds, List newUserIds) throws DAOException;

  boolean assignTask(String taskId, List assignedTo) throws DAOException;

  boolean reserveTask(String taskId, String userId) throws DAOException;

  boolean insertTask(Task task) throws DAOException;

  boolean updateTask(Task task) throws DAOException;

  boolean deleteTask(String taskId) throws DAOException;

  List getAssignedToList(String taskId) throws DAOException;

  boolean isCurrentOwner(String userId, String taskId) throws DAOException;

  boolean completeTask(String taskId, String userId) throws DAOException;

  boolean executeTask(String taskId, String userId) throws DAOException;

  List getEscalatableTaskIDs() throws DAOException;
}

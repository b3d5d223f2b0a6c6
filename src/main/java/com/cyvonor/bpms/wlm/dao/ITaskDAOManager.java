package com.cyvonor.bpms.wlm.dao;

import com.cyvonor.bpms.wlm.model.Task;

import java.util.List;

/**
 * Define database access methods that deal explicitly with managing a task through its lifecycle.
 */

public interface ITaskDAOManager extends ITaskDAO {

  boolean saveTask(String userId, Task task) throws DAOException;

  boolean saveAndReleaseTask(String userId, Task task, boolean reserveToUser) throws DAOException;

  boolean saveAndSubmitTask(String userId, Task task, boolean reserveToUser) throws DAOException;

  boolean releaseTask(String taskId, String userId,
	boolean reserveToUser, boolean notifyusers) throws DAOException;

  boolean reassignTask(String taskId, String userId, List assignedFrom, List assignedTo) throws DAOException;

  boolean escalateTask(String taskId, String userId, List assignedFrom, List assignedTo) throws DAOException;

  boolean assignTask(String taskId, List assignedTo) throws DAOException;

  boolean reserveTask(String taskId, String userId) throws DAOException;

  boolean insertTask(Task task) throws DAOException;

  boolean updateTask(Task task) throws DAOException;

  boolean deleteTask(String taskId) throws DAOException;

  List getAssignedToList(String whereClause) throws DAOException;

  boolean isCurrentOwner(String taskId, String userId) throws DAOException;

  boolean completeTask(String taskId, String input) throws DAOException;

  boolean executeTask(String taskId, String val2) throws DAOException;

  List getEscalatableTaskIDs() throws DAOException;
}

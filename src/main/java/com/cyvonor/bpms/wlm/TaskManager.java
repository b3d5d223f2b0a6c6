/*
 * Acts as the workflow task service: each public operation forwards to a task data-access object,
 * a security manager, a message dispatcher, an email notifier or the escalation scheduler, and
 * turns any failure into a TaskException. The DAO, security manager and dispatcher are built
 * lazily from one static Properties object, so the constructor or initialize must store it before
 * any of them is first needed. For queries, a user id is widened into the ids the user may see:
 * the user's own id, groups and roles, or, for a manager, the manager's own id, subordinates and
 * groups. Those ids become OR-ed LIKE conditions on assigned_to, and structured filter maps become
 * an extra parenthesised clause whose DATE values travel separately as bind parameters.
 * State-changing calls such as insert, release, reassign and escalate re-read the task and re-arm
 * its deadline timer, while a reserve cancels that timer.
 */
package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.dao.DAOException;
import com.cyvonor.bpms.wlm.dao.DAOFactory;
import com.cyvonor.bpms.wlm.dao.ITaskDAOManager;
import com.cyvonor.bpms.wlm.model.EscalatableTask;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import com.cyvonor.bpms.wlm.schedule.TaskScheduleManager;
import com.cyvonor.bpms.wlm.security.ITaskSecurityManager;
import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class TaskManager implements ITaskManager
{
    /**
     * One logger is shared by every instance of the class.
     */
    private static Logger logger = Logger.getLogger(TaskManager.class);

    /**
     * Created on the first getTaskDAO call and reused afterwards; it stays null until then.
     */
    private ITaskDAOManager mTaskDAO = null;
    /**
     * Created on the first getTaskSecurityManager call; cleanUp closes it and sets it back to
     * null, so the next access builds a new one.
     */
    private ITaskSecurityManager mSecurityManager = null;

    /**
     * Supplies the localized message prefixes (failure, task id, error) that are joined into every
     * TaskException text this class builds.
     */
    ResourceBundle rb =
        ResourceBundle.getBundle("com.cyvonor.bpms.wlm.Bundle");

    /**
     * IATT, IOPR and IVAL are fixed slots in the three-element String array that getCustomQuery
     * fills and mapOperator rewrites in place: attribute, operator, value.
     */
    private static final int IATT = 0;
    private static final int IOPR = 1;
    private static final int IVAL = 2;

    /**
     * Each TaskManager has its own notifier, but its setup runs through the static
     * EmailNotification.initialize call made in initialize.
     */
    private EmailNotification mEmailNotification = new EmailNotification();

    /**
     * Static, so it is shared by all instances: the latest constructor or initialize call on any
     * instance replaces the properties that every lazy getter reads afterwards.
     */
    private static Properties mPropertyFile = null;

	/**
	 * Built from the shared properties on the first getMessageDispatcher call; used only when a
	 * completion message is dispatched.
	 */
	private MessageDispatcher mMessageDispatcher = null;
    /**=====================================================================
     * Default constructor for TaskManager.
     *=======================================================================
     */
    public TaskManager() throws TaskException {
    }

    /**=====================================================================
     * Constructor for TaskManager with properties.
     *=======================================================================
     */
    public TaskManager(Properties prop) throws TaskException {
        try
        {
            // Only stores the properties; unlike initialize, it does not set up email
            // notification.
            mPropertyFile = prop;
        }catch(Exception ex){
            logger.error(ex.getMessage(),ex);
            throw new TaskException(rb.getString("STR_FAIL_CONST_TASKMR")
                + ": " + ex.getMessage());
        }
    }

    /**
     * Stores the shared properties and then initializes email notification. Any failure is logged
     * with its stack trace and rethrown as a TaskException that carries only the cause's message.
     */
    public void initialize(Properties prop) throws TaskException {
        try
        {
            mPropertyFile = prop;
            EmailNotification.initialize();
        }catch(Exception ex)
        {
            logger.error(ex.getMessage(),ex);
            throw new TaskException(rb.getString("STR_FAIL_CONST_TASKMR")
                + ": " + ex.getMessage());
        }
    }

    /**
     * Static accessor used by the lazy getters; it returns null until a constructor or initialize
     * has stored properties.
     */
    public static Properties getPropertyFile()
    {
        return mPropertyFile;
    }

    /**=====================================================================
     * getTaskSecurityManager
     *=======================================================================
     */

    public ITaskSecurityManager getTaskSecurityManager()
        throws TaskException
    {
        // Lazy creation from the current static properties. A failure leaves the field null, so
        // the next call tries again.
        if(mSecurityManager == null)
        {
            try
            {
                mSecurityManager =
                    WlmFactory.getSecurityTaskManager(getPropertyFile());
            }catch(Exception ex){
                logger.error(ex.getMessage(),ex);
                throw new TaskException(rb.getString("STR_FAIL_CONST_TASKMR")
                    + ": " + ex.getMessage());
            }
        }

        return mSecurityManager;
    }

    /**=====================================================================
     * getTaskDAO
     *=======================================================================
     */

    public ITaskDAOManager getTaskDAO()
        throws TaskException
    {

        // The DAO is created once from the properties present at the first call; later changes to
        // the static properties do not rebuild it.
        if(mTaskDAO == null)
        {
            try
            {
                mTaskDAO = DAOFactory.getTaskDAO(getPropertyFile());
            }catch(Exception ex){
                logger.error(ex.getMessage(),ex);
                throw new TaskException(rb.getString("STR_FAIL_CONST_TASKMR")
                    + ": " + ex.getMessage());
            }
        }

        return mTaskDAO;
    }

	/**=====================================================================
	 * getMessageDispatcher
	 *=======================================================================
	 */
	public MessageDispatcher getMessageDispatcher()
	{
		// Unlike the other lazy getters, construction errors are not caught here and propagate as
		// they are.
		if(mMessageDispatcher == null)
		{
			mMessageDispatcher = new MessageDispatcher(getPropertyFile());
		}
		return mMessageDispatcher;
	}

    public Task getTask(String taskId) throws TaskException {
        // Defaults to loading the complete task, the same as getTask(taskId, true).
        return getTask(taskId, true);

    }

    public Task getTask(String taskId, boolean bCompleteTask) throws TaskException {
        try
        {
            // bCompleteTask is handed straight to the DAO. Callers inside this class pass false
            // when they only need status, owner, assignees and notification flags.
            return getTaskDAO().getTask(taskId, bCompleteTask);
        }catch(Exception ex){
            // Only the cause's message is kept; the cause itself is not attached to the new
            // exception.
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getTask(): "+rb.getString("STR_TASK_ID")+" "+taskId+
                ", "+rb.getString("STR_ERROR")+":"+
                ex.getMessage());
        }

    }

    /**=====================================================================
     * getFlexAttributes
     *=======================================================================
     */
    public List getFlexAttributes(String taskId) throws TaskException {
        try
        {
            // Thin delegate. Any DAO or lazy-creation failure is rethrown with the task id in the
            // message.
            return getTaskDAO().getFlexAttributes(taskId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getFlexAttributes():\t"+
                rb.getString("STR_TASK_ID")+" "+taskId+", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }
    }

    /**=====================================================================
     * getFlexStringAttributes
     *=======================================================================
     */
    public List getFlexStringAttributes(String taskId) throws TaskException {
        try
        {
            // Same delegation and error wrapping as getFlexAttributes, limited to string-valued
            // flex attributes.
            return getTaskDAO().getFlexStringAttributes(taskId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getFlexStringAttributes(): "+
                rb.getString("STR_TASK_ID")+" "+taskId+", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }
    }


    /**=====================================================================
     * getFlexNumIntAttributes
     *=======================================================================
     */
    public List getFlexNumIntAttributes(String taskId) throws TaskException {
        try
        {
            // Same delegation and error wrapping, limited to integer flex attributes.
            return getTaskDAO().getFlexNumIntAttributes(taskId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getFlexNumIntAttributes(): "+
                rb.getString("STR_TASK_ID")+" "+taskId+", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }
    }


    /**=====================================================================
     * getFlexNumDoubleAttributes
     *=======================================================================
     */
    public List getFlexNumDoubleAttributes(String taskId) throws TaskException {
        try
        {
            // Same delegation and error wrapping, limited to double flex attributes.
            return getTaskDAO().getFlexNumDoubleAttributes(taskId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getFlexNumDoubleAttributes(): "+
                rb.getString("STR_TASK_ID")+" "+taskId+", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }
    }

    /**=====================================================================
     *  getAssignedToUserIdList(String userId)
     *
     *  Returns the user's id together with the user's groups and roles.
     *
     *     userId         = user Id
     * =======================================================================*/
    private List getAssignedToUserIdList(String userId) throws TaskException {
        // The result always starts with the user's own id, followed by groups and then roles.
        // Example: user u1 with groups [G1] and roles [R1] gives [u1, G1, R1]. Duplicates are not
        // removed.
        List userIdList = null;

        try
        {
            userIdList = new ArrayList();

            // Blank or null user ids are rejected. The TaskException thrown here is caught by the
            // catch below and rewrapped, so callers see the "failed at" prefix plus this message.
            if ((userId == null) || (userId.trim().length() <= 0))
            {
                throw new TaskException(" " + rb.getString("STR_USERID_NULL_EMPTY"));
            }

            // include user's userID
            userIdList.add(userId);

            // include user's groups
            List groupList = getTaskSecurityManager().getGroups(userId);
            // A null group or role list from the security manager is treated as none, not as an
            // error.
            if (groupList != null)
            {
                userIdList.addAll(groupList);
            }

            // include user's roles
            List roleList = getTaskSecurityManager().getUserRoles(userId);
            if (roleList != null)
            {
                userIdList.addAll(roleList);
            }
        }
        catch(Exception ex)
        {
            // Every failure, including the security manager's, is rethrown with only its message
            // kept.
            throw new TaskException(rb.getString("STR_FAIL_AT") +" TaskManager."
                +"getAssignedToUserIdList() " +
                ":\n"    + ex.getMessage());
        }

        return userIdList;


    }


    /**=====================================================================
     *  getAssignedToSubordinateList(String mgrUserId)
     *
     *  Returns list of qualified userIds that can access tasks assigned to subordinates.
     *
     *     mgrUserId     = manager's user Id
     * =======================================================================*/
    private List getAssignedToSubordinateList(String mgrUserId) throws TaskException {
        // The order of the result is the manager's own id, all subordinates, the manager's groups,
        // then the subordinates' groups. Example: manager m1 with subordinates [u1, u2], groups
        // [G1] and sub-groups [G2] gives [m1, u1, u2, G1, G2].
        List userIdList = null;

        try
        {
            userIdList = new ArrayList();

            // The manager id must be non-blank. This exception is caught below and rewrapped like
            // every other failure.
            if ((mgrUserId == null) || (mgrUserId.trim().length() <= 0))
            {
                throw new TaskException(rb.getString("STR_MRG_USERID_NULL"));
            }

            // include manager's own id
            userIdList.add(mgrUserId);

            // include subordinates
            List subordinateList =
                getTaskSecurityManager().getAllSubordinates(mgrUserId);

            // Each of the three security-manager lists may be null; a null list simply contributes
            // nothing.
            if (subordinateList != null)
            {
                userIdList.addAll(subordinateList);
            }

            // include manager's groups
            List mgrGroups = getTaskSecurityManager().getGroups(mgrUserId);
            if (mgrGroups != null)
            {
                userIdList.addAll(mgrGroups);
            }

            // include subordinate's groups
            List subGroups = getTaskSecurityManager().getSubGroups(mgrUserId);
            if (subGroups != null)
            {
                userIdList.addAll(subGroups);
            }

        }
        catch(Exception ex)
        {
            // Rewraps any failure with only its message.
            throw new TaskException(rb.getString("STR_FAIL_AT") +" TaskManager."
                +"getAssignedToSubordinateList() " + ex.getMessage());
        }

        return userIdList;
    }


    /**=====================================================================
     * getAssignedToTaskCount(List userIds)
     *
     * Retrieves total tasks assigned to any of the given user ids.
     *
     * 	userIds 		= list of user Ids
     * =======================================================================*/
    public int getAssignedToTaskCount(List userIds) throws TaskException {
        int count = 0;

        try
        {
            // The column name assigned_to is fixed here; the DAO counts tasks whose assigned_to
            // matches any id in userIds.
            count =
                getTaskDAO().getTaskCountByUserIds("assigned_to", userIds);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager."+"getTaskCount() "+ex.getMessage());
        }
        return count;
    }

    /**=====================================================================
     * getAssignedToTaskCount(List userIds, List customQueryList)
     *
     * Retrieves total tasks assigned to any of the given user ids that match
     * the custom query.
     *
     * 	userIds 			= list of user Ids
     * 	customQueryList 	= a list of attribute filters
     * =======================================================================*/

    public int getAssignedToTaskCount(List userIds,
        List customQueryList) throws TaskException {
        int count = 0;
        String customQuery = null;
        Vector cols = new Vector();
        HashMap colTypes = new HashMap();

        // Called outside the try, so a TaskException from building the custom clause reaches the
        // caller without the getTaskCount prefix. It also fills cols and colTypes with the DATE
        // bind values that must go to the DAO together with the clause.
        customQuery = getCustomQuery(customQueryList, cols, colTypes);

        try
        {
            // customQuery, cols and colTypes belong together: each ? placeholder in the clause
            // matches one entry of cols, with its SQL type in colTypes.
            count =
                getTaskDAO().getTaskCountByUserIds("assigned_to", userIds, customQuery, cols, colTypes);
        }catch(Exception ex){
            throw new TaskException("Failed\tat TaskManager.getTaskCount() " + ex.getMessage());
        }

        return count;
    }

    /**=====================================================================
     * saveTask(Task task)
     *
     * Update Task information. This method will not release task, it is just
     * saving task information while being worked on.
     *
     * 	task 		= task object
     * =======================================================================*/
    public boolean saveTask(String userId, Task task) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // The DAO receives the acting userId together with the task; the result is whatever
            // boolean the DAO reports.
            bRetValue = getTaskDAO().saveTask(userId, task);
        }catch(Exception ex){
            throw new TaskException(ex.getMessage());
        }

        return bRetValue;
    }


    public boolean saveAndReleaseTask(String userId, Task task) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // The current owner is read from the stored task, not from the passed Task object. A
            // null owner means the task was never reserved, and the release is refused.
            String currOwner = getTaskDAO().getTaskAttribute(task.getTaskId(), "owner");
            if (currOwner == null) {
                throw new TaskException(rb.getString("STR_TASK_NEVER_RESERVE"));
            }

            // The manager check compares the acting user against the current owner. The DAO
            // receives that flag together with the task.
            boolean isManager = getTaskSecurityManager().isManagerOf(userId, currOwner);
			bRetValue = getTaskDAO().saveAndReleaseTask(userId, task, isManager);
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * saveAndSubmitTask(String userId, Task task)
     *
     * Update a Task and set its state to Completed. This method whill release
     * the task.
     *
     * 	task 		= task object
     * =======================================================================*/
    public boolean saveAndSubmitTask(String userId, Task task) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // Same never-reserved guard as saveAndReleaseTask: without a stored owner the submit
            // is refused.
            String currOwner = getTaskDAO().getTaskAttribute(task.getTaskId(), "owner");
            if (currOwner == null) {
                throw new TaskException(rb.getString("STR_TASK_NEVER_RESERVE"));
            }

            boolean isManager = getTaskSecurityManager().isManagerOf(userId, currOwner);

            // Whether the acting user manages the current owner is passed to the DAO, together
            // with the task.
            bRetValue = getTaskDAO().saveAndSubmitTask(userId, task, isManager);
            // The completion message is dispatched only after a successful save. A failure while
            // dispatching is wrapped and thrown from this method even though the DAO save has
            // already run.
            if (bRetValue) {
                dispatchCompleteMessage(task.getTaskId(), userId);
            }
        }catch(Exception e){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.saveAndSubmitTask(): "+e.getMessage());
        }
        return bRetValue;
    }


    /**=====================================================================
     * releaseTask(String userId)
     *
     * Release Task assigned to a task. This method will release a task.
     *
     *  userId 		= user Id
     *  taskId		= task Id
     * =======================================================================*/
    public boolean releaseTask(String taskId, String userId) throws TaskException {
        return releaseTask(taskId, userId, true);
    }

    /**
     * audit is passed through to the DAO. The two-argument overload always passes true.
     */
    public boolean releaseTask(String taskId, String userId, boolean audit) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // A task with no stored owner was never reserved, so it cannot be released.
            String currOwner = getTaskDAO().getTaskAttribute(taskId, "owner");
            if (currOwner == null) {
                throw new TaskException(rb.getString("STR_TASK_NEVER_RESERVE"));
            }

            boolean isManager = getTaskSecurityManager().isManagerOf(userId, currOwner);

            // isManager is passed to the DAO together with the other arguments.
            bRetValue = getTaskDAO().releaseTask(taskId, userId, audit, isManager);
        }catch(Exception e){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.releaseTask(): "+e.getMessage());
        }

        // The follow-up steps run outside the try, so exceptions from getTask or the email
        // notifier reach the caller unwrapped.
        if (bRetValue)
        {
            // The task is re-read after the release so that the escalation timer is re-armed from
            // current data. reserveTask cancels that timer, so releasing must schedule it again.
            Task task = getTask(taskId, false);
            setForTaskEscalation(task);
            if (task.isOnCheckinEmailNotification())
            {
                List userIds = new Vector();
                userIds.add(userId);
                // The numeric code passed to sendEmailNotification differs for each kind of
                // notification in this class; the acting user is also the single-entry recipient
                // list.
                mEmailNotification.sendEmailNotification(134217728, task, userId, userIds);
            }
        }

        return bRetValue;
    }

    /**=====================================================================
     * reassignTask(String taskId, List reassignedUserIds)
     *
     * Reassign Task. This method will reassign a task.
     *
     *  taskId              		= task Id
     *  sessionUserId			= user who initiates the reassignment
     *  reassignedUserIds       = list of user Ids to whom current task is assigned
     *  newUserIds				= list of new user Ids to whom task is assigned
     * =======================================================================*/
    public boolean reassignTask(String sessionUserId, String taskId
        , List reassignedUserIds, List newUserIds) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // reassign the task
            bRetValue = getTaskDAO().reassignTask
                (sessionUserId, taskId, reassignedUserIds, newUserIds);
            // Escalation and notification follow only a successful reassignment, and both use the
            // task as re-read after the change.
            if (bRetValue)
            {
                Task task = getTask(taskId, false);
                setForTaskEscalation(task);
                if (task.isOnReassignmentEmailNotification())
                {
                    // The notifier receives reassignedUserIds, not newUserIds, along with the
                    // session user who made the change.
                    mEmailNotification.sendEmailNotification(32768, task, sessionUserId, reassignedUserIds);
                }

            }
        }catch(Exception ex){
            throw new TaskException(ex.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * escalateTask(String sessionUserId, String taskId, List reassignedUserIds, List newUserIds)
     *
     * This method will escalate the task to the supervisors of the assignees
     *
     *  taskId              		= task Id
     * =======================================================================*/
    public boolean escalateTask(String sessionUserId, String taskId
        , List reassignedUserIds, List newUserIds) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // escalate the task
            bRetValue = getTaskDAO().escalateTask
                (sessionUserId, taskId, reassignedUserIds, newUserIds);
            // As in reassignTask, a successful escalation re-reads the task and re-arms its
            // escalation timer.
            if (bRetValue)
            {
                Task task = getTask(taskId, false);
                setForTaskEscalation(task);
                if (task.isOnEscalationEmailNotification())
                {
                    // reassignedUserIds is passed to the notifier with a different notification
                    // code from the one used by reassignment.
                    mEmailNotification.sendEmailNotification(512, task, sessionUserId, reassignedUserIds);
                }

            }
        }catch(Exception ex){
            throw new TaskException(ex.getMessage());
        }

        return bRetValue;
    }


    /**
     * Escalation entry point used by scheduleTaskEscalation when a deadline has already passed. It
     * works out the escalation targets itself from the task's current assignees.
     */
    public void escalateTask(String taskId) throws TaskException {
        try
        {
            Task task = getTask(taskId, false);
            if (task.isEscalatable())
            {
                // Every current assignee is handed to the four-argument escalateTask as
                // reassigned, and their combined managers become the new assignees.
                List assignedTo = task.getAssignedTo();
                // Example: assignees [a, b] where a reports to m1 and b reports to m1 and m2 give
                // managerIds [m1, m2], because getManagers drops repeats.
                List managerIds = getManagers(assignedTo.iterator());
               
                if (!managerIds.isEmpty())
                {
                	// The literal auto-timer is recorded as the session user for escalations made
                	// by this path.
                	escalateTask("auto-timer", taskId
                        , assignedTo, managerIds);
                	logger.info("Escalate ==> taskId:"+taskId+
                            " has expired at "+new Date());
                }
                else
                {
                    logger.info("TaskId: " + taskId + " not escalatable; " + 
                    "No managers for any of " + assignedTo);
                }
            } // if task.isEscalatable()
            else 
            {
                // The owner and status are logged so it is visible why isEscalatable returned
                // false for this task.
                String own = (task.getOwner() == null)? "null": task.getOwner();
                logger.info("taskId: " + taskId + " not escalatable; " + 
                        "owner = '" + own + "', status = " + 
                        task.getTaskStatus());
            }
        } catch (Exception ex) {
            throw new TaskException("Failed\tat TaskManager.escalateTask(): " + ex.getMessage());
        }
    }


    /**=====================================================================
     * assignTask(String taskId, List assignedTo)
     *
     * Assign task to the user id list.
     *
     * 	assignedTo		= final assigned user id
     * =======================================================================*/
    public boolean assignTask(String taskId, List userIds) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // Direct delegate: the assignment is not checked against the security manager and no
            // notification or escalation timer is set here.
            bRetValue = getTaskDAO().assignTask(taskId, userIds);
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * reserveTask(String userId)
     *
     * Reserve Task assigned to a task. This method will reserve a task.
     *
     *  userId 		= user
     *  taskId		= task Id
     * =======================================================================*/
    public boolean reserveTask(String taskId, String userId)
        throws TaskException {
        boolean bRetValue = false;

        try
        {
            // A light read (false) is enough because only the owner, assignees and notification
            // flags are needed.
            Task task = getTask(taskId, false);

            // A manager may take over a task already reserved by a subordinate: the reservation is
            // released first, then the reserve continues.
            if (task.getOwner() != null)
            {
                // getManager returns only the first manager of the owner, or an empty string when
                // there is none, so the comparison never sees null.
                String ownerManager = getManager(task.getOwner());
                if (ownerManager.equalsIgnoreCase(userId))
                {
                    releaseTask(taskId, userId); 
                    // The local copy's owner is cleared after the release, because
                    // isTaskCanBeReservedTo checks this object, not the stored task.
                    task.setOwner(null);
                }
            }
            
            // If the reservation is not allowed, the method logs a warning and returns false
            // instead of throwing.
            if (isTaskCanBeReservedTo(userId, task))
            {
                bRetValue = getTaskDAO().reserveTask(taskId, userId);
                if (bRetValue)
                {
                	// Once reserved, the pending escalation timer is cancelled. releaseTask,
                	// reassignTask and escalateTask schedule it again through
                	// setForTaskEscalation.
                	TaskScheduleManager.cancelScheduledTask(task.getTaskId());
                    if (task.isOnCheckoutEmailNotification())
                    {
                    	List userIds = new Vector();
                        userIds.add(userId);
                        mEmailNotification.sendEmailNotification(8388608, task, userId, userIds);
                    }
                }
            }
            else
            {
                // Only a warning is logged here; the caller sees the refusal as a false return
                // value.
                logger.warn("TaskId: " + taskId + " not reservable as userID=" + userId + " neither " +
                		"one of the task assignees " +
                         " nor one of the managers of any of the task assignes");
            }
            
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }
    
    /*
     * Checks that the task is not checked out to anyone and that one of the
     * task's assignees is either a manager of the assignees or one of the ids
     * (user, groups, roles, subordinates) the userId covers.
     */ 
    public boolean isTaskCanBeReservedTo(String userId, Task task)
    {
        // Starts false, so a reserved task or any exception during the checks leads to a refusal.
        boolean bCanBeReserved = false;
        
        // Both a null owner and an empty-string owner count as unreserved.
        if (task.getOwner() == null || task.getOwner().equals("")) {
            try
            {
                // The managers of the task's assignees are collected first, and the ids the user
                // covers are added to the same list.
                List managersAndAssignees = getManagers(task.getAssignedTo().iterator());
            
                /* Only involve managers from here onwards */
                if (getTaskSecurityManager().isManagerRole(userId)) {
                    List subList = getAssignedToSubordinateList(userId);
                    if (subList != null) {
                        managersAndAssignees.addAll(subList);
                    }
                    List roleList = getTaskSecurityManager().getUserRoles(userId);
                    if (roleList != null) {
                        managersAndAssignees.addAll(roleList);
                    }

                } else {
                	// A user who is not in a manager role contributes their own id, groups and
                	// roles.
                	managersAndAssignees.addAll(getAssignedToUserIdList(userId));
                }
                
                // Keys are upper-cased so that matching ignores case. Example: assignee Sales and
                // user group sales both become SALES and match.
                Map managersAndAssigneesMap = new HashMap();
                Iterator maIter = managersAndAssignees.iterator();
                while (maIter.hasNext()) {
                    managersAndAssigneesMap.put(
                            ((String)maIter.next()).toUpperCase(), null);
                }

                // Stops at the first assignee found in the combined set; only one match is needed.
                for (Iterator iter = task.getAssignedTo().iterator(); iter.hasNext(); ) {
                    if (managersAndAssigneesMap.containsKey(((String)iter.next()).toUpperCase())) {
                        bCanBeReserved = true;
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a security manager error, is logged and swallowed, and the
                // method returns false.
                logger.info("Got exception in isTaskCanBeReservedTo()");
                e.printStackTrace();
            };
        }

        return bCanBeReserved;
    }


    /**=====================================================================
     * getAssignedToList(String taskId)
     *
     * Get a task's assignedTo list.
     *
     *  taskId		= task Id
     * =======================================================================*/

    public List getAssignedToList(String taskId)
        throws TaskException {

        List retList = null;

        try
        {
            // Plain delegate; the DAO's list is returned as it is.
            retList = getTaskDAO().getAssignedToList(taskId);
        }catch(Exception e){
            throw new TaskException(e.getMessage());
        }

        return retList;
    }

    /**=====================================================================
     * getTaskCount(String userId)
     *
     * Retrieves total tasks of a specific user.
     *
     * 	userId 		= user Id
     * =======================================================================*/
    public int getTaskCount(String userId)
        throws TaskException {
        int count = 0;

        try
        {
            // Counts by userId alone through the DAO, without widening to groups or roles. The
            // overload with a boolean does that widening.
            count = getTaskDAO().getTaskCount(userId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getTaskCount(): "
                +"userId:"+userId+", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }

        return count;
    }

    /**=====================================================================
     * isTaskIdExist(String taskId)
     *
     * checks if the taskId exists or not
     *
     * 	taskId 		= task Id
     * =======================================================================*/
    public boolean isTaskIdExist(String taskId)
        throws TaskException {
        try
        {
            // Only DAOException is caught here. A TaskException from creating the DAO propagates
            // without this prefix.
            return getTaskDAO().isTaskIdExist(taskId);
        }catch(DAOException ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.isTaskIdExist() "+ ex.getMessage());
        }
    }

    /**=====================================================================
     * getTaskIds(String userId)
     *
     * Retrieves all taskIds belonging to the input userId.
     *
     * 	userId 		= user Id
     * =======================================================================*/
    public List getTaskIds(String userId,int beginOffset,int endOffset)
        throws TaskException {
        // Managers get the subordinate list plus their own roles; other users get their own id,
        // groups and roles. The result is passed to the DAO's LIKE lookup together with the
        // offsets.
        List userIdList = null;
        List taskList = null;

        try
        {
            if (getTaskSecurityManager().isManagerRole(userId))
            {
                userIdList = getAssignedToSubordinateList(userId);
                // include group-role assigned task
                List roleList =
                    getTaskSecurityManager().getUserRoles(userId);
                if (roleList != null)
                {
                    userIdList.addAll(roleList);
                }
            }
            else
            {
                userIdList = getAssignedToUserIdList(userId);
            }

            // The expression lower(assigned_to) is passed to the DAO as the column for the LIKE
            // lookup.
            String lowerAssignedTo = "lower(assigned_to)";
            taskList = getTaskDAO().getTaskIdsByLikeClause(lowerAssignedTo,
                userIdList, beginOffset, endOffset);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getTaskIds()\t"
                +"userId:"+userId+", beginOffset:"+beginOffset+", endOffset:"
                +endOffset+", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }

        return taskList;
    }

    /**=====================================================================
     * getUserLikeClause(String userId)
     *
     * Return user like clause on assigned_to
     * 	 userId 		= user Id
     * =======================================================================*/
    private String getUserLikeClause(String userId) throws TaskException {
        // Builds the assigned_to condition used by every getTaskIds, getTaskDetails and
        // getDistinctValues overload that takes a user id.
        String likeClause = null;

        try
        {
            // LIKE clause for property assigned_to filter
            List userIdList = null;

            // Managers see ids from getAssignedToSubordinateList; no roles are added in this
            // branch.
            if (getTaskSecurityManager().isManagerRole(userId))
            {
                // Get user_list
                userIdList = getAssignedToSubordinateList(userId);
            }
            else
            {
                userIdList = getAssignedToUserIdList(userId);
            }

            // i only tells the first id apart from the later ones, so OR joins are placed only
            // between conditions. Both helper lists always hold at least the user's own id, so a
            // clause is always produced.
            int i = 1;
            for(Iterator it = userIdList.iterator(); it.hasNext(); )
            {
                String assignedToId = (String) it.next();
                
                // Ids that contain a comma are escaped through WlmUtil before being embedded,
                // because commas frame each id in the pattern.
                if (assignedToId.indexOf(",") != -1)
                {
                	assignedToId = WlmUtil.replaceCommaWithEscapeComma(assignedToId);
                }
                // double single quotes so the id stays inside the SQL literal
                assignedToId = assignedToId.replace("'", "''");

                // Each pattern matches only where the lower-cased id appears between two commas
                // inside assigned_to. Example: ids [u1, G1] give lower(assigned_to) like '%,u1,%'
                // OR-ed with lower(assigned_to) like '%,g1,%'.
                if (i == 1)
                {
                	likeClause = "lower(assigned_to) like '%,"
                        +assignedToId.toLowerCase()+","+"%'"
                        ;
                }
                else
                {
                    // Later ids are joined with tab-separated or and like keywords. The column is
                    // lower-cased and the id is lower-cased, so matching ignores case.
                    likeClause = likeClause + "\tor lower("+"assigned_to"+")"+" like\t"+"'%"+"," +assignedToId.toLowerCase()+","+
                        "%'";
                }
                i++;
            }
        }
        catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getUserLikeClause() "
                +", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }

        return likeClause;
    }

    /**
     * Turns a list of filter maps into one parenthesised clause. Numeric and string values are
     * written into the SQL text, while DATE values become ? placeholders whose values and types
     * are added to cols and colTypes in the same order.
     */
    private String getCustomQuery(List customQueryList, Vector cols, HashMap colTypes) throws TaskException {
        StringBuffer customClause = new StringBuffer();
        int index = 0;
        try
        {
            // The opening and closing parentheses are always added, so the result is never empty
            // and callers' length checks always pass.
            customClause.append("(");

            if (!isEmptyList(customQueryList))
            {
                for(Iterator it = customQueryList.iterator(); it.hasNext(); )
                {
                    // A map without a Type, or with a Value that is null for a non-date type,
                    // raises an exception inside this loop, which is rethrown as a TaskException.
                    Map filterMap = (Map) it.next();

                    // filter pattern
                    // Type, Attribute, Operator, Value, (AND|OR)
                    int sqlType = ((Integer)filterMap.get("Type")).intValue();
                    Object value = filterMap.get("Value");
                    String operator = (String) filterMap.get("Operator");
                    String join = (String) filterMap.get("Join");

                    String[] attOperValue = new String[3];
                    // A type other than the cases below appends nothing for that entry, but the
                    // separating space is still added.
                    switch(sqlType)
                    {
                        // Type -1 marks a nested group. Its Join is written before the recursive
                        // result, so the group is joined to what came before, while other types
                        // write their Join after the condition.
                        case -1:
                            List list = (List) filterMap.get("Attribute"); //sub list
                            customClause.append(join);
                            customClause.append(getCustomQuery(
                                    list, cols, colTypes));
                            break;
                        // Values are appended as given, with no quoting, so a VARCHAR value must
                        // already carry its quotes. Example: priority, =, 3, AND becomes priority
                        // = 3 AND.
                        case Types.INTEGER:
                        case Types.DOUBLE:
                        case Types.VARCHAR:
                            // Type, Attribute, Operator, Value
                            attOperValue[IATT] = (String) filterMap.get("Attribute");
                            attOperValue[IOPR] = operator;
                            attOperValue[IVAL] = value.toString();
                            mapOperator(attOperValue, sqlType);
                            customClause.append(attOperValue[IATT]).append(" ");
                            customClause.append(attOperValue[IOPR]).append(" ");
                            customClause.append(attOperValue[IVAL]).append(" ");
                            if (join != null)
                                customClause.append(join);
                            break;
                        // Example: deadline, <, a date, no join gives deadline< ? and adds the
                        // date to cols. Together with the previous example the whole clause
                        // becomes (priority = 3 AND deadline< ? ).
                        case Types.DATE:
                            String att = (String) filterMap.get("Attribute");
                            customClause.append(att);
                            customClause.append(operator);
                            customClause.append(" ? ");
                            if (join != null) {
                                customClause.append(join);
                            }
                            cols.add(value);
                            // index counts the DATE placeholders added by this call, starting at
                            // 1, and is the key under which each SQL type is stored in colTypes.
                            colTypes.put(new Integer(++index), new Integer(sqlType));
                            break;
                    }

                    // A space separates entries; the Join of each entry is what links it to the
                    // next one.
                    if (it.hasNext())
                        customClause.append(" ");
                }
            } //end if
            else
            {
                // no condition given: match every task
                customClause.append("task_id IS NOT NULL");
            }
            // Closing parenthesis for this level, including when the method is called recursively
            // for a nested group.
            customClause.append(")");
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getCustomQuery()\t"
                +", "+rb.getString("STR_ERROR")+":"+ex.getMessage());
        }
        return customClause.toString();
    }


    /**=====================================================================
     * mapOperator(attOperValue, type)
     *
     * This method is called to map Operator in Task filter to a valid SQL operator.
     * 	attOperValue 		= array to contain attribute, operator and value attributes
     * =======================================================================*/
    private void mapOperator(String[] attOperValue,int type)	{
        // The three text operators all become LIKE, with % added before the value, after it, or on
        // both sides. Example: Contains with abc gives LIKE %abc%.
        if ("Contains".equals(attOperValue[IOPR]))	{
            attOperValue[IOPR]="LIKE";
            attOperValue[IVAL]="%"+attOperValue[IVAL]+"%";
        } else	if ("Start With".equals(attOperValue[IOPR])) {
            attOperValue[IOPR] = "LIKE";
            attOperValue[IVAL] +="%";
        } else	if ("End With".equals(attOperValue[IOPR])) {
            attOperValue[IOPR] = "LIKE";
            attOperValue[IVAL] = "%"+attOperValue[IVAL];
        }

        // A literal value of null turns = into is, producing, for example, owner is null.
        if ("=".equals(attOperValue[IOPR])) {
            if ("null".equals(attOperValue[IVAL]))
                attOperValue[IOPR] = "is";
            else
                attOperValue[IOPR] = "=";
        }
        else if ("<>".equals(attOperValue[IOPR])) {
            // The original attribute is kept because the attribute slot is rewritten below but is
            // still needed for the null test.
            String originalAttribute = attOperValue[IATT];
            if ("null".equals(attOperValue[IVAL]))
                attOperValue[IOPR] = "is not";
            else {
                attOperValue[IOPR] = "<>";
                // A not-equal test also matches rows where the attribute is null. Example:
                // priority <> 3 becomes (priority <> 3 OR priority is null), with a tab before is
                // null.
                attOperValue[IATT] = "(" + attOperValue[IATT];
                attOperValue[IVAL] = attOperValue[IVAL] + " OR " + originalAttribute + "\tis null)";
            }
        }
    }


    /**=====================================================================
     * getTaskIds(String userId, List customQueryList)
     *
     * Retrieves all taskIds belonging to the input userId.
     *
     * 	userId 				= user Id
     * 	customQueryList 	= a list of attribute name-value pairs to filter
     *  Collection of Map: [(type, attribute, value, join),
     * =======================================================================*/
    public List getTaskIds(String userId, List customQueryList)
        throws TaskException {
        List taskIdList = new ArrayList();
        try
        {
            // The user condition is wrapped in its own parentheses so that its OR terms bind
            // before the AND with the custom clause.
            String userLikeClause = getUserLikeClause(userId);
            Vector cols = new Vector();
            HashMap colTypes = new HashMap();

            // cols and colTypes are filled here and must be passed to the DAO together with the
            // where clause that holds their placeholders.
            String customClause = getCustomQuery(customQueryList, cols, colTypes);

            // Resulting shape: WHERE (user conditions) AND (custom conditions).
            String whereClause = " WHERE " + "(" + userLikeClause + ")";
            if (customClause != null && customClause.length() > 0)
                whereClause = whereClause + " AND " + customClause;

            // No offsets are given, so the DAO is asked for every matching id.
            taskIdList = getTaskDAO().getTaskIds(whereClause, cols, colTypes);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getTaskIds():"+ex.getMessage());
        }

        return taskIdList;
    }

    /**=====================================================================
     * getTaskIds(String userId, List customQueryList, int beginOffset, int endOffset)
     *
     * Retrieves all taskIds belonging to the input userId.
     *
     * 	userId 				= user Id
     * 	customQueryList 	= a list of attribute name-value pairs to filter
     *  Collection of Map: [(type, attribute, value, join),
     * =======================================================================*/
    public List getTaskIds(String userId, List customQueryList, int beginOffset, int endOffset)
        throws TaskException {
        List taskIdList = new ArrayList();
        try
        {
            String userLikeClause = getUserLikeClause(userId);
            Vector cols = new Vector();
            HashMap colTypes = new HashMap();

            String customClause = getCustomQuery(customQueryList, cols, colTypes);

            String whereClause = " WHERE " + "(" + userLikeClause + ")";
            if (customClause != null && customClause.length() > 0)
                whereClause = whereClause + " AND " + customClause;

            // Same where clause as the unpaged overload; beginOffset and endOffset are passed to
            // the DAO.
            taskIdList =
                getTaskDAO().getTaskIds(whereClause, cols,
                    colTypes, beginOffset, endOffset);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getTaskIds():"+ex.getMessage());
        }

        return taskIdList;
    }

    public List getTaskDetails(String userId, TaskFilter filter)
        throws TaskException {

        List taskIdList = new ArrayList();
        try
        {
            String userLikeClause = getUserLikeClause(userId);
            Vector cols = new Vector();
            HashMap colTypes = new HashMap();

            // The TaskFilter is turned into filter maps by WlmUtil, which also receives the
            // security manager, and those maps then go through the same getCustomQuery path.
            String customClause =  getCustomQuery(WlmUtil.getCustomQueryList(filter, getTaskSecurityManager()), cols, colTypes);

            String whereClause = " WHERE " + "(" + userLikeClause + ")";
            if (customClause != null && customClause.length() > 0)
                whereClause = whereClause + " AND " + customClause;

            // The order clause is appended after all conditions, so nothing may be added to the
            // where clause after this point.
            whereClause = whereClause + WlmUtil.getOrderClause(filter);
            taskIdList = getTaskDAO().getTaskDetails(whereClause, cols, colTypes);
        }catch(Exception ex){
            throw new TaskException("Failed\tTaskManager.getTaskDetails():"+ex.getMessage());
        }

        return taskIdList;
    }

    public List getTaskDetails(String userId, List customQueryList, int offset, int numberOfResults)
        throws TaskException {

        List taskIdList = new ArrayList();
        try
        {
            String userLikeClause = getUserLikeClause(userId);
            Vector cols = new Vector();
            HashMap colTypes = new HashMap();

            // The caller supplies the filter maps directly, and no order clause is added in this
            // overload.
            String customClause = getCustomQuery(customQueryList, cols, colTypes);

            String whereClause = " WHERE " + "(" + userLikeClause + ")";
            if (customClause != null && customClause.length() > 0)
                whereClause = whereClause + " AND " + customClause;

            // offset and numberOfResults are passed on to the DAO.
            taskIdList = getTaskDAO().getTaskDetails(whereClause, cols, colTypes, offset, numberOfResults);
        }catch(Exception ex){
            throw new TaskException("Failed\tTaskManager.getTaskDetails():"+ex.getMessage());
        }

        return taskIdList;
    }

    public List getTaskDetails(String userId, TaskFilter filter, int offset, int numberOfResults)
        throws TaskException {

        List taskIdList = new ArrayList();
        try
        {
            String userLikeClause = getUserLikeClause(userId);
            Vector cols = new Vector();
            HashMap colTypes = new HashMap();
            
            String customClause =  getCustomQuery(WlmUtil.getCustomQueryList(filter,
                    getTaskSecurityManager()), cols, colTypes);

            String whereClause = " WHERE " + "(" + userLikeClause + ")";
            if (customClause != null && customClause.length() > 0) {
                whereClause = whereClause + " AND " + customClause;
            }
            
            // Ordering comes from the filter, as in the unpaged TaskFilter overload.
            whereClause = whereClause + WlmUtil.getOrderClause(filter);
            
            taskIdList = getTaskDAO().getTaskDetails(
                    whereClause, cols, colTypes, offset, numberOfResults);
        }catch(Exception ex){
            throw new TaskException("Failed\tTaskManager.getTaskDetails():"+ex.getMessage());
        }

        return taskIdList;
    }

    public List getTaskIds(String userId, String customQuerySt)
        throws TaskException {
        List taskIdList = new ArrayList();
        try
        {
            String userLikeClause = getUserLikeClause(userId);

            // customQuerySt is appended as it is after AND, with no parentheses around it and no
            // bind parameters.
            String whereClause = " WHERE " + "(" + userLikeClause + ")" + " AND " + customQuerySt;

            taskIdList = getTaskDAO().getTaskIds(whereClause);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager.getTaskIds():"+ex.getMessage());
        }
        return taskIdList;
    }

    /**=====================================================================
     * insertTask(Task task)
     * This method is called to add a new Task to the Task Table
     * 	task 		= Task object instance
     *
     * =======================================================================*/
    public boolean insertTask(Task task)
        throws TaskException {
        boolean bRetValue = false;

        try
        {
            // Escalation and the assignment email happen only after the DAO reports a successful
            // insert.
            bRetValue	= getTaskDAO().insertTask(task);
            if (bRetValue)
            {
                setForTaskEscalation(task);
                if (task.isOnAssignmentEmailNotification())
                {
                    // No acting user and no recipient list are given for the assignment
                    // notification; both are passed as null.
                    mEmailNotification.sendEmailNotification(8, task, null, null);
                }
            }
        }catch(Exception e){
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * updateTask(Task task)
     * This method is called to update the contents of a Task
     * 	task 			= 	Task object instance
     *
     * =======================================================================*/
    public boolean updateTask(Task task)
        throws TaskException {

        boolean bRetValue = false;

        try
        {
            // Direct update through the DAO; no escalation timer or notification is touched.
            bRetValue	= getTaskDAO().updateTask(task);
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * deleteTask(String taskId)
     * This method is called to delete a specific task
     * 	taskId 			= 	task Id
     *
     * =======================================================================*/
    public boolean deleteTask(String taskId)
        throws TaskException {
        boolean bRetValue = false;

        try
        {
            // Only the DAO delete runs; a timer already registered for this task is not cancelled
            // here.
            bRetValue =	getTaskDAO().deleteTask(taskId);
        }catch(Exception e){
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * getTaskCount(String userId, boolean subordinateCount)
     *
     * Retrieves total tasks of a specific user.
     *
     * 	userId 				= user Id
     * 	subordinateCount 	= whether to include subordinates and grp folder
     * =======================================================================*/
    public int getTaskCount(String userId, boolean subordinateCount)
        throws TaskException {
        int taskCount = 0;

        try
        {
            List userIdList = null;
            // Subordinates are included only when subordinateCount is true and the user is in a
            // manager role; otherwise the user's own id, groups and roles are counted.
            if (subordinateCount &&
                getTaskSecurityManager().isManagerRole(userId))
            {
                // include subordinates
                userIdList = getAssignedToSubordinateList(userId);

                // include group-role assigned task
                List roleList =
                    getTaskSecurityManager().getUserRoles(userId);
                if (roleList != null)
                {
                    userIdList.addAll(roleList);
                }
            }
            else
            {
                userIdList = getAssignedToUserIdList(userId);
            }

            // Count over any of the collected ids, through the fixed assigned_to column.
            taskCount = getAssignedToTaskCount(userIdList);

        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager."+"getTaskCount() "+ex.getMessage());
        }
        return taskCount;
    }

    /**=====================================================================
     * getTaskCount(String userId, List customQueryList, boolean subordinateCount)
     *
     * Retrieves total tasks of a specific user.
     *
     * 	userId 				= user Id
     * 	customQueryList 	= a list of user attributes
     * 	subordinateCount 	= whether to include subordinates and grp folder
     * =======================================================================*/
    public int getTaskCount(String userId,
        List customQueryList,
        boolean subordinateCount)
        throws TaskException {
        int taskCount = 0;

        try
        {
            List userIdList = null;
            // Unlike the two-argument overload, the manager branch here does not add the manager's
            // roles.
            if (subordinateCount &&
                getTaskSecurityManager().isManagerRole(userId))
            {
                // include subordinates
                userIdList = getAssignedToSubordinateList(userId);
            }
            else
            {
                userIdList = getAssignedToUserIdList(userId);
            }

            // The filter maps are turned into SQL inside getAssignedToTaskCount, together with
            // their date bind values.
            taskCount = getAssignedToTaskCount(userIdList, customQueryList);
        }catch(Exception ex){
            throw new TaskException("Failed\tat TaskManager.getTaskCount() " + ex.getMessage());
        }

        return taskCount;
    }

    /**=====================================================================
     * auditTask(String userId, String taskId, String auditComment)
     *
     * Audit a task
     *  taskId		= task Id
     * =======================================================================*/
    public boolean auditTask(String userId, String taskId, String auditComment)
        throws TaskException {
        boolean flag = false;

        try
        {
            // The audit entry is written through the DAO under the given user with the free-text
            // comment.
            flag = getTaskDAO().auditTask(userId, taskId, auditComment);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager."+"auditTask() "+ex.getMessage());
        }
        return flag;
    }

    /**=====================================================================
     * getAuditTasks(String taskId)
     *
     * Get audit info of a task
     * 	taskId			= task Id
     * =======================================================================*/
    public List getAuditTasks(String taskId)
        throws TaskException {
        List list = null;

        try
        {
            // Returns the DAO's audit list for the task as it is.
            list = getTaskDAO().getAuditTasks(taskId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager."+"getAuditTasks() "+ex.getMessage());
        }
        return list;
    }

    /**=====================================================================
     * getInput(String taskId)
     *
     * Get input of a task
     * 	taskId		= task Id
     * =======================================================================*/
    public String getInput(String taskId) throws TaskException {
        try
        {
            // The stored input is returned as a string; failures keep only their message.
            return getTaskDAO().getTaskInput(taskId);
        }catch(Exception ex){
            throw new TaskException("Failed\tat TaskManager.getInput(): " + ex.getMessage());
        }
    }

    /**=====================================================================
     * getOutput(String taskId)
     *
     * Get output of a task
     * 	taskId		= task Id
     * =======================================================================*/
    public String getOutput(String taskId) throws TaskException {
        try
        {
            // Stored output, read through the DAO.
            return getTaskDAO().getTaskOutput(taskId);
        }catch(Exception ex){
            throw new TaskException("Failed\tat TaskManager.getOutput(): " + ex.getMessage());
        }
    }

    /**=====================================================================
     * setOutput(String taskId, String otdData)
     *
     * Set output of a task
     * 	taskId		= task Id
     * 	otdData		= output data
     * =======================================================================*/
    public boolean setOutput(String taskId, String otdData) throws TaskException {
        boolean bRetValue = false;

        try
        {
            // A complete read (true) is needed here because the whole task is written back by
            // updateTask.
            Task task = getTask(taskId, true);
            if (task != null)
            {
                task.setOutput(otdData);
                // If no task is found, nothing is written and false is returned.
                bRetValue = updateTask(task);
            }
        }catch(Exception ex){
            throw new TaskException("Failed\tat TaskManager.setOutput(): " + ex.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * validateTask(Task task)
     *
     * This method is called to validate a Task object (checks attributes)
     * Will raise Invalid Task Exception .
     *==========================================================================*/
    public void validateTask(Task task) throws InvalidTaskException, TaskException {

        String taskId = task.getTaskId();
        List assignedTo = task.getAssignedTo();

        // Checks run in order: id present, id not yet stored, assignees present. The first failing
        // check decides the exception.
        if (taskId == null)
        {
            throw new InvalidTaskException(rb.getString("STR_INVALID_TASK_ATT_ERROR")+":\t\n"
                + "  "+rb.getString("STR_REASON")+": taskId "+rb.getString("STR_IS_NULL")+"\n"
                + "  taskId: "+taskId);
        }

        try
        {
            // A TaskException from the lookup is reported as an invalid or unknown id instead of
            // being passed on.
            if (isTaskIdExist(taskId))
            {
                throw new InvalidTaskException(rb.getString("STR_INVALID_TASK_ATT_ERROR")+":\t\n"
                    + "  "+rb.getString("STR_REASON")+": taskId "+rb.getString("STR_ALREADY_EXIST")+"\n"
                    + "  taskId: "+taskId);
            }
        }
        catch(TaskException ex)
        {
            throw new InvalidTaskException(rb.getString("STR_INVALID_TASK_ATT_ERROR")+":\t\n"
                + "  "+rb.getString("STR_REASON")+": taskId "+rb.getString("STR_INVALID_OR_NOT_FOUND")+"\n"
                + "  taskId: "+taskId+"\n"
                + "  "+rb.getString("STR_ERROR")+": "+ex.getMessage());
        }

        // Both a null and an empty assignee list are rejected.
        if ((assignedTo == null) || (assignedTo.isEmpty()))
        {
            throw new InvalidTaskException(rb.getString("STR_INVALID_TASK_ATT_ERROR")+":\t\n"
                + "  "+rb.getString("STR_REASON")+": assignedTo "+rb.getString("STR_NULL_EMPTY")+"\n"
                + "  taskId: "+taskId+"\n"
                + "  "+rb.getString("STR_ATTR")+": assignedTo\n"
                + "  "+rb.getString("STR_VALUE")+": "+assignedTo);
        }
    }

    public void dispatchCompleteMessage(String taskId, String userId) throws TaskException {
        // Get the original task
        try
        {
            // Completion fields are set only on this in-memory copy, and the copy is what the
            // dispatcher receives; nothing here writes it back through the DAO.
            Task task = getTask(taskId, false);


            // Set current Data and time
            task.setCompleteDate(new Timestamp(System.currentTimeMillis() ));
            // Set task status to 'Completed'
            task.setTaskStatus("Completed");
            // set who performed the operation
            task.setChangedBy(userId);

            // set owner to null
            task.setOwner(null);

            // Dispatch happens after status, completion time, changed-by and owner have been set
            // on the copy.
            getMessageDispatcher().dispatchMessage(task);
        }catch(Exception e){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager."+"dispatchCompleteMessage() "+e.getMessage());
        }
    }


    /**=====================================================================
     * completeTask(String taskId, String userId)
     *
     * Mark the task complete
     *
     * 	taskId 				= task Id
     * userId				= user Id
     * =======================================================================*/
    public boolean completeTask(String taskId, String userId)
        throws TaskException {
        boolean bRetValue = false;

        try
        {
            // Only the DAO marks the task complete here. No completion message is dispatched and
            // no escalation timer is changed.
            bRetValue = getTaskDAO().completeTask(taskId, userId);
            if (bRetValue)
            {
                // The task is re-read only to check its completion-notification flag and to give
                // the notifier current data.
                Task task = getTask(taskId, false);

                if (task.isOnCompletionEmailNotification())
                {
                    List userIds = new Vector();
                    userIds.add(userId);
                    mEmailNotification.sendEmailNotification(524288, task, userId, userIds);
                }
            }
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }

        return bRetValue;
    }

    /**=====================================================================
     * executeTask(String taskId, String userId)
     *
     * Mark the task execute
     *
     * 	taskId 				= task Id
     * userId				= user Id
     * =======================================================================*/
    public boolean executeTask(String taskId, String userId)
        throws TaskException {
        boolean flag = false;

        try
        {
            // Thin delegate; the DAO decides what executing a task means.
            flag = getTaskDAO().executeTask(taskId, userId);
        }catch(Exception ex){
            throw new TaskException(rb.getString("STR_FAIL_AT")+" TaskManager."+"executeTask() "+ex.getMessage());
        }

        return flag;
    }

    /**
     * Current wall-clock time as a Timestamp; it does not use the DAO.
     */
    public Timestamp getCurrentTime()
    {
        return (new Timestamp(System.currentTimeMillis()));
    }

    public Timestamp getRecentChangedDate(String taskId, String taskComment)
        throws TaskException {
        try
        {
            // taskComment is passed to the DAO together with the task id, and the DAO's timestamp
            // is returned.
            return (getTaskDAO().getRecentChangedDate(taskId, taskComment));
        }catch(Exception ex){
            throw new TaskException("Failed\tat TaskManager.getCheckoutTime(): " +
                "taskId:" + taskId + ", taskComment: " + taskComment +
                ", error:" + ex.getMessage());
        }
    }

    public void scheduleTaskEscalation()
        throws TaskException {
        try
        {
            // Every task the DAO reports as escalatable is either escalated at once or given a
            // timer.
            List eList = getTaskDAO().getEscalatableTasks();
            logger.info("Escalation list size = " + eList.size());

            Timestamp currentTime = new Timestamp(System.currentTimeMillis());
            for(Iterator iter = eList.iterator(); iter.hasNext(); )
            {
                EscalatableTask et = (EscalatableTask) iter.next();
                // A deadline equal to the current time is not before it, so that task gets a timer
                // instead. Every entry must carry a deadline, because a null one raises an
                // exception and the remaining entries are not processed.
                if (et.getDeadline().before(currentTime))
                {
                    escalateTask(et.getTaskId());
                    logger.info("Forced escalation of " + et.getTaskId());
                }
                else
                {
                    // A future deadline is handed to the scheduler, which calls back later for
                    // this task id.
                    TaskScheduleManager.registerEscalateTaskListener(
                            et.getTaskId(), et.getDeadline());
                    logger.info("Scheduled escalation of " + et.getTaskId());
                }
            }
        }catch(Exception ex){
            throw new TaskException("Failed at TaskManager.scheduleTaskEscalation() "
                + ex.getMessage());
        }
    }

    public Collection getTaskIdsStatus(Collection taskId) throws TaskException {

        try
        {
            // The whole collection is passed to the DAO, and its string form appears in the error
            // message.
            return (getTaskDAO().getTaskIdsStatus(taskId));
        } catch (Exception ex) {
            throw new TaskException("Failed\tat TaskManager.getTaskIdsStatus(): " +
                "taskIds:" + taskId +
                ", error:" + ex.getMessage());
        }
    }

    public void cleanUp()
    {
        // Only the security manager is released; the DAO and dispatcher remain cached.
        if(mSecurityManager != null)
        {
            try
            {
                mSecurityManager.closeConnections();
                // The field is cleared only after a successful close, so a failed close keeps the
                // old instance for later calls.
                mSecurityManager = null;
            }catch(WlmSecurityServiceException e){
                logger.error("Couldn't close LDAP sever connection", e);
            }
        }
    }

    public List getManagers(Iterator subOrdinatesIter)
    {
        List retManagers = new ArrayList();

        try
        {
            // Managers are collected in the order of first appearance across all subordinates.
            // Example: a with managers [m1] and b with managers [m2, m1] give [m1, m2].
            while (subOrdinatesIter.hasNext())
            {
                String subUser = (String) subOrdinatesIter.next();
                List mgrs = getTaskSecurityManager().getManagers(subUser);
                if (mgrs != null && !mgrs.isEmpty())
                {
                    Iterator managersIter =
                        mgrs.iterator();

                    if (managersIter != null)
                    {
                        while (managersIter.hasNext())
                        {
                            String manager = (String) managersIter.next();
                            // The repeat check scans the list built so far with
                            // WlmUtil.containsString, so each manager is added once.
                            if (!WlmUtil.containsString(retManagers.iterator(), manager))
                            {
                                retManagers.add(manager);
                            }
                        }
                    }
                }
            }
        }catch(WlmSecurityServiceException e){
            // Security failures are logged and the list gathered so far is returned, possibly
            // empty.
            logger.error("Could not obtain manager. ", e);
        }catch(TaskException e){
            logger.error("Could not obtain manager. ", e);
        }

        return retManagers;
    }

    public String getManager(String subOrdinate)
    {
        // An empty string, not null, is returned when no manager is found or the lookup fails, so
        // callers may call equalsIgnoreCase on the result safely.
        String manager = "";

        try
        {
            List managersList = getTaskSecurityManager().getManagers(subOrdinate);

            if (managersList != null && !managersList.isEmpty())
            {
                // When several managers are returned, only the first one counts.
                manager = (String)managersList.get(0);
            }
        }catch(WlmSecurityServiceException e){
            logger.error("Could not obtain manager for " + subOrdinate+". ", e);
        }catch(TaskException e){
            logger.error("Could not obtain manager for " + subOrdinate+". ", e);
        }

        return manager;
    }

    private void setForTaskEscalation(Task task)
    {
        // Tasks that are not escalatable are skipped without logging.
        if (task.isEscalatable())
        {
            // Managers are looked up only to see that at least one exists, because escalation
            // moves the task to them.
            if (!getManagers(task.getAssignedTo().iterator()).isEmpty())
            {
                try
                {
                    // A deadline derived from the task's duration takes precedence; the task's own
                    // deadline is the fallback when no duration gives one.
                    Timestamp deadLine =
                    	WlmUtil.getTimestampFromDuration(task.getDuration());

                    if (deadLine == null)
                    {
                        deadLine = task.getDeadline();
                    }

                    if (deadLine != null)
                    {
                        // A deadline already in the past registers nothing here;
                        // scheduleTaskEscalation escalates such tasks directly.
                        if (deadLine.after(new Date()))
                        {
                            TaskScheduleManager.
                                registerEscalateTaskListener(
                                    task.getTaskId(), deadLine);
                        }
                    }
                    else
                    {
                        logger.error("Failed Esclating Task: Deadline couldn't be derived.");
                    }
                }catch(ScheduleTaskException e){
                    logger.error("Failed Esclating Task: "+e.getMessage(), e);
                }
            }
            else
            {
                logger.info("Task " + task.getTaskId() + " is not escalatable as there are no managers to escalate to for  "
                    + task.getAssignedTo());
            }
        }
    }

    /**
     * Registers escalation timers again for every task id the DAO reports as escalatable, using
     * each task's current data. It returns true or throws.
     */
    public boolean recover()
        throws TaskException {
        try
        {
            List taskIDs = getTaskDAO().getEscalatableTaskIDs();
            for(Iterator idIter = taskIDs.iterator(); idIter.hasNext(); )
            {
                // The single-argument DAO getTask is used here, not this class's getTask.
                Task task = getTaskDAO().getTask((String)(idIter.next()));
                setForTaskEscalation(task);
            }
        }catch(Exception ex){
            throw new TaskException(ex.getMessage());
        }
        return true;
    }

    /**
     * A null list counts as empty, which lets getCustomQuery accept a missing filter list.
     */
    private boolean isEmptyList(List list) {
        boolean bEmptyList = true;

        if (list != null) {
            if (!list.isEmpty() ) {
                bEmptyList = false;
            }
        }
        return bEmptyList;
    }


	public List getDistinctValues(String userId, String columnName, TaskFilter filter)
		throws TaskException {

        List valuesList = new ArrayList();
		
        // Without a user or column name, no query runs and an empty list is returned.
        if ((userId != null) && (columnName != null)) {
        
	        try
	        {
	            String userLikeClause = getUserLikeClause(userId);
	            Vector cols = new Vector();
	            HashMap colTypes = new HashMap();
	            
	            String customClause =  getCustomQuery(WlmUtil.getCustomQueryList(filter,
	                    getTaskSecurityManager()), cols, colTypes);
	
	            String whereClause = " WHERE " + "(" + userLikeClause + ")";
	            if (customClause != null && customClause.length() > 0) {
	                whereClause = whereClause + " AND " + customClause;
	            }
	            
	            // WlmUtil receives the filter and columnName before the order clause is taken from
	            // that same filter, so this call must come first.
	            WlmUtil.keepOnlyTheDesiredOrderAttribute(filter, columnName);
	            whereClause = whereClause + WlmUtil.getOrderClause(filter);
	
	            // The DAO returns the distinct values of columnName among the rows the where
	            // clause selects.
	            valuesList = getTaskDAO().getDistinctValues(
	            		columnName, whereClause, cols, colTypes);
	        }catch(Exception ex){
	            throw new TaskException("Failed\tTaskManager.getDistinctValues():"+ex.getMessage());
	        }
        }
		
		return valuesList;
	}
	
	public List getUserActivities(String userId, String businessProcessName, TaskFilter filter) throws TaskException {
		// double single quotes so the name stays inside the SQL literal
		String bpName = (businessProcessName == null) ? null : businessProcessName.replace("'", "''");
		// The process name is wrapped in single quotes because getCustomQuery appends values
		// without quoting them. With no % in the name, LIKE acts as an exact match.
		TaskFilter bpFilter = new TaskFilter("business_process", "'" + bpName + "'", "LIKE");
		if (filter != null) {
			// The caller's filter is combined with AND, so both the process-name filter and the
			// caller's conditions must hold.
			bpFilter.addFilter(filter, "AND");
		}
		
		// The result is the distinct task_type values of the user's visible tasks in that process.
		return getDistinctValues (userId, "task_type", bpFilter);
	}
	
	/*
	 * params
	 * 		userId: the user for whom task details should be fetched
	 *      filter: a task filter instance
	 *      taskId: the task id from where one needs to fetch
	 *      pageSize: number of tasks to fetch
	 */
	public List getTaskDetails(String userId, TaskFilter filter, String taskId, int pageSize)
	throws TaskException, WlmSecurityServiceException {

    List taskIdList = new ArrayList();
    
    // All three must hold, including a positive pageSize; otherwise an empty list is returned
    // without querying.
    if ((userId != null) && (taskId != null) && (pageSize > 0)) {
	    try
	    {
	        String userLikeClause = getUserLikeClause(userId);
	        Vector cols = new Vector();
	        HashMap colTypes = new HashMap();
	        
	        String customClause = getCustomQuery(WlmUtil.getCustomQueryList(filter,
	                getTaskSecurityManager()), cols, colTypes);
	
	        String whereClause = " WHERE " + "(" + userLikeClause + ")";
	        if (customClause != null && customClause.length() > 0) {
	            whereClause = whereClause + " AND " + customClause;
	        }
	        
	        whereClause = whereClause + WlmUtil.getOrderClause(filter);
	        
	        taskIdList = getTaskDAO().getTaskDetails(
	        		whereClause, cols, colTypes, taskId, pageSize);
	        
	    }
        catch(Exception ex){
	        // Every failure, security errors included, is rewrapped as a TaskException, despite
	        // the wider throws clause.
	        throw new TaskException("Failed\tTaskManager.getTaskDetails():"+ex.getMessage());
	    }
    }

    return taskIdList;
	}

	public String getTaskIdForCfId(String cfId) throws TaskException {
		String result = null;
		
		try
        {
            // Looks up the task id stored for the given cfId; the DAO's result, possibly null, is
            // returned as it is.
            result = getTaskDAO().getTaskIdForCfId(cfId);
        }catch(Exception ex){
            throw new TaskException("Failed\tTaskManager.getTaskIdForCfId():"+ex.getMessage());
        }
		
		return result;
	}
}

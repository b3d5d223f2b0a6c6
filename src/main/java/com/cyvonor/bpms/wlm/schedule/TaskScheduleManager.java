/*
 * Static front end to the shared TaskMonitor. It registers an escalation listener for a task id at
 * a given date, cancels a scheduled id, and returns the pending-task map.
 */
package com.cyvonor.bpms.wlm.schedule;

import com.cyvonor.bpms.wlm.ScheduleTaskException;

import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

public class TaskScheduleManager {
	
    private final static TaskMonitor taskMonitor = TaskMonitor.getInstance();
   	static ResourceBundle rb = ResourceBundle.getBundle("com.cyvonor.bpms.wlm.schedule.Bundle");

   	public static void registerEscalateTaskListener(String taskId, Date expiredDate) throws ScheduleTaskException {
   		try {
   			EscalateTaskListener listener = new EscalateTaskListener();
            taskMonitor.addTaskListener(listener, taskId,  expiredDate);
   		} catch (Exception ex) {
   			// Any scheduling failure is rethrown with a localized prefix read from the Bundle
   			// resource under STR_ERROR_REG_TASK.
   			throw new ScheduleTaskException(rb.getString("STR_ERROR_REG_TASK")
   					+": "+ex.getMessage());
   		}
   	}
   	
   	public static void cancelScheduledTask(String taskId) {
   		taskMonitor.removeTaskListener(taskId);
   	}
   	
   	public static HashMap getScheduleQueue() {
   		return taskMonitor.getScheduleQueue();
   	}
   	
}

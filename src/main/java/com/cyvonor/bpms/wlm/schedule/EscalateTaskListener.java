/*
 * Escalates a task when its scheduled time passes. It gets a task manager from WlmFactory and asks
 * it to escalate the given id, then hands the manager back to the factory in the finally block.
 */
package com.cyvonor.bpms.wlm.schedule;

import com.cyvonor.bpms.wlm.ITaskManager;
import com.cyvonor.bpms.wlm.ScheduleTaskException;
import com.cyvonor.bpms.wlm.WlmFactory;
import com.cyvonor.bpms.wlm.util.Logger;

public class EscalateTaskListener implements ITaskListener {
	
	private static Logger logger = Logger.getLogger(EscalateTaskListener.class);
	
	public void taskExpired(String taskId) throws ScheduleTaskException {
		ITaskManager taskManager = null;
		try {
			logger.info("Escalating taskId: "+taskId);
			taskManager = WlmFactory.getTaskManager();
			taskManager.escalateTask(taskId);
		} catch (Exception ex) {
			// Any failure, including failing to obtain the manager, is rethrown as
			// ScheduleTaskException carrying the cause's message.
			logger.info("FAILED to escalate taskId: "+taskId);
			throw new ScheduleTaskException("EscalateTaskListener.taskExpired() error:"
					+ex.getMessage());
		} finally {
			// If getTaskManager threw, the variable is still null and there is nothing to close.
			if (taskManager != null) {
				WlmFactory.closeTaskManager(taskManager);
			}
		}
	}

}

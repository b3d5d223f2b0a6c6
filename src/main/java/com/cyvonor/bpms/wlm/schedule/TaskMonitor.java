/*
 * Keeps one process-wide set of expiry callbacks, at most one per task id, on a single daemon
 * Timer. addTaskListener cancels any earlier entry for the id, records a new ScheduleTask in
 * scheduleQueue and schedules it. When the entry fires, run calls fireTaskExpiredEvent, which
 * drops the entry and then calls the listener; run logs any ScheduleTaskException.
 */
package com.cyvonor.bpms.wlm.schedule;

import com.cyvonor.bpms.wlm.ScheduleTaskException;
import com.cyvonor.bpms.wlm.util.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TaskMonitor {

	private static Logger logger = Logger.getLogger(TaskMonitor.class); 
	
    private static final TaskMonitor instance = new TaskMonitor();
    
    /**
     * Daemon thread, so pending timeouts do not keep the JVM alive; tasks run one after another on
     * this single thread.
     */
    private Timer timer = new Timer(true);
    
    private HashMap scheduleQueue = new HashMap();
    
    public static TaskMonitor getInstance() {
        return instance;
    }

    protected TaskMonitor() {
    	
    }
    
    public HashMap getScheduleQueue() {
    	return scheduleQueue;
    }

    public synchronized void addTaskListener(ITaskListener listener, String taskId, Date expiredDate) throws Exception {
    	// Removing first means re-registering an id replaces its timeout instead of leaving two
    	// timers for it.
    	removeTaskListener(taskId);
        ScheduleTask task = new ScheduleTask(listener, taskId);
        scheduleQueue.put(taskId, task);
        logger.info("Timeout for taskId:"+taskId+" expired time:"+expiredDate);
        // A date already in the past makes the task run at once.
        timer.schedule(task, expiredDate);
    }

    public synchronized void removeTaskListener(String taskId) {
    	ScheduleTask task = (ScheduleTask) scheduleQueue.remove(taskId);
    	if (task != null) {
    		task.cancel();
    	}
    }

    protected void fireTaskExpiredEvent(ITaskListener listener, String taskId) throws ScheduleTaskException {
    	// The entry is dropped before the listener runs, so a listener that reschedules the same
    	// taskId keeps its new entry. An entry registered since this one fired is not its own and
    	// stays.
    	synchronized (this) {
    		ScheduleTask task = (ScheduleTask) scheduleQueue.get(taskId);
    		if (task != null && task.listener == listener) {
    			scheduleQueue.remove(taskId);
    		}
    	}
    	// Called outside the lock, so a slow escalation does not block adds and removals.
    	listener.taskExpired(taskId);
    }
    
    class ScheduleTask extends TimerTask {

        ITaskListener listener;
        String taskId;

        public ScheduleTask(ITaskListener listener, String taskId) {
            this.listener = listener;
            this.taskId = taskId;
        }

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			try {
                fireTaskExpiredEvent(listener, this.taskId);
			} catch (ScheduleTaskException ex) {
				logger.error(ex.getMessage(),ex);
			}
		}
    }
}

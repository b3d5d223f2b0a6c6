/*
 * Callback run on the monitor's timer thread when a task id's scheduled time arrives.
 */
package com.cyvonor.bpms.wlm.schedule;

import com.cyvonor.bpms.wlm.ScheduleTaskException;

public interface ITaskListener {

    public void taskExpired(String taskId) throws ScheduleTaskException;
}

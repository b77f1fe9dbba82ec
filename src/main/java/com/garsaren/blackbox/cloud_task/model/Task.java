/*
 * Gson fills this model from the task server's JSON, with names mapped by SerializedName; @Keep
 * stops the fields from being renamed or stripped, so that mapping keeps working.
 */
package com.garsaren.blackbox.cloud_task.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One cloud task as the task server sends it: what to collect (type "log": the disk logs of a time
 * range, in seconds) from which device.
 */
@Keep
public final class Task {
    @SerializedName("task_id")
    private final String taskId;
    @SerializedName("task_name")
    private final String taskName;
    @SerializedName("task_type")
    private final String taskType;
    @SerializedName("device_id")
    private final String deviceId;
    @SerializedName("start_time")
    private final long startTime;
    @SerializedName("end_time")
    private final long endTime;

    public Task(String taskId, String taskName, String taskType, String deviceId, long startTime, long endTime) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.taskType = taskType;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The string getters turn a null field into an empty string, so callers need no null checks;
     * the two times are primitive longs and have no such case.
     */
    public String getTaskIdValue() { return taskId == null ? "" : taskId; }
    public String getTaskNameValue() { return taskName == null ? "" : taskName; }
    public String getTaskTypeValue() { return taskType == null ? "" : taskType; }
    public String getDeviceIdValue() { return deviceId == null ? "" : deviceId; }
    public long getStartTimeValue() { return startTime; }
    public long getEndTimeValue() { return endTime; }

    @Override
    public String toString() {
        // Leaves out the task name; null fields print as null.
        return "Task{id=" + taskId + ", type=" + taskType + ", device=" + deviceId + ", " + startTime + ".." + endTime + "}";
    }
}

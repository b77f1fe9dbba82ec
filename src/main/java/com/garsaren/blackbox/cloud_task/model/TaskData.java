/*
 * A Gson wrapper for the tasks array of a server answer.
 */
package com.garsaren.blackbox.cloud_task.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tasks waiting for one device.
 */
@Keep
public final class TaskData {
    @SerializedName("tasks")
    private final List<Task> tasks;

    public TaskData(List<Task> tasks) {
        this.tasks = tasks;
    }

    /**
     * Returned as held, with no empty-list fallback.
     */
    public List<Task> getTasksValue() { return tasks; }
}

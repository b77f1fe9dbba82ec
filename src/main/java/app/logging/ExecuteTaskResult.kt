/*
 * Pairs a Task with its EventStatus, an optional payload and an optional error message.
 */
package app.logging

import com.garsaren.blackbox.cloud_task.model.Task

data class ExecuteTaskResult(
    val task: Task,
    val status: EventStatus,
    val data: Any? = null,
    val errMsg: String? = null
)

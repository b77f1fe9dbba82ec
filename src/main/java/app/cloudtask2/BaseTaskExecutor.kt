/*
 * Abstract base that holds a Task and an Android Context; subclasses implement the suspending
 * execute, and the getters read task values on each access.
 */
package app.cloudtask2

import android.content.Context
import app.logging.ExecuteTaskResult
import com.garsaren.blackbox.cloud_task.model.Task

abstract class BaseTaskExecutor(val task: Task, val context: Context) {
    abstract suspend fun execute(): ExecuteTaskResult

    val taskId: String
        get() = task.getTaskIdValue()

    val taskType: String
        get() = task.getTaskNameValue()

    val taskStatus: String
        get() = task.getTaskTypeValue()
}

/*
 * Keeps one process-wide setup: init stores the InitConfig, starts AppLogger and builds a
 * TaskManager, and the task methods forward to that client. Before a successful init the client is
 * null, so createTask returns null and submitTask and send do nothing.
 */
package blackbox

import android.content.Context
import app.cloudtask.TaskManager
import app.logging.FetchTaskReq
import app.logging2.AppLogger
import app.logging2.LogSink
import app.logging2.LogTarget
import com.garsaren.blackbox.cloud_task.model.CreateTaskReq
import com.garsaren.blackbox.cloud_task.model.Task
import kotlinx.coroutines.Dispatchers

object BlackBox {
    private var initialized: Boolean = false
    private var config: InitConfig? = null

    var client: TaskManager? = null

    val settings: LogSink get() = AppLogger

    val dispatcher get() = config?.dispatchIO ?: Dispatchers.IO
    val defaultLogger: LogTarget get() = AppLogger.getLogger()
    val logger get() = defaultLogger

    val isDebug: Boolean
        get() = config?.debug ?: false

    @Synchronized
    fun init(context: Context, config: InitConfig) {
        if (initialized) return
        // Set before the try, so dispatcher and isDebug use this config even if setup fails.
        this.config = config
        try {
            AppLogger.init(context, config)
            client = TaskManager(context, config)
            initialized = true
        } catch (e: Exception) {
            // Failure is only logged, and initialized stays false so a later init call can retry.
            BlackBox.logger.log("Blackbox", "init Blackbox failed: ${e.message}")
        }
    }

    @Synchronized
    fun isInitialized() = initialized

    suspend fun createTask(req: CreateTaskReq): Task? {
        return client?.createTaskList(req)
    }

    suspend fun submitTask(task: Task) {
        client?.executeTasks(listOf(task))
    }

    fun send(req: FetchTaskReq) {
        client?.fetchTaskList(req)
    }

}

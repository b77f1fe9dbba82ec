/*
 * Talks to a remote cloud task service: it creates tasks, fetches the tasks pending for a device,
 * turns them into executors, runs them and reports each status back. fetchTaskList starts the
 * usual path. It passes a non-empty task list to executeTasks, which builds executors with
 * buildTasks and reports DISPATCHED for each one. It then hands them to taskQueue, whose callback
 * sends every result through updateTaskStatus. Every request goes to baseUrl through
 * initConfig.requestBlock. An empty response, an unparsable one or a non-zero statusCode counts as
 * failure, and no exception reaches the caller.
 */
package app.cloudtask

import android.content.Context
import app.logging.CreateTaskResp
import app.logging.EventStatus
import app.logging.ExecuteTaskResult
import app.logging.FetchTaskReq
import app.logging.FetchTaskResp
import app.logging2.LogWriter
import app.cloudtask2.BaseTaskExecutor
import app.cloudtask2.CloudTaskQueue
import app.cloudtask2.LogRecoveryTask
import blackbox.BlackBox
import blackbox.InitConfig
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.garsaren.blackbox.cloud_task.model.BaseResp
import com.garsaren.blackbox.cloud_task.model.CreateTaskReq
import com.garsaren.blackbox.cloud_task.model.Task
import com.garsaren.blackbox.util.Json
import com.garsaren.blackbox.util.toJsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskManager(val context: Context, private val initConfig: InitConfig) {
    companion object {
        const val TAG = "TaskManager"
        const val API_BASE_URL = "video.api.base_url"
    }

    // Endpoint chosen by the debug and overseas flags of the config; the API server setting, when
    // set, points it at that server (this machine's stand-in) instead.
    val baseUrl: String
        get() = System.getProperty(API_BASE_URL)?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: if (initConfig.debug) {
            if (initConfig.isOversea) {
                "https://resource-us-test.service.example"
            } else {
                "https://resource-test.service.example"
            }
        } else {
            if (initConfig.isOversea) {
                "https://resource-us.service.example"
            } else {
                "https://resource.service.example"
            }
        }

    /**
     * One queue per manager, shared by every executeTasks call and built with the IO dispatcher
     * from the config.
     */
    private val taskQueue = CloudTaskQueue(2, initConfig.dispatchIO)

    /**
     * Returns the created Task only when the response is non-empty, parses as CreateTaskResp, has
     * statusCode 0 and carries data. Every other outcome gives null, so a caller cannot tell a
     * network failure from a rejection.
     */
    suspend fun createTaskList(param: CreateTaskReq): Task? =
        withContext(BlackBox.dispatcher) {
            LogWriter.debug(logger = BlackBox.logger, tag = TAG, message = "createTaskList param:${param}")

            val url = "$baseUrl/cloud/api/v1/task/add"
            val response = initConfig.requestBlock(url, emptyMap(), Json.gson.toJsonTree(param) as JsonObject)
            LogWriter.debug(logger = BlackBox.logger, tag = TAG, message = "createTaskList resp:${response}")

            if (response.isEmpty()) {
                return@withContext null
            }

            // Parse exceptions are swallowed, so malformed JSON ends the same way as an empty
            // response.
            val createTaskResp: CreateTaskResp? = try {
                Json.gson.fromJson(response, object : TypeToken<CreateTaskResp>() {}.type)
            } catch (e: Exception) {
                null
            }

            if (createTaskResp != null) {
                val baseResp = createTaskResp.baseResp
                val data = createTaskResp.data
                if (baseResp != null && baseResp.statusCode == 0 && data != null) {
                    LogWriter.debug(
                        logger = BlackBox.logger,
                        tag = TAG,
                        message = "createTaskList success:${data.taskIdValue}"
                    )
                    return@withContext data
                }
            }

            return@withContext null
        }

    /**
     * Only tasks that buildTasks can map are reported and run; the others are dropped without any
     * status update. The DISPATCHED updates are sent one by one, in order, before anything is
     * queued, so the server sees each task as dispatched before any result from the queue
     * callback.
     */
    suspend fun executeTasks(param: List<Task>) {
        withContext(BlackBox.dispatcher) {
            LogWriter.debug(logger = BlackBox.logger, tag = TAG, message = "executeTask param:${param}")
            val tasks = buildTasks(param)
            if (tasks.isEmpty()) {
                return@withContext
            }

            tasks.forEach { task ->
                LogWriter.debug(
                    logger = BlackBox.logger,
                    tag = TAG,
                    message = "task id:${task.task.taskIdValue} is dispatched"
                )
                updateTaskStatus(ExecuteTaskResult(task.task, EventStatus.DISPATCHED))
            }
            // The callback runs once per task result and does a blocking status request on
            // whichever thread the queue calls it from.
            taskQueue.submitAll(tasks) { taskResult ->
                updateTaskStatus(taskResult)
            }
        }
    }

    /**
     * Returns at once and does its work in a new CoroutineScope on the config's IO dispatcher. The
     * scope is not kept, so the caller cannot cancel or await the fetch.
     */
    fun fetchTaskList(param: FetchTaskReq) {
        LogWriter.debug(logger = BlackBox.logger, tag = TAG, message = "fetchTaskList param:${param}")
        CoroutineScope(initConfig.dispatchIO).launch {
            val url = "$baseUrl/cloud/api/v1/task/fetch"
            val requestParam = JsonObject().apply {
                addProperty("client_app_id", initConfig.clientAppId)
                addProperty("device_id", param.deviceId)
                addProperty("os", "Android")
            }

            val response = initConfig.requestBlock(url, emptyMap(), requestParam)
            LogWriter.debug(logger = BlackBox.logger, tag = TAG, message = "fetchTaskList resp:${response}")
            if (response.isEmpty()) {
                return@launch
            }

            val fetchTaskResp: FetchTaskResp? = try {
                Json.gson.fromJson(response, object : TypeToken<FetchTaskResp>() {}.type)
            } catch (e: Exception) {
                null
            }

            if (fetchTaskResp == null) {
                return@launch
            }

            val baseResp = fetchTaskResp.baseResp
            // A missing baseResp is treated as a failure, just like a non-zero status code.
            if (baseResp == null || baseResp.statusCode != 0) {
                return@launch
            }

            val data = fetchTaskResp.data
            val tasks = data?.tasksValue
            // An empty list returns here. When data or tasksValue is null, the code falls through,
            // taskList becomes empty, and the check below also runs nothing.
            if (tasks != null && tasks.isEmpty()) {
                return@launch
            }

            val taskList = data?.tasksValue ?: emptyList()
            if (taskList.isNotEmpty()) {
                executeTasks(param = taskList)
            }
        }
    }

    /**
     * A plain blocking call on the caller's thread. A failed update is only logged, never retried
     * or thrown. An empty response returns without any log at all.
     */
    fun updateTaskStatus(param: ExecuteTaskResult) {
        val url = "$baseUrl/cloud/api/v1/task/update"
        val response = initConfig.requestBlock(url, emptyMap(), toJsonObject(param))

        if (response.isEmpty()) {
            return
        }

        val baseResp: BaseResp? = try {
            Json.gson.fromJson(response, object : TypeToken<BaseResp>() {}.type)
        } catch (e: Exception) {
            null
        }

        if (baseResp != null && baseResp.statusCode == 0) {
            LogWriter.debug(
                logger = BlackBox.logger,
                tag = TAG,
                message = "updateTaskStatus success: ${param.task.taskIdValue} status: ${param.status}"
            )
        } else {
            LogWriter.error(logger = BlackBox.logger, tag = TAG, message = "updateTaskStatus failed: $baseResp")
        }
    }

    /**
     * Chooses an executor by taskTypeValue, and only "log" maps to one, a LogRecoveryTask. For
     * example, the input [log, other, log] yields two executors in input order, so the result can
     * be shorter than param.
     */
    fun buildTasks(param: List<Task>): List<BaseTaskExecutor> {
        val taskExecutors = mutableListOf<BaseTaskExecutor>()
        param.forEach { task ->
            val executor = when (task.taskTypeValue) {
                "log" -> LogRecoveryTask(initConfig, task, context)
                else -> null
            }
            if (executor != null) {
                taskExecutors.add(executor)
            }
        }
        return taskExecutors
    }
}

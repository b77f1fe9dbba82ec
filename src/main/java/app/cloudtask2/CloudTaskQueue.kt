/*
 * Limits how many task executors run at once: submit either launches a task on the dispatcher or
 * parks it with its callback in a pending queue, and drops any id that is already running or
 * waiting. A finished task's wrapped callback calls markCompleted, which frees the slot and drains
 * the queue up to the limit. One lock guards the counter, the id map and the queue, and nested
 * calls re-enter that lock because JVM monitors are reentrant.
 */
package app.cloudtask2

import app.logging.EventStatus
import app.logging.ExecuteTaskResult
import blackbox.BlackBox
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs task executors on [dispatcher], at most [maxConcurrent] at a time; the rest wait in a pending queue.
 */
class CloudTaskQueue(
    private val maxConcurrent: Int = 2,
    private val dispatcher: CoroutineContext
) {
    /**
     * Number of slots in use; it is volatile so describeStatus can read it outside the lock, while
     * both writes happen inside the lock.
     */
    @Volatile
    @Suppress("PropertyName")
    private var _executingCount = 0
    /**
     * Waiting executors in arrival order, each paired with the caller's callback so the callback
     * is kept until the task starts.
     */
    private val pendingTasks = ConcurrentLinkedQueue<Pair<BaseTaskExecutor, (ExecuteTaskResult) -> Unit>>()
    /**
     * Keyed by task id for duplicate checks; an entry lives from launch until markCompleted
     * removes it.
     */
    private val executingTasks = ConcurrentHashMap<String, BaseTaskExecutor>()
    private val lock = Any()

    fun submit(task: BaseTaskExecutor, onComplete: (ExecuteTaskResult) -> Unit = {}) {
        val taskId = task.taskId

        synchronized(lock) {
            // A duplicate id is dropped without a word to the caller, and its onComplete is never
            // called.
            if (executingTasks.containsKey(taskId)) {
                BlackBox.logger.debug(TAG, "Task with id $taskId already exists, skipping duplicate")
                return@synchronized
            }

            if (pendingTasks.any { it.first.taskId == taskId }) {
                BlackBox.logger.debug(TAG, "Task with id $taskId already in pending queue, skipping duplicate")
                return@synchronized
            }

            // With maxConcurrent 2, submitting A, B and C starts A and B, while C waits until one
            // of them completes.
            if (_executingCount < maxConcurrent) {
                submitToExecutor(task, onComplete)
            } else {
                pendingTasks.offer(Pair(task, onComplete))
                BlackBox.logger.debug(TAG, "Task $taskId queued, current executing: $_executingCount")
            }
        }
    }

    /**
     * Every task shares the same callback, so it runs once per accepted task rather than once for
     * the whole list.
     */
    fun submitAll(tasks: List<BaseTaskExecutor>, onComplete: (ExecuteTaskResult) -> Unit = {}) {
        tasks.forEach { submit(it, onComplete) }
    }

    fun getExecutingCount(): Int {
        synchronized(lock) {
            return _executingCount
        }
    }

    fun getExecutingTaskIds(): List<String> {
        synchronized(lock) {
            return executingTasks.keys.toList()
        }
    }

    fun getPendingCount(): Int {
        // Read without the lock, because the queue is itself a thread-safe collection.
        return pendingTasks.size
    }

    fun describeStatus(): String {
        return "Current executing: $_executingCount, Pending: ${getPendingCount()}, Max concurrent: $maxConcurrent"
    }

    /**
     * Removes a task that is still waiting; a task that is already running cannot be cancelled.
     */
    fun cancelPendingTask(taskId: String): Boolean {
        synchronized(lock) {
            val iterator = pendingTasks.iterator()
            while (iterator.hasNext()) {
                val (executor, _) = iterator.next()
                // Only the first match is removed; submit keeps ids unique, so the queue holds at
                // most one.
                if (executor.taskId == taskId) {
                    iterator.remove()
                    BlackBox.logger.debug(TAG, "Task $taskId cancelled from pending queue")
                    return true
                }
            }

            if (executingTasks.containsKey(taskId)) {
                BlackBox.logger.debug(TAG, "Task $taskId is executing, cannot cancel")
                return false
            }

            return false
        }
    }

    /**
     * Callbacks of the dropped entries are never invoked.
     */
    fun clearPending() {
        synchronized(lock) {
            val count = pendingTasks.size
            pendingTasks.clear()
            BlackBox.logger.debug(TAG, "Cleared $count pending tasks")
        }
    }

    /**
     * Called only from markCompleted; it keeps polling until the slots are full or the queue is
     * empty.
     */
    private fun startPendingTasks() {
        synchronized(lock) {
            while (_executingCount < maxConcurrent) {
                val (executor, onComplete) = pendingTasks.poll() ?: break
                val taskId = executor.taskId

                // An entry whose id is already running is discarded, and its callback is never
                // called.
                if (executingTasks.containsKey(taskId)) {
                    BlackBox.logger.debug(TAG, "Task $taskId already executing, skipping from queue")
                    continue
                }

                BlackBox.logger.info(TAG, "Processing next task $taskId from queue")
                submitToExecutor(executor, onComplete)
            }
        }
    }

    private fun submitToExecutor(taskExecutor: BaseTaskExecutor, onComplete: (ExecuteTaskResult) -> Unit) {
        val taskId = taskExecutor.taskId

        // Frees the slot and starts queued tasks after the caller's callback has run
        val wrappedOnComplete: (ExecuteTaskResult) -> Unit = { result ->
            onComplete(result)
            markCompleted(taskId)
        }

        // The slot is reserved before launch, so a task that completes at once lowers a counter
        // that has already been raised.
        synchronized(lock) {
            _executingCount++
            executingTasks[taskId] = taskExecutor
        }

        try {

            // Each task gets its own scope built from the dispatcher; execute runs there while the
            // submitting thread returns immediately.
            CoroutineScope(dispatcher).launch {
                BlackBox.logger.debug(TAG, "Task $taskId started executing, current executing: $_executingCount")
                // An exception from execute becomes a FAILED result that carries its message, so
                // the slot is still released.
                val result = try {
                    taskExecutor.execute()
                } catch (e: Exception) {
                    BlackBox.logger.error(TAG, "Task $taskId execution failed: ${e.message}")
                    ExecuteTaskResult(
                        taskExecutor.task,
                        EventStatus.FAILED,
                        null,
                        e.message ?: "Unknown error"
                    )
                }
                wrappedOnComplete(result)

            }
        } catch (e: Exception) {
            BlackBox.logger.error(TAG, "Task submission failed: ${e.message}")
            // If launching itself throws, the same wrapped callback runs on the calling thread and
            // releases the reserved slot.
            wrappedOnComplete(ExecuteTaskResult(
                taskExecutor.task,
                EventStatus.FAILED,
                null,
                "Task submission failed: ${e.message}"
            ))
        }
    }

    /**
     * Runs on whichever thread finished the task; the nested startPendingTasks call re-enters the
     * lock this method already holds.
     */
    private fun markCompleted(taskId: String) {
        synchronized(lock) {
            _executingCount--
            executingTasks.remove(taskId)
            BlackBox.logger.debug(TAG, "Task $taskId completed and removed, current executing: $_executingCount")
            startPendingTasks()
        }
    }
    companion object {
        const val TAG = "CloudTaskQueue"
    }
}

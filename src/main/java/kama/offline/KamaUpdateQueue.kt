/*
 * Caps how many BundleUpdateTask runs are in flight on the IO dispatcher's executor. enqueue
 * submits a task at once while runningCount is below maxConcurrent, and otherwise parks it with
 * its callback in pendingTasks. Each submitted task gets a listener that calls the caller's
 * callback and then onTaskCompleted. That call lowers the count and moves queued tasks into the
 * freed slots.
 */
package kama.offline

import app.base.getEventSender
import app.base.getIoDispatcher
import app.base.getLogger
import app.offline.PelreLorInfo
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.RejectedExecutionException

class KamaUpdateQueue(private val maxConcurrent: Int) {
    companion object {
        private const val TAG = "KamaUpdateQueue"
    }
    private val pendingTasks = ConcurrentLinkedQueue<Pair<BundleUpdateTask, (PelreLorInfo, Boolean, Int) -> Unit>>()
    @Volatile
    private var runningCount = 0
    private val lock = Any()
    fun enqueue(task: BundleUpdateTask, onComplete: (PelreLorInfo, Boolean, Int) -> Unit) {
        synchronized(lock) {
            if (runningCount < maxConcurrent) {
                submitTask(task, onComplete)
            } else {
                pendingTasks.offer(task to onComplete)
                getLogger().d("KamaUpdateQueue", "Task queued, current updating: $runningCount")
            }
        }
    }
    val updatingCount: Int
        get() {
            return synchronized(lock) { runningCount }
        }
    val pendingCount: Int
        get() = pendingTasks.size
    private fun drainPending() {
        synchronized(lock) {
            while (runningCount < maxConcurrent) {
                val next = pendingTasks.poll() ?: break
                submitTask(next.first, next.second)
            }
        }
    }
    private fun submitTask(bundleTask: BundleUpdateTask, onComplete: (PelreLorInfo, Boolean, Int) -> Unit) {
        // This replaces any listener already on the task. The caller's callback runs before the
        // slot is released.
        bundleTask.listener = { bundleInfo, success, errorCode ->
            onComplete.invoke(bundleInfo, success, errorCode)
            try {
                onTaskCompleted()
            } catch (e: Exception) {
                getLogger().e(TAG, "Failed to complete task")
            }
        }

        try {
            (getIoDispatcher().executorService ?: throw RejectedExecutionException("No executor service")).submit(bundleTask)
            // The count rises only after submit returns, so a rejected task never holds a slot.
            synchronized(lock) { runningCount++ }
        } catch (e: RejectedExecutionException) {
            getLogger().e(TAG, "Failed to submit task to executor")
            getEventSender().trackEvent(
                "kama_task_reject",
                mapOf("err_msg" to e.message).packBundleInfo(bundleTask.bundleInfo)
            )
            // A rejection reaches the caller as a failure with error code 16, and runningCount is
            // left unchanged.
            onComplete.invoke(bundleTask.bundleInfo, false, 16)
        }
    }
    private fun onTaskCompleted() {
        synchronized(lock) {
            // Example: with maxConcurrent 2 and two tasks running, one finishing drops the count
            // to 1, and drainPending then submits one queued task.
            runningCount--
            drainPending()
        }
    }
}

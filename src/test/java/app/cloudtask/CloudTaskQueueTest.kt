/*
 * Checks CloudTaskQueue built with 1 and Dispatchers.Default. Tasks run one at a time in
 * submission order, a task whose id was already submitted is dropped, and an executor that throws
 * is reported FAILED with its message. Each Gated executor suspends on its own deferred until the
 * test completes it, so the test decides when each task ends.
 */
package app.cloudtask

import app.cloudtask2.BaseTaskExecutor
import app.cloudtask2.CloudTaskQueue
import app.logging.EventStatus
import app.logging.ExecuteTaskResult
import com.garsaren.blackbox.cloud_task.model.Task
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CloudTaskQueueTest {
    private val context = RuntimeEnvironment.getApplication()

    private inner class Gated(id: String, val fails: Boolean = false) : BaseTaskExecutor(Task(id, "", "log", "d", 0, 0), context) {
        val gate = CompletableDeferred<Unit>()
        override suspend fun execute(): ExecuteTaskResult {
            gate.await()
            if (fails) throw IllegalStateException("disk full")
            return ExecuteTaskResult(task, EventStatus.FINISHED)
        }
    }

    @Test
    fun oneAtATimeInOrderDuplicatesDroppedAndAThrowingTaskReportedFailed() {
        val queue = CloudTaskQueue(1, Dispatchers.Default)
        val done = LinkedBlockingQueue<ExecuteTaskResult>()
        val a = Gated("a")
        val b = Gated("b", fails = true)
        queue.submitAll(listOf(a, Gated("a"), b)) { done += it }
        // a is running and only b is waiting, so the second a was dropped.
        assertEquals(listOf("a"), queue.getExecutingTaskIds())
        assertEquals(1, queue.getPendingCount())

        a.gate.complete(Unit)
        // Completing a's gate lets it finish, and only after that does b start.
        assertEquals("a" to EventStatus.FINISHED, done.poll(5, TimeUnit.SECONDS)!!.let { it.task.taskIdValue to it.status })
        b.gate.complete(Unit)
        val failed = done.poll(5, TimeUnit.SECONDS)!!
        assertEquals("b" to EventStatus.FAILED, failed.task.taskIdValue to failed.status)
        assertEquals("disk full", failed.errMsg)
        // The short pause gives any extra task time to run and report; none should.
        Thread.sleep(100)
        assertEquals(0, queue.getExecutingCount())
        // No third result arrived, which confirms the duplicate a never ran.
        assertEquals(0, done.size)
    }
}

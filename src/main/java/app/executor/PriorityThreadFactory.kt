/*
 * Creates pool threads that set their own Android scheduling priority when they start, then run
 * the task. Thread names end in a counter shared by all factory instances, so numbering continues
 * across pools.
 */
package app.executor

import app.network2.Priority
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class PriorityThreadFactory(val name: String) : ThreadFactory {
    private var priority = Priority.NORMAL

    constructor(
        name: String,
        priority: Priority
    ) : this(name) {
        this.priority = priority
    }


    override fun newThread(runnable: Runnable): Thread {
        return PriorityThread(
            runnable,
            "$name-${threadCount.incrementAndGet()}",
            this
        )
    }

    companion object {
        private val threadCount = AtomicInteger(0)
    }

    private class PriorityThread(
        runnable: Runnable,
        name: String,
        private val factory: PriorityThreadFactory
    ) :
        Thread(runnable, name) {
        /**
         * setThreadPriority(int) acts on the calling thread, so it must run here on the new
         * thread, not in newThread; NORMAL keeps the inherited priority.
         */
        override fun run() {
            when {
                factory.priority == Priority.LOW -> android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_BACKGROUND
                )

                factory.priority == Priority.HIGH -> android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_DISPLAY
                )
            }
            super.run()
        }
    }
}

/*
 * Creates the app's shared thread pools once, on first access to the object, and exposes them
 * through getters. Each pool pairs a PriorityThreadFactory, which names threads and sets their
 * priority, with its own queue and rejection policy, so callers pick the behavior by picking a
 * getter. For n processors, MAX_CPU_POOL_SIZE always equals 2n+1 (8 processors give 17) and
 * MAX_IO_POOL_SIZE is always 64, because min(n, 3) never exceeds either term.
 */
package app.executor

import app.network2.Priority

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AppExecutors {
	/**CPU 核心数，用于决定线程池的大小。*/
    private val  CPU_COUNT :Int = Runtime.getRuntime().availableProcessors()

	/**计算密集型线程池的最大线程数：CPU 核心数*2+1，且不小于核心线程数。*/
	 val MAX_CPU_POOL_SIZE  :Int = Math.max(Math.min(CPU_COUNT, 3), (CPU_COUNT * 2) + 1)
	 /**IO 密集型线程池的最大线程数：64。*/
	 val MAX_IO_POOL_SIZE  :Int = Math.max(Math.min(CPU_COUNT, 3), 64)
	/**
	 * Keep-alive in seconds, used only by the CPU-bound pool; the other pools pass 0 s, 30 s and
	 * 15 ms.
	 */
	const  val KEEP_ALIVE_SECONDS = 60

    const  val  CORE_POOL_SIZE = 2
    /**immediateExecutor 是没有任务队列的线程池，空闲线程不保留。*/
    private val IMMEDIATE_EXECUTOR: ExecutorService =
        PriorityThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            0,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            PriorityThreadFactory("App-IMMEDIATE_EXECUTOR", Priority.HIGH),
            ThreadPoolExecutor.DiscardOldestPolicy()
        )

    /** IO 密集型任务线程池，没有任务队列，空闲线程保留 30 秒，线程数已满时由调用线程执行新任务。*/
    private val IO_BOUND_EXECUTOR: ExecutorService =
        PriorityThreadPoolExecutor(
            Math.min(CPU_COUNT, 3),
            MAX_IO_POOL_SIZE,
            30L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            PriorityThreadFactory("App-IO_BOUND_EXECUTOR"),
            ThreadPoolExecutor.CallerRunsPolicy()
        )


    /**
     *  计算密集型任务线程池，任务队列容量为 64，队列满时由调用线程执行新任务。
     */
    private val CPU_BOUND_EXECUTOR: ExecutorService =
        PriorityThreadPoolExecutor(
            Math.min(CPU_COUNT, 3),
            MAX_CPU_POOL_SIZE,
            KEEP_ALIVE_SECONDS.toLong(),
            TimeUnit.SECONDS,
            LinkedBlockingQueue(64),
            PriorityThreadFactory("App-CPU_BOUND_EXECUTOR"),
            ThreadPoolExecutor.CallerRunsPolicy()
        )

    /** 后台任务线程池，线程优先级较低。*/
    private val BACKGROUND_EXECUTOR =
        PriorityThreadPoolExecutor(
            1,
            2,
            15L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            PriorityThreadFactory("App-BACKGROUND_EXECUTOR", Priority.LOW),
            ThreadPoolExecutor.AbortPolicy()
        )

 /**
     * 定时调度线程池
     */
    val scheduledExecutor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(1)
	/**
	 * Threads of this pool run at HIGH priority, set through their factory.
	 */
	val immediateExecutor: ExecutorService
        get() = IMMEDIATE_EXECUTOR

    val ioBoundExecutor: ExecutorService
        get() = IO_BOUND_EXECUTOR

    /**
     * Built with core size min(n, 3) and max MAX_CPU_POOL_SIZE, so 8 processors give 3 and 17,
     * with at most 64 queued tasks.
     */
    val cpuBoundExecutor: ExecutorService
        get() = CPU_BOUND_EXECUTOR

    /**
     * Typed as PriorityThreadPoolExecutor rather than ExecutorService, unlike the other getters;
     * it runs 1 to 2 LOW-priority threads.
     */
    val backgroundExecutor: PriorityThreadPoolExecutor
        get() = BACKGROUND_EXECUTOR


}

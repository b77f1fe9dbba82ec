/*
 * Exposes the executor behind a dispatcher for code that needs a plain ExecutorService.
 * DefaultIoDispatcher runs every dispatched block on a cached pool, which creates threads on
 * demand and reuses idle ones without a fixed limit.
 */
package app.base

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/** Dispatcher for the modules' blocking work, with the executor behind it. */
abstract class IoDispatcher : CoroutineDispatcher() {
    /**
     * Nullable, so a subclass may run without an executor of its own.
     */
    abstract val executorService: ExecutorService?
}

/** Used while no dispatcher is configured: a cached thread pool. */
class DefaultIoDispatcher : IoDispatcher() {
    override val executorService: ExecutorService = Executors.newCachedThreadPool()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executorService.execute(block)
    }
}

/*
 * Runs the multiplatform service's coroutine blocks on the app's shared IO executor.
 */
package app.init2

import app.base.IoDispatcher
import app.executor.Dispatchers
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

/**
 * The multiplatform service's IO dispatcher: the app's IO pool.
 */
class IoDispatcherImpl : IoDispatcher() {
    override val executorService: ExecutorService = Dispatchers.IO.executorService()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The coroutine context is ignored; every block goes straight to the pool and runs on one
        // of its threads.
        executorService.execute(block)
    }
}

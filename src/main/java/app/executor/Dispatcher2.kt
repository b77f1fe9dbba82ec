/*
 * Turns an ExecutorService into a coroutine dispatcher: each dispatched block goes straight to
 * execute, so the pool's queue and rejection policy decide where it runs.
 */
package app.executor

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ExecutorService

class Dispatcher2(val executor: ExecutorService) : CoroutineDispatcher() {

    fun executorService(): ExecutorService = executor

    override fun dispatch(
        context: kotlin.coroutines.CoroutineContext,
        block: Runnable
    ) {
        executor.execute(block)
    }

    override fun plus(context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext {
        return super.plus(context)
    }


}

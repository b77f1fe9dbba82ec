/*
 * Every awaitResult call goes through the same holder, whose pending state isAwaiting reports and
 * release cancels. Subclasses that override release should call super to keep that cancel.
 */
package app.wait

import share2.ShareResult

/**
 * Base handler that waits for one share result through its shared ResultHolder; release cancels
 * any pending wait.
 */
abstract class SuspendingWaiter : ThirdPartMediaChannelHandler {
    val resultHolder = DeferredShareResultAwaiter()

    open fun release() {
        // Cancelling the holder ends any caller still suspended in awaitResult, so release must come
        // after the result is no longer needed.
        resultHolder.cancelPending()
    }

    // timeoutMillis falls back to 30 seconds when not given.
    suspend fun awaitResult(timeoutMillis: Long = 30000L, block: ((ShareResult) -> Unit) -> Unit): ShareResult {
        // The timeout and block pass to the holder unchanged, so what happens on timeout or
        // cancellation is decided there.
        return resultHolder.awaitResult(timeoutMillis, block)
    }

    /**
     * True while a call to awaitResult is still waiting on the holder.
     */
    fun isAwaiting(): Boolean = resultHolder.isPending()
}

/*
 * Bridges a callback-style SDK call to a suspending result, holding one pending deferred at a
 * time. awaitResult cancels any earlier wait, gives launch a callback that completes the new
 * deferred, and waits up to timeoutMs for it.
 */
package app.wait

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import share2.ShareErrorCode
import share2.ShareResult

/**
 * Common manager for callback-based SDK results that can be completed later.
 */
public class DeferredShareResultAwaiter {
    @Volatile
    private var pendingResult: CompletableDeferred<ShareResult>? = null

    /**
     * Suspends until a callback-based SDK operation returns a result.
     */
    suspend fun awaitResult(timeoutMs: Long = 30000L, launch: ((ShareResult) -> Unit) -> Unit): ShareResult {
        pendingResult?.cancel()

        val deferred = CompletableDeferred<ShareResult>()
        pendingResult = deferred
        return try {
            launch { result -> deferred.complete(result) }
            withTimeout(timeoutMs) { deferred.await() }
        } catch (e: TimeoutCancellationException) {
            cancelAndClear()
            ShareResult.failure(
                ShareErrorCode.TIMEOUT, "Share operation timeout after ${timeoutMs}ms"
            )
        } catch (e: CancellationException) {
            deferred.cancel()
            // Clears the slot only if a newer awaitResult has not already replaced it.
            if (pendingResult === deferred) pendingResult = null
            throw e
        } catch (e: Exception) {
            cancelAndClear()
            ShareResult.failure(
                ShareErrorCode.THIRD_PARTY_SDK_SHARE_ERROR, "Share operation failed: ${e.message}"
            )
        }
    }

    /**
     * Cancels the in-flight callback flow and clears it.
     */
    fun cancelPending() {
        pendingResult?.cancel()
        pendingResult = null
    }

    fun cancelAndClear() {
        pendingResult?.cancel()
        pendingResult = null
    }

    /**
     * A completed deferred stays in the slot but reads as not pending.
     */
    fun isPending(): Boolean = pendingResult?.isActive == true
}

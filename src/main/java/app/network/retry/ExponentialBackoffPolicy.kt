/*
 * Decides whether a dropped connection is retried and how long to wait first, growing the wait
 * exponentially up to a cap, with optional jitter. Limits are read through the overridden getters,
 * so a subclass can change them, and the callback hooks keep no state.
 */
package app.network.retry

import kotlin.math.pow

open class ExponentialBackoffPolicy(
    private val maxAttempts: Int = 10,
    private val initialDelay: Long = 1000L,
    private val maxDelay: Long = 60000L,
    private val multiplier: Double = 2.0,
    private val jitter: Boolean = true
) : ConnectionStatsTracker {

    override fun shouldRetry(disconnectReason: ConnectionErrorCode, retryCount: Int): Boolean {
        // Client-closed and authentication failures never retry; any other reason retries while
        // retryCount is below maxAttempts.
        return when (disconnectReason) {
            ConnectionErrorCode.CLIENT_CLOSED,
            ConnectionErrorCode.AUTHENTICATION_FAILED -> false

            else -> retryCount < getRetryCount()
        }
    }

    override fun getTotalBytes(): Long = maxDelay

    override fun getTimestamp(): Long = initialDelay

    override fun getDelay(retryCount: Int): Long {
        // With the defaults, retryCount 3 gives 1000 × 2³ = 8000 ms, and retryCount 6 gives 64000,
        // which is capped to 60000.
        val exponentialDelay = (getTimestamp() * multiplier.pow(retryCount)).toLong()
        var delay = exponentialDelay.coerceAtMost(getTotalBytes())

        if (jitter) {
            // Shift the delay randomly by up to 10% in either direction
            val random = Math.random()
            val jitterAmount = (delay * 0.1).toLong().toDouble()
            // For 8000 ms the shift falls between -800 and +800. It is applied after the cap, so
            // the result can exceed maxDelay.
            delay += (random * jitterAmount * 2 - jitterAmount).toLong()
        }

        return delay
    }

    override fun reset() = Unit

    override fun onFailure(retryCount: Int, error: Throwable) = Unit

    override fun onAck(retryCount: Int) = Unit

    override fun getRetryCount(): Int = maxAttempts
}

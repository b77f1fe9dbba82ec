/*
 * Pairs a cache key with a timeout and decides whether a stored timestamp has outlived that
 * timeout.
 */
package app.storage

import app.network.Timeout

/**
 * @param timeout Cache expiration time
 */
data class CacheConfig(val key: String, val timeout: Timeout) {

    fun isExpired(timestamp: Long): Boolean {
        val diff = (System.currentTimeMillis() - timestamp)
        // The check is strictly greater, so with a 5-second timeout an age of 5000 ms is still
        // fresh and 5001 ms is expired.
        return diff > timeout.getUnit().toMillis(timeout.getDurationAmount())
    }
}

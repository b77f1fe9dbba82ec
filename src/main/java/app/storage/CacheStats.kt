/*
 * Cache counters with a derived hit rate.
 */
package app.storage

/**
 * Cache statistics
 */
data class CacheStats(
    val hitCount: Long = 0L,
    val missCount: Long = 0L,
    val putCount: Long = 0L,
    val evictionCount: Long = 0L,
    val size: Int = 0
) {
    val hitRate: Double
        get() {
            val total = hitCount + missCount
            // Three hits and one miss give 0.75. With no lookups the rate is 0.0, which avoids
            // division by zero.
            return if (total > 0) hitCount.toDouble() / total else 0.0
        }
}

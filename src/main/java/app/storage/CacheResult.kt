/*
 * Carries the outcome of a cached request. success builds a result with data and its source,
 * failure builds one with only the throwable, and both are stamped with the current time.
 */
package app.storage

/**
 * Cache result
 */
data class CacheResult<T>(
    val success: Boolean,
    val data: T? = null,
    val source: DataSource? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val throwable: Throwable? = null) {
    companion object {
        fun <T> success(data: T, source: DataSource) =
            CacheResult(true, data, source, System.currentTimeMillis())

        fun <T> failure(e: Throwable) =
            CacheResult<T>(false, null, null, System.currentTimeMillis(), e)
    }

    val isFromCache: Boolean get() = source == DataSource.CACHE
    val isFromNetwork: Boolean get() = source == DataSource.NETWORK
}

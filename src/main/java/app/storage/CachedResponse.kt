package app.storage

/**
 * Cached response
 */
data class CachedResponse<T>(val data: T, val cachedTimeMs: Long)

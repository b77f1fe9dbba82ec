package app.storage

/**
 * Cache entry.
 * @param data Serialized data
 * @param cachedTimeMs Cache timestamp (milliseconds)
 */
data class CacheEntry(val data: String, val cachedTimeMs: Long = System.currentTimeMillis())

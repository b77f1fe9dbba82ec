/*
 * A single lazily made instance holds an LRU map from key to bytes, bounded by total byte size
 * rather than by entry count.
 */
package app.cache

import android.util.LruCache

/**
 * Memory cache of bundle files for the web containers: small files read from an app bundle are
 * kept as bytes, keyed by bundle folder and path, up to a fixed total size.
 */
class CacheManager private constructor() {
    private val cache = object : LruCache<String, ByteArray>(MAX_CACHE_SIZE) {
        // Entries weigh their length, so 8 * 1024 * 1024 = 8,388,608 bytes is the cap, and an
        // array larger than that is evicted right after put.
        override fun sizeOf(key: String, value: ByteArray): Int = value.size
    }

    fun getBytes(key: String): ByteArray? = cache.get(key)

    fun putBytes(key: String, bytes: ByteArray) {
        cache.put(key, bytes)
    }

    /** Files larger than this are served from the bundle each time. */
    fun getMaxFileSize(): Long = MAX_FILE_SIZE

    companion object {
        private const val MAX_CACHE_SIZE = 8 * 1024 * 1024
        private const val MAX_FILE_SIZE = 512 * 1024L
        private val shared by lazy { CacheManager() }

        fun getInstance(): CacheManager = shared
    }
}

/*
 * Wraps a lazily obtained response cache that may be null behind get, put, remove, clear and stats
 * calls. When no cache is available, each call does nothing or returns null.
 */
package app.storage

import app.log.Logger2

object CacheManager {
    const val FILE_NAME: String = "mm_net_cache_file"
    private val cache: ResponseCache? by lazy { Logger2.responseCache() }

    fun clearAll() {
        cache?.clear()
    }
    fun get(key: String): CachedResponse<String>? {
        try {
            return cache?.let { c -> c.get(key)?.let { CachedResponse(it.data, it.cachedTimeMs) } }
        } catch (e: Exception) {
            Logger2.logger().e("CacheManager", "Failed to get cache for key: $key exp:${e}")
            // An entry that fails to read is dropped, so later lookups miss instead of failing
            // again.
            cache?.remove(key)
            return null
        }

    }
    fun stats(): CacheStats?  = cache?.getSnapshot()
    /**
     * 删除指定 key 的缓存
     */
    fun remove(key: String) {
        cache?.remove(key)
    }

    fun put(key: String, data: String) {
        try {
            cache?.put(key, data)
        } catch (e: Exception) {
            Logger2.logger().e("CacheManager", "Failed to set cache for key: $key exp:${e}")
        }
    }
}

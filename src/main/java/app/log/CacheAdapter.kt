package app.log

import app.storage.CacheManager
import app.storage.CachedResponse

/**
 * Simple adapter that maps this library's ResponseCache API
 * to the internal CacheManager implementation.
 */
class CacheAdapter : ResponseCache {
    /**
     * Removes the entry from the shared CacheManager singleton, so every CacheAdapter instance
     * sees the removal.
     */
    override fun remove(cacheKey: String) {
        CacheManager.remove(cacheKey)
    }

    override fun get(cacheKey: String): CachedResponse<String>? {
        return CacheManager.get(cacheKey)
    }

    override fun clear() {
        // Wipes all entries in CacheManager, not only those added through this adapter.
        CacheManager.clearAll()
    }
}

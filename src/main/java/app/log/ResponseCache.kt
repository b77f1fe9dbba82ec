/*
 * Holds string bodies under cache keys; get's result is nullable, so callers must handle an absent
 * entry.
 */
package app.log

import app.storage.CachedResponse

/**
 * The network layer's view of the response cache: read, drop one entry, drop all.
 */
interface ResponseCache {
    fun get(cacheKey: String): CachedResponse<String>?
    fun remove(cacheKey: String)
    fun clear()
}

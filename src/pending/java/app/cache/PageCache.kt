/*
 * Supplies a suspend cache through a composition local, by default an LRU of size 10, plus an
 * extension that loads a CacheLoader by its key.
 */
package app.cache

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The default factory runs only when a composition reads this local without a provider.
 */
private val cache: ProvidableCompositionLocal<SuspendCache> = compositionLocalOf { createDefaultCache() }

fun createDefaultCache(): SuspendCache {
    return createCache(10)
}

fun createCache(size: Int): SuspendCache {
    return object : SuspendCache {
        private val lru = LruCache2<CacheValue>(size = size)

        override suspend fun getOrLoad(key: Any?, loader: suspend () -> CacheValue?): CacheValue? {
            // A null key bypasses the cache and always loads.
            return if (key == null) {
                loader()
            } else {
                lru.getOrPut(key, loader)
            }
        }

        override suspend fun clear() {
            lru.clear()
        }
    }
}

fun getCache(): ProvidableCompositionLocal<SuspendCache> {
    return cache
}

suspend fun SuspendCache.getOrLoad(loader: CacheLoader): CacheValue? {
    // Passes the loader's key and a bound load reference, so a null key reloads every time.
    return getOrLoad(loader.key, loader::load)
}

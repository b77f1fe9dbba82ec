/*
 * Serves one value as a cold Flow of CacheResult by combining a CacheManager entry with a network
 * fetch, using the strategy chosen in execute. Both strategies check freshness with
 * CacheConfig.isExpired, parse cached text, and store fetched data through serialize.
 * activeRequests links a cache key to the network job started by the CACHE_WITH_REQUEST path. A
 * new request for that key, cancelRequest or cancelAll can cancel that job, and each strategy
 * removes its key when it ends.
 */
package app.storage

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * キャッシュ付きリクエスト共通基盤。
 *
 * [CachePolicy] に応じてキャッシュとネットワーク取得を組み合わせ、
 * 結果を [CacheResult] の Flow として返す。
 */
object CacheRequestManager {

    /**
     * Shared by all callers and threads; entries are added only in executeCacheWithRequest, keyed
     * by CacheConfig.key.
     */
    private val activeRequests = ConcurrentHashMap<String, Job>()

    fun cancelAll() {
        activeRequests.values.forEach { it.cancel() }
        activeRequests.clear()
    }

    /**
     * A key with no registered job is a no-op.
     */
    fun cancelRequest(cacheKey: String) {
        activeRequests[cacheKey]?.cancel()
        activeRequests.remove(cacheKey)
    }

    /**
     * 期限内のキャッシュがあればそれだけを返して終了する。
     * キャッシュがない・期限切れ・デコード失敗の場合は [fetch] で取得し、
     * [serialize] の結果（null 以外）をキャッシュへ格納して返す。
     */
    private suspend fun <T> executeCacheFirst(
        config: CacheConfig,
        parse: (String) -> T,
        serialize: (T) -> String?,
        fetch: () -> T,
    ): Flow<CacheResult<T>> = callbackFlow {
        val cacheKey = config.key
        // Cancels a network job still registered for this key by an earlier request before the
        // cache is read.
        activeRequests[cacheKey]?.cancel()
        try {
            val cached = CacheManager.get(cacheKey)
            // An entry whose isExpired check returns true is treated like a missing one and falls
            // through to fetch.
            if (cached != null && !config.isExpired(cached.cachedTimeMs)) {
                try {
                    val data = parse(cached.data)
                    send(CacheResult.success(data, DataSource.CACHE))
                    close()
                    // The finally block still removes the key, and awaitClose is skipped because
                    // the channel is already closed.
                    return@callbackFlow
                } catch (e: Exception) {
                    // デコードできないキャッシュは破棄して再取得する
                    CacheManager.remove(cacheKey)
                }
            }
            // fetch is not a suspend function, so it blocks the flow's coroutine until it returns
            // or throws.
            val data = fetch()
            val json = serialize(data)
            // A null from serialize means the result is still emitted but nothing is cached.
            if (json != null) {
                CacheManager.put(cacheKey, json)
            }
            send(CacheResult.success(data, DataSource.NETWORK))
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the flow instead of being emitted as a failure
            // result.
            throw e
        } catch (e: Exception) {
            send(CacheResult.failure(e))
        } finally {
            activeRequests.remove(cacheKey)
        }
        // Closes the channel once the result is sent, then cancels any job still registered for
        // this key.
        close()
        awaitClose {
            activeRequests[cacheKey]?.cancel()
            activeRequests.remove(cacheKey)
        }
    }

    /**
     * ネットワーク取得を並行して開始しつつ、期限内のキャッシュがあれば先に返す。
     * 取得に成功すればその結果も返す。取得に失敗した場合、期限内のキャッシュを
     * 返していればエラーは通知しない。
     */
    private suspend fun <T> executeCacheWithRequest(
        config: CacheConfig,
        parse: (String) -> T,
        serialize: (T) -> String?,
        fetch: () -> T,
    ): Flow<CacheResult<T>> = callbackFlow {
        val cacheKey = config.key
        activeRequests[cacheKey]?.cancel()
        try {
            // Started in the flow's scope, so the fetch runs while the cache is read and is
            // cancelled with the collector.
            val networkJob = async { fetch() }
            // Registered so cancelRequest, cancelAll or a newer request for the key can stop it.
            activeRequests[cacheKey] = networkJob
            val cachedJson = CacheManager.get(cacheKey)
            if (cachedJson != null && !config.isExpired(cachedJson.cachedTimeMs)) {
                try {
                    val data = parse(cachedJson.data)
                    send(CacheResult.success(data, DataSource.CACHE))
                } catch (e: Exception) {
                    CacheManager.remove(cacheKey)
                }
            }
            try {
                val data = networkJob.await()
                val json = serialize(data)
                if (json != null) {
                    CacheManager.put(cacheKey, json)
                }
                send(CacheResult.success(data, DataSource.NETWORK))
            } catch (e: Exception) {
                // If the cache entry was present and fresh, the error is dropped and the collector
                // sees only the earlier CACHE result.
                if (cachedJson == null || config.isExpired(cachedJson.cachedTimeMs)) {
                    send(CacheResult.failure(e))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            send(CacheResult.failure(e))
        } finally {
            activeRequests.remove(cacheKey)
        }
        close()
        // Runs when the collector stops and cancels any job still registered for the key.
        awaitClose {
            activeRequests[cacheKey]?.cancel()
            activeRequests.remove(cacheKey)
        }
    }

    suspend fun <T> execute(
        config: CacheConfig,
        strategy: CachePolicy,
        parse: (String) -> T,
        serialize: (T) -> String?,
        fetch: () -> T,
    ): Flow<CacheResult<T>> = when (strategy) {
        CachePolicy.CACHE_FIRST -> executeCacheFirst(config, parse, serialize, fetch)
        CachePolicy.CACHE_WITH_REQUEST -> executeCacheWithRequest(config, parse, serialize, fetch)
    }
}

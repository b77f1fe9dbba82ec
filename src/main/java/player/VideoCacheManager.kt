/*
 * Prefetches the start of videos into an on-disk media3 cache and reports whether a URI's first
 * bytes are already stored. configure builds the shared SimpleCache and a CacheDataSource factory
 * that reads through OkHttp, and every other member relies on them, so configure must run first or
 * the lateinit fields throw. prepare wraps a CacheWriter in a Loadable whose load blocks while
 * downloading, while a progress listener cancels the writer once the task's length is stored.
 */
package player

import android.net.Uri
import android.util.Log
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import media.loader.LoadTask
import loader.Loadable
import media.loader.VideoLoader
import okhttp3.OkHttpClient
import config.LoaderConfig
import java.io.File
import java.io.InterruptedIOException
import kotlin.jvm.internal.Ref

object VideoCacheManager : VideoLoader.Loader {
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    lateinit var cache: SimpleCache
    lateinit var config: LoaderConfig

    /**
     * Media3 lets only one SimpleCache use a folder at a time, so calling this twice in one
     * process would fail when the second cache is built.
     */
    override fun configure(config: LoaderConfig) {
        this.config = config
        //设置缓存路径
        val file = File(config.context.cacheDir, cacheDirName)
        //创建ExoPlayer缓存文件
        if (!file.exists()) file.mkdirs()
        cache = SimpleCache(
            file,
            LeastRecentlyUsedCacheEvictor(config.maxCacheSize()),
            StandaloneDatabaseProvider(config.context.applicationContext)
        )
        //创建缓存数据源工厂
        cacheDataSourceFactory = CacheDataSource.Factory().apply {
            setCache(this@VideoCacheManager.cache)
            // Block-on-cache makes a reader wait while another writer holds the same span instead
            // of bypassing the cache; ignore-on-error falls back to the network when the cache
            // fails.
            setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            setUpstreamDataSourceFactory(
                OkHttpDataSource.Factory(OkHttpClient.Builder().build())
            )
            setEventListener(CacheEventListener(config))
        }
    }

    /**
     * True only when bytes 0 until task.length are all stored under the key built from the URI,
     * which is the same key the writer stores under.
     */
    override fun isTaskLoaded(task: LoadTask): Boolean {
        val dataSpec = DataSpec(task.request.uri)
        val cacheKey = cacheDataSourceFactory.cacheKeyFactory.buildCacheKey(dataSpec)
        return cache.isCached(cacheKey, 0, task.length)
    }

    override fun hasLoaded(uri: Uri, length: Long): Boolean {
        val dataSpec = DataSpec(uri)
        val cacheKey = cacheDataSourceFactory.cacheKeyFactory.buildCacheKey(dataSpec)
        return cache.isCached(cacheKey, 0, length)
    }

    override fun prepare(task: LoadTask): Loadable {
        val cacheDataSource = cacheDataSourceFactory.createDataSource()
        // The listener must reach the writer it is given to, but the writer needs the listener
        // first, so both share a holder that is filled in afterwards.
        val cacheWriterHolder = Ref.ObjectRef<CacheWriter>()
        val listener =
            CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached ->
                onCacheProgress(
                    task,
                    cacheWriterHolder,
                    requestLength,
                    bytesCached,
                    newBytesCached
                )
            }
        cacheWriterHolder.element =
            CacheWriter(cacheDataSource, DataSpec(task.request.uri), null, listener)
        return CacheLoadTask(cacheWriterHolder, task)
    }

    private fun onCacheProgress(
        task: LoadTask,
        cacheWriterHolder: Ref.ObjectRef<CacheWriter>,
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        // With task.length 500000, a report of 524288 cached bytes cancels the writer, so only
        // about that prefix is prefetched and load then sees an InterruptedIOException.
        if (bytesCached >= task.length) {
            config.log(
                Log.DEBUG,
                "GarnoVex",
                "onCacheProgress reach cacheSize requestLength:$requestLength  bytesCached:$bytesCached  newBytesCached:$newBytesCached"
            )
            cacheWriterHolder.element?.cancel()
        }
    }

    private class CacheLoadTask(
        private val holder: Ref.ObjectRef<CacheWriter>,
        private val task: LoadTask
    ) : Loadable {
        /**
         * Blocks the calling thread until the writer finishes, fails or is cancelled; no exception
         * leaves this method, and the finish line is logged in every case.
         */
        override fun load() {
            try {
                holder.element.cache()
            } catch (e: InterruptedIOException) {
                config.log(
                    Log.DEBUG,
                    "GarnoVex",
                    "load video cancelled:${task.request.uri}"
                )
            } catch (e: Exception) {
                config.log(
                    Log.DEBUG,
                    "GarnoVex",
                    "load video exception:$e"
                )
            } finally {
                config.log(
                    Log.DEBUG,
                    "GarnoVex",
                    "load video finish:${task.request.uri}"
                )
            }
        }

        /**
         * Can run on another thread while load blocks; cancelling makes cache() stop with the
         * InterruptedIOException that load handles.
         */
        override fun cancel() {
            try {
                holder.element.cancel()
            } catch (e: Exception) {
                config.log(
                    Log.DEBUG,
                    "GarnoVex",
                    "load video cancel exception:$e"
                )
            }
        }
    }

    /**
     * Only logs cached reads and the reasons the cache was skipped, leaving the data flow
     * unchanged.
     */
    private class CacheEventListener(private val config: LoaderConfig) :
        CacheDataSource.EventListener {
        override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
            config.log(
                Log.DEBUG,
                "GarnoVex",
                "onCachedBytesRead  cacheSizeBytes:$cacheSizeBytes cachedBytesRead:$cachedBytesRead"
            )
        }

        override fun onCacheIgnored(reason: Int) {
            config.log(
                Log.DEBUG,
                "GarnoVex",
                "onCacheIgnored  reason:$reason"
            )
        }

    }

    const val cacheDirName = "exo_cache"
}

/*
 * Reads the network layer's settings from NetworkInit.config on every call. While config is null
 * it falls back to a default logger, Dispatchers.IO, no cache and a no-op event sender. The
 * several accessors return the same values.
 */
package app.log

import app.storage.ResponseCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What the network layer was initialized with (NetworkInit.initialize), with defaults before that.
 */
object Logger2 {
    private val defaultLogger = object : Logger {}

    fun logger(): Logger = NetworkInit.config?.logger ?: defaultLogger
    fun get(): Logger = logger()
    fun instance(): Logger = logger()
    fun getLogger(): Logger = logger()
    fun dispatcher(): CoroutineDispatcher = NetworkInit.config?.dispatcherIO ?: Dispatchers.IO
    fun responseCache(): ResponseCache? = NetworkInit.config?.dataCache
    /** The same logger and dispatcher, for callers that read them as properties. */
    @get:JvmName("loggerValue")
    val logger: Logger get() = logger()
    @get:JvmName("dispatcherValue")
    val dispatcher: CoroutineDispatcher get() = dispatcher()

    /**
     * A new NoOpEventSender is made on each call while config is null.
     */
    fun getStorage(): EventSender = NetworkInit.config?.eventSender ?: NoOpEventSender()
}

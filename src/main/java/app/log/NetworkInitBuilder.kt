/*
 * Collects optional network settings through setters and turns them into a NetworkInitConfig,
 * filling unset values with defaults.
 */
package app.log

import android.content.Context
import app.storage.PrefsCache
import app.storage.ResponseCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NetworkInitBuilder {
    private var eventSender: EventSender? = null
    private var dispatcherIO: CoroutineDispatcher? = null
    private var debug: Boolean = false
    private var logger: Logger? = null
    private var dataCache: ResponseCache? = null

    /**
     * Each setter returns this builder through apply so calls can chain, and calling one twice
     * keeps the last value.
     */
    fun setLogger(logger: Logger) = apply { this.logger = logger }
    fun setDispatcher(dispatcher: CoroutineDispatcher) = apply { this.dispatcherIO = dispatcher }
    fun setEventSender(eventSender: EventSender) = apply { this.eventSender = eventSender }
    fun setDebug(debug: Boolean) = apply { this.debug = debug }
    fun setDataCache(dataCache: ResponseCache) = apply { this.dataCache = dataCache }


    /**
     * Unset values fall back as follows: dataCache becomes a PrefsCache for the given context and
     * the dispatcher becomes Dispatchers.IO, while logger and eventSender stay null and debug
     * stays false.
     */
    fun build(context: Context): NetworkInitConfig {
        val cache = dataCache ?: PrefsCache(context)
        return NetworkInitConfig(
            context = context,
            logger = logger,
            eventSender = eventSender,
            dispatcherIO = dispatcherIO ?: Dispatchers.IO,
            debug = debug,
            dataCache = cache
        )
    }
}

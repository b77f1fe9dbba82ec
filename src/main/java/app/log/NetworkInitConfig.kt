/*
 * Holds the immutable settings built by NetworkInitBuilder.build and stored in NetworkInit.config.
 */
package app.log

import android.content.Context
import app.storage.ResponseCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class NetworkInitConfig(
    val context: Context,
    val logger: Logger? = null,
    val eventSender: EventSender? = null,
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    val debug: Boolean = false,
    val dataCache: ResponseCache? = null
) {
    /**
     * Replaces the generated data-class toString, printing a different name prefix.
     */
    override fun toString(): String =
        "MMNetworkInitConfig(context=$context, logger=$logger, eventSender=$eventSender, dispatcherIO=$dispatcherIO, debug=$debug, dataCache=$dataCache)"
}

/*
 * Bundles the WebSocket request with optional settings; only wsRequest is required, and
 * connectTimeout defaults to 30000.
 */
package app.chat.sync

import app.network.retry.ConnectionStatsTracker
import okhttp3.Request

data class WebSocketConfig(
    val wsRequest:Request,
    val connectTimeout:Long = 30000,
    val systemMessageConfig:SystemMessageConfig? = null,
    val retryStrategy:ConnectionStatsTracker? = null,
    val httpFallbackConfig:HttpFallbackConfig? = null,
    val additionalConfig:Map<String, Any> = mapOf()
)

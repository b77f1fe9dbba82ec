/*
 * Builds plain calls, SSE calls and Retrofit services from one HTTP client. createService takes a
 * base URL and a service interface, turns logging on by default, and accepts an optional hook on
 * the Retrofit builder.
 */
package app.log

import app.network.HttpClientProvider
import okhttp3.Call
import okhttp3.Request
import retrofit2.Retrofit
import sse.SseCall

/**
 * Makes calls, SSE calls and Retrofit services on one HTTP client.
 */
interface EventListenerFactory {
    val client: HttpClientProvider
    fun newCall(request: Request): Call
    fun newRequest(request: Request): SseCall
    fun <T> createService(
        baseUrl: String,
        serviceClass: Class<T>,
        loggingEnabled: Boolean = true,
        routeHandler: ((Retrofit.Builder) -> Unit)? = null
    ): T
}

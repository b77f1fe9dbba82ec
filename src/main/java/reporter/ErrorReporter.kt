/*
 * Implementers supply paired online and test URLs for three endpoints, a Gson, interceptors,
 * common parameters and switches. They also receive logs and request errors through log and the
 * report methods; RequestTracker, for one, logs failures through log.
 */
package reporter

import android.content.Context
import app.interceptor.TypedInterceptor
import network.request.RequestConfig
import com.google.gson.Gson
import network.HttpDnsConfig

/**
 * What NetworkManager is set up with: the environment and base URLs, the interceptors and DNS
 * rules every client gets, and where request errors and logs go.
 */
interface ErrorReporter {
    val context: Context
    val httpDnsConfig: HttpDnsConfig

    fun isOnlineEnv(): Boolean
    fun onlineBaseUrl(): String
    fun testBaseUrl(): String
    fun onlineFuncBaseUrl(): String
    fun testFuncBaseUrl(): String
    fun onlineFuncBroadcastUrl(): String
    fun testFuncBroadcastUrl(): String

    fun createGson(): Gson
    fun interceptors(): List<TypedInterceptor>
    /** Query parameters every request carries (CommonParamsInterceptor). */
    fun commonParams(): Map<String, String>
    fun isForceUseIp(): Boolean
    /** Routes requests to a server lane (BedrockLaneInterceptor) while enabled with a lane name. */
    val isBedrockEnabled: Boolean
    val bedrockLane: String
    fun isDnsPatchEnabled(): Boolean
    fun isRequestTrackingEnabled(): Boolean
    fun defaultErrorMessage(): String

    fun log(level: Int, tag: String, msg: String)
    fun reportError(url: String, message: String, requestExt: RequestConfig? = null)
    /**
     * report forwards here, so overriding reportRequestError also changes report. reportError
     * takes the same parameters but is a separate method.
     */
    fun reportRequestError(url: String, message: String, requestExt: RequestConfig?)

    /** The name callers report a failed response under. */
    fun report(url: String, message: String, requestExt: RequestConfig? = null) =
        reportRequestError(url, message, requestExt)
}

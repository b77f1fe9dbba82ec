/*
 * Answers NetworkManager's configuration questions. Every URL getter returns the same base URL,
 * read fresh on each call. The DEBUG flag decides the environment and whether requests are
 * tracked. HTTP DNS, forced IP, the DNS patch and Bedrock lanes stay off. The class also builds
 * the interceptor chain and the common parameters, and it routes both logs and request failures
 * into Logger.
 */
package network

import app.account.token.TokenInterceptor
import android.content.Context
import android.util.Log
import app.galdelin.config.AppBuildConfig
import app.interceptor.TypedInterceptor
import app.log2.Logger
import com.example.video.R
import com.google.gson.Gson
import json.createGson
import network.interceptor.BedrockLaneInterceptor
import network.interceptor.CommonParamsInterceptor
import network.interceptor.TimeoutInterceptor
import network.request.RequestConfig
import reporter.ErrorReporter
import signing.SignInterceptor
import java.util.Locale

/**
 * The app's network setup as NetworkManager reads it. There is one API server, so the online and
 * test URLs (and the func and broadcast hosts) are all the base URL setting: the system property
 * video.api.base_url when set, else the api_base_url string.
 */
class AppNetworkConfig(override val context: Context) : ErrorReporter {
    /**
     * The value is read again on every access, so a system property set later takes effect on the
     * next read; a blank property counts as unset.
     */
    private val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.api_base_url)

    override val httpDnsConfig: HttpDnsConfig = HttpDnsConfig()
    override val isBedrockEnabled: Boolean = false
    override val bedrockLane: String = ""

    /**
     * Debug builds count as the test environment, though both environments resolve to baseUrl.
     */
    override fun isOnlineEnv(): Boolean = !AppBuildConfig.DEBUG
    override fun onlineBaseUrl(): String = baseUrl
    override fun testBaseUrl(): String = baseUrl
    override fun onlineFuncBaseUrl(): String = baseUrl
    override fun testFuncBaseUrl(): String = baseUrl
    override fun onlineFuncBroadcastUrl(): String = baseUrl
    override fun testFuncBroadcastUrl(): String = baseUrl

    override fun createGson(): Gson = json.createGson()

    /**
     * The signature guard's block first (no request leaves once the guard failed), then common
     * parameters and the signature, the session token (renewed on 401), lane routing and
     * per-request timeouts.
     */
    override fun interceptors(): List<TypedInterceptor> =
        listOf(TokenInterceptor(), SignInterceptor(), CommonParamsInterceptor(this), BedrockLaneInterceptor(this), TimeoutInterceptor())

    /**
     * The map is built fresh on each call, so unix is the current time in whole seconds: 1234567
     * ms gives 1234. The linked map keeps its keys in insertion order.
     */
    override fun commonParams(): Map<String, String> = linkedMapOf(
        "unix" to (System.currentTimeMillis() / 1000).toString(),
        "app_version" to AppBuildConfig.VERSION_NAME,
        "version_code" to AppBuildConfig.VERSION_CODE.toString(),
        "channel" to AppBuildConfig.CHANNEL,
        "platform" to "android",
        "language" to Locale.getDefault().toLanguageTag()
    )

    override fun isForceUseIp(): Boolean = false
    override fun isDnsPatchEnabled(): Boolean = false
    override fun isRequestTrackingEnabled(): Boolean = AppBuildConfig.DEBUG
    override fun defaultErrorMessage(): String = context.getString(R.string.network_error_default)

    /**
     * ERROR and WARN map to their own Logger calls; every other android.util.Log level, DEBUG and
     * VERBOSE included, is logged as info.
     */
    override fun log(level: Int, tag: String, msg: String) {
        when (level) {
            Log.ERROR -> Logger.logErrorPlain(tag) { msg }
            Log.WARN -> Logger.logWarn(tag) { msg }
            else -> Logger.logInfo(tag) { msg }
        }
    }

    /**
     * Both failure reports only log a warning. reportRequestError also appends the request's
     * RequestConfig through its data-class toString.
     */
    override fun reportError(url: String, message: String, requestExt: RequestConfig?) {
        Logger.logWarn(TAG) { "request failed: $url $message" }
    }

    override fun reportRequestError(url: String, message: String, requestExt: RequestConfig?) {
        Logger.logWarn(TAG) { "request failed: $url $message $requestExt" }
    }

    companion object {
        const val BASE_URL_PROPERTY = "video.api.base_url"
        private const val TAG = "AppNetworkConfig"
    }
}

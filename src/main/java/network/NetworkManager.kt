/*
 * Central HTTP entry point for the app. init() stores an ErrorReporter that picks test or online
 * hosts and supplies Gson, DNS settings and interceptors, and nearly every other member reads that
 * config, so init must run before any request or lazy property is touched. Services are built on
 * NetworkInit clients, once per host on first use. Each request helper turns its params into
 * strings, runs the call, and either parses the body into BaseResp2<T> or hands back the raw
 * Response. Every helper catches Exceptions, and the synchronous typed and raw helpers also send
 * them to handleException; a RequestTracker records finished calls when tracking is enabled.
 */
package network

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import interceptor.LockCacheInterceptor
import interceptor.ThemeInterceptor
import interceptor.TraceInterceptor
import app.network.HttpClientProvider
import app.network.IpMode
import app.network.NetworkClientImpl
import app.network.NetworkConfig
import app.log.NetworkInit
import app.log.NetworkInitializer
import app.interceptor.TypedInterceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.network2.JsonParser2
import reporter.ErrorReporter
import network.request.RequestConfig
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import service.HttpClient
import network.sse.SseClient
import record.NetworkRecordItem
import record.RequestTracker
import java.lang.reflect.Type
import java.net.InetAddress

object NetworkManager {
    /**
     * Status code given to the BaseResp2 that the typed helpers build themselves when a call
     * throws, so callers can tell a local failure from any status the server sent.
     */
    const val LOCAL_ERROR_CODE = -9528

    const val TAG = "NetworkManager"

    /**
     * Makes a second init() call a no-op, so the interceptors are added only once and the first
     * config is kept.
     */
    var initialized: Boolean = false

    /**
     * lateinit, so reading it before init() throws UninitializedPropertyAccessException, and so
     * does every lazy property below that depends on it.
     */
    lateinit var config: ErrorReporter

    /**
     * Filled by init() in order: the config's own interceptors, then theme, trace and lock-cache.
     * Each client from createClient receives this list, and so does the SSE client.
     */
    val globalInterceptors: MutableList<TypedInterceptor> = ArrayList()

    /**
     * Worked out once, on first access; switching the config's environment flag afterwards does
     * not move an already built apiService to the other host.
     */
    val baseUrl: String by lazy {
        if (!config.isOnlineEnv()) config.testBaseUrl() else config.onlineBaseUrl()
    }

    private val funcBaseUrl: String by lazy {
        if (!config.isOnlineEnv()) config.testFuncBaseUrl() else config.onlineFuncBaseUrl()
    }

    val funcBroadcastUrl: String by lazy {
        if (!config.isOnlineEnv()) config.testFuncBroadcastUrl() else config.onlineFuncBroadcastUrl()
    }

    /**
     * Public because the public inline helpers below are compiled into callers' code and may only
     * reach public members; the same holds for apiService, funcBaseApi, responseParser and config.
     */
    val gson: Gson by lazy { config.createGson() }

    val context: Context by lazy { config.context }

    /**
     * Thin adapter over the shared Gson, so the typed helpers parse responses through the
     * JsonParser2 interface.
     */
    val responseParser: JsonParser2 by lazy {
        object : JsonParser2 {
            override fun <T> fromJson(s: String?, clazz: Type): T {
                return gson.fromJson<T>(s, clazz)
            }
        }
    }

    /**
     * Main service, built on first use with the full createClient setup: global interceptors, DNS
     * provider, optional tracking and one retry.
     */
    val apiService: HttpClient by lazy { buildApi(baseUrl) }

    /**
     * Same client setup as apiService but pointed at the func host; postJsonMirror sends its
     * requests here.
     */
    val funcBaseApi: HttpClient by lazy { buildApi(funcBaseUrl) }

    /**
     * Built on createDefaultClient, so this code gives it none of the global interceptors, DNS
     * rules, tracking or retry setting; download() passes the target url on each call.
     */
    private val downloadApi: HttpClient by lazy {
        networkInitializer().createServiceFactory { createDefaultClient() }
            .createService("http://localhost/", HttpClient::class.java)
    }

    /**
     * Shares the globalInterceptors list with the HTTP clients; the SYNCHRONIZED mode makes racing
     * first callers get one instance.
     */
    val sseClient: SseClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SseClient(baseUrl, globalInterceptors)
    }

    /**
     * Created on first use, either by the tracking listener in createClient or by the record
     * accessors below.
     */
    private val requestTracker: RequestTracker by lazy { RequestTracker(config) }

    /**
     * Call once, before any other member is used. A repeat call returns at once, so a different
     * config passed later is ignored.
     */
    fun init(config: ErrorReporter) {
        if (initialized) {
            return
        }
        NetworkManager.config = config
        config.log(Log.DEBUG, TAG, "Init network onlineEnv:" + config.isOnlineEnv())
        globalInterceptors.addAll(config.interceptors())
        globalInterceptors.add(ThemeInterceptor(config))
        globalInterceptors.add(TraceInterceptor(config))
        globalInterceptors.add(LockCacheInterceptor())
        initialized = true
    }

    /**
     * The one place that picks the NetworkInitializer; every client and service factory here goes
     * through it.
     */
    private fun networkInitializer(): NetworkInitializer = NetworkInit

    // The names callers reach these members under.
    val errorReporter: ErrorReporter get() = config
    val jsonParser: JsonParser2 get() = responseParser

    /**
     * Same as getRaw but with no RequestConfig, which then defaults to null.
     */
    fun getRawWithHeaders(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap()
    ): Response<String>? = getRaw(url, params, headers)

    /**
     * logError, onRequestException and reportException are three names for handleException, with
     * identical behaviour.
     */
    fun logError(e: Exception, url: String, requestExt: RequestConfig?) = handleException(e, url, requestExt)
    fun onRequestException(e: Exception, url: String, requestExt: RequestConfig?) = handleException(e, url, requestExt)
    fun reportException(e: Exception, url: String, requestExt: RequestConfig?) = handleException(e, url, requestExt)

    /**
     * Public way to get a service for another host; each call builds a new client and service,
     * with nothing cached.
     */
    fun createApi(domain: String): HttpClient {
        return buildApi(domain)
    }

    private fun buildApi(url: String): HttpClient {
        return networkInitializer().createServiceFactory { createClient() }
            .createService(url, HttpClient::class.java)
    }

    /**
     * A client with an empty builder block, so nothing configured in createClient applies to it.
     */
    fun createDefaultClient(): HttpClientProvider {
        return networkInitializer().createClient { }
    }

    /**
     * The builder lambda runs inside NetworkInit's client builder, so all its configure blocks
     * apply to that one client.
     */
    fun newNetClient(builder: NetworkClientImpl.Builder.() -> Unit): HttpClientProvider {
        return networkInitializer().createClient {
            builder()
        }
    }

    /**
     * Assembles the standard client. The optional interceptor is added after the global ones;
     * buildApi calls this without it.
     */
    private fun createClient(interceptor: TypedInterceptor? = null): HttpClientProvider {
        return newNetClient {
            configureInterceptors {
                addApplicationInterceptors(globalInterceptors)
                if (interceptor != null) {
                    addApplicationInterceptors(listOf(interceptor))
                }
            }
            configureDns {
                setProvider(object : NetworkConfig {
                    // Taken once, when the provider object is built, so this client keeps the DNS
                    // config it saw at build time.
                    val dnsConfig: HttpDnsConfig = config.httpDnsConfig

                    override fun headers(): Map<String, List<String>> {
                        return dnsConfig.hostMap
                    }

                    // A forced-IP config wins over the strategy string. Otherwise "use_ip" maps to
                    // USE_IP, "fallback_ip" to FALLBACK_IP, and anything else, such as "off", to
                    // CLOSE.
                    override fun mode(): IpMode {
                        if (config.isForceUseIp()) {
                            return IpMode.USE_IP
                        }
                        return when (dnsConfig.strategy) {
                            "use_ip" -> IpMode.USE_IP
                            "fallback_ip" -> IpMode.FALLBACK_IP
                            else -> IpMode.CLOSE
                        }
                    }
                })
                // Only when the DNS patch flag is on does this mock resolver answer lookups; it
                // returns, for whatever host is asked, one address built from the fixed literal
                // below and tagged with that host name.
                if (config.isDnsPatchEnabled()) {
                    // 这里特殊处理下 Ip地址
                    mock { host ->
                        val address = "999.999.999.999".split(".").map { it.toInt().toByte() }
                            .toByteArray()
                        listOf(InetAddress.getByAddress(host, address))
                    }
                }
            }
            // The flag is read when the client is built, so turning tracking on later has no
            // effect on services that already exist.
            if (config.isRequestTrackingEnabled()) configureListener {
                // An error is recorded as a failure; otherwise a non-null response is recorded; a
                // call that reports neither is not recorded.
                setOnComplete { request, response, metrics, error ->
                    if (error != null) {
                        requestTracker.onRequestFailed(request, metrics, error)
                    } else if (response != null) {
                        requestTracker.onResponse(response, metrics)
                    }
                }
            }
            // Retry count of one for every client this function builds.
            configureRetry {
                count = 1
            }
        }
    }

    fun clearRecords() {
        requestTracker.clear()
    }

    fun getNetworkRecords(): List<NetworkRecordItem> {
        // Keeps only the value of each record entry.
        return requestTracker.records().map { it.value }
    }

    fun setTrackerProvider(provider: () -> String) {
        requestTracker.setProvider(provider)
    }

    /**
     * In a test environment the full stack trace is logged and reported against the url. Online,
     * only the config's default message goes out, together with requestExt, and no stack trace.
     */
    fun handleException(e: Exception, url: String, requestExt: RequestConfig? = null) {
        if (!config.isOnlineEnv()) {
            config.log(Log.ERROR, TAG, Log.getStackTraceString(e))
            config.reportError(url, Log.getStackTraceString(e))
        } else {
            config.reportRequestError(url, config.defaultErrorMessage(), requestExt)
        }
    }

    /**
     * reified T lets the TypeToken capture BaseResp2<T> with its real argument, which Gson needs
     * to build the data field; a non-reified T would be erased.
     */
    inline fun <reified T> get(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): BaseResp2<T> {
        return try {
            // Null params and headers become empty maps, and each param value is stringified, e.g.
            // {"page" to 2, "hot" to true} is sent as "2" and "true".
            val call = apiService.get(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                headers ?: emptyMap(),
                requestExt
            )
            val parser = responseParser
            val response: Response<String> = call.execute()
            // Retrofit gives no body() for a non-2xx status, so the error body is read instead,
            // letting the server's own error JSON be parsed; string() consumes that stream.
            val bodyStr: String? = response.body() ?: response.errorBody()?.string()
            val parseType = object : TypeToken<BaseResp2<T>>() {}.type
            val body: BaseResp2<T> = parser.fromJson(bodyStr, parseType)
            // A parsed but unsuccessful response is still returned to the caller; it is only
            // reported, with its status message or an empty string.
            if (!body.isSuccess()) {
                config.reportError(url, body.statusInfo()?.message() ?: "")
            }
            body
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            // The local failure result: LOCAL_ERROR_CODE, no data, and the caught exception
            // attached for callers to inspect.
            BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).also { it.attachError(e) }
        }
    }

    /**
     * Raw variant: the caller gets the Response untouched, any status included, with no parsing or
     * status reporting; null only when the call threw.
     */
    fun getRaw(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): Response<String>? {
        return try {
            apiService.get(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                headers ?: emptyMap(),
                requestExt
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            null
        }
    }

    /** A DELETE (the account's deletion), answering the raw response; null when it threw. */
    fun deleteRaw(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): Response<String>? {
        // Unlike getRaw, this one does not print the stack trace; it only passes the exception to
        // handleException.
        return try {
            apiService.delete(url, (params ?: emptyMap()).mapValues { it.value.toString() }, headers ?: emptyMap(), requestExt).execute()
        } catch (e: Exception) {
            handleException(e, url, requestExt)
            null
        }
    }

    /**
     * body defaults to an empty JsonObject, so a POST with no body argument still sends a JSON
     * object.
     */
    inline fun <reified T> post(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null,
        body: Any = JsonObject()
    ): BaseResp2<T> {
        return try {
            val call = apiService.post(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                headers ?: emptyMap(),
                requestExt,
                body
            )
            val parser = responseParser
            val response: Response<String> = call.execute()
            val bodyStr: String? = response.body() ?: response.errorBody()?.string()
            val parseType = object : TypeToken<BaseResp2<T>>() {}.type
            val body: BaseResp2<T> = parser.fromJson(bodyStr, parseType)
            if (!body.isSuccess()) {
                config.reportError(url, body.statusInfo()?.message() ?: "")
            }
            body
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).also { it.attachError(e) }
        }
    }

    fun postRaw(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): Response<String>? {
        return try {
            apiService.post(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                headers ?: emptyMap(),
                requestExt
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            null
        }
    }

    /**
     * Fire-and-forget POST. The callback receives any status through onResponse, and null on a
     * transport failure or when building the call threw. None of these paths call handleException.
     */
    fun postAsync(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null,
        callback: (Response<String>?) -> Unit = {}
    ) {
        try {
            apiService.post(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                headers ?: emptyMap(),
                requestExt
            ).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    t.printStackTrace()
                    callback.invoke(null)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    callback.invoke(response)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(null)
        }
    }

    /**
     * fields is passed on as given, even when null, while params and headers are made non-null
     * first.
     */
    inline fun <reified T> postForm(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        fields: Map<String, String>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): BaseResp2<T> {
        return try {
            val call = apiService.postForm(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                fields,
                headers ?: emptyMap(),
                requestExt
            )
            val parser = responseParser
            val response: Response<String> = call.execute()
            val bodyStr: String? = response.body() ?: response.errorBody()?.string()
            val parseType = object : TypeToken<BaseResp2<T>>() {}.type
            val body: BaseResp2<T> = parser.fromJson(bodyStr, parseType)
            if (!body.isSuccess()) {
                config.reportError(url, body.statusInfo()?.message() ?: "")
            }
            body
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).also { it.attachError(e) }
        }
    }

    /**
     * Same flow as post, but the body is sent as a map. The parsed value is named result so that
     * it does not shadow the body parameter.
     */
    inline fun <reified T> postMap(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        body: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): BaseResp2<T> {
        return try {
            val call = apiService.postMap(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                body,
                headers ?: emptyMap(),
                requestExt
            )
            val parser = responseParser
            val response: Response<String> = call.execute()
            val bodyStr: String? = response.body() ?: response.errorBody()?.string()
            val parseType = object : TypeToken<BaseResp2<T>>() {}.type
            val result: BaseResp2<T> = parser.fromJson(bodyStr, parseType)
            if (!result.isSuccess()) {
                config.reportError(url, result.statusInfo()?.message() ?: "")
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).also { it.attachError(e) }
        }
    }

    fun postMapRaw(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        body: Map<String, Any>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): Response<String>? {
        return try {
            apiService.postMap(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                body,
                headers ?: emptyMap(),
                requestExt
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            null
        }
    }

    /**
     * Differs from post in one way: a non-success result is reported through reportRequestError
     * with requestExt, not reportError.
     */
    inline fun <reified T> postJson(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        data: JsonObject = JsonObject(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): BaseResp2<T> {
        return try {
            val call = apiService.postJson(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                data,
                headers ?: emptyMap(),
                requestExt
            )
            val parser = responseParser
            val response: Response<String> = call.execute()
            val bodyStr: String? = response.body() ?: response.errorBody()?.string()
            val parseType = object : TypeToken<BaseResp2<T>>() {}.type
            val body: BaseResp2<T> = parser.fromJson(bodyStr, parseType)
            if (!body.isSuccess()) {
                config.reportRequestError(url, body.statusInfo()?.message() ?: "", requestExt)
            }
            body
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).also { it.attachError(e) }
        }
    }

    fun postJsonRaw(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        data: JsonObject = JsonObject(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null
    ): Response<String>? {
        return try {
            apiService.postJson(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                data,
                headers ?: emptyMap(),
                requestExt
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            null
        }
    }

    /**
     * JSON counterpart of postAsync, with the same callback rules: any status goes through
     * onResponse, and null comes back on failure.
     */
    fun postJsonAsync(
        url: String,
        params: Map<String, Any>? = emptyMap(),
        data: JsonObject = JsonObject(),
        headers: Map<String, String>? = emptyMap(),
        requestExt: RequestConfig? = null,
        callback: (Response<String>?) -> Unit = {}
    ) {
        try {
            apiService.postJson(
                url,
                (params ?: emptyMap()).mapValues { it.value.toString() },
                data,
                headers ?: emptyMap(),
                requestExt
            ).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    t.printStackTrace()
                    callback.invoke(null)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    callback.invoke(response)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(null)
        }
    }

    /**
     * files is spread as varargs after requestExt. Note that headers comes before params here,
     * unlike the other helpers.
     */
    inline fun <reified T> upload(
        url: String,
        headers: Map<String, String>? = emptyMap(),
        params: Map<String, Any>? = emptyMap(),
        partMap: Map<String, RequestBody> = emptyMap(),
        files: Array<MultipartBody.Part>,
        requestExt: RequestConfig? = null
    ): BaseResp2<T> {
        return try {
            val call = apiService.upload(
                url,
                headers ?: emptyMap(),
                (params ?: emptyMap()).mapValues { it.value.toString() },
                partMap,
                requestExt,
                *files
            )
            val parser = responseParser
            val response: Response<String> = call.execute()
            val bodyStr: String? = response.body() ?: response.errorBody()?.string()
            val parseType = object : TypeToken<BaseResp2<T>>() {}.type
            val body: BaseResp2<T> = parser.fromJson(bodyStr, parseType)
            if (!body.isSuccess()) {
                config.reportError(url, body.statusInfo()?.message() ?: "")
            }
            body
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            BaseResp2<T>(StatusInfo(LOCAL_ERROR_CODE), null).also { it.attachError(e) }
        }
    }

    fun uploadRaw(
        url: String,
        headers: Map<String, String>? = emptyMap(),
        params: Map<String, Any>? = emptyMap(),
        partMap: Map<String, RequestBody> = emptyMap(),
        files: Array<MultipartBody.Part>,
        requestExt: RequestConfig? = null
    ): Response<String>? {
        return try {
            apiService.upload(
                url,
                headers ?: emptyMap(),
                (params ?: emptyMap()).mapValues { it.value.toString() },
                partMap,
                requestExt,
                *files
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e, url, requestExt)
            null
        }
    }

    /**
     * Returns the body only for a successful status, otherwise null; exceptions are only printed.
     * An OkHttp ResponseBody holds the connection, so the caller must close it.
     */
    fun download(url: String, requestExt: RequestConfig?): ResponseBody? {
        return try {
            downloadApi.download(url, requestExt).execute().takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Sent through the func base host; failures are only logged and yield null
    inline fun <reified T> postJsonMirror(
        url: String?,
        params: Map<String, Any>? = HashMap(),
        data: JsonElement = JsonObject(),
        headers: MutableMap<String, String>? = HashMap()
    ): T? {
        // Null unless both the call and the parse succeed.
        var result: T? = null
        try {
            // Writes the header into the caller's own map when it is not null; with null headers
            // nothing is added.
            headers?.put("lone-timeout", "1")
            // Null params stay null here, unlike the other helpers, which send an empty map.
            val response = funcBaseApi.postJsonElement(
                url,
                params?.mapValues { it.value.toString() },
                data,
                headers
            ).execute().body()
            // The TypeToken captures T directly, not BaseResp2<T>, so the whole body is parsed
            // into T; a null body leaves the result null.
            result = gson.fromJson<T>(response, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            config.log(
                Log.ERROR,
                TAG,
                "NetworkManager postJsonRelink() error! Msg:" + e.message + " Url:" + url
            )
        }
        return result
    }
}

/*
 * Handles the React Native "network.request" bridge call by running an HTTP request and returning
 * its parsed JSON. call checks the params and then starts a coroutine on the IO dispatcher that
 * runs performRequest. performRequest picks GET, POST, PUT or DELETE from the params and runs that
 * call on NetworkManager.apiService, waiting for the result. It parses the body into
 * BaseResp2<JsonElement>. Exceptions from the request and parsing are stored on an error response
 * and sent back as a short message instead of being thrown.
 */
package reactnative.network.bridge

import app.executor.AppDispatchers.IO
import app.log2.Logger
import network.request.RequestConfig
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkManager
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KClass

class NetworkRequestBridge : Bridge<NetworkRequestBridge.Params> {
    companion object {
        const val TAG = "NetworkRequestBridge"
    }

    override val methodName: String = "network.request"
    override val paramsClass: KClass<Params> get() = Params::class
    override fun onRelease() {
        super.onRelease()
    }

    /**
     * call returns as soon as the coroutine is launched, so ctx.respond is reached later from the
     * IO dispatcher and not from the caller's thread.
     */
    override val isAsync: Boolean get() = false

    override fun call(ctx: BridgeContext, params: Params?) {
        if (params == null) {
            Logger.logInfo(TAG) { "network.request: data is null" }
            ctx.respond(RNBridgeResult.error("Request data is null"))
            return
        }
        val url = params.url
        if (url.isNullOrEmpty()) {
            Logger.logInfo(TAG) { "network.request: url is missing" }
            ctx.respond(RNBridgeResult.error("URL is required"))
            return
        }

        // A new scope on IO for each call keeps the blocking task.execute() off the thread that
        // invoked the bridge.
        CoroutineScope(IO).launch {
            performRequest(ctx, params, url)
        }
    }

    private fun performRequest(ctx: BridgeContext, params: Params, url: String) {
        // Case is normalised, so "post" matches "POST"; a missing method falls back to GET.
        val method = params.method?.uppercase() ?: "GET"
        val headerMap = params.headers ?: emptyMap()
        val query = params.params?.mapValues { it.value.toString() } ?: emptyMap()
        // A missing body becomes an empty JsonObject; only the POST and PUT branches send it.
        val body = params.body ?: JsonObject()

        // Timeout: ms -> seconds for config
        val cfg = toRetryConfig(params.timeout)

        val apiService = NetworkManager.apiService
        val resp = when (method) {
            "GET" -> try {
                val task = apiService.get(url, query, headerMap, cfg)
                val response = task.execute()

                // The error body's text is the fallback, so a server error payload is still parsed
                // into BaseResp2 instead of being dropped.
                val json = response.body() ?: response.errorBody()?.string()

                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // parses the data field as a JsonElement.
                val type = object : TypeToken<BaseResp2<JsonElement>>() {}.type
                val parsed = NetworkManager.jsonParser.fromJson<BaseResp2<JsonElement>>(json, type)

                // A non-success status is only reported here. The parsed response still goes back
                // as a success result, because only an exception stored with setError leads to an
                // error reply.
                if (!parsed.isSuccess) {
                    NetworkManager.errorReporter.reportError(url, parsed.status?.errorMessage ?: "")
                }
                parsed
            } catch (e: Exception) {
                e.printStackTrace()
                // Log exception
                NetworkManager.logError(e, url, cfg)

                // Any exception in the call or parse becomes a response carrying that exception;
                // the getError check below turns it into the error reply.
                val errorResp = BaseResp2<JsonElement>(StatusInfo(-9528), null)
                errorResp.setError(e)
                errorResp
            }
            "POST" -> try {
                val task = apiService.postJson(url, query, body, headerMap, cfg)
                val response = task.execute()

                val json = response.body() ?: response.errorBody()?.string()

                val type = object : TypeToken<BaseResp2<JsonElement>>() {}.type
                val parsed = NetworkManager.jsonParser.fromJson<BaseResp2<JsonElement>>(json, type)

                if (!parsed.isSuccess) {
                    // Unlike the other branches, POST also passes the request config to the error
                    // reporter.
                    NetworkManager.errorReporter.reportError(url, parsed.status?.errorMessage ?: "", cfg)
                }
                parsed
            } catch (e: Exception) {
                e.printStackTrace()
                // Log exception
                NetworkManager.logError(e, url, cfg)

                val errorResp = BaseResp2<JsonElement>(StatusInfo(-9528), null)
                errorResp.setError(e)
                errorResp
            }
            "PUT" -> {
                // The JsonObject body is converted into a Map for the put call. This conversion
                // runs before the try block, so only the request and parsing are covered by the
                // catch below.
                val bodyMap = Gson().fromJson<Map<String, Any?>>(body,
                                                                 object : TypeToken<Map<String, Any?>>() {}.type)
                try {
                    val task = apiService.put(url, query, bodyMap, headerMap, cfg)
                    val response = task.execute()

                    val json = response.body() ?: response.errorBody()?.string()

                    val type = object : TypeToken<BaseResp2<JsonElement>>() {}.type
                    val parsed = NetworkManager.jsonParser.fromJson<BaseResp2<JsonElement>>(json, type)

                    if (!parsed.isSuccess) {
                        NetworkManager.errorReporter.reportError(url, parsed.status?.errorMessage ?: "")
                    }
                    parsed
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Log exception
                    NetworkManager.logError(e, url, cfg)

                    val errorResp = BaseResp2<JsonElement>(StatusInfo(-9528), null)
                    errorResp.setError(e)
                    errorResp
                }
            }
            "DELETE" -> try {
                val task = apiService.delete(url, query, headerMap, cfg)
                val response = task.execute()

                val json = response.body() ?: response.errorBody()?.string()

                val type = object : TypeToken<BaseResp2<JsonElement>>() {}.type
                val parsed = NetworkManager.jsonParser.fromJson<BaseResp2<JsonElement>>(json, type)

                if (!parsed.isSuccess) {
                    NetworkManager.errorReporter.reportError(url, parsed.status?.errorMessage ?: "")
                }
                parsed
            } catch (e: Exception) {
                e.printStackTrace()
                // Log exception
                NetworkManager.logError(e, url, cfg)

                val errorResp = BaseResp2<JsonElement>(StatusInfo(-9528), null)
                errorResp.setError(e)
                errorResp
            }
            else -> {
                // Any other method, such as "PATCH", gets an error reply. The return leaves
                // performRequest, skipping the null and error checks below.
                Logger.logInfo(TAG) {
                    "network.request: unsupported method $method"
                }
                ctx.respond(RNBridgeResult.error("Unsupported method: $method"))
                return
            }
        }

        // Checked before getError is read, so a null result gets its own error message.
        if (resp == null) {
            ctx.respond(RNBridgeResult.error("Network error: null response"))
            return
        }

        // A stored exception is turned into a short message by describeError, logged, and sent
        // instead of the response data.
        if (resp.getError() != null) {
            val msg = describeError(resp.getError()!!)
            Logger.logError(TAG) {
                "network.request failed: $msg"
            }
            ctx.respond(RNBridgeResult.error(msg))
            return
        }

        ctx.respond(RNBridgeResult.success(resp))
    }

    /**
     * Three connection failures get fixed texts; for example a SocketTimeoutException gives
     * "Request timeout". Any other exception's message is added to "Network error: ".
     */
    private fun describeError(e: Throwable): String {
        return when (e) {
            is UnknownHostException -> "DNS resolution failed"
            is SocketTimeoutException -> "Request timeout"
            is ConnectException -> "Connection failed"
            else -> "Network error: ${e.message}"
        }
    }

    /**
     * A null, zero or negative timeout yields no config. Division truncates, so 2500 ms gives 2
     * and anything under 1000 ms gives 0. The seconds value goes in the first and third arguments,
     * and 0 and false fill the others.
     */
    private fun toRetryConfig(timeoutMs: Int?): RequestConfig? {
        if (timeoutMs == null || timeoutMs <= 0) return null
        // Converts the millisecond timeout to whole seconds.
        val seconds = (timeoutMs / 1000)
        return RequestConfig(seconds, 0, seconds, false)
    }

    /**
     * Gson builds this from the bridge JSON using the SerializedName keys. Every field is nullable
     * because the caller may leave any key out. call rejects a missing url, and performRequest
     * fills in defaults for method, headers, params and body.
     */
    data class Params(
        @SerializedName("url") val url: String?,
        @SerializedName("method") val method: String?,
        @SerializedName("headers") val headers: Map<String, String>?,
        @SerializedName("params") val params: Map<String, String>?,
        @SerializedName("body") val body: JsonObject?,
        @SerializedName("timeout") val timeout: Int?
    )
}

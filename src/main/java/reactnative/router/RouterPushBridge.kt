/*
 * Handles the React Native bridge call router.push by turning a URL from JS into a native
 * navigation. call checks for a ReactApplicationContext, then a current Activity, then a non-empty
 * url, and answers with a failure at the first one missing. It then gives schemaless URLs the
 * SCHEME_CN scheme and registers the URL's callbackId with RouterCallbackRegistry to get a route
 * id. It appends that id and any options as query parameters, opens the result through the first
 * loaded Navigator, and answers success.
 */
package reactnative.router

import android.net.Uri
import annotations.ClaymoreServiceLoader
import app.log2.Logger
import app.relink.Navigator
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class RouterPushBridge : Bridge<RouterPushBridge.Params> {

    companion object {
        private const val LOG_TAG = "RouterPushBridge"
        private const val CALLBACK_ID_KEY = "callbackId"
        private const val ROUTE_ID_KEY = "router_route_id"
        private const val OPTIONS_KEY = "router_options"
        private const val SCHEME_CN = "demoappcn"
        private const val SCHEME = "demoapp"
    }

    data class Params(
        @SerializedName("url") val url: String?,
        @SerializedName("options") val options: JsonObject?,
    )

    override val methodName: String
        get() = "router.push"

    override val paramsClass: KClass<Params>
        get() = Params::class

    override fun onAttach() {
        super.onAttach()
    }

    override fun shouldIntercept(): Boolean {
        return super.shouldIntercept()
    }

    override fun call(context: BridgeContext, params: Params?) {
        val reactContext = context.context as? ReactApplicationContext
        if (reactContext == null) {
            Logger.logError(LOG_TAG) {
                "router.push: context is not ReactApplicationContext"
            }
            context.respond(RNBridgeResult.failure("router.push: context is not ReactApplicationContext"))
            return
        }
        val activity = reactContext.currentActivity
        if (activity == null) {
            Logger.logError(LOG_TAG) {
                "router.push: currentActivity is null"
            }
            context.respond(RNBridgeResult.failure("router.push: currentActivity is null"))
            return
        }
        val rawUrl = params?.url
        if (rawUrl.isNullOrEmpty()) {
            Logger.logError(LOG_TAG) {
                "router.push: url is missing"
            }
            context.respond(RNBridgeResult.failure("router.push: url is missing"))
            return
        }
        val normalizedUrl = normalizeUrl(rawUrl)
        // A missing callbackId query parameter becomes an empty string, which is still handed to
        // the registry.
        val callbackId = Uri.parse(normalizedUrl).getQueryParameter(CALLBACK_ID_KEY).orEmpty()
        val routeId = RouterCallbackRegistry.register(callbackId, reactContext)
        // params is non-null here because rawUrl, read from it, passed the null-or-empty check
        // above.
        val finalUrl = buildUrl(normalizedUrl, routeId, params.options)
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(activity, finalUrl)
        context.respond(RNBridgeResult.success())
    }

    private fun normalizeUrl(url: String): String {
        val scheme = Uri.parse(url).scheme
        if (!scheme.isNullOrEmpty()) {
            return url
        }
        val trimmed = url.trimStart('/')
        val normalized = "$SCHEME_CN://$trimmed"
        Logger.logWarn(LOG_TAG) {
            "router.push: normalize schemaless url '$url' -> '$normalized'"
        }
        return normalized
    }

    private fun buildUrl(url: String, routeId: String, options: JsonObject?): String {
        // appendQueryParameter keeps existing parameters, so the original callbackId stays in the
        // final URL next to router_route_id.
        val builder = Uri.parse(url).buildUpon()
        builder.appendQueryParameter(ROUTE_ID_KEY, routeId)
        if (options != null) {
            // Options travel as their JSON text; when options is null the key is left out
            // entirely.
            builder.appendQueryParameter(OPTIONS_KEY, options.toString())
        }
        return builder.build().toString()
    }
}

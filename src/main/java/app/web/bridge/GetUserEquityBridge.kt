/*
 * Answers the page's getUserEquity call with the user info JSON. It uses ConfigService's cached
 * copy when there is one and otherwise fetches it on an IO coroutine. invoke and callForResult
 * share fetchEquity and differ only in delivery: the BridgeResult is either dispatched to the
 * WebViewHost or turned into a Gson string for the callback.
 */
package app.web.bridge

import annotations.ClaymoreServiceLoader
import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.common3.getGson
import app.executor.AppDispatchers
import app.wallet2.ConfigService
import compose.JsBridgeCallback
import com.google.gson.JsonParser
import com.pelneren.moss.common.util.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class GetUserEquityBridge : MethodCall<Any?>, JsBridgeCallback<Any?> {
    override val methodName: String = "getUserEquity"

    override val function: KClass<*>? = null

    fun isSync(): Boolean = false

    override fun invoke(bridgeContext: WebViewHost, params: Any?) {
        fetchEquity { result -> bridgeContext.dispatch(result) }
    }

    override fun callForResult(params: Any?, callback: ((String) -> Unit)?) {
        fetchEquity { result -> callback?.invoke(getGson().toJson(result)) }
    }

    /**
     * finish runs once per request: at once on a cache hit, or later from the IO coroutine with
     * code 0 or -1.
     */
    private fun fetchEquity(finish: (BridgeResult<Any?>) -> Unit) {
        val service = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        service.getUserInfoJson()?.let { cache ->
            finish(
                BridgeResult(
                    code = 0,
                    // modelControl is stripped before the equity is handed to the page
                    data = runSafely {
                        cache.remove("modelControl")
                        // Parsing the string form turns the remaining fields into a Gson
                        // JsonObject for the result's data.
                        JsonParser.parseString(cache.toString()).asJsonObject
                    },
                ),
            )
            // Without this return, a cache hit would also start the fetch and answer twice.
            return
        }
        // From here on, finish is called on the IO dispatcher, not on the caller's thread.
        CoroutineScope(AppDispatchers.IO).launch {
            // A null from fetchUserInfo falls to the elvis branch and yields code -1 with the
            // failure message.
            service.fetchUserInfo()?.let { seed ->
                finish(
                    BridgeResult(
                        code = 0,
                        data = runSafely {
                            seed.remove("modelControl")
                            JsonParser.parseString(seed.toString()).asJsonObject
                        },
                    ),
                )
            } ?: finish(
                BridgeResult(
                    code = -1,
                    message = "get user equity failed",
                ),
            )
        }
    }
}

package app.web.bridge

import annotations.ClaymoreServiceLoader
import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.common3.getGson
import app.coroutine.ioDispatcher
import app.wallet2.ConfigService
import compose.JsBridgeCallback
import com.google.gson.JsonParser
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetUserEquityBridge : MethodCall<Any?>, JsBridgeCallback<Any?> {
    override val methodName: String = "getUserEquity"

    override fun paramsClass(): Nothing? = null

    override fun isSync(): Boolean = false

    override fun invoke(bridgeContext: WebViewHost, params: Any?) {
        fetchEquity { result -> bridgeContext.dispatch(result) }
    }

    override fun invokeWithCallback(params: Any?, callback: ((String) -> Unit)?) {
        fetchEquity { result -> callback?.invoke(getGson().toJson(result)) }
    }

    private fun fetchEquity(finish: (BridgeResult<Any?>) -> Unit) {
        val service = ClaymoreServiceLoader.loadFirst<ConfigService>()
        service.cachedEquity?.let { cache ->
            finish(
                BridgeResult(
                    code = 0,
                    // modelControl is stripped before the equity is handed to the page
                    data = ResourceUtils.lazyValue {
                        cache.remove("modelControl")
                        JsonParser.parseString(cache.toString()).asJsonObject
                    },
                ),
            )
            return
        }
        CoroutineScope(ioDispatcher()).launch {
            service.loadEquity()?.let { seed ->
                finish(
                    BridgeResult(
                        code = 0,
                        data = ResourceUtils.lazyValue {
                            seed.remove("modelControl")
                            JsonParser.parseString(seed.toString()).asJsonObject
                        },
                    ),
                )
            } ?: finish(
                BridgeResult(
                    code = -1,
                    msg = "get user equity failed",
                ),
            )
        }
    }
}

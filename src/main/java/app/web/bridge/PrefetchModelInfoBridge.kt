/*
 * Answers the web page's "prefetchModelInfo" call with the config JSON parsed into a JSON object.
 * When the config service holds a cached copy, the result is dispatched at once; otherwise the
 * user config is fetched on a background coroutine, and the result is dispatched from there.
 */
package app.web.bridge

import app.bridge.BridgeResult
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.executor.AppDispatchers
import app.wallet2.ConfigService
import annotations.ClaymoreServiceLoader
import com.google.gson.JsonParser
import com.pelneren.moss.common.util.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrefetchModelInfoBridge : MethodCall<Any> {

    override val methodName: String = "prefetchModelInfo"

    override fun invoke(bridgeContext: WebViewHost, params: Any?) {
        val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        val cachedModelList = configService.getConfigJson()

        // A cache hit starts no network work, and the early return keeps a second result from
        // being dispatched.
        if (cachedModelList != null) {
            bridgeContext.dispatch(BridgeResult(
                    0,
                    data = runSafely { JsonParser.parseString(cachedModelList.toString()).asJsonObject }
            ))
            return
        }

        CoroutineScope(AppDispatchers.background()).launch {
            val modelList = configService.fetchUserConfig()
            bridgeContext.dispatch(
                    if (modelList != null) {
                        BridgeResult(
                                0,
                                data = runSafely { JsonParser.parseString(modelList.toString()).asJsonObject }
                        )
                    } else {
                        // Code -1 tells the page that the fetch returned null.
                        BridgeResult(-1, "get user modelList failed")
                    }
            )
        }
    }
}

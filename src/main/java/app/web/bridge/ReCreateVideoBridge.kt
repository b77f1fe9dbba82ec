/*
 * Opens the creation panel in same-style mode for the asset a web page sends, through either the
 * bridge invoke path or the JsBridgeCallback call path. The feed is fetched by id with a blocking
 * request on a background coroutine. If that yields nothing, the asset bean itself is converted to
 * a feed, and the panel is opened on the main thread.
 */
package app.web.bridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.bridge.params.ReCreateVideoParams
import app.common3.ActivityTracker
import app.executor.AppDispatchers
import annotations.ClaymoreServiceLoader
import app.feed3.GetFeedDetailResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.network.response.isSuccess
import app.status.CreateScene
import app.status.toCreateInitParam
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.toFeed
import compose.JsBridgeCallback
import creatorpanel.CreatorPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager
import org.json.JSONException

/**
 * 重新创建视频
 */
class ReCreateVideoBridge : MethodCall<ReCreateVideoParams>, JsBridgeCallback<ReCreateVideoParams> {
    override val function = ReCreateVideoParams::class

    override val methodName = "reCreateVideo"

    override fun call(params: ReCreateVideoParams?) {
        openCreatePage(ActivityTracker.currentContext(), params)
    }

    @Throws(JSONException::class)
    override fun callForResult(params: ReCreateVideoParams?, callback: ((String) -> Unit)?) {
        super<JsBridgeCallback>.callForResult(params, callback)
    }

    override fun invoke(bridgeContext: WebViewHost, params: ReCreateVideoParams?) {
        openCreatePage(bridgeContext.context, params)
    }

    private fun openCreatePage(context: Context?, params: ReCreateVideoParams?) {
        // Nothing happens without a FragmentActivity or a non-empty asset id. A non-empty id means
        // both params and assetBean are non-null, so the later !! on them cannot fail.
        val activity = context as? FragmentActivity ?: return
        val assetId = params?.assetBean?.id
        if (assetId.isNullOrEmpty()) return
        CoroutineScope(AppDispatchers.background()).launch {
            val feed = fetchFeed(assetId) ?: params!!.assetBean!!.toFeed()
            withContext(Dispatchers.Main) {
                // The activity may have finished while the request ran, and in that case opening
                // the panel is skipped.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                            .openCreate(activity, feed.toCreateInitParam(createScene = CreateScene.SAME_STYLE), null)
                }
            }
        }
    }

    /**
     * Runs synchronously through call.execute(), so it must stay off the main thread. It returns
     * the payload's feed only when the response reports success, and null otherwise.
     */
    private fun fetchFeed(feedId: String): Feed? {
        val params = mapOf("id" to feedId)
        val headers = emptyMap<String, String>()
        val resp: BaseResp2<GetFeedDetailResp>? = try {
            val api = NetworkManager.apiService
            val query = params.mapValues { it.value.toString() }
            val call = api.get("/public/api/feed/detail", query, headers, null)
            val parser = NetworkManager.jsonParser
            val response = call.execute()
            // On an HTTP error the error body string is parsed instead, so a server status carried
            // in that body still reaches the success check.
            val body = response.body() ?: response.errorBody()?.string()
            val type = object : TypeToken<BaseResp2<GetFeedDetailResp>>() {}.type
            val result = parser.fromJson<BaseResp2<GetFeedDetailResp>>(body, type)
            // Failed statuses are reported to the error reporter but still returned, and the final
            // success check then turns them into null.
            if (!result.isSuccess) {
                NetworkManager.errorReporter.reportError(
                        "/public/api/feed/detail",
                        result.status?.message ?: ""
                )
            }
            result
        } catch (e: Exception) {
            // A failed request is turned into an error response with code -9528
            e.printStackTrace()
            NetworkManager.logError(e, "/public/api/feed/detail", null)
            val baseResp = BaseResp2<GetFeedDetailResp>(
                    StatusInfo(code = -9528),
                    null
            )
            baseResp.setError(e)
            baseResp
        }
        return if (resp?.isSuccess == true) {
            resp.payload?.feed
        } else {
            null
        }
    }
}

/*
 * Handles "openRecreatePage" calls by opening the creator panel in same-style mode for an asset. A
 * background coroutine fetches the feed detail by asset id, blocking while it waits. If that fetch
 * yields nothing, the asset itself is converted with toFeed. The coroutine then switches to the
 * main thread and opens the panel, but only if the activity captured when the call arrived is
 * neither finishing nor destroyed.
 */
package app.recreate

import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.executor.AppDispatchers
import app.feed3.GetFeedDetailResp
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.network.response.isSuccess
import app.status.CreateScene
import app.status.toCreateInitParam
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.toFeed
import com.pelneren.moss.common.model.event.EventModel
import creatorpanel.CreatorPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager
import kotlin.reflect.KClass

class OpenRecreatePageBridge : NativeBridge<OpenRecreatePageParams> {
    override val paramType: KClass<OpenRecreatePageParams>?
        get() = OpenRecreatePageParams::class
    override val methodName: String
        get() = "openRecreatePage"

    override fun handle(param: OpenRecreatePageParams?) {
        param?.data?.let {
            // The activity is captured before the background work starts. The panel therefore
            // opens on this activity even if another one comes to the front in the meantime.
            val topFragmentInLatestActiveActivity =
                ActivityTracker.currentActivity() as? FragmentActivity ?: return
            val assetId = it.id
            // An empty asset id stops here, before any request is made.
            if (assetId.isEmpty()) {
                return
            }
            // 优先拉取作品详情，拉取失败时用资产数据构造
            CoroutineScope(AppDispatchers.background()).launch {
                val feed = fetchFeedDetail(assetId) ?: it.toFeed()
                withContext(Dispatchers.Main) {
                    if (!topFragmentInLatestActiveActivity.isFinishing && !topFragmentInLatestActiveActivity.isDestroyed) {

                        val fromPage = param.eventParams?.fromPage
                        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                        creatorPanel.openCreate(
                            topFragmentInLatestActiveActivity,
                            feed.toCreateInitParam(CreateScene.SAME_STYLE),
                            EventModel(fromPage.orEmpty())
                        )
                    }
                }
            }
        }
    }

    /**
     * The request is executed synchronously, so this must run off the main thread, as it does
     * inside the background coroutine. Every kind of failure ends in a null return.
     */
    private fun fetchFeedDetail(assetId: String): Feed? {

        val params = mapOf("id" to assetId)
        val headers = emptyMap<String, String>()
        val feedDetailResp = try {
            val response = NetworkManager.apiService.get(
                "/public/api/feed/detail",
                params.mapValues { it.value.toString() },
                headers,
                null
            ).execute()

            // When there is no success body, the error body text is parsed instead, so a
            // server-side failure status can still be read and reported.
            val responseText = response.body()
                ?: response.errorBody()?.string()
            NetworkManager.jsonParser.parse<BaseResp2<GetFeedDetailResp>>(
                    responseText, object : TypeToken<BaseResp2<GetFeedDetailResp>>() {}.type
            ).apply {
                // A non-success status is reported with the endpoint path and the server's error
                // message, or an empty string if there is none.
                if (!isSuccess) {
                    NetworkManager.errorReporter.report("/public/api/feed/detail", status?.errorMessage.orEmpty())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/public/api/feed/detail", null)
            // Network and parse exceptions become a failure response carrying a local status code,
            // so the check below returns null.
            BaseResp2<GetFeedDetailResp>(StatusInfo(-9528), null).apply { setError(e) }
        }

        // The feed is returned only for a successful response with a payload. Otherwise null tells
        // the caller to fall back to the asset data.
        return if (feedDetailResp.isSuccess) feedDetailResp.payload?.feed else null
    }


}

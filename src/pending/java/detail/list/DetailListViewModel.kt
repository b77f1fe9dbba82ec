package detail.list

import app.common3.jsonObjectOf
import app.feed3.GetMyBatchFeedsResp
import app.feed3.HomeFeedByCursorResp
import app.list.PageData
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getModelId
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.bean.video.isInListC
import feed2.FilterType
import feed2.fromVideoType
import feed2.getVideoTypes
import network.NetworkManager

internal class DetailListViewModel {

    private fun handleListData(pageData: PageData): List<DetailItem> {
        val originalItems = pageData.itemList.filterIsInstance<FeedDisplayItem>()

        // Items whose feed source fails isInListC are dropped before any scene-specific filtering,
        // and this count is the baseline for the pending-load check below.
        val apiFilteredItems = originalItems.filter { it.feedSource.isInListC() }
        var filteredItems = apiFilteredItems

        if (args.entranceScene == "assets" ||
            args.entranceScene == "image_edit"
        ) {
            // Image-edit items are kept only once per model id
            val afterFilter = filteredItems.filter { feedDisplayItem ->
                val modelId = feedDisplayItem.feedSource.getModelId()
                if (modelId.isNotEmpty()) {
                    // An image-edit item survives only when excludedIds.add reports its model id
                    // as newly added; items with an empty model id are always kept.
                    if (feedDisplayItem.feedSource.isImageEditTool()) {
                        excludedIds.add(modelId)
                    } else {
                        true
                    }
                } else {
                    true
                }
            }

            // Any item removed by the model-id filter sets mPendingAssetsLoad, so a page that lost
            // items is flagged. A page that was already short after isInListC does not count.
            if (afterFilter.size < apiFilteredItems.size) {
                mPendingAssetsLoad = true
            }

            filteredItems = afterFilter
        }

        // A null fromPage becomes an empty string, so every DetailItem gets a non-null page name.
        return filteredItems.map {
            DetailItem(it, args.entranceScene, args.isBookmarked, fromPage = args.fromPage ?: "")
        }
    }

    private fun loadAssetsBatch(cursor: String, type: String): BaseResp2<GetMyBatchFeedsResp> {
        val requestBody = jsonObjectOf(
            "cursor" to cursor,
            "limit" to 20,
            "type" to type,
            "scene" to "create",
            "feedTypes" to getVideoTypes(fromVideoType(args.videoType) ?: FilterType.All),
            "isBookmarked" to args.isBookmarked,
        )
        try {
            val response = NetworkManager.apiService.post(
                path = "/api/feed/creation/my/batch",
                query = emptyMap<String, Any>().mapValues { it.value.toString() },
                body = requestBody,
                headers = emptyMap(),
            ).execute()
            // An unsuccessful HTTP response is still parsed from its error body, so server status
            // info reaches the caller.
            val bodyString = response.body() ?: response.errorBody()?.string()
            val model = NetworkManager.jsonParser.fromJson<BaseResp2<GetMyBatchFeedsResp>>(
                bodyString,
                object : TypeToken<BaseResp2<GetMyBatchFeedsResp>>() {}.type,
            )
            // A failed status is only reported; the model is returned either way, and callers must
            // check isSuccess.
            if (!model.isSuccess) {
                NetworkManager.errorReporter.report("/api/feed/creation/my/batch", model.status?.errorMessage ?: "", null)
            }
            return model
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/api/feed/creation/my/batch", null)
            return BaseResp2<GetMyBatchFeedsResp>(status = StatusInfo(statusCode = -9528)).apply { setError(e) }
        }
    }

    private fun loadFeaturedFeed(cursor: String, type: String): BaseResp2<HomeFeedByCursorResp> {
        val requestBody = jsonObjectOf(
            "currentID" to cursor,
            "limit" to 20,
            "type" to type,
            "tabID" to (args.tabId ?: ""),
        )
        try {
            val response = NetworkManager.apiService.post(
                path = "/public/v2/app/home/feed/cursor",
                query = emptyMap<String, Any>().mapValues { it.value.toString() },
                body = requestBody,
                headers = emptyMap(),
            ).execute()
            val bodyString = response.body() ?: response.errorBody()?.string()
            // Parsing and error handling mirror loadAssetsBatch; here the cursor is sent as
            // currentID, and a null tabId becomes an empty string.
            val model = NetworkManager.jsonParser.fromJson<BaseResp2<HomeFeedByCursorResp>>(
                bodyString,
                object : TypeToken<BaseResp2<HomeFeedByCursorResp>>() {}.type,
            )
            if (!model.isSuccess) {
                NetworkManager.errorReporter.report("/public/v2/app/home/feed/cursor", model.status?.errorMessage ?: "", null)
            }
            return model
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/public/v2/app/home/feed/cursor", null)
            return BaseResp2<HomeFeedByCursorResp>(status = StatusInfo(statusCode = -9528)).apply { setError(e) }
        }
    }
}

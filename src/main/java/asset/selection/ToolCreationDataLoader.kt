package asset.selection

import feed.asset.AssetFeedModel
import feed.asset.AssetRepository
import annotations.ClaymoreServiceLoader
import creatorpanel.CreatorPanel
import app.executor.AppDispatchers
import app.feed3.toDisplayItemAt
import app.network.response.isSuccess
import placement.Placement
import kotlinx.coroutines.withContext
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import app.processing.ProcessingEvent

/**
 * Loads the image edit tool's creations page by page; the feeds of all batches in a page are flattened.
 */
class ToolCreationDataLoader : Placement {
    private var viewModel: AssetFeedModel? = null
    private var cursor = ""

    override fun AssetFeedModel.bindViewModel() {
        this@ToolCreationDataLoader.viewModel = this
    }

    override fun init(viewModel: AssetFeedModel, category: ProcessingEvent) {
        super.init(viewModel, category)
    }

    override suspend fun doLoadDataAsync(loadType: LabelState, byDispatch: Boolean): PageData {
        if (loadType is RefreshState) {
            cursor = ""
        }

        // Reset above so a refresh starts from the first page; each call asks for up to 20 items
        // of the "image_edit" tool after the current cursor.
        val response = AssetRepository.getToolCreationFeeds("image_edit", cursor, 0, 20)

        val respPayload = response?.payload
        val resp = respPayload
        val batches = resp?.batchFeeds ?: emptyList()

        val feedList = ArrayList<com.pelneren.moss.common.bean.video.Feed>()
        batches.forEach { batch -> feedList.addAll(batch.feeds) }

        val lastBatch = batches.lastOrNull()
        // The next page starts after the last batch's id; an empty or missing response keeps the
        // current cursor, so the next load retries from the same position.
        cursor = lastBatch?.batchID ?: cursor

        // The processing tracker is refreshed only on a refresh load whose response reports active
        // processing, and off the calling dispatcher.
        if (loadType is RefreshState) {
            resp?.let { r ->
                if (r.processing) {
                    withContext(AppDispatchers.background()) {
                        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).processingTracker().refresh()
                    }
                }
            }
        }

        return PageData(
            success = response?.isSuccess == true,
            hasMore = resp?.hasNext ?: false,
            items = feedList.map { it.toDisplayItemAt() },
        )
    }
}

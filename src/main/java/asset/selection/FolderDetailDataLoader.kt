package asset.selection

import app.feed3.toDisplayItemAt
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import app.processing.ProcessingEvent
import feed.asset.AssetFeedModel
import feed.asset.AssetRepository
import app.network.response.isSuccess
import placement.Placement
import feed2.FilterType
import feed2.getVideoTypes

/**
 * Folder Detail Data Loader
 *
 * Loads data for FolderDetail mode: fetch videos from specific folder with filtering.
 */
class FolderDetailDataLoader : Placement {

    private lateinit var viewModel: AssetFeedModel

    // Cursor for pagination
    private var cursor: String = "0"

    override fun AssetFeedModel.bindViewModel() {
        this@FolderDetailDataLoader.viewModel = this
    }

    override fun init(viewModel: AssetFeedModel, event: ProcessingEvent) {
        super.init(viewModel, event)
    }

    override suspend fun doLoadDataAsync(loadType: LabelState, byDispatch: Boolean): PageData {
        // Reset cursor on refresh
        if (loadType is RefreshState) {
            // Refresh restarts paging from the first page; load-more keeps the cursor left by the
            // last response.
            cursor = "0"
        }

        // Get folder info from viewModel
        val assetId = viewModel.params?.folderInfo?.folderID ?: "0"

        // Convert filter type to video types
        val videoTypes = (viewModel.mediaFilterState.value ?: FilterType.All).getVideoTypes()

        // Fetch folder creation feeds
        val resp = AssetRepository.getFolderCreationFeeds(
            folderId = assetId,
            cursor = cursor,
            feedTypes = videoTypes,
            isBookmarked = viewModel.selectAllState.value == true
        )

        // Update cursor from last item
        val payload = resp?.payload

        val lastEntity = payload?.feeds?.lastOrNull()
        // The next cursor is "<id>_<key>" of the last returned entity, e.g. id 42 and key "ab"
        // give "42_ab". An empty or failed page keeps the current cursor, so a further load-more
        // retries from the same position.
        cursor = lastEntity?.let {
            "${it.commonInfo.id}_${it.commonInfo.createTime}"
        } ?: cursor

        // Convert to PageData
        return PageData(
            success = resp?.isSuccess == true,
            hasMore = payload?.hasNext == true,
            items = payload?.feeds?.map { it.toDisplayItemAt() } ?: emptyList()
        )
    }
}

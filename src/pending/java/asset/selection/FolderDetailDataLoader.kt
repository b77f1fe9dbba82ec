package asset.selection

import app.feed3.toDisplayItemAt
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import app.processing.ProcessingEvent
import feed.asset.AssetFeedModel
import feed.asset.AssetRepository
import feed2.FilterType
import feed2.getVideoTypes

/**
 * Folder Detail Data Loader
 *
 * Loads data for FolderDetail mode: fetch videos from specific folder with filtering.
 */
class FolderDetailDataLoader : AssetModelDataLoader {

    private lateinit var viewModel: AssetFeedModel

    // Cursor for pagination
    private var cursor: String = "0"

    override fun AssetFeedModel.setViewModel() {
        this@FolderDetailDataLoader.viewModel = this
    }

    override fun bindLoader(viewModel: AssetFeedModel, event: ProcessingEvent) {
        super.bindLoader(viewModel, event)
    }

    override suspend fun doLoadDataAsync(loadType: LabelState, byDispatch: Boolean): PageData {
        // Reset cursor on refresh
        if (loadType is RefreshState) {
            // Refresh restarts paging from the first page; load-more keeps the cursor left by the
            // last response.
            cursor = "0"
        }

        // Get folder info from viewModel
        val assetId = viewModel.params?.folderInfo?.folderIdValue ?: "0"

        // Convert filter type to video types
        val videoTypes = (viewModel.pageTypeState.value ?: FilterType.All).getVideoTypes()

        // Fetch folder creation feeds
        val resp = AssetRepository.getFolderCreationFeeds(
            assetId = assetId,
            cursor = cursor,
            videoTypes = videoTypes,
            hideComic = viewModel.selectAllState.value == true
        )

        // Update cursor from last item
        val payload = resp?.payload

        val lastEntity = payload?.feedList?.lastOrNull()
        // The next cursor is "<id>_<key>" of the last returned entity, e.g. id 42 and key "ab"
        // give "42_ab". An empty or failed page resets it to "0", so a further load-more starts
        // again from the beginning.
        cursor = lastEntity?.let {
            "${it.commonInfo.id}_${it.commonInfo.key}"
        } ?: "0"

        // Convert to PageData
        return PageData(
            loadSuccess = resp?.isSuccess == true,
            hadNext = payload?.isHasNextFlag == true,
            records = payload?.feedList?.map { it.toDisplayItemAt() } ?: emptyList()
        )
    }
}

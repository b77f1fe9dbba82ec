/*
 * Loads pages of video assets for the bound feed model, building each request's filters from the
 * model's media filter, select-all flag and folder type. A refresh clears the cursor and any held
 * job before requesting; later loads continue from the cursor taken from the previous page's last
 * feed. On a refresh outside the select dialog, a server report of processing items triggers a
 * background refresh of the creator panel's processing tracker.
 */
package asset.selection

import feed.asset.AssetFeedModel
import feed.asset.AssetRepository
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.common.bean.video.isInProgress
import app.network.response.isSuccess
import placement.Placement
import creatorpanel.CreatorPanel
import app.executor.AppDispatchers
import app.feed3.toDisplayItemAt
import feed2.FilterType
import feed2.FolderType
import feed2.getVideoTypes
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import app.processing.ProcessingEvent

class VideoAssetDataLoader : Placement {
    /**
     * Set only by bindViewModel; loading before that throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: AssetFeedModel
    private var job: Job? = null
    private var cursor = ""

    override fun AssetFeedModel.bindViewModel() {
        this@VideoAssetDataLoader.vm = this
    }

    override fun init(viewModel: AssetFeedModel, category: ProcessingEvent) {
        super.init(viewModel, category)
    }

    override suspend fun doLoadDataAsync(loadType: LabelState, byDispatch: Boolean): PageData {
        if (loadType is RefreshState) {
            cursor = ""
            job?.cancel()
            job = null
        }
        val ty = vm.mediaFilterState.value
        val tags = (ty ?: FilterType.All).getVideoTypes()
        // Sends true only when select-all is on; otherwise null rather than false.
        val filterEnhanced = if (vm.selectAllState.value == true) true else null
        // The select dialog asks for the "mine" scene; every other folder type asks for "create".
        val creationType = if (vm.folderType.value == FolderType.SelectDialog) "mine" else "create"
        val response = AssetRepository.getAssetsFeeds(
            cursor = cursor,
            scene = creationType,
            feedTypes = tags,
            isBookmarked = filterEnhanced,
            toolId = vm.params?.toolId,
        )
        val resp = response?.payload
        val list = resp?.feeds
        if (resp?.processing == true && loadType is RefreshState && vm.folderType.value != FolderType.SelectDialog) {
            withContext(AppDispatchers.background()) {
                ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).processingTracker().refresh()
            }
        }
        val items = list?.map { it.toDisplayItemAt() }
        // Next page cursor is "<id>_<createTime>" of the last feed; an empty or failed page keeps it.
        cursor = list?.lastOrNull()?.let { "${it.commonInfo.id}_${it.commonInfo.createTime}" } ?: cursor
        return PageData(
            success = response?.isSuccess == true,
            hasMore = resp?.hasNext ?: false,
            items = items?.filter {
                // In the select dialog in-progress feeds are dropped, so a page can hold fewer
                // items than the server sent while hasMore still follows the server.
                vm.folderType.value != FolderType.SelectDialog || !it.feed.isInProgress()
            } ?: emptyList()
        )
    }
}

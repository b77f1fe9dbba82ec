/*
 * create picks the loader from the feed type, and init binds it to the model before paging.
 * doLoadDataAsync then serves every page from that one loader.
 */
package placement

import app.list.LabelState
import app.list.PageData
import app.processing.ProcessingEvent
import asset.selection.FolderDetailDataLoader
import asset.selection.ToolCreationDataLoader
import asset.selection.VideoAssetDataLoader
import com.pelneren.moss.business.feed.api.AssetFeedParams
import feed.asset.AssetFeedModel
import feed2.FolderType

/**
 * Where an asset list's pages come from: a folder's creations, the image edit tool's creations
 * (AI edit history) or the user's own creations. AssetFeedModel delegates to the loader that
 * create picks for its params.
 */
interface Placement {
    /** Hands the loader the model whose filters it reads; the model calls it from its init. */
    fun AssetFeedModel.bindViewModel()

    /**
     * The default ignores category and only binds the model. A loader that needs the category must
     * override it.
     */
    fun init(viewModel: AssetFeedModel, category: ProcessingEvent) {
        viewModel.bindViewModel()
    }

    /** One page: from the first on a refresh, else after the last one loaded. */
    suspend fun doLoadDataAsync(loadType: LabelState, byDispatch: Boolean): PageData

    companion object {
        /**
         * Null params, or any feed type other than the folder-detail and AI-edit-history values,
         * fall to VideoAssetDataLoader.
         */
        fun create(params: AssetFeedParams?): Placement = when (params?.feedType) {
            FolderType.FolderDetail.value -> FolderDetailDataLoader()
            FolderType.AiEditHistory.value -> ToolCreationDataLoader()
            else -> VideoAssetDataLoader()
        }
    }
}

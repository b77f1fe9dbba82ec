/*
 * Implements FeedApi by forwarding calls to feed screens, dialogs and repositories. Fragment
 * methods return fragments built by those classes, open methods start activities with their
 * argument objects, and the suspend folder methods pass straight through to AssetRepository.
 * getVisibleTools is the one method with its own logic: it reads the cached tool list and filters
 * it against a fixed build number. The class holds no state, so calls need no particular order.
 */
package app.buildinfo2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.network.response.BaseResp2
import autoplay.AutoPlayUtils
import com.pelneren.moss.business.feed.api.AddToFolderArgs
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.feed.api.VideoFeedConfig
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedActivity
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedFragment
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesActivity
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsActivity
import com.pelneren.moss.business.feed.impl.home.tools.AllToolsFragment
import com.pelneren.moss.common.bean.home.ToolListItem
import com.pelneren.moss.common.bean.video.FolderItem
import feed.asset.AssetFragment
import feed.asset.AssetRepository
import feed.folder.FolderListDialog
import feed.home.repo.ToolListRepository
import feed.list.VideoFeedFragment
import feed2.FeedApi
import annotations.ComponentBinding

@ComponentBinding(FeedApi::class)
class FeedImpl : FeedApi {

    override fun createVideoFeedFragment(videoFeedConfig: VideoFeedConfig): Fragment {
        return VideoFeedFragment.newInstance(videoFeedConfig)
    }

    override fun openAssetFeed(context: Context, feedParams: AssetFeedParams) {
        AssetContainerActivity.start(context, feedParams)
    }

    /**
     * onDismiss is optional and receives a FolderItem or null; it is only passed through to
     * FolderListDialog.
     */
    override fun showAddToFolderDialog(
        fm: FragmentManager,
        args: AddToFolderArgs,
        onDismiss: ((FolderItem?) -> Unit)?
    ) {
        FolderListDialog.show(fm, args, onDismiss)
    }

    override fun createHomeFragment(): Fragment {
        return HomeFeedFragment.create()
    }

    override fun createFeedFragment(): Fragment {
        return AssetFragment()
    }

    override fun openInternalFlowFeed(context: Context, blockId: String, tabName: String) {
        InternalFlowFeedActivity.open(context, InternalFlowFeedFragment.Args(blockId, tabName))
    }

    /**
     * Width and height reach AutoPlayUtils.ratio unchanged, so how zero sizes behave depends on
     * that helper.
     */
    override fun computeRatio(width: Int, height: Int): Float {
        return AutoPlayUtils.ratio(width, height)
    }

    override fun openAllTools(context: Context, entrance: String) {
        AllToolsActivity.start(context, AllToolsFragment.Args(entrance = entrance))
    }

    /**
     * Returns an empty list when no cached list or tools field exists. For example, with
     * currentVersion 21804, tools with minVersion 0 or 21804 stay, while one with 21900 is
     * dropped.
     */
    override fun getVisibleTools(): List<ToolListItem> {
        // Constant that each tool's minVersion is compared with; changing it changes which cached
        // tools pass.
        val currentVersion = 21804
        val cachedTools = ToolListRepository.loadCachedToolList()?.tools ?: return emptyList()

        // keep tools without a minimum version or whose minimum version is not above this build
        return cachedTools.filter { item ->
            item.minVersion == 0 || item.minVersion <= currentVersion
        }
    }

    /**
     * The three strings fill TemplatesFragment.Args by position, so their order must match that
     * class.
     */
    override fun openTemplates(
        context: Context,
        topicId: String,
        topicName: String,
        initialCategoryTabId: String
    ) {
        TemplatesActivity.open(
            context,
            TemplatesFragment.Args(
                topicId,
                topicName,
                initialCategoryTabId
            )
        )
    }

    /**
     * Suspends until AssetRepository answers and returns its response unchanged, with no local
     * error handling.
     */
    override suspend fun deleteFolder(folderIds: List<String>): BaseResp2<Any> {
        return AssetRepository.deleteFolder(folderIds)
    }

    override suspend fun addVideoToFolder(
        parentDirId: String,
        videoIds: List<String>
    ): BaseResp2<Any> {
        return AssetRepository.addVideoToFolder(parentDirId, videoIds)
    }
}

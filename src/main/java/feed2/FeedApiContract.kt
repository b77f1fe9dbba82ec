package feed2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.network.response.BaseResp2
import com.pelneren.moss.business.feed.api.AddToFolderArgs
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.feed.api.VideoFeedConfig
import com.pelneren.moss.common.bean.home.ToolListItem
import com.pelneren.moss.common.bean.video.FolderItem

/**
 * The feed module: home, asset and video feed pages, folders, tools and templates, and folder
 * edits. FeedImpl implements it; the home shell's tabs take their pages from createHomeFragment
 * and createFeedFragment.
 */
interface FeedApi {
    fun createVideoFeedFragment(videoFeedConfig: VideoFeedConfig): Fragment

    fun openAssetFeed(context: Context, feedParams: AssetFeedParams)

    fun showAddToFolderDialog(fm: FragmentManager, args: AddToFolderArgs, onDismiss: ((FolderItem?) -> Unit)? = null)

    fun createHomeFragment(): Fragment

    fun createFeedFragment(): Fragment

    fun openInternalFlowFeed(context: Context, blockId: String, tabName: String)

    fun computeRatio(width: Int, height: Int): Float

    fun openAllTools(context: Context, entrance: String)

    fun getVisibleTools(): List<ToolListItem>

    fun openTemplates(context: Context, topicId: String, topicName: String, initialCategoryTabId: String)

    suspend fun deleteFolder(folderIds: List<String>): BaseResp2<Any>

    suspend fun addVideoToFolder(parentDirId: String, videoIds: List<String>): BaseResp2<Any>
}

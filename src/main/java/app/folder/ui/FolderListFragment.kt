/*
 * Shows the user's folders as a paged list. The nested view model pages through the folder list
 * API by using the last folder's id as a cursor, and refresh resets that cursor to "0". The
 * fragment wires folder taps to the FolderListDialog that contains it, and binds itself and the
 * view model to the layout.
 */
package app.folder.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.list.ListItem
import app.list.BaseListFragment
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FolderItem
import feed.asset.AssetRepository
import feed.databinding.FolderListFragmentBinding
import feed.folder.FolderListDialog
import feed2.FilterType

/** How the folder list lays out its folders. */
enum class ListStyle { List, Grid }

/**
 * The user's folders, paged from the folder list API; a tap on a folder goes to the folder dialog
 * that holds the list.
 */
class FolderListFragment : BaseListFragment() {

    companion object {
        /**
         * The style is stored by its enum name, so renaming a ListStyle constant changes the
         * stored string.
         */
        private const val LIST_STYLE_KEY = "list_style"

        fun newInstance(style: ListStyle): FolderListFragment = FolderListFragment().apply {
            arguments = bundleOf(LIST_STYLE_KEY to style.name)
        }
    }

    /** The folders, paged by the last folder id shown. */
    class ListViewModel : app.list.ListViewModel() {
        override val loadMoreEnabled: Boolean = true

        /** Told which folder was tapped. */
        var onFolderClick: ((FolderItem) -> Unit)? = null

        /**
         * This is the paging cursor: "0" asks for the first page, and each later page starts after
         * the last folder received.
         */
        private var lastFolderId = "0"

        init {
            // Registered once per view model, so the adapter outlives the fragment's views.
            adapter.register(FolderListAdapter.FolderListItem::class.java, FolderListAdapter { onFolderClick?.invoke(it.bean) })
        }

        /**
         * Items that are not FolderItem are dropped from the list.
         */
        override suspend fun processLoadResult(pageData: PageData, loadType: LabelState): List<ListItem> =
            pageData.items.filterIsInstance<FolderItem>().map { FolderListAdapter.FolderListItem(it) }

        override suspend fun fetchPage(loadType: LabelState, forceRefresh: Boolean, params: Bundle?): PageData {
            // Only a refresh resets the cursor; a load-more continues from the last page.
            if (loadType is RefreshState) lastFolderId = "0"
            val resp = AssetRepository.getFolderList(currentId = lastFolderId, filterType = FilterType.All)
            val data = resp.payload
            val folders = data?.fileInfos.orEmpty()
            // An empty page leaves the cursor where it was.
            folders.lastOrNull()?.let { lastFolderId = it.folderID }
            // A missing payload gives no folders and hasMore false, which ends paging, while
            // success still comes from the response.
            return PageData(success = resp.isSuccess, hasMore = data?.hasNext ?: false, items = folders)
        }
    }

    override val viewModel: ListViewModel by viewModels()

    override val layoutId: Int = R.layout.folder_list_fragment

    override fun createBinding(view: View): FolderListFragmentBinding = FolderListFragmentBinding.bind(view).apply {
        // The layout's state variable receives the view model, and its viewModel variable receives
        // the fragment itself.
        state = this@FolderListFragment.viewModel
        viewModel = this@FolderListFragment
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // When the parent is not a FolderListDialog, folder taps are ignored.
        viewModel.onFolderClick = { (parentFragment as? FolderListDialog)?.onFolderItemClick(it) }
        super.initViews(view, savedInstanceState)
    }
}

/*
 * A flow feed embedded as a home tab. The base flow feed fragment does the loading and listing,
 * while this class supplies the arguments, a view model keyed by them and a two-column staggered
 * layout. The folder id serves as both the tab id and the block id source.
 */
package com.pelneren.moss.business.feed.impl.home.internal

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.params.getParcelableValue
import app.params.putContainerData
import business.feed.home.BaseFlowFeedFragment
import kotlinx.parcelize.Parcelize

/**
 * A home tab shown as a flow feed ([folderId] is the tab's id): its templates in a two-column
 * staggered grid, paged by cursor.
 */
class EmbeddedFlowFeedFragment : BaseFlowFeedFragment() {

    @Parcelize
    data class Args(val folderId: String, val folderName: String) : Parcelable

    companion object {
        fun newInstance(args: Args): EmbeddedFlowFeedFragment = EmbeddedFlowFeedFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * Missing arguments fall back to empty ids instead of failing.
     */
    private val args: Args by lazy { arguments?.getParcelableValue<Args>() ?: Args("", "") }

    /**
     * The factory takes the whole Args, so the view model sees both the folder id and its name.
     */
    override val viewModel: EmbeddedFlowFeedViewModel by viewModels {
        EmbeddedFlowFeedViewModel.EmbeddedFlowFeedViewModelFactory(args)
    }

    override val tabId: String get() = args.folderId

    override val blockIdSource: String get() = args.folderId

    override val pageName: String = "video_home_page"

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
}

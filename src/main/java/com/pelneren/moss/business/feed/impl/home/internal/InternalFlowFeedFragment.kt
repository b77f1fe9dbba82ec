/*
 * Shows one block's flow feed on a page of its own. It reuses the base flow feed fragment for the
 * list and adds its own layout, a data binding to itself and its view model, and pull to refresh.
 * The block id from the arguments keys both the view model and the block id source. Home sections
 * open this page through InternalFlowFeedActivity with these arguments.
 */
package com.pelneren.moss.business.feed.impl.home.internal

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.params.getParcelableValue
import app.params.putContainerData
import business.feed.home.BaseFlowFeedFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pelneren.moss.business.feed.impl.R
import feed.databinding.InternalFlowFragmentBinding
import kotlinx.parcelize.Parcelize

/**
 * The flow feed of one block, opened on its own page: a back button, the tab's name (the view
 * model's argId) and the
 * block's templates in a two-column staggered grid, paged by cursor.
 */
class InternalFlowFeedFragment : BaseFlowFeedFragment() {

    @Parcelize
    data class Args(val blockId: String, val tabName: String) : Parcelable

    companion object {
        fun newInstance(args: Args): InternalFlowFeedFragment = InternalFlowFeedFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * Missing arguments fall back to empty ids instead of failing.
     */
    private val args: Args by lazy { arguments?.getParcelableValue<Args>() ?: Args("", "") }

    override val viewModel: InternalFlowFeedViewModel by viewModels {
        InternalFlowFeedViewModel.InternalFlowFeedViewModelFactory(args)
    }

    override val blockIdSource: String get() = args.blockId

    override val layoutId: Int = R.layout.feed_internal_flow_fragment

    override val pageName: String = "internal_flow_feed_page"

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun createBinding(view: View): InternalFlowFragmentBinding =
        InternalFlowFragmentBinding.bind(view).apply {
            // The layout is bound to the view model as its presenter and to this fragment, so its
            // views can call into both.
            presenter = this@InternalFlowFeedFragment.viewModel
            fragment = this@InternalFlowFeedFragment
        }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The refresh layout is looked up by id and may be absent. When it is there, only pull to
        // refresh is enabled and load more is turned off.
        view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLyt)?.let { refresh ->
            refresh.setEnableLoadMore(false)
            refresh.setOnRefreshListener {
                // finishRefresh follows the reload request at once, so the indicator closes
                // without waiting for the data.
                viewModel.refresh(true)
                it.finishRefresh()
            }
        }
    }

    /** The title bar's back button. */
    fun onBackClick() {
        // Finishes the whole host activity, not just this fragment.
        activity?.finish()
    }
}

/*
 * Builds the list for one tool category. newInstance packs Args into the arguments and the lazy
 * args unpacks them. categoryTabId and tabType then key the view model's factory. The base list
 * fragment drives the list using the binding, layout manager and adapter registrations from the
 * overrides here, and initViews wires the refresh layout once the base setup is done.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.list.BaseListFragment
import app.params.getParcelableValue
import app.params.putContainerData
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.impl.R
import feed.databinding.FragmentAllToolsCategoryBinding
import feed.home.binder.FeedCoverItem
import kotlinx.parcelize.Parcelize

/**
 * One category of the all-tools page: the tools of [Args.tabType] (0 for all) as a two-column
 * grid of cover cards; a card opens its tool.
 */
class AllToolsCategoryFragment : BaseListFragment() {

    /**
     * Every field has a default, so Args() is a valid fallback when the arguments are missing;
     * categoryTabName and source are carried along but not read in this class.
     */
    @Parcelize
    data class Args(
        val categoryTabId: String = "",
        val categoryTabName: String = "",
        val tabType: Int = 0,
        val source: String = "",
    ) : Parcelable

    companion object {
        fun newInstance(args: Args): AllToolsCategoryFragment = AllToolsCategoryFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * With no stored arguments this gives Args(): an empty tab id and tabType 0.
     */
    private val args: Args by lazy { arguments?.getParcelableValue<Args>() ?: Args() }

    override val viewModel: AllToolsCategoryViewModel by viewModels {
        AllToolsCategoryViewModel.Factory(args.categoryTabId, args.tabType)
    }

    override val layoutId: Int = R.layout.fragment_all_tools_category

    override val pageName: String = "all_tools_page"

    override fun createBinding(view: View): FragmentAllToolsCategoryBinding =
        FragmentAllToolsCategoryBinding.bind(view).apply {
            // The this@ labels are needed because, inside apply, the binding's own viewModel and
            // fragment properties shadow the fragment's.
            viewModel = this@AllToolsCategoryFragment.viewModel
            fragment = this@AllToolsCategoryFragment
        }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        // Only FeedCoverItem.Data has a binder here, so the view model's list must hold items of
        // that type.
        adapter.register(FeedCoverItem.Data::class.java, FeedCoverItem())
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first; the refresh layout is configured only after it.
        super.initViews(view, savedInstanceState)
        (binding as? FragmentAllToolsCategoryBinding)?.refreshLayout?.let { refresh ->
            refresh.setEnableRefresh(viewModel.isRefreshable)
            // Load-more is always turned off on this layout, while pull-to-refresh follows the
            // view model's isRefreshable.
            refresh.setEnableLoadMore(false)
            refresh.setOnRefreshListener {
                viewModel.refresh(true)
                // The indicator closes right after the call, without waiting on any result.
                it.finishRefresh()
            }
        }
    }
}

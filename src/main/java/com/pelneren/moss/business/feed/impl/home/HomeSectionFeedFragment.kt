/*
 * A list fragment for one home tab that lays server sections out in a single vertical column and
 * sends their taps to other screens. Its view model is keyed by the tab id from the arguments. The
 * adapter maps template groups and topic blocks to their binders. The binders' see-all and card
 * callbacks open the flow feed page, the templates page or the video detail.
 */
package com.pelneren.moss.business.feed.impl.home

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import annotations.ClaymoreServiceLoader
import app.feed3.toDisplayItemAt
import app.ids.ImpressionManager
import app.list.BaseListFragment
import app.params.getParcelableValue
import app.params.putContainerData
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedActivity
import com.pelneren.moss.business.feed.impl.home.internal.InternalFlowFeedFragment
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesActivity
import com.pelneren.moss.business.feed.impl.home.templates.TemplatesFragment
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import detail.video.DetailNavigator
import feed.databinding.SectionFragmentBinding
import feed.home.binder.TemplateGroupBinder
import feed.home.binder.TopicBlockBinder
import kotlinx.parcelize.Parcelize

/**
 * A home tab shown as sections ([Args.tabId]): template groups, each a row of cards with a
 * see-all that opens the block's flow feed, and topic blocks that open the templates browser.
 * Sections are paged by the last section id ([HomeSectionFeedModel]).
 */
class HomeSectionFeedFragment : BaseListFragment() {

    @Parcelize
    data class Args(val tabId: String, val tabLocation: Int = 0) : Parcelable

    companion object {
        fun newInstance(args: Args): HomeSectionFeedFragment = HomeSectionFeedFragment().apply {
            arguments = Bundle().apply { putContainerData(args) }
        }
    }

    /**
     * Arguments without an Args fall back to an empty tab id and location 0 instead of failing.
     */
    private val args: Args by lazy { arguments?.getParcelableValue<Args>() ?: Args("") }

    /**
     * The factory takes the tab id, so each tab's fragment gets a view model for its own tab.
     */
    override val viewModel: HomeSectionFeedModel by viewModels { HomeSectionFeedModel.ViewModelFactory(args.tabId) }

    override val pageName: String = "video_home_page"

    override val layoutId: Int = R.layout.feed_section_fragment

    /** A pull on the refresh layout reloads the sections from the first. */
    override fun createBinding(view: View): ViewBinding = SectionFragmentBinding.bind(view).also { binding ->
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true); it.finishRefresh() }
    }

    /**
     * Created on first use, when the group binder is registered. It is then shared by every
     * template group row, so all card impressions go through one manager for the page.
     */
    private val cardImpressions by lazy { ImpressionManager(this) }

    /**
     * A staggered grid with a single span behaves as a plain vertical list, with each section
     * taking a full row.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        // Template group see-all opens the flow feed page for the section's id and tab name. A
        // card tap opens the feed's detail.
        adapter.register(
            TemplateGroupBinder.Item::class.java,
            TemplateGroupBinder(
                homeTabId = args.tabId,
                homeTabLocation = { args.tabLocation },
                onSeeAllClick = { section ->
                    InternalFlowFeedActivity.open(requireContext(), InternalFlowFeedFragment.Args(section.id, section.tabName))
                },
                onCardClick = { feed, _ -> openDetail(feed) },
                cardImpressionManager = cardImpressions
            )
        )
        // Topic see-all opens the templates page with only the topic name. A sub-block tap passes
        // the block's id and name instead.
        adapter.register(
            TopicBlockBinder.Item::class.java,
            TopicBlockBinder(
                onSeeAllClick = { section ->
                    TemplatesActivity.open(requireContext(), TemplatesFragment.Args(topicName = section.tabName))
                },
                onSubBlockClick = { subBlock, _, _ ->
                    TemplatesActivity.open(requireContext(), TemplatesFragment.Args(subBlock.blockID, subBlock.blockName))
                }
            )
        )
    }

    private fun openDetail(feed: Feed) {
        // The detail page opens through the first DetailNavigator the service loader finds. It
        // receives this fragment's pageName as the parent page, the "home" entrance scene and the
        // tab id.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).openVideoDetail(
            requireContext(),
            DetailArgs(
                detailEventModel = DetailEventModel(parentPage = pageName),
                feedDisplayItem = feed.toDisplayItemAt(),
                entranceScene = "home",
                tabID = args.tabId
            )
        )
    }
}

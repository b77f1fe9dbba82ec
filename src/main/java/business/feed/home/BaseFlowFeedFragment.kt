/*
 * Shows a home feed as a list of template cards, tracks card impressions and clicks, and opens the
 * video detail screen when a card is tapped. When the view is created, the fragment binds its
 * event model and hands the list to an ImpressionManager. It then watches the view model's adapter
 * so that the first time any template cards appear, it sends one template-count event. The card
 * binder calls back into the fragment to build the view and click parameters, and to handle
 * navigation. Subclasses supply blockIdSource, and may override the tab fields and event names to
 * change those parameters.
 */
package business.feed.home

import analytics.Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import annotations.ClaymoreServiceLoader
import app.common3.whenDestroyedOnce
import app.feed.report.FeedParamsBuilder
import app.feed3.toDisplayItemAt
import app.ids.ImpressionManager
import app.list.BaseListFragment
import app.login.LoginCheck
import app.login.LoginChecker
import app.ui.context.FragmentModel
import app.ui.context.findEventHostForFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import detail.video.DetailNavigator
import app.analytics3.EventDelegate
import feed.home.binder.GroupItemBinder
import feed.home.binder.TemplateCardImpressionManagerParam

abstract class BaseFlowFeedFragment : BaseListFragment(), LoginChecker by LoginCheck(), FragmentModel<EventModel> by EventDelegate<EventModel>() {
    open val tabId: String? = null
    open val homeTabLocation: Int? = null

    abstract val blockIdSource: String

    open val sectionId: String
        get() = blockIdSource

    /**
     * Subclasses can rename these events; the click handler always sends a second event named
     * "sample_card_click" alongside templateCardClickEvent.
     */
    open val templateListViewEvent: String = "template_list_view"
    /**
     * Belongs to the fragment instance and is never reset, so the template-count event is sent at
     * most once, even if the view is recreated.
     */
    private var reported = false
    open val templateCardClickEvent: String = "template_card_click"
    open val sampleCardViewEvent: String = "sample_card_view"

    override val skeletonView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.feed_video_skeleton, null)
    }

    private val flowHelper by lazy { ImpressionManager(this) }

    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Counts only GroupItemData entries, so footers and other items are ignored: with two cards
     * and a footer, template_count is 2. When the count is zero, the flag stays false so a later
     * adapter change can try again.
     */
    fun reportTemplateCount() {
        if (reported) return

        val adapter = viewModel.adapter
        val models = adapter.items
        val templateCount = models.count { it is GroupItemBinder.GroupItemData }
        if (templateCount <= 0) return

        reported = true
        Event(
            templateListViewEvent,
            mutableMapOf(
                "section_id" to sectionId,
                "template_count" to templateCount
            )
        ).trackFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFragment()
        attachToFragment()
        // If there is no RecyclerView, nothing is attached and impressions from the binder's
        // helper are not tracked.
        recyclerView?.let { flowHelper.attachRecyclerView(it) }
        registerAdapterObserver()
    }

    /**
     * Only full changes and insertions trigger the count check; removals and moves do not.
     */
    fun registerAdapterObserver() {
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                reportTemplateCount()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                reportTemplateCount()
            }
        }
        adapterObserver = observer
        viewModel.adapter.registerAdapterDataObserver(observer)

        // Every onViewCreated registers a new observer, so this removes it when that view is
        // destroyed; otherwise observers from old views would stay on the adapter and pile up.
        viewLifecycleOwner.whenDestroyedOnce {
            adapterObserver?.let { observer ->
                viewModel.adapter.unregisterAdapterDataObserver(observer)
            }
            adapterObserver = null
        }
    }

    /**
     * Cards get 4 padding on each side, share the fragment's impression helper, and call back to
     * the three private methods below.
     */
    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        adapter.register(
            GroupItemBinder.GroupItemData::class.java,
            GroupItemBinder(
                itemHandler = GroupItemBinder.GroupItemHandler(
                    showCover = true,
                    showInfo = true,
                    padding = GroupItemBinder.Padding(4, 4, 4, 4)
                ),
                param = TemplateCardImpressionManagerParam(flowHelper),
                sampleCardViewEvent = sampleCardViewEvent,
                cardClickParamsProvider = { item, position ->
                    buildCardClickParams(item, position)
                },
                cardViewParamsProvider = { item, position ->
                    buildCardViewParams(item, position)
                },
                onCardClick = { item, position ->
                    handleCardClick(item, position)
                }
            )
        )
    }

    private fun buildCardClickParams(item: GroupItemBinder.GroupItemData, position: Int): Map<String, Any?> {
        val feed = item.feed
        // Converts the adapter position into a position among the content items: with one header,
        // adapter position 3 becomes 2, and position 0 would give -1, which is clamped to 0.
        val index = (position - viewModel.adapter.headerCount()).coerceAtLeast(0)
        val params = mutableMapOf<String, Any?>(
            "entity_id" to feed.commonInfo.id,
            "section_id" to sectionId,
            "position" to index
        )
        tabId?.let { params["tab_id"] = it }
        homeTabLocation?.let { params["home_tab_location"] = it }
        // Click parameters go through addFeedParamsForReport, while view parameters below use
        // addFeedParams; apart from that, the two maps are built in the same way.
        return FeedParamsBuilder.addFeedParamsForReport(feed, params)
    }

    private fun buildCardViewParams(item: GroupItemBinder.GroupItemData, position: Int): Map<String, Any?> {
        val feed = item.feed
        val index = (position - viewModel.adapter.headerCount()).coerceAtLeast(0)
        val params = mutableMapOf<String, Any?>(
            "entity_id" to feed.commonInfo.id,
            "section_id" to sectionId,
            "position" to index
        )
        tabId?.let { params["tab_id"] = it }
        homeTabLocation?.let { params["home_tab_location"] = it }
        return FeedParamsBuilder.addFeedParams(feed, params)
    }

    /**
     * Does nothing when the feed has an empty id, so no events are sent and no navigation happens.
     * The position is used exactly as received, without the header subtraction done in the two
     * builders.
     */
    private fun handleCardClick(item: GroupItemBinder.GroupItemData, position: Int) {
        val feed = item.feed
        val templateId = feed.commonInfo.id
        if (templateId.isEmpty()) return

        val params = FeedParamsBuilder.addFeedParams(
            feed,
            mutableMapOf<String, Any?>(
                "entity_id" to templateId,
                "section_id" to sectionId,
                "position" to position
            ).apply {
                tabId?.let { put("tab_id", it) }
                homeTabLocation?.let { put("home_tab_location", it) }
            }
        )
        // Null values are removed so that the map matches the non-null value type it is cast to
        // for Event.
        @Suppress("UNCHECKED_CAST")
        val eventParams = params.filterValues { it != null }.toMutableMap() as MutableMap<String, Any>
        Event(templateCardClickEvent, eventParams).trackFragment(this)
        Event("sample_card_click", eventParams).trackFragment(this)

        // Uses the first DetailNavigator found by the service loader. The parent page falls back
        // to an empty title when no event host is found, and tabID is given blockIdSource rather
        // than tabId.
        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).openVideoDetail(
            requireContext(),
            DetailArgs(
                detailEventModel = DetailEventModel(
                    parentPage = findEventHostForFragment()?.title ?: ""
                ),
                feedDisplayItem = feed.toDisplayItemAt(),
                entranceScene = "featured",
                tabID = blockIdSource
            )
        )
    }
}

/*
 * Turns a feed section into a titled group with an optional hot or new tag and a nested card list,
 * and reports section views, "see all" taps and card taps as analytics events. Item builds the
 * card list once, when it is created: either one GroupItemData per supported feed or, for
 * aggregated blocks, AggregationItem chunks. Each ViewHolder owns an inner MultiTypeAdapter whose
 * card binders exist only when an ImpressionManager is supplied. Card and "see all" taps record an
 * event only when the ids and positions are valid, then always forward to the caller's callbacks.
 * Section-view events pass through the binder's shared set, so each section id and position pair
 * is reported once.
 */
package feed.home.binder

import analytics.Event
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import block.BlockType
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedSection
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.getColorInActivity
import com.pelneren.moss.common.util.getDrawable2
import com.pelneren.moss.common.util.getTextInActivity
import feed.databinding.FeedTemplateGroupItemBinding
import app.ids.ImpressionManager
import app.list.ListItem
import app.log2.Logger
import app.feed.report.FeedParamsBuilder

/**
 * [ItemBinder] for feed template group cards.
 *
 * Displays a feed section with its cards in a nested list.
 */
class TemplateGroupBinder(
    private val homeTabId: String,
    private val homeTabLocation: () -> Int,
    private val onSeeAllClick: (FeedSection) -> Unit,
    private val onCardClick: (Feed, FeedSection?) -> Unit,
    private val cardImpressionManager: ImpressionManager? = null,
) : ItemBinder<TemplateGroupBinder.Item, TemplateGroupBinder.ViewHolder>() {

    /**
     * Keys take the form "sectionId@position" and are shared by every holder this binder creates;
     * nothing in this class removes them, so each pair is reported at most once while the binder
     * lives.
     */
    private val exposedSections = mutableSetOf<String>()

    private fun reportSectionView(view: View, sectionId: String, position: Int) {
        // For example, section "42" at position 3 gives "42@3"; if the same section later binds at
        // position 4, the key is new and it is reported again.
        val key = "$sectionId@$position"
        // A failed add means the key is already in the set, so the event is skipped.
        if (!exposedSections.add(key)) return
        Event(
            "home_section_view",
            mutableMapOf<String, Any>("section_id" to sectionId, "section_position" to position)
        ).trackView(view)
    }

    /**
     * Passing reportSectionView here is what makes every holder share the one deduplication set.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            FeedTemplateGroupItemBinding.inflate(inflater, parent, false),
            homeTabId = homeTabId,
            homeTabLocation = homeTabLocation,
            onSeeAllClick = onSeeAllClick,
            onCardClick = onCardClick,
            cardImpressionManager = cardImpressionManager,
            onSectionView = ::reportSectionView
        )
    }

    /**
     * Represents a template group item built from a [FeedSection].
     */
    class Item(
        val feedSection: FeedSection,
    ) : ListItem {
        val title: String = feedSection.tabName
        /**
         * A tagType of 1 maps to the hot text and 2 to the new text; any other value gives an
         * empty string, which makes hasTag false.
         */
        val tagText: String = when (feedSection.tagType) {
            1 -> R.string.template_tag_hot.getTextInActivity()
            2 -> R.string.template_tag_new.getTextInActivity()
            else -> ""
        }.uppercase()
        val hasTag: Boolean = tagText.isNotEmpty()
        /**
         * Uses the same tagType cases as tagText; other values get no background.
         */
        val tagDrawable: Drawable? = when (feedSection.tagType) {
            1 -> R.drawable.feed_tag_cell_hot_tag_bg.getDrawable2()
            2 -> R.drawable.feed_tag_cell_new_tag_bg.getDrawable2()
            else -> null
        }
        val tagColor: Int = when (feedSection.tagType) {
            1 -> R.color.text_08.getColorInActivity()
            2 -> R.color.text_07.getColorInActivity()
            else -> R.color.text_07
        }

        // Convert Feed items directly to ListItem for inner RecyclerView
        val cards: List<ListItem> = buildCards(feedSection)

        /**
         * A numeric section id such as "123" becomes 123L; a non-numeric id falls back to this
         * Item's hashCode.
         */
        override val id: Long
            get() = feedSection.id.toLongOrNull() ?: hashCode().toLong()

        override fun itemKey(): String = feedSection.id

        companion object {
            private const val DEFAULT_CARD_LIMIT = 5

            /**
             * A null feed list is treated as empty. Feeds whose feedType matches no FeedType value
             * are dropped. If none remain, the result is empty, and setItem then shows no cards.
             */
            fun buildCards(feedSection: FeedSection): List<ListItem> {
                val allFeeds = buildList<Feed> {
                    feedSection.feeds?.let { addAll(it) }
                }

                val supportedFeeds = allFeeds
                    .filter { feed -> FeedType.entries.any { it.value == feed.feedType } }

                // The message is built in a lambda, so the description string is produced by the
                // logger call rather than up front.
                Logger.logError("TemplateGroupBinder") {
                    describeCards(feedSection, allFeeds, supportedFeeds)
                }

                // If no valid cards at all, return empty for this item
                if (supportedFeeds.isEmpty()) {
                    return emptyList()
                }

                // Aggregated blocks are cut into chunks of DEFAULT_CARD_LIMIT. For example, 12
                // feeds in section "s" give chunks of 5, 5 and 2, with ids "s_agg_0", "s_agg_1"
                // and "s_agg_2".
                if (feedSection.blockType == BlockType.AggregatedBlock.value) {
                    return supportedFeeds
                        .chunked(DEFAULT_CARD_LIMIT)
                        .mapIndexed { sectionIndex, feeds ->
                            val blockId = "${feedSection.id}_agg_$sectionIndex"
                            TemplateAggregationCardBinder.AggregationItem(
                                feeds,
                                blockId
                            )
                        }
                }

                // Return ALL valid feeds - horizontal RecyclerView will handle scrolling
                return supportedFeeds.map { feed ->
                    GroupItemBinder.GroupItemData(feed)
                }
            }

            /**
             * Reports both the raw feeds and the copied list, so the log can tell a null feed list
             * (feedsNull=true, feedsSize=null) from an empty one.
             */
            private fun describeCards(
                feedSection: FeedSection,
                backupList: List<Feed>,
                supportedFeeds: List<Feed>
            ): String {
                val blockId = feedSection.id
                val blockName = feedSection.tabName
                val feedsNull = feedSection.feeds == null
                val feedsSize = feedSection.feeds?.size
                val buildListSize = backupList.size
                val supportedSize = supportedFeeds.size
                // Lists the distinct feed types seen before filtering, which shows which types the
                // filter removed.
                val feedTypes = backupList.map { it.feedType }.distinct()

                return "[DIAG-CARD] createCards: blockId=$blockId, blockName=$blockName, " +
                        "feedsNull=$feedsNull, feedsSize=$feedsSize, buildListSize=$buildListSize, " +
                        "supportedSize=$supportedSize, feedTypes=$feedTypes"
            }
        }
    }

    /**
     * ViewHolder that binds a template group.
     */
    class ViewHolder(
        private val binding: FeedTemplateGroupItemBinding,
        private val homeTabId: String,
        private val homeTabLocation: () -> Int,
        private val onSeeAllClick: (FeedSection) -> Unit,
        onCardClick: (Feed, FeedSection?) -> Unit,
        private val cardImpressionManager: ImpressionManager?,
        private val onSectionView: (View, String, Int) -> Unit,
    ) : ItemViewHolder<Item>(binding.root) {

        /**
         * Stable ids are on, and binders are registered only when cardImpressionManager is
         * non-null. setItem relies on this and gives the adapter no items in the other case.
         */
        private val adapter = MultiTypeAdapter().apply {
            setHasStableIds(true)

            if (cardImpressionManager != null) {
                val cardConfig = GroupItemBinder.GroupItemHandler(
                    compactLayout = true,
                )

                // The params provider and click handler capture this holder, so they read the
                // section currently bound through getItem().
                val cardBinder = GroupItemBinder(
                    cardConfig,
                    TemplateCardImpressionManagerParam(cardImpressionManager),
                    "sample_card_view",
                    cardViewParamsProvider = { card, position -> buildCardExtras(card, position) },
                    onCardClick = { card, position ->
                        onCardClicked(onCardClick, card, position)
                    },
                )

                register(GroupItemBinder.GroupItemData::class.java, cardBinder)

                // this@ViewHolder is needed because the lambda sits inside MultiTypeAdapter.apply.
                val aggregationBinder = TemplateAggregationCardBinder { aggregationItem, index ->
                    this@ViewHolder.onAggregateCardClicked(onCardClick, aggregationItem, index)
                }

                register(TemplateAggregationCardBinder.AggregationItem::class.java, aggregationBinder)
            }
        }

        /**
         * Runs once per holder. The impression manager is attached to this holder's inner
         * RecyclerView here, not on each bind.
         */
        init {
            binding.setListener(this)
            binding.lifecycleOwner = ViewUtils.findLifecycleOwner(itemView)

            // Lets the impression manager observe the card list
            cardImpressionManager?.attachRecyclerView(binding.templateGroupRv)
        }

        /**
         * bindingAdapterPosition is NO_POSITION when the holder is not bound to an adapter, and
         * then no section view is reported.
         */
        private fun notifySectionViewed(item: Item) {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onSectionView(binding.root, item.feedSection.id, position)
        }

        /**
         * itemPosition is the card's index inside the section, and bindingAdapterPosition is the
         * section's index in the outer list. A missing item gives an empty section_id.
         */
        private fun buildCardExtras(card: GroupItemBinder.GroupItemData, itemPosition: Int): Map<String, Any?> {
            val item = getItem()
            val feedSection = item?.feedSection
            return FeedParamsBuilder.addFeedParamsForReport(
                card.feed,
                mutableMapOf<String, Any?>(
                    "entity_id" to card.feed.commonInfo.id,
                    "section_id" to (feedSection?.id ?: ""),
                    "position_in_section" to itemPosition,
                    "position_in_page" to bindingAdapterPosition,
                    "tab_id" to homeTabId,
                    "home_tab_location" to homeTabLocation()
                )
            )
        }

        /**
         * The click event needs a non-empty entity id and section id and two valid positions. The
         * onCardClick callback is called whether or not the event was recorded.
         */
        private fun onCardClicked(
            onCardClick: (Feed, FeedSection?) -> Unit,
            card: GroupItemBinder.GroupItemData,
            itemPosition: Int
        ) {
            val item = getItem()
            val feedSection = item?.feedSection
            val sectionId = feedSection?.id.orEmpty()
            val positionInPage = bindingAdapterPosition

            if (card.feed.commonInfo.id.isNotEmpty() &&
                sectionId.isNotEmpty() &&
                positionInPage != RecyclerView.NO_POSITION &&
                itemPosition != RecyclerView.NO_POSITION
            ) {
                // addFeedParams may return null values; eventParams drops those entries, because
                // Event takes non-null values.
                Event(
                    "sample_card_click",
                    FeedParamsBuilder.addFeedParams(
                        card.feed,
                        mutableMapOf<String, Any?>(
                            "entity_id" to card.feed.commonInfo.id,
                            "section_id" to sectionId,
                            "position_in_section" to itemPosition,
                            "position_in_page" to positionInPage,
                            "tab_id" to homeTabId,
                            "home_tab_location" to homeTabLocation()
                        )
                    ).eventParams()
                ).trackView(binding.root)
            }

            onCardClick(card.feed, getItem()?.feedSection)
        }

        /**
         * An aggregation card stands for its first feed. If it holds no feeds, the method returns
         * before the callback is called.
         */
        private fun onAggregateCardClicked(
            onCardClick: (Feed, FeedSection?) -> Unit,
            aggCard: TemplateAggregationCardBinder.AggregationItem,
            itemPosition: Int
        ) {
            val item = getItem()
            val feedSection = item?.feedSection
            val sectionId = feedSection?.id.orEmpty()
            val positionInPage = bindingAdapterPosition
            val firstFeed = aggCard.feeds.firstOrNull() ?: return
            if (firstFeed.commonInfo.id.isNotEmpty() &&
                sectionId.isNotEmpty() &&
                positionInPage != RecyclerView.NO_POSITION &&
                itemPosition != RecyclerView.NO_POSITION
            ) {
                // image_count is the aggregation's feedCount, so the event records how many feeds
                // the tapped chunk holds.
                Event(
                    "aggregation_card_click",
                    mutableMapOf<String, Any>(
                        "entity_id" to firstFeed.commonInfo.id,
                        "aggregation_id" to aggCard.aggregationId,
                        "section_id" to sectionId,
                        "position_in_section" to itemPosition,
                        "position_in_page" to positionInPage,
                        "image_count" to aggCard.feedCount
                    )
                ).trackView(binding.root)
            }

            // Unlike onCardClicked, this passes the feedSection read at the start of the method
            // rather than reading the item again.
            onCardClick(firstFeed, feedSection)
        }

        /**
         * super.setItem must run first, so that getItem() in the click and params callbacks
         * returns this item.
         */
        override fun setItem(item: Item) {
            super.setItem(item)
            binding.setItem(item)

            // Inner card list
            val recyclerView = binding.templateGroupRv

            // With no impression manager the adapter has no registered binders, so it is given an
            // empty list instead of cards it could not bind.
            adapter.items = if (cardImpressionManager != null) item.cards else emptyList()
            // A full refresh, because the whole card list is replaced on every bind.
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter

            // Applies the binding changes now, so the layout reflects this item before the post
            // below runs.
            binding.executePendingBindings()
            // Posting defers the section-view report until the view has been handled by its
            // parent, and the position is checked at that point.
            binding.root.post { notifySectionViewed(item) }
        }

        /**
         * Returns without doing anything if no item is bound. An invalid position skips only the
         * event; onSeeAllClick still runs.
         */
        fun onSeeAllClicked() {
            val item = getItem() ?: return
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                Event(
                    "home_section_all_click",
                    mutableMapOf<String, Any>("section_id" to item.feedSection.id, "section_position" to position)
                ).trackView(binding.root)
            }
            onSeeAllClick(item.feedSection)
        }
    }
}

/** Event params as Event takes them: the entries that hold a value. */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.eventParams(): MutableMap<String, Any> =
    filterValues { it != null }.toMutableMap() as MutableMap<String, Any>

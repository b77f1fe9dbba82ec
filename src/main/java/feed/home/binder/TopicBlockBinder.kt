/*
 * Renders one feed section as a row holding a nested horizontal list of topic cards, and reports
 * one view event per section and one per card. The binder builds each holder with its two click
 * callbacks. On setItem, the holder fills its own MultiTypeAdapter from Item.items. It reports a
 * card when that card's view is detached from the inner RecyclerView. Section reports are
 * deduplicated in a set kept by the binder for all holders. Card reports are deduplicated per
 * holder, in a set cleared on every rebind.
 */
package feed.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.Event
import app.list.ListItem
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.common.bean.home.TopicSubBlock
import com.pelneren.moss.common.bean.video.FeedSection
import com.pelneren.moss.common.util.findActivity
import feed.databinding.FeedTopicBlockItemBinding

class TopicBlockBinder(
    private val onSeeAllClick: (FeedSection) -> Unit,
    private val onSubBlockClick: (TopicSubBlock, Int, FeedSection) -> Unit
) : ItemBinder<TopicBlockBinder.Item, TopicBlockBinder.ViewHolder>() {

    class Item(val feedSection: FeedSection) : ListItem {
        val sectionName: String = feedSection.tabName

        // Sub blocks without any template are not shown
        val items = (feedSection.subBlocks.orEmpty())
            .filter { it.templates.isNullOrEmpty().not() }
            .map { TopicSubBlockCardBinder.CardModel(it) }

        /**
         * Uses the section id when it parses as a number ("42" gives 42). Otherwise it falls back
         * to hashCode, which Item does not override, so two Item objects for the same non-numeric
         * section get different ids.
         */
        override val id: Long get() {
            return feedSection.id.toLongOrNull() ?: hashCode().toLong()
        }

        override fun itemKey(): String {
            // An empty section id falls back to the object's hash code.
            return feedSection.id.ifEmpty { hashCode().toString() }
        }
    }

    class ViewHolder(
        private val binding: FeedTopicBlockItemBinding,
        private val onSeeAllClick: (FeedSection) -> Unit,
        private val onSubBlockClick: (TopicSubBlock, Int, FeedSection) -> Unit
    ) : ItemViewHolder<Item>(binding.root) {

        /**
         * Card clicks go through onCardClick so that the outer callback also receives the section
         * currently bound.
         */
        private val adapter = MultiTypeAdapter().apply {
            setHasStableIds(true)
            register(
                TopicSubBlockCardBinder.CardModel::class.java,
                TopicSubBlockCardBinder(this@ViewHolder::onCardClick)
            )
        }

        // Topic ids already reported for the current item
        private val reportedIds = mutableSetOf<String>()

        init {
            binding.listener = this
            binding.lifecycleOwner = itemView.context.findActivity()
            // A card is reported when its view leaves the window, not when it appears. It is
            // reported at most once per bound item.
            binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {}
                override fun onChildViewDetachedFromWindow(view: View) {
                    val currentItem = getItem() ?: return
                    val adapterPosition =
                        binding.recyclerView.getChildAdapterPosition(view)
                            .takeIf { it != RecyclerView.NO_POSITION }
                            ?: return
                    // getOrNull skips positions beyond the current list, for example after a
                    // rebind to a section with fewer cards.
                    val card = currentItem.items.getOrNull(adapterPosition) ?: return
                    val topicId = card.subBlock.blockID
                    // add returns false for an id already in the set, so duplicates and empty ids
                    // are dropped.
                    if (topicId.isEmpty() || !reportedIds.add(topicId)) return
                    Event(
                        "topic_card_view",
                        params = mutableMapOf<String, Any>(
                            "topic_id" to topicId,
                            "topic_name" to card.title,
                            "position" to adapterPosition,
                            "template_count" to card.templates.size
                        )
                    ).trackView(view)
                }
            })
        }

        /**
         * super.setItem runs first so that getItem in the listeners returns the new item.
         * reportedIds is cleared so the new section's cards can be reported again. The whole card
         * list is replaced, so notifyDataSetChanged is used.
         */
        override fun setItem(item: Item) {
            super.setItem(item)
            binding.adapter = item
            reportedIds.clear()
            val recyclerView = binding.recyclerView
            adapter.items = item.items
            adapter.notifyDataSetChanged()
            recyclerView.adapter = adapter
            binding.executePendingBindings()
        }

        /**
         * Does nothing while no item is bound.
         */
        private fun onCardClick(card: TopicSubBlockCardBinder.CardModel, position: Int) {
            val currentItem = getItem() ?: return
            onSubBlockClick(card.subBlock, position, currentItem.feedSection)
        }

        fun notifySeeAllClick() {
            val currentItem = getItem() ?: return
            onSeeAllClick(currentItem.feedSection)
        }
    }

    // Section ids already reported by this binder
    private val seenTopicIds = mutableSetOf<String>()

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            FeedTopicBlockItemBinding.inflate(inflater, parent, false),
            onSeeAllClick,
            onSubBlockClick
        )
    }

    /**
     * seenTopicIds is never cleared, so a section scrolled back into view, or shown in another
     * holder, is reported only once per binder.
     */
    override fun bindItem(holder: ViewHolder, item: Item) {
        super.bindItem(holder, item)
        val currentItem = holder.getItem() ?: return
        val sectionId = currentItem.feedSection.id
        if (sectionId.isEmpty() || !seenTopicIds.add(sectionId)) return
        Event(
            "topic_block_view",
            params = mutableMapOf<String, Any>(
                "section_id" to sectionId,
                "topic_count" to currentItem.items.size
            )
        ).trackView(holder.itemView)
    }

}

package feed.home.binder

import analytics.Event
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelneren.moss.common.bean.video.FeedSection
import com.pelneren.moss.common.util.findActivity
import feed.databinding.FeedToolBlockItemBinding
import app.list.ListItem
import kotlin.Function3
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Binder for a tool block section: a horizontal RecyclerView of tool cards with a "See All" action.
 */
class ToolBlockBinder(
    private val onSeeAllClick: (FeedSection) -> Unit,
    private val onCardClick: Function3<ToolCardBinder.Item, Int, FeedSection?, Unit>
) : ItemBinder<ToolBlockBinder.Item, ToolBlockBinder.ViewHolder>() {

    // Track section IDs that have already been exposed to prevent duplicate tool_block_view events
    private val exposedSectionIds = mutableSetOf<String>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FeedToolBlockItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onSeeAllClick, onCardClick)
    }

    override fun bindItem(holder: ViewHolder, item: Item) {
        super.bindItem(holder, item)
        // Track tool block view event once per section
        // A section with an empty id is never reported, not even once; the check below uses the
        // id, not the name.
        val sectionId = item.feedSection.id.takeIf { it.isNotEmpty() } ?: return
        // The set belongs to the binder, not to a holder, so each section id is reported at most
        // once for as long as this binder lives, across recycling and rebinding.
        if (exposedSectionIds.add(sectionId)) {
            Event(
                eventName = "tool_block_view",
                params = mutableMapOf<String, Any>(
                    "section_id" to sectionId,
                    "tool_count" to item.cards.size,
                    "show_new_badge" to item.showNewBadge
                )
            ).trackView(holder.itemView)
        }
    }

    class ViewHolder(
        val binding: FeedToolBlockItemBinding,
        private val onSeeAllClick: (FeedSection) -> Unit,
        onCardClick: Function3<ToolCardBinder.Item, Int, FeedSection?, Unit>
    ) : ItemViewHolder<ToolBlockBinder.Item>(binding.root) {

        // Track tool IDs that have already been exposed to prevent duplicate tool_card_view events
        private val seenToolIds = mutableSetOf<String>()

        /**
         * Stable ids come from each card's getId(), which falls back to hashCode() when the feed
         * id is not numeric.
         */
        private val adapter = MultiTypeAdapter().apply {
            setHasStableIds(true)
            // The section is read when the click happens, so a recycled holder reports the section
            // it shows now; it is null if no item has been set.
            register(ToolCardBinder.Item::class.java, ToolCardBinder { cardItem, position ->
                onCardClick.invoke(cardItem, position, this@ViewHolder.getItem()?.feedSection)
            })
        }

        init {
            binding.listener = this
            binding.lifecycleOwner = itemView.context.findActivity()
            binding.toolBlockRecycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Track tool card view event when card becomes visible
                    // Only track if not already seen
                    val item = this@ViewHolder.getItem() ?: return
                    val position = binding.toolBlockRecycler.getChildAdapterPosition(view)
                    if (position == RecyclerView.NO_POSITION) return
                    // The position is an index into cards; getOrNull drops an attach whose
                    // position is past the end of the current list.
                    val cardItem = item.cards.getOrNull(position) ?: return
                    // Cards with an empty id are never reported.
                    val toolId = cardItem.feed.commonInfo.id.takeIf { it.isNotEmpty() } ?: return
                    if (seenToolIds.add(toolId)) {
                        Event(
                            eventName = "tool_card_view",
                            params = mutableMapOf<String, Any>(
                                "tool_id" to toolId,
                                "tool_name" to cardItem.title,
                                "position" to position,
                                "label_type" to (cardItem.labelType ?: 0)
                            )
                        ).trackView(view)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // Nothing is tracked when a card is detached
                }
            })
        }

        override fun setItem(item: ToolBlockBinder.Item) {
            super.setItem(item)
            binding.item = item
            // Reset seen tool IDs when a new item is bound
            seenToolIds.clear()
            binding.toolBlockRecycler.run {
                // The whole list is replaced, so the adapter is told everything changed before it
                // is attached.
                this@ViewHolder.adapter.items = item.cards
                this@ViewHolder.adapter.notifyDataSetChanged()
                setAdapter(this@ViewHolder.adapter)
            }
            binding.executePendingBindings()
        }

        fun onSeeAllClicked() {
            getItem()?.let { onSeeAllClick(it.feedSection) }
        }
    }

    /**
     * A null feedList gives an empty card list.
     */
    class Item(
        val feedSection: FeedSection,
        val cards: List<ToolCardBinder.Item> = feedSection.feeds?.map { ToolCardBinder.Item(it) }.orEmpty(),
        val showNewBadge: Boolean = false
    ) : ListItem {
        // This holds the section name; exposure tracking uses feedSection.id.
        val sectionId: String = feedSection.tabName
        // A numeric id is used as is ("123" gives 123); any other id, including an empty one,
        // falls back to hashCode().
        override val id: Long get() = feedSection.id.toLongOrNull() ?: hashCode().toLong()
        override fun itemKey() = feedSection.id.ifEmpty { hashCode().toString() }
    }
}

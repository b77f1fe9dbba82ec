/*
 * Impression-tracked binder for template cards. Every bind stamps the item with its event name and
 * params before the impression adapter handles it. It then lays out padding, cover and texts
 * according to the handler, which is fixed per binder. Clicks go to onCardClick with the position
 * read at tap time.
 */
package feed.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common3.loadImage
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.list.ListItem
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.Feed

/**
 * A template card of a feed: its cover (sized by the cover's aspect ratio) and, below it, its
 * title and author. Each card reports its impression ([sampleCardViewEvent], with the params of
 * [cardViewParamsProvider]) once per page, and a tap calls [onCardClick].
 */
class GroupItemBinder(
    private val itemHandler: GroupItemHandler = GroupItemHandler(),
    param: TemplateCardImpressionManagerParam,
    private val sampleCardViewEvent: String,
    /** The params a tap on the card reports, for hosts that track the click. */
    val cardClickParamsProvider: ((GroupItemData, Int) -> Map<String, Any?>)? = null,
    private val cardViewParamsProvider: ((GroupItemData, Int) -> Map<String, Any?>)? = null,
    private val onCardClick: (GroupItemData, Int) -> Unit,
) : ImpressionAdapter<GroupItemBinder.GroupItemData, GroupItemBinder.ViewHolder>(param.manager) {

    /** Padding around a card, in dp. */
    data class Padding(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)

    /** How cards are drawn: with or without the cover and the info lines; compact cards drop the author. */
    data class GroupItemHandler(
        val showCover: Boolean = true,
        val showInfo: Boolean = true,
        val padding: Padding = Padding(),
        val compactLayout: Boolean = false,
    )

    class GroupItemData(val feed: Feed) : ListItem, ImpressionItem {
        /**
         * Hash of the feed id, so the same feed keeps one id across binds.
         */
        override val id: Long get() = feed.commonInfo.id.hashCode().toLong()
        override var params: Map<String, Any> = emptyMap()
        override var eventName: String = ""
        override var isImpressed: Boolean = false
        override var isPending: Boolean = false
        override val impressionTime: Long get() = id
        override fun reset() {}
    }

    class ViewHolder(itemView: View) : ImpressionAdapter.ImpressionViewHolder<GroupItemData>(itemView) {
        val cover: ImageView = requireNotNull(itemView.findViewById<ImageView>(R.id.groupCardCover))
        val title: TextView = requireNotNull(itemView.findViewById<TextView>(R.id.groupCardTitle))
        val author: TextView = requireNotNull(itemView.findViewById<TextView>(R.id.groupCardAuthor))
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.feed_group_card_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: GroupItemData) {
        // bindingAdapterPosition is -1 when the holder is not attached to its adapter, so it is
        // clamped to 0 before reaching the providers.
        val position = holder.bindingAdapterPosition.coerceAtLeast(0)
        // Event name and params are set before super.onBindViewHolder so that the impression
        // adapter sees this bind's values.
        item.eventName = sampleCardViewEvent
        @Suppress("UNCHECKED_CAST")
        item.params = (cardViewParamsProvider?.invoke(item, position)?.filterValues { it != null } ?: emptyMap()) as Map<String, Any>
        super.onBindViewHolder(holder, item)
        val density = holder.itemView.resources.displayMetrics.density
        itemHandler.padding.let {
            // Padding is given in dp and converted with the screen density; for example, 8 dp at
            // density 2.75 becomes 22 px.
            holder.itemView.setPadding((it.start * density).toInt(), (it.top * density).toInt(), (it.end * density).toInt(), (it.bottom * density).toInt())
        }
        val cover = item.feed.feedCoverInfo
        holder.cover.visibility = if (itemHandler.showCover) View.VISIBLE else View.GONE
        if (itemHandler.showCover) {
            // The cover width is taken as half the screen width.
            val width = holder.itemView.resources.displayMetrics.widthPixels / 2
            holder.cover.layoutParams = holder.cover.layoutParams.apply {
                // Height keeps the cover's aspect ratio: a 540 px width with a 720x960 cover gives
                // 720 px; a missing width or height gives a square.
                height = if (cover.width > 0 && cover.height > 0) (width * cover.height / cover.width).toInt() else width
            }
            if (cover.coverURL.isNotEmpty()) holder.cover.loadImage(cover.coverURL)
        }
        holder.title.visibility = if (itemHandler.showInfo) View.VISIBLE else View.GONE
        holder.title.text = item.feed.contentInfo.title
        // Compact layout hides only the author; the title still follows showInfo.
        holder.author.visibility = if (itemHandler.showInfo && !itemHandler.compactLayout) View.VISIBLE else View.GONE
        holder.author.text = item.feed.author.name
        // The position is read again at tap time, so it reflects any moves since the bind.
        holder.itemView.setOnClickListener { onCardClick(item, holder.bindingAdapterPosition.coerceAtLeast(0)) }
    }
}

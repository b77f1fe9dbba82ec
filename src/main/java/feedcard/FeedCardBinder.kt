/*
 * Binds a Feed into the feed_group_card_item layout. Each ViewHolder finds its three views once,
 * when it is created, and setItem refills them from the feed's cover, content and author data on
 * every bind, so a recycled holder shows only its current feed.
 */
package feedcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.list.ListItem
import app.ui.binding3.loadImage
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.Feed

/** A feed shown as one card across a section list: its cover, title and author. */
class FeedCardBinder : ItemBinder<FeedCardBinder.Item, FeedCardBinder.ViewHolder>() {

    class Item(val feed: Feed) : ListItem {
        /**
         * Built from the hash of commonInfo.id, so the same feed keeps the same id across reloads.
         */
        override val id: Long get() = feed.commonInfo.id.hashCode().toLong()
    }

    class ViewHolder(itemView: View) : ItemViewHolder<Item>(itemView) {
        /**
         * requireNotNull fails when the holder is made if the layout lacks a view, not later at
         * bind time.
         */
        private val cover: ImageView = requireNotNull(itemView.findViewById(R.id.groupCardCover))
        private val title: TextView = requireNotNull(itemView.findViewById(R.id.groupCardTitle))
        private val author: TextView = requireNotNull(itemView.findViewById(R.id.groupCardAuthor))

        override fun setItem(data: Item) {
            super.setItem(data)
            loadImage(cover, data.feed.feedCoverInfo.coverURL, null, null, centerCrop = true)
            title.text = data.feed.contentInfo.title
            author.text = data.feed.author.name
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.feed_group_card_item, parent, false))
}

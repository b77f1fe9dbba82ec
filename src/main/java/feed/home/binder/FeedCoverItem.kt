/*
 * Item binder for tool cover cards. It inflates the card layout and looks up the cover and title
 * views once per holder. On each bind it fills them from the item and sets a click that opens the
 * item's schema through the navigator.
 */
package feed.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common3.loadImage
import app.list.ListItem
import app.relink.Navigator
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.Feed
import com.zalmevel.app.claymore.impl

/**
 * A tool shown as a cover card: its static cover (the large one when there is one) and title;
 * tapping the card opens the tool's [Data.schema].
 */
class FeedCoverItem : ItemBinder<FeedCoverItem.Data, FeedCoverItem.ViewHolder>() {

    class Data(
        val feed: Feed,
        val schema: String,
        val staticCoverUrl: String,
        val staticLargeCoverUrl: String,
        val animatedLargeCoverUrl: String,
    ) : ListItem {
        /**
         * Derived from the schema joined with the feed id, so the same feed listed under two
         * schemas gets two ids; for example, schema "s" and id 7 hash the string "s7".
         */
        override val id: Long get() = (schema + feed.commonInfo.id).hashCode().toLong()
    }

    class ViewHolder(itemView: View) : ItemViewHolder<Data>(itemView) {
        /**
         * requireNotNull makes a layout without these ids fail when the holder is created rather
         * than at bind time.
         */
        val cover: ImageView = requireNotNull(itemView.findViewById<ImageView>(R.id.feedCoverImage))
        val title: TextView = requireNotNull(itemView.findViewById<TextView>(R.id.feedCoverTitle))
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.feed_cover_item, parent, false))

    override fun bindItem(holder: ViewHolder, item: Data) {
        super.bindItem(holder, item)
        holder.title.text = item.feed.contentInfo.title
        // Falls back from the large static cover to the static cover to the feed's own cover URL;
        // if all three are empty, no image is requested.
        val cover = item.staticLargeCoverUrl.ifEmpty { item.staticCoverUrl }.ifEmpty { item.feed.feedCoverInfo.coverURL }
        if (cover.isNotEmpty()) holder.cover.loadImage(cover)
        holder.itemView.setOnClickListener { impl<Navigator>().open(it.context, item.schema) }
    }
}

/*
 * Binds asset cards whose state lives in LiveData on each Item, so selection, status and favourite
 * changes show without a rebind. A view holder observes its item forever, from bind until unbind.
 * The binder calls unbind before binding another item and on recycle, so observers never outlive
 * the binding. Taps read the bound item at click time. In selection mode a tap flips selected and
 * calls the list's callback; otherwise it opens the detail page through the DetailNavigator
 * service.
 */
package feed.asset.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import annotations.ClaymoreServiceLoader
import app.feed.videoext.coverUrl
import app.list.ListItem
import app.ui.context.findEventHostForView
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.isBookmarked
import com.pelneren.moss.common.bean.video.isFailed
import com.pelneren.moss.common.bean.video.isInProgress
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.util.loadImage
import detail.video.DetailNavigator
import events.VideoFavoriteState
import feed.asset.SelectionMode

/**
 * A creation card of the asset list: its cover, a creating / failed mark, a favourite mark and, in
 * selection mode, a check box. A tap picks the card in selection mode (and [onSelectionChanged]
 * tells the list), else opens the creation's detail.
 */
class AssetCardBinder(
    private val onSelectionChanged: () -> Unit = {},
) : ItemBinder<AssetCardBinder.Item, AssetCardBinder.ViewHolder>() {

    enum class Status { Normal, Creating, Error }

    // mode is handed in, so every card of one list can share the same selection-mode LiveData.
    class Item(
        displayItem: FeedDisplayItem,
        val groupKey: String,
        val mode: MutableLiveData<SelectionMode>,
    ) : ListItem {
        val feedItem = MutableLiveData(displayItem)
        val selected = MutableLiveData(false)
        /**
         * The status is set once from the feed; in-progress is checked first, so a feed that is
         * both in progress and failed shows Creating.
         */
        val status = MutableLiveData(
            when {
                displayItem.feed.isInProgress() -> Status.Creating
                displayItem.feed.isFailed() -> Status.Error
                else -> Status.Normal
            }
        )
        /**
         * Starts from the feed's bookmark flag.
         */
        val favorite = MutableLiveData(VideoFavoriteState(displayItem.feedKey, displayItem.feed.isBookmarked(), 0L))

        /** The card's favourite state, as the favourite store keeps it. */
        fun toStoreItem(): VideoFavoriteState =
            favorite.value ?: VideoFavoriteState(feedItem.value?.feedKey.orEmpty(), false, 0L)

        override val id: Long
            get() = feedItem.value?.feedKey.hashCode().toLong()

        /**
         * Empty when the card has no item.
         */
        override fun itemKey(): String = feedItem.value?.feedKey.orEmpty()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.feed_asset_card, parent, false), onSelectionChanged)

    override fun bindItem(holder: ViewHolder, item: Item) {
        super.bindItem(holder, item)
        holder.bind(item)
    }

    override fun recycle(holder: ViewHolder) {
        // Observers are removed before the base recycle, so a recycled holder no longer follows
        // its old item.
        holder.unbind()
        super.recycle(holder)
    }

    class ViewHolder(view: View, private val onSelectionChanged: () -> Unit) : ItemViewHolder<Item>(view) {
        /**
         * requireNotNull fails at creation if the card layout lacks any of these views.
         */
        private val cover: ImageView = requireNotNull(view.findViewById<ImageView>(R.id.assetCardCover))
        private val statusText: TextView = requireNotNull(view.findViewById<TextView>(R.id.assetCardStatus))
        private val favoriteMark: View = requireNotNull(view.findViewById<View>(R.id.assetCardFavorite))
        private val check: CheckBox = requireNotNull(view.findViewById<CheckBox>(R.id.assetCardCheck))
        private var bound: Item? = null

        private val modeObserver = Observer<SelectionMode> { check.visibility = if (it == SelectionMode.Selection) View.VISIBLE else View.GONE }
        private val selectedObserver = Observer<Boolean> { check.isChecked = it == true }
        private val statusObserver = Observer<Status> {
            statusText.visibility = if (it == Status.Normal) View.GONE else View.VISIBLE
            // The text is set even when hidden; any status that is neither Normal nor Creating
            // shows the failed text.
            statusText.setText(if (it == Status.Creating) R.string.asset_card_creating else R.string.asset_card_failed)
        }
        private val favoriteObserver = Observer<VideoFavoriteState> { favoriteMark.visibility = if (it?.isFavorite == true) View.VISIBLE else View.GONE }

        init {
            // Set once; the handler reads bound at click time, so it follows whichever item is
            // bound.
            view.setOnClickListener { onClick() }
        }

        fun bind(item: Item) {
            // The previous item's observers are dropped first, since observeForever ties them to
            // no lifecycle.
            unbind()
            bound = item
            // A missing or empty cover clears the image, so a reused view does not keep the last
            // card's cover.
            item.feedItem.value?.coverUrl?.takeIf { it.isNotEmpty() }?.let { cover.loadImage(it) } ?: cover.setImageDrawable(null)
            // Each observer receives the item's current value at once, so the views match the new
            // item before any change.
            item.mode.observeForever(modeObserver)
            item.selected.observeForever(selectedObserver)
            item.status.observeForever(statusObserver)
            item.favorite.observeForever(favoriteObserver)
        }

        fun unbind() {
            val item = bound ?: return
            item.mode.removeObserver(modeObserver)
            item.selected.removeObserver(selectedObserver)
            item.status.removeObserver(statusObserver)
            item.favorite.removeObserver(favoriteObserver)
            bound = null
        }

        private fun onClick() {
            val item = bound ?: return
            // In selection mode a tap only flips selected and notifies the list; it never opens
            // the detail.
            if (item.mode.value == SelectionMode.Selection) {
                item.selected.value = item.selected.value != true
                onSelectionChanged()
                return
            }
            val displayItem = item.feedItem.value ?: return
            // The detail's event model takes the nearest event host's title, or an empty one with
            // no host; the bookmark flag comes from the live favourite state, not from the feed.
            ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).openVideoDetail(
                itemView.context,
                DetailArgs(
                    detailEventModel = DetailEventModel(itemView.findEventHostForView()?.title.orEmpty()),
                    feedDisplayItem = displayItem,
                    isBookmarked = item.favorite.value?.isFavorite == true,
                ),
            )
        }
    }
}

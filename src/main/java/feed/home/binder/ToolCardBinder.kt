/*
 * Binds a single tool card: each Item wraps a Feed and works out its title, cover URL and first
 * label type once, when it is built. The ViewHolder loads the chosen cover with a center crop and
 * then hands the item to the data-binding layout. A click on the card root sends the bound item
 * and its adapter position to the callback given to the binder.
 */
package feed.home.binder

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.util.findActivity
import com.pelneren.moss.common.util.loadImage
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import feed.databinding.FeedToolCardItemBinding
import app.list.ListItem

/**
 * Binder for a single tool card in horizontal RecyclerView.
 */
class ToolCardBinder(
    private val onClick: (ToolCardBinder.Item, Int) -> Unit
) : ItemBinder<ToolCardBinder.Item, ToolCardBinder.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FeedToolCardItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onClick)
    }

    class ViewHolder(
        val binding: FeedToolCardItemBinding,
        private val onClick: (ToolCardBinder.Item, Int) -> Unit
    ) : ItemViewHolder<ToolCardBinder.Item>(binding.root) {

        init {
            binding.lifecycleOwner = itemView.context.findActivity()
            binding.root.setOnClickListener {
                // The position is read when the click happens, so it is the card's current place
                // in the adapter, not the one it had when bound.
                getItem()?.let { onClick(it, bindingAdapterPosition) }
            }
        }

        override fun setItem(item: ToolCardBinder.Item) {
            super.setItem(item)
            val coverColl = binding.coverImage
            // Prefer the animated cover; fall back to the static one
            val coverToLoad = item.animatedCoverUrl.ifEmpty { item.coverUrl }
            coverColl.loadImage(coverToLoad, CenterCrop())
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class Item(
        val feed: Feed,
        val schema: String = "",
        val staticCoverUrl: String = "",
        val animatedCoverUrl: String = ""
    ) : ListItem {
        /**
         * A non-numeric or empty feed id falls back to hashCode(); Item is not a data class, so
         * two Items for the same feed get different fallback ids.
         */
        override val id: Long get() = feed.commonInfo.id.toLongOrNull() ?: hashCode().toLong()
        val title: String = feed.getFeedTitle()
        /**
         * With both staticCoverUrl and animatedCoverUrl empty, the cover loaded in setItem is
         * feed.getSourceUrl().
         */
        val coverUrl: String = if (staticCoverUrl.isEmpty()) feed.getSourceUrl() else staticCoverUrl
        // Label type of the first label, if any
        val labelType: Int? = feed.featureInfo.labelInfoList?.firstOrNull()?.labelType
        /**
         * Unlike id, a non-numeric id such as "abc" is kept as the key; only an empty id falls
         * back to hashCode().
         */
        override fun itemKey() = feed.commonInfo.id.ifEmpty { hashCode().toString() }
    }
}

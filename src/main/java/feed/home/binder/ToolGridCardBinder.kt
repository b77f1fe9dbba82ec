/*
 * Binds a tool card laid out in a grid. Each Item works out, when it is built, the title, a large
 * cover URL, the first label type, and a subtitle taken from the feed's video parameter
 * description together with its visibility. The ViewHolder picks a primary cover by a four-step
 * priority and passes a static fallback to loadImage only when that fallback differs from the
 * primary URL. A click on the card root sends the bound item and its current adapter position to
 * the binder's callback.
 */
package feed.home.binder

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.util.findActivity
import com.pelneren.moss.common.util.loadImage
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import feed.databinding.FeedToolGridCardItemBinding
import app.list.ListItem

/**
 * Binder for a tool card in a grid.
 */
class ToolGridCardBinder(
    private val onClick: (ToolGridCardBinder.Item, Int) -> Unit
) : ItemBinder<ToolGridCardBinder.Item, ToolGridCardBinder.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FeedToolGridCardItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onClick)
    }

    class ViewHolder(
        val binding: FeedToolGridCardItemBinding,
        private val onClick: (ToolGridCardBinder.Item, Int) -> Unit
    ) : ItemViewHolder<ToolGridCardBinder.Item>(binding.root) {

        init {
            binding.lifecycleOwner = itemView.context.findActivity()
            binding.root.setOnClickListener {
                getItem()?.let { onClick(it, bindingAdapterPosition) }
            }
        }

        override fun setItem(item: ToolGridCardBinder.Item) {
            super.setItem(item)
            val coverCollection = binding.coverImage
            // Priority: animatedLargeCoverUrl > staticLargeCoverUrl > staticCoverUrl > feed source URL
            val primaryUrl = item.animatedLargeCoverUrl.ifEmpty { 
                item.staticLargeCoverUrl.ifEmpty { 
                    item.staticCoverUrl 
                } 
            }.ifEmpty { item.feed.getSourceUrl() }
            
            // The ifEmpty { null } turns an empty result into null. Example: animated "a.gif" and
            // large static "L.jpg" give primary "a.gif" with "L.jpg" passed as fallback. With
            // animated empty, primary and fallback are both "L.jpg", so null is passed. With all
            // three covers empty, the primary is the source URL and there is no fallback.
            val fallbackUrl = item.staticLargeCoverUrl.ifEmpty { item.staticCoverUrl }.ifEmpty { null }
            
            // The static URL is passed separately only when it differs from the primary one
            coverCollection.loadImage(
                primaryUrl,
                CenterCrop(),
                if (fallbackUrl != null && fallbackUrl != primaryUrl) fallbackUrl else null
            )
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class Item(
        val feed: Feed,
        val schema: String = "",
        val staticCoverUrl: String = "",
        val staticLargeCoverUrl: String = "",
        val animatedLargeCoverUrl: String = ""
    ) : ListItem {
        override val id: Long get() = feed.commonInfo.id.toLongOrNull() ?: hashCode().toLong()
        val title: String = feed.getFeedTitle()
        /**
         * largeCoverUrl skips both the animated URL and staticCoverUrl, going straight from
         * staticLargeCoverUrl to the source URL, so it can differ from the URL that setItem loads.
         */
        val largeCoverUrl: String = if (staticLargeCoverUrl.isEmpty()) feed.getSourceUrl() else staticLargeCoverUrl
        val subtitle: String = feed.modelParameter.videoParameter?.desc.orEmpty()
        /**
         * GONE when videoParameter is null or its desc is null or empty.
         */
        val subtitleVisibility: Int = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        // Label type of the first label, if any
        val labelType: Int? = feed.featureInfo.labelInfoList?.firstOrNull()?.labelType
        /**
         * Only an empty id falls back to hashCode(); a non-numeric id that makes id fall back is
         * still used here as it is.
         */
        override fun itemKey() = feed.commonInfo.id.ifEmpty { hashCode().toString() }
    }
}

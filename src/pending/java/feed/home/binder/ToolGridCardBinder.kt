package feed.home.binder

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.util.findAppCompatActivity
import com.pelneren.moss.common.util.loadImage
import feed.databinding.FeedToolGridCardItemBinding
import app.list.ListItem
import L8.l_2

/**
 * Binder for a tool card in a grid.
 */
class ToolGridCardBinder(
    private val onClick: (ToolGridCardBinder.Item, Int) -> Unit
) : ItemBinder<ToolGridCardBinder.Item, ToolGridCardBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FeedToolGridCardItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onClick)
    }

    class ViewHolder(
        val binding: FeedToolGridCardItemBinding,
        private val onClick: (ToolGridCardBinder.Item, Int) -> Unit
    ) : ItemViewHolder<ToolGridCardBinder.Item>(binding.root) {

        init {
            binding.lifecycleOwner = itemView.findAppCompatActivity()
            binding.root.setOnClickListener {
                // Clicks before an item is bound are ignored.
                item?.let { onClick(it, o()) }
            }
        }

        override fun setItem(item: ToolGridCardBinder.Item) {
            super.setItem(item)
            val coverCollection = binding.coverIv
            // Priority: animatedLargeCoverUrl > staticLargeCoverUrl > staticCoverUrl > feed source URL
            val primaryUrl = item.animatedLargeCoverUrl.ifEmpty { 
                item.staticLargeCoverUrl.ifEmpty { 
                    item.staticCoverUrl 
                } 
            }.ifEmpty { item.feed.getSourceUrl() }
            
            // This ignores the animated URL and the feed source and turns "" into null. In the
            // example above it is also "s.png", equal to the primary URL, so no separate URL is
            // passed.
            val fallbackUrl = item.staticLargeCoverUrl.ifEmpty { item.staticCoverUrl }.ifEmpty { null }
            
            // The static URL is passed separately only when it differs from the primary one
            coverCollection.loadImage(
                primaryUrl,
                l_2(),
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
        override fun getId() = feed.commonInfo.id.toLongOrNull() ?: hashCode().toLong()
        val title: String = feed.getFeedTitle()
        /**
         * Unlike the URL chosen in setItem, this ignores staticCoverUrl and the animated URL.
         */
        val largeCoverUrl: String = if (staticLargeCoverUrl.isEmpty()) feed.getSourceUrl() else staticLargeCoverUrl
        val subtitle: String = feed.modelParameter.videoParameter?.descriptionValue.orEmpty()
        /**
         * The subtitle is hidden when the feed has no video description.
         */
        val subtitleVisibility: Int = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        // Label type of the first label, if any
        val labelType: Int? = feed.featureInfo.labelInfos?.firstOrNull()?.labelTypeAlias
        override fun getStringId() = feed.commonInfo.id.ifEmpty { hashCode().toString() }
    }
}

package feed.home.binder

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.util.findAppCompatActivity
import com.pelneren.moss.common.util.loadImage
import feed.databinding.FeedToolCardItemBinding
import app.list.ListItem
import L8.l_2

/**
 * Binder for a single tool card in horizontal RecyclerView.
 */
class ToolCardBinder(
    private val onClick: (ToolCardBinder.Item, Int) -> Unit
) : ItemBinder<ToolCardBinder.Item, ToolCardBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FeedToolCardItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onClick)
    }

    class ViewHolder(
        val binding: FeedToolCardItemBinding,
        private val onClick: (ToolCardBinder.Item, Int) -> Unit
    ) : ItemViewHolder<ToolCardBinder.Item>(binding.root) {

        init {
            binding.lifecycleOwner = itemView.findAppCompatActivity()
            binding.root.setOnClickListener {
                // Clicks before an item is bound are ignored.
                item?.let { onClick(it, o()) }
            }
        }

        override fun setItem(item: ToolCardBinder.Item) {
            super.setItem(item)
            val coverColl = binding.coverIv
            // Prefer the animated cover; fall back to the static one
            val coverToLoad = item.animatedCoverUrl.ifEmpty { item.coverUrl }
            coverColl.loadImage(coverToLoad, l_2())
            // Binding is applied right away so a recycled card doesn't briefly show the previous
            // card's data.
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
        override fun getId() = feed.commonInfo.id.toLongOrNull() ?: hashCode().toLong()
        val title: String = feed.getFeedTitle()
        /**
         * An empty staticCoverUrl falls back to the feed's source URL.
         */
        val coverUrl: String = if (staticCoverUrl.isEmpty()) feed.getSourceUrl() else staticCoverUrl
        // Label type of the first label, if any
        val labelType: Int? = feed.featureInfo.labelInfos?.firstOrNull()?.labelTypeAlias
        override fun getStringId() = feed.commonInfo.id.ifEmpty { hashCode().toString() }
    }
}

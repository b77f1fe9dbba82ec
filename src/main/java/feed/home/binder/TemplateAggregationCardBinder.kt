/*
 * Builds a card for a group of feeds that shows up to five cover images and reports taps together
 * with the item's adapter position. AggregationItem works out its cover URLs, count and identity
 * from its feed list once, when constructed. AggregationHandler is created once per view and
 * registers itself and the item with the binding. On every bind it loads all five image slots,
 * then flushes the pending bindings. A tap passes the bound item and its absoluteAdapterPosition
 * to the lambda given to the binder.
 */
package feed.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.common.bean.video.Feed
import app.ui.binding3.loadImage
import com.pelneren.moss.common.util.findActivity
import feed.databinding.AggregationCardItemBinding
import app.list.ListItem

/**
 * Template aggregation card binder
 * Displayed on the home page, aggregating multiple Template feeds
 */
class TemplateAggregationCardBinder(
    private val onItemClick: (TemplateAggregationCardBinder.AggregationItem, Int) -> Unit
) : ItemBinder<TemplateAggregationCardBinder.AggregationItem, TemplateAggregationCardBinder.AggregationHandler>() {

    class AggregationItem(
        val feeds: List<Feed>,
        val aggregationId: String = ""
    ) : ListItem {
        // Get the first 5 cover IDs
        val coverIds = feeds.take(MAX_COVER_COUNT).map { it.feedCoverInfo.coverURL }

        // Return covers in a fixed order; if one is missing, return null and handle it during binding
        val cover1: String? = coverIds.getOrNull(0)
        val cover2: String? = coverIds.getOrNull(1)
        val cover3: String? = coverIds.getOrNull(2)
        val cover4: String? = coverIds.getOrNull(3)
        /**
         * With three feeds, cover1 to cover3 hold URLs and cover4 and cover5 are null; with no
         * feeds all five are null.
         */
        val cover5: String? = coverIds.getOrNull(4)

        // Template count
        val feedCount = feeds.size
        /**
         * False for both an empty list and a single feed.
         */
        val hasMultipleFeeds = feedCount > 1

        /**
         * With an empty aggregationId and feeds whose ids are "12" and "34", the key is
         * "agg_12_34". With no feeds as well, the key is just "agg_".
         */
        override fun itemKey(): String {
            return if (aggregationId.isNotEmpty()) {
                "agg_$aggregationId"
            } else {
                // Generate a stable key based on the feed IDs
                "agg_${feeds.joinToString("_") { it.commonInfo.id }}"
            }
        }

        /**
         * Falls back in order. An aggregationId of "42" gives 42. A non-numeric one moves to the
         * first feed's id if that is numeric, and otherwise to hashCode().
         */
        override val id: Long
            get() = aggregationId.toLongOrNull()
                ?: feeds.firstOrNull()?.commonInfo?.id?.toLongOrNull()
                ?: hashCode().toLong()

        companion object {
            private const val MAX_COVER_COUNT = 5
        }
    }

    class AggregationHandler(
        private val binding: AggregationCardItemBinding,
        private val onClick: (AggregationItem, Int) -> Unit
    ) : ItemViewHolder<AggregationItem>(binding.root) {

        init {
            binding.lifecycleOwner = itemView.context.findActivity()
            // Exposes the holder to the layout as its itemHandler variable.
            binding.itemHandler = this
            binding.root.setOnClickListener { onRootClick(it) }
        }

        override fun setItem(item: AggregationItem) {
            super.setItem(item)
            binding.itemData = item
            bindCovers(item)
            binding.executePendingBindings() // Ensure binding variables take effect immediately
        }

        private fun bindCovers(item: AggregationItem) {
            // Always bind the big image
            loadImage(binding.bigCoverIv, item.cover1, null, null, centerCrop = true)

            // Always bind the other covers; missing ones are passed as null
            loadImage(binding.middleTopIv, item.cover2, null, null, centerCrop = true)
            loadImage(binding.middleBottomIv, item.cover3, null, null, centerCrop = true)
            loadImage(binding.rightTopIv, item.cover4, null, null, centerCrop = true)
            loadImage(binding.rightBottomIv, item.cover5, null, null, centerCrop = true)
        }

        private fun onRootClick(it: View?) {
            // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
            // being removed or relaid out, and that value is passed on unchanged.
            getItem()?.let { onClick(it, absoluteAdapterPosition) }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AggregationHandler {
        // The holder's onClick only forwards to the binder's onItemClick, so every card created by
        // this binder shares one callback.
        return AggregationHandler(
            AggregationCardItemBinding.inflateCard(inflater, parent, false),
            onClick = { item, i ->
                this.onItemClick.invoke(item, i)
            }
        )
    }
}

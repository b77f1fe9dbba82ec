/*
 * Shows a horizontal-style row of square cards for origin files while reporting impressions
 * through the given impression manager. createViewHolder inflates the binding and passes the
 * adapter's click callback to each holder, and setItem sizes the card, binds the CardItem as its
 * view model and reports the item's index on tap.
 */
package feedcard

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common3.dpToPxRounded
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager
import appenv.AppContext
import com.pelneren.moss.common.bean.video.OriginFileBean
import com.pelneren.moss.common.util.ResourceUtils
import detail.databinding.DetailImageTagBinding
import app.list.ListItem

class SampleCardAdapter(
    impressionManager: ImpressionManager,
    val onItemClick: (index: Int) -> Unit
) : ImpressionAdapter<SampleCardAdapter.CardItem, SampleCardAdapter.CardViewHolder>(impressionManager) {

    class CardViewHolder(
        val binding: DetailImageTagBinding,
        val onItemClick: (index: Int) -> Unit
    ) : ImpressionAdapter.ImpressionViewHolder<CardItem>(binding.root) {
        /**
         * The screen width, less 20dp on each side and six 6dp gaps, is divided by 6.5. For
         * example, if 20dp is 60px and 6dp is 18px, a 1080px screen gives (1080 - 120 - 108) / 6.5
         * ≈ 131px per side.
         */
        private val cardSize = (ResourceUtils.screenWidth(AppContext.get().context()).minus(20f.dpToPxRounded() * 2)
                - 6f.dpToPxRounded() * 6) / 6.5

        override fun setItem(item: CardItem) {
            super.setItem(item)

            binding.root.apply {
                layoutParams.width = cardSize.toInt()
                layoutParams.height = cardSize.toInt()
            }
            binding.viewModel = item
            binding.root.setOnClickListener {
                onItemClick(item.index)
            }

            // Applies the binding at once, so a recycled view does not show the previous item's
            // data for a frame.
            binding.executePendingBindings()
        }
    }

    class CardItem(
        val file: OriginFileBean,
        val index: Int
    ) : ImpressionItem by ImpressionItemImpl("card_view"), ListItem {

        /**
         * Uses the cover URL when it is non-empty, otherwise the file URL.
         */
        val displayKey = file.coverUrl.ifEmpty { file.url }
        val isReady get() = file.assetFileType == 2
        val isDraft get() = file.assetFileType == 0

        /**
         * The id is the Int hash of file.id widened to Long.
         */
        override val id: Long get() = file.id.hashCode().toLong()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CardViewHolder {
        val binding = DetailImageTagBinding.inflate(inflater, parent, false)
        return CardViewHolder(binding, onItemClick)
    }
}

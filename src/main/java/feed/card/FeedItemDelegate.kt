/*
 * Binds feed display items into image-preview rows of a multitype list and sends taps to a
 * FeedItemClickListener service. createViewHolder inflates the binding, and the holder hands each
 * FeedItem to that binding as its view model. The item's selected flag drives a derived count that
 * the layout can observe. Stable list ids are built from the item's feed key and index.
 */
package feed.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.common3.dpToPxRoundedInt
import app.feed3.getUri
import app.list.ListItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.util.ViewUtils
import detail.databinding.DetailImagePreviewBinding

class FeedItemDelegate : ItemBinder<FeedItemDelegate.FeedItem, FeedItemDelegate.FeedItemViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FeedItemViewHolder {
        val binding = DetailImagePreviewBinding.inflate(inflater, parent, false)
        return FeedItemViewHolder(binding)
    }

    class FeedItemViewHolder(val binding: DetailImagePreviewBinding) : ItemViewHolder<FeedItem>(binding.root) {

        init {
            binding.listener = this
            // A lifecycle owner lets the binding observe LiveData such as selected and count.
            binding.lifecycleOwner = ViewUtils.findLifecycleOwner(binding.root)
        }
        override fun setItem(item: FeedItem) {
            super.setItem(item)
            binding.viewModel = item
            // Applies the new view model at once, so a recycled row does not show the previous
            // item's values.
            binding.executePendingBindings()
        }

        /**
         * Does nothing when no listener service is found; otherwise passes the current item, which
         * may be null.
         */
        fun notifyClick() {
            getService(FeedItemClickListener::class)?.apply {
                onItemClick(getItem())
            }
        }
    }

    interface FeedItemClickListener {
        fun onItemClick(item: FeedItem?)
    }

    class FeedItem(val displayItem: FeedDisplayItem) : ListItem {

        val displayKey = displayItem.getUri()
        val selected = MutableLiveData(false)

        init {
            selected.observeForever(::onSelectionChanged)
        }

        private fun onSelectionChanged(select: Boolean) {

        }

        /**
         * Gives 0 when unselected, otherwise 1dp converted to rounded pixels.
         */
        val count = selected.map { selected ->
            when {
                !selected -> 0
                else -> dpToPxRoundedInt(1)
            }
        }

        override val id: Long get() {
            // Feed key "42" with index 3 gives 4203, and an index of 0 or less keeps 42; a
            // non-numeric key falls back to hashCode.
            val id = displayItem.feedKey.toLongOrNull() ?: hashCode().toLong()
            if (displayItem.index <= 0) {
                return id
            }
            return id * 100 + displayItem.index
        }
    }
}

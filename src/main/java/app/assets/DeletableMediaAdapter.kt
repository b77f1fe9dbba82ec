/*
 * Lists already chosen media with a delete button on each row and reports deletions through the
 * constructor callback. DeletableMediaItem wraps a NativeMedia and takes its impression tracking
 * by delegation. createViewHolder inflates a binding and hands the callback to each holder, and
 * setItem binds the item and wires the delete button.
 */
package app.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.creator.databinding.CreatorSelectedImageItemBinding
import app.ids.ImpressionAdapter
import app.ids.ImpressionAdapter.ImpressionViewHolder
import app.ids.ImpressionManager
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.common.util.setOnDebouncedClickListener
import app.list.ListItem

/**
 * 已选媒体适配器，每项带删除按钮
 */
class DeletableMediaAdapter(
    impressionManager: ImpressionManager,
    val onDeleteCallback: (DeletableMediaItem) -> Unit
) : ImpressionAdapter<DeletableMediaAdapter.DeletableMediaItem, DeletableMediaAdapter.DeletableMediaViewHolder>(impressionManager) {

    class DeletableMediaItem(
        val nativeMedia: NativeMedia
    ) : ListItem, app.ids.ImpressionItem by app.ids.ImpressionItemImpl("item_view") {

        /**
         * The id is the hash of the media id, so two items whose media ids are equal get the same
         * id.
         */
        override val id: Long get() {
            return nativeMedia.id.hashCode().toLong()
        }
    }

    class DeletableMediaViewHolder(
        private val binding: CreatorSelectedImageItemBinding,
        private val onDeleteCallback: (DeletableMediaItem) -> Unit
    ) : ImpressionViewHolder<DeletableMediaItem>(binding.root) {

        override fun setItem(item: DeletableMediaItem) {
            super.setItem(item)
            binding.item = item
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now, not one it showed earlier.
            binding.deleteBtn.setOnDebouncedClickListener {
                onDeleteCallback.invoke(item)
            }
            // Applies the binding immediately so the row shows the new item before the next layout
            // pass.
            binding.executePendingBindings()
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): DeletableMediaViewHolder {
        val binding = CreatorSelectedImageItemBinding.inflate(inflater, parent, false)
        return DeletableMediaViewHolder(binding, onDeleteCallback)
    }
}

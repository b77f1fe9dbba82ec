/*
 * Shows local album buckets as list rows through data binding and sends row taps to the callback
 * given to the binder. createViewHolder hands that callback to each holder, and setItem rebinds
 * the item and replaces the click listener every time a row is reused.
 */
package select.panel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.creator.databinding.CreatorAlbumListItemBinding
import app.media.LocalMediaLoader
import com.pelneren.moss.common.util.setDebouncedClickListener
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem

class AlbumBinder(val clickCallback: (AlbumItem) -> Unit) : ItemBinder<AlbumBinder.AlbumItem, AlbumBinder.AlbumViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AlbumViewHolder {
        return AlbumViewHolder(CreatorAlbumListItemBinding.inflate(inflater, parent, false), clickCallback)
    }

    class AlbumViewHolder(val binding: CreatorAlbumListItemBinding, val clickCallback: (AlbumItem) -> Unit) : ItemViewHolder<AlbumItem>(binding.root) {

        override fun setItem(item: AlbumItem) {
            super.setItem(item)

            binding.item = item
            // Applies the new item at once so a reused row does not keep showing the previous
            // album.
            binding.executePendingBindings()

            binding.root.setDebouncedClickListener {
                clickCallback.invoke(item)
            }
        }
    }

    class AlbumItem(val album: LocalMediaLoader.AlbumBucket) : ListItem {
        /**
         * Items wrapping the same bucket share one id.
         */
        override val id: Long
            get() = album.bucketId
    }
}

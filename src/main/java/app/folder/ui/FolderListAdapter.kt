/*
 * Turns folder entries into clickable list rows. createViewHolder inflates the row layout and
 * passes the click callback to each holder. The holder sets itself as the binding's itemViewModel,
 * so the layout can call invokeItemClick. setItem stores the item, publishes it as itemState and
 * flushes the bindings at once, so a recycled row shows the new folder immediately rather than on
 * a later frame. FolderListItem wraps a FolderItem and derives an id and a display name from its
 * dirInfo.
 */
package app.folder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FolderItem
import feed.databinding.FolderListItemBinding

class FolderListAdapter(
    private val onItemClick: (FolderListItem) -> Unit
) : ItemBinder<FolderListAdapter.FolderListItem, FolderListAdapter.FolderListViewHolder>() {

    class FolderListViewHolder(
        itemView: View,
        private val onItemClick: (FolderListItem) -> Unit
    ) : ItemViewHolder<FolderListItem>(itemView) {

        val binding = FolderListItemBinding.bind(itemView).also {
            it.itemViewModel = this
        }

        override fun setItem(item: FolderListItem) {
            super.setItem(item)
            binding.itemState = item
            binding.executePendingBindings()
        }

        fun invokeItemClick() {
            // Does nothing while no item is bound, because getItem() is null then.
            getItem()?.let(onItemClick)
        }

    }

    class FolderListItem(
        val bean: FolderItem
    ) : ListItem {
        override val id: Long get() {
            // The id is computed on every read. A numeric folderID such as "42" gives 42. A
            // missing or non-numeric ID such as "abc" falls back to this wrapper's hashCode.
            return bean.dirInfo?.folderID?.toLongOrNull() ?: hashCode().toLong()
        }

        /**
         * The name is read once at construction and is empty when dirInfo or dirName is null.
         */
        val name = bean.dirInfo?.dirName ?: ""
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FolderListViewHolder {
        val iv = inflater.inflate(R.layout.folder_list_item, parent, false)
        return FolderListViewHolder(iv, onItemClick)
    }
}

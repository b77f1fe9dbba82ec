/*
 * Supplies a grid cell that carries no folder data and only reports taps. createViewHolder
 * inflates the cell layout and hands over the no-argument callback. The holder sets itself as the
 * binding's item, so the layout can call invokeItemClick.
 */
package app.folder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.list.ItemBinder
import app.list.ItemViewHolder
import app.list.ListItem
import com.pelneren.moss.business.feed.impl.R
import feed.databinding.FolderGridAddItemBinding

class FolderGridAddAdapter(
    private val onItemClick: () -> Unit
) : ItemBinder<FolderGridAddAdapter.AddItem, FolderGridAddAdapter.AddViewHolder>() {

    class AddItem : ListItem {
        /**
         * The id is the instance's hashCode, since this item holds no data to derive one from.
         */
        override fun getId(): Long = hashCode().toLong()
    }

    class AddViewHolder(
        itemView: View,
        private val onItemClick: () -> Unit
    ) : ItemViewHolder<AddItem>(itemView) {
        
        val binding = FolderGridAddItemBinding.bind(itemView).also {
            it.item = this
        }

        fun invokeItemClick(){
            // Fires whether or not an item is bound, because the callback takes no arguments.
            onItemClick.invoke()
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AddViewHolder {
        val itemView = inflater.inflate(R.layout.folder_grid_add_item, parent, false)
        return AddViewHolder(itemView, onItemClick)
    }
}

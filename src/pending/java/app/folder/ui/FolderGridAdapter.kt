/*
 * Builds folder grid cells from FolderItem data and routes taps and long presses to a
 * FolderGridListener. createViewHolder inflates the cell and gives the listener to each holder.
 * The holder registers itself as the binding's handler when it is created. bind stores the item
 * and sets it on the binding. FolderGridItem precomputes the id, the quantity text and the cover
 * path; its name lives in a MutableLiveData, so it can be changed after construction.
 */
package app.folder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.list.ItemBinder
import app.list.ItemViewHolder
import app.list.ListItem
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FolderItem
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import feed.databinding.FolderGridItemBinding

class FolderGridAdapter(
    private val listener: FolderGridListener
) : ItemBinder<FolderGridAdapter.FolderGridItem, FolderGridAdapter.FolderGridViewHolder>() {

    class FolderGridItem(val bean: FolderItem) : ListItem {
        override fun getId(): Long {
            // A numeric folderIdValue such as "7" gives 7. Otherwise the id falls back to the
            // object's hashCode.
            return bean.dirInfo?.folderIdValue?.toLongOrNull() ?: hashCode().toLong()
        }
        /**
         * The name is seeded from dirNameValue, or an empty string when dirNameValue is missing.
         */
        var name: MutableLiveData<String> = MutableLiveData(bean.dirInfo?.dirNameValue ?: "")
        /**
         * With fileCountValue 5 this yields "5 " followed by the localized string. A missing count
         * yields "0 ".
         */
        val quantity: String =
            "${bean.dirInfo?.fileCountValue ?: 0} ${ResourceUtils.getString(R.string.Quantity_file)}"
        /**
         * The cover path is empty when dirInfo or coverURLValue is null.
         */
        val path =  bean.dirInfo?.coverURLValue ?: ""
    }

    class FolderGridViewHolder(
        itemView: View,
        val listener: FolderGridListener
    ) : ItemViewHolder<FolderGridItem>(itemView) {

        val binding = FolderGridItemBinding.bind(itemView).also {
            it.handler = this
            it.U0(ViewUtils.findLifecycleOwner(itemView))
        }

        override fun bind(item: FolderGridItem) {
            super.bind(item)
            binding.item = item
            binding.w()
        }

        fun handleClick(){
            // The listener is called only when currentItem() returns a non-null item.
            currentItem()?.let(listener::onItemClick)
        }

        fun handleLongClick(){
            currentItem()?.let(listener::onItemLongClick)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FolderGridViewHolder {
        val itemView = inflater.inflate(R.layout.folder_grid_item, parent, false)
        return FolderGridViewHolder(itemView, listener)
    }

    /**
     * Both callbacks receive the item bound to the cell that was touched.
     */
    interface FolderGridListener {
        fun onItemClick(item: FolderGridItem)
        fun onItemLongClick(item: FolderGridItem)
    }
}

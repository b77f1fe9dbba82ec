/*
 * Binds the fixed entry cells of a media grid: each Item carries a Type whose label and icon fill
 * the cell, and a click hands that Type to the binder's one callback, which every holder it
 * creates shares.
 */
package cell

import android.view.LayoutInflater
import android.view.ViewGroup
import app.creator.databinding.CreatorSelectMediaAddItemBinding
import app.list.ListItem
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.setDebouncedClickListener

/** The cells a media grid starts with: take a photo, pick from files, or allow more photos. */
class EntryCellBinder(private val clickCallback: (Type) -> Unit) : ItemBinder<EntryCellBinder.Item, EntryCellBinder.VH>() {

    enum class Type(val label: Int, val icon: Int) {
        CAMERA(R.string.creator_panel_camera, R.drawable.creator_panel_camera_ic),
        FILE_PICKER(R.string.select_media_files, R.drawable.creator_select_entry_files),
        ADD_MORE(R.string.select_media_add_more, R.drawable.creator_select_entry_more),
    }

    class Item(val type: Type) : ListItem {
        /**
         * Ids are negative and distinct per type, for example CAMERA -1, FILE_PICKER -2 and
         * ADD_MORE -3, so no two entry cells share one.
         */
        override val id: Long
            get() = -1L - type.ordinal
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        VH(CreatorSelectMediaAddItemBinding.inflate(inflater, parent, false), clickCallback)

    class VH(private val binding: CreatorSelectMediaAddItemBinding, private val clickCallback: (Type) -> Unit) : ItemViewHolder<Item>(binding.root) {
        override fun setItem(data: Item) {
            super.setItem(data)
            binding.label.setText(data.type.label)
            binding.icon.setImageResource(data.type.icon)
            // Set again on every bind, so a recycled view reports the type it now shows.
            itemView.setDebouncedClickListener { clickCallback(data.type) }
        }
    }
}

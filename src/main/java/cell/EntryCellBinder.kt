package cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
        override val id: Long
            get() = -1L - type.ordinal
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        VH(inflater.inflate(R.layout.creator_select_media_add_item_layout, parent, false), clickCallback)

    class VH(view: android.view.View, private val clickCallback: (Type) -> Unit) : ItemViewHolder<Item>(view) {
        override fun setItem(data: Item) {
            super.setItem(data)
            itemView.findViewById<TextView>(R.id.label)?.setText(data.type.label)
            itemView.findViewById<ImageView>(R.id.icon)?.setImageResource(data.type.icon)
            itemView.setDebouncedClickListener { clickCallback(data.type) }
        }
    }
}

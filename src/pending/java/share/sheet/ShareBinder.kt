/*
 * Shows share targets as list rows. createViewHolder inflates the row binding and passes the click
 * callback to each holder. The holder sets the activity and itself as the handler on the binding
 * once, then pushes each bound Item into it.
 */
package share.sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.ListItem
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.common.util.findAppCompatActivity
import share.binding.ShareItemBinding
import share.model.ShareItem

class ShareBinder(
    private val onItemClick: (ShareItem) -> Unit
) : ItemBinder<ShareBinder.Item, ShareBinder.ShareViewHolder>() {

    class Item(
        val shareItem: ShareItem
    ) : ListItem {

        val shareType: ShareType = shareItem.shareTypeAlias

        /**
         * The id comes from hashCode, which Item does not override, so each Item instance gets its
         * own id even for equal share items.
         */
        override fun getId() = hashCode().toLong()

        override fun getStableKey(): String {
            return super.getStableKey()
        }
    }

    class ShareViewHolder(
        val binding: ShareItemBinding,
        val onItemClick: (ShareItem) -> Unit
    ) : ItemViewHolder<Item>(binding.root) {

        init {
            // The activity is looked up from the row view and set on the binding once per holder.
            binding.activity = itemView.findAppCompatActivity()
            binding.handler = this
        }

        override fun setItem(item: Item) {
            super.setItem(item)
            binding.item = item
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // item.
            binding.executePendingBindings()
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShareViewHolder {
        val binding = ShareItemBinding.inflate(inflater, parent, false)
        return ShareViewHolder(binding, onItemClick)
    }
}

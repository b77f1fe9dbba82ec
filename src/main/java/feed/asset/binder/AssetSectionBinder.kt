/*
 * Builds the date header row of a multi-type list and routes its select tap back to whoever
 * created the binder. createViewHolder inflates the section layout and passes the binder's
 * callback into each ViewHolder. The ViewHolder makes itself the layout's handler, so layout
 * clicks reach notifySelectClick, which forwards the bound Item. Each Item carries its date text,
 * a shared page-mode LiveData and its own selected flag, which the layout can observe.
 */
package feed.asset.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ViewUtils
import feed.asset.SelectionMode
import feed.databinding.FeedAssetSectionBinding
import app.list.ListItem
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder

/**
 * The same onSelectClick instance is handed to every ViewHolder this binder creates.
 */
public class AssetSectionBinder(public val onSelectClick: (AssetSectionBinder.Item) -> Unit) : ItemBinder<AssetSectionBinder.Item, AssetSectionBinder.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_asset_section, parent, false)
        return ViewHolder(view, this.onSelectClick)
    }

    public class Item(
        public val dateStr: String = "",
        public val pageMode: MutableLiveData<SelectionMode>,
    ) : ListItem {

        public val selected: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * Sections with equal dateStr values get equal ids, and distinct strings can collide
         * through hashCode.
         */
        override val id: Long get() {
            return this.dateStr.hashCode().toLong()
        }
    }

    public class ViewHolder(v: View, public val selectListener: (Item) -> Unit) : ItemViewHolder<Item>(v) {

        public val binding: FeedAssetSectionBinding

        init {
            val sectionBinding = FeedAssetSectionBinding.bind(itemView)
            sectionBinding.setHandler(this)
            // A lifecycle owner is required for the binding to observe LiveData fields such as
            // pageMode and selected. Without it, the row would not refresh when those values
            // change.
            sectionBinding.setLifecycleOwner(ViewUtils.findLifecycleOwner(v))
            this.binding = sectionBinding
        }

        override fun setItem(item: Item) {
            super.setItem(item)
            this.binding.setState(item)
            // Applies the new state at once, so a recycled row does not keep showing the previous
            // item's values until the next frame.
            this.binding.executePendingBindings()
        }

        public fun notifySelectClick() {
            // There is no item before setItem has run, so a tap at that point is ignored.
            val item = getItem() ?: return
            this.selectListener.invoke(item)
        }
    }
}

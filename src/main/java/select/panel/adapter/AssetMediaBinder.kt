/*
 * Shows selectable asset thumbnails as square grid cells, each with an expand button for preview.
 * Every time a holder is reused, setItem sizes the root to the shared cellWidth, rebinds the item
 * and reinstalls both click listeners. A tap on the container reaches the select callback only
 * when the item is not disabled. The expand button always calls the preview callback, and disabled
 * items are dimmed.
 */
package select.panel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common3.dpToPxRounded
import app.creator.databinding.CreatorSelectAssetItemBinding
import appenv.AppContext
import asset.AssetItem
import com.pelneren.moss.common.util.setDebouncedClickListener
import com.pelneren.moss.common.util.onSingleClick
import com.pelneren.moss.common.util.ResourceUtils
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem

class AssetMediaBinder(val itemSelectCallback: (AssetMediaItem) -> Unit, val previewCallback: (AssetMediaItem) -> Unit) : ItemBinder<AssetMediaBinder.AssetMediaItem, AssetMediaBinder.AssetMediaViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AssetMediaViewHolder {
        return AssetMediaViewHolder(CreatorSelectAssetItemBinding.inflate(inflater, parent, false), itemSelectCallback, previewCallback)
    }

    class AssetMediaViewHolder(val binding: CreatorSelectAssetItemBinding, private val selectCallback: (AssetMediaItem) -> Unit, private val previewCallback: (AssetMediaItem) -> Unit) : ItemViewHolder<AssetMediaItem>(binding.root) {

        override fun setItem(item: AssetMediaItem) {
            super.setItem(item)

            // If the root has no layout params yet, its size is left as inflated.
            binding.root.layoutParams?.apply {
                this.width = cellWidth
                this.height = cellWidth
            }

            binding.setItem(item)
            binding.executePendingBindings()

            // item is captured per bind, so after reuse a tap reports the row's current asset.
            binding.itemContainer.onSingleClick {
                if (!item.disabled) {
                    selectCallback.invoke(item)
                }
            }

            binding.expandBtn.setDebouncedClickListener {
                previewCallback.invoke(item)
            }

            // 视觉提示：被筛除的素材降低 alpha，点击靠上层 item.disabled 守卫拦截
            binding.itemContainer.alpha = if (item.disabled) 0.4f else 1.0f
        }
    }

    /**
     * Of these flags, the holder's code reads only disabled.
     */
    class AssetMediaItem(val assetItem: AssetItem, val selected: Boolean = false, val index: Int = 0, val disabled: Boolean = false) : ListItem {

        override val id: Long
            get() = assetItem.id
    }

    companion object {

        // Three square cells per row, with 4dp of spacing taken from the screen width
        val cellWidth = (ResourceUtils.screenWidth(AppContext.get().context) - dpToPxRounded(4f)) / 3
    }
}

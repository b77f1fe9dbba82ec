/*
 * Renders the already-picked media as deletable cells. Each DeletableItem wraps a local MediaItem,
 * an AssetItem or both. The binder inflates SelectedMediaItemBinding and passes its delete
 * callback to every holder it creates. Each bind pushes the item into the layout binding and wires
 * the delete button to report that same item back.
 */
package select.panel.adapter

import app.media.MediaItem
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.creator.databinding.SelectedMediaItemBinding
import asset.AssetItem
import com.pelneren.moss.common.util.ViewUtils
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem

class DeletableMediaBinder(
    val deleteCallback: Function1<DeletableItem, Unit>
) : ItemBinder<DeletableMediaBinder.DeletableItem, DeletableMediaBinder.DeletableViewHolder>() {

    /**
     * Every derived property reads mediaItem first and falls back to assetItem, so when both are
     * set the media values win.
     */
    public class DeletableItem : ListItem {
        public val mediaItem: MediaItem?
        public val assetItem: AssetItem?
        public val selected: Boolean

        public constructor(mediaItem: MediaItem?, assetItem: AssetItem?, selected: Boolean) {
            this.mediaItem = mediaItem
            this.assetItem = assetItem
            this.selected = selected
        }

        /**
         * Media-only items default to selected; asset-only items are always selected.
         */
        public constructor(mediaItem: MediaItem, selected: Boolean = true) : this(mediaItem, null, selected)

        public constructor(assetItem: AssetItem) : this(null, assetItem, true)

        /**
         * For example, if mediaItem is null and assetItem has no durationText, the title ends up
         * as the empty string.
         */
        public final val title: String
            get() = mediaItem?.durationText ?: assetItem?.durationText ?: ""

        /**
         * uri comes only from mediaItem and coverUrl only from assetItem, so an asset-only item
         * has no uri and a media-only item has no coverUrl.
         */
        public final val uri: Uri?
            get() = mediaItem?.uri

        public final val coverUrl: String?
            get() = assetItem?.feedCoverUrl

        public final val isVideo: Boolean
            get() = mediaItem?.isVideo ?: assetItem?.isVideo ?: false

        public final val isImage: Boolean
            get() = mediaItem?.isImage ?: assetItem?.isImage ?: false

        /**
         * An item with neither source gets id 0, so two such items share the same id.
         */
        override val id: Long
            get() = mediaItem?.mediaId ?: assetItem?.id ?: 0L
    }

    public class DeletableViewHolder(
        private val binding: SelectedMediaItemBinding,
        private val deleteCallback: Function1<DeletableItem, Unit>
    ) : ItemViewHolder<DeletableItem>(binding.getRoot()) {

        private final fun notifyDelete(item: DeletableItem, view: View) {
            deleteCallback.invoke(item)
        }

        /**
         * The listener is re-attached on every bind, so a recycled holder reports the item it
         * currently shows, not the one it was created with.
         */
        override fun setItem(item: DeletableItem) {
            super.setItem(item)
            binding.setViewModel(item)
            // executePendingBindings applies the binding now rather than on the next frame, so the
            // cell shows the new item before it is laid out.
            binding.executePendingBindings()

            val view: ImageView = binding.deleteBtn

            ViewUtils.setOnDebounceClickListener(view) { view1 ->
                notifyDelete(item, view1)
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): DeletableViewHolder {
        val binding = SelectedMediaItemBinding.inflate(inflater, parent, false)
        return DeletableViewHolder(binding, deleteCallback)
    }
}

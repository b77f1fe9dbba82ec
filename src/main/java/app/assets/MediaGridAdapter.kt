/*
 * Shows selectable media in a four-column grid of square cells. A tap on the cell reports a
 * selection, and a tap on the expand button asks for a preview. MediaItem takes its preview URL
 * and id from either the media fields or the character fields, depending on CreateType. The holder
 * sizes each cell from a width that the companion object computes from the screen width.
 */
package app.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common3.dpToPxRounded
import app.creator.databinding.CreatorSelectImageItemBinding
import app.ids.ImpressionAdapter
import app.ids.ImpressionAdapter.ImpressionViewHolder
import app.ids.ImpressionManager
import app.status.CreateType
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setOnDebouncedClickListener
import app.list.ListItem

/**
 * 媒体网格适配器
 * 用于展示可选的多媒体素材（图片/视频）
 */
class MediaGridAdapter(
    impressionManager: ImpressionManager,
    private val itemSelectCallback: (MediaItem) -> Unit,
    private val previewCallback: (MediaItem) -> Unit
) :
    ImpressionAdapter<MediaGridAdapter.MediaItem, MediaGridAdapter.MediaViewHolder>(
        impressionManager
    ) {

    class MediaViewHolder(
        private val binding: CreatorSelectImageItemBinding,
        private val callback: (MediaItem) -> Unit,
        private val previewCallback: (MediaItem) -> Unit
    ) : ImpressionViewHolder<MediaItem>(binding.root) {

        override fun setItem(item: MediaItem) {
            super.setItem(item)
            with(binding.root) {
                // Resizes only when the root already has layout params, and uses one value for
                // width and height so the cells stay square.
                layoutParams?.also { params ->
                    params.width = getItemWidth()
                    params.height = getItemWidth()
                }
            }
            binding.item = item
            binding.executePendingBindings()
            binding.itemContainer.setOnDebouncedClickListener {
                callback.invoke(item)
            }
            binding.expandBtn.setOnDebouncedClickListener {
                previewCallback.invoke(item)
            }
        }
    }

    class MediaItem(
        val type: CreateType,
        val nativeMedia: NativeMedia
    ) : ListItem, app.ids.ImpressionItem by app.ids.ImpressionItemImpl("item_view") {
        
        /**
         * I2V items preview the media url, and every other type previews the character url.
         */
        val previewUrl: String? = if (type == CreateType.I2V) {
            nativeMedia.url
        } else {
            nativeMedia.characterUrl
        }
        
        /**
         * The id follows the same split as previewUrl, and a null characterId falls back to one
         * fixed value, so all such items share one id.
         */
        override val id: Long get() {
            return if (type == CreateType.I2V) {
                nativeMedia.id.hashCode().toLong()
            } else {
                (nativeMedia.characterId ?: "").hashCode().toLong()
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MediaViewHolder {
        val binding = CreatorSelectImageItemBinding.inflate(inflater, parent, false)
        return MediaViewHolder(binding, itemSelectCallback, previewCallback)
    }

    /**
     * The width is computed once, when the companion object first loads, using integer division.
     * For example, 1080 px at density 3 gives (1080 - 2*48 - 3*24) / 4 = 912 / 4 = 228 px.
     */
    companion object {
        /** 网格项宽度（屏幕宽度 - 32dp 内边距 - 8dp 间距，4列平分） */
        private val itemWidth = ((ResourceUtils.getScreenWidth(AppContext.instance.context())
                - 2 * 16f.dpToPxRounded()
                - 3 * 8f.dpToPxRounded()
                ) / 4)

        /**
         * 获取网格项宽度（像素）
         */
        fun getItemWidth(): Int = itemWidth
    }
}

/*
 * Binds tool entries into grid cards for a multi-type list. The binder inflates the card layout
 * and passes its click callback to each view holder. On setItem the holder fills the title and
 * label and loads two cover layers: a static image that shows at once, and a large image whose
 * view stays invisible until that request succeeds. clearItem empties both image views between
 * bindings, and each click returns the currently bound ToolItem to the callback.
 */
package toolgrid

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.size.Scale
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.log2.Logger
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.uikit.widget.LabelTagView
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.setOnDebouncedClickListener
import model2.ToolItem
import app.list.ListItem

/**
 * 工具网格项绑定类
 * 负责创建和管理工具网格项的视图持有者
 */
class ToolGridItemBinder(
    private val onItemClick: (ToolItem) -> Unit
) : ItemBinder<ToolGridItemBinder.Item, ToolGridItemBinder.ToolViewHolder>() {

    companion object {
        const val TAG = "ToolGridItemBinder"
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ToolViewHolder {
        // The parent is used only for layout params; with attachToRoot false, the list attaches
        // the view itself.
        val itemView = inflater.inflate(R.layout.item_tool_grid_card, parent, false)
        return ToolViewHolder(
            itemView = itemView,
            onItemClick = onItemClick
        )
    }

    /**
     * 工具项绑定数据类
     */
    data class Item(
        val toolItem: ToolItem,
        private val index: Int,
        val feedId: String
    ) : ListItem {
        /**
         * Hashes the schema combined with the item's index, so the same tool at two positions gets
         * different ids. The Int hash is widened to Long.
         */
        override val id: Long
            get() = (toolItem.schema + index).hashCode().toLong()
    }

    /**
     * 工具网格项视图持有者
     */
    class ToolViewHolder(
        itemView: View,
        private val onItemClick: (ToolItem) -> Unit
    ) : ItemViewHolder<Item>(itemView) {

        /**
         * requireNotNull fails at holder construction if the layout lacks any of these four views.
         */
        private val coverImage: ImageView = requireNotNull(itemView.findViewById(R.id.toolCover))
        private val largeCoverImage: ImageView = requireNotNull(itemView.findViewById(R.id.toolAnimatedCover))
        private val labelTag: LabelTagView = requireNotNull(itemView.findViewById(R.id.toolLabel))
        private val titleView: TextView = requireNotNull(itemView.findViewById(R.id.toolTitle))

        /**
         * Removes both drawables so a reused card does not show images from its previous binding.
         */
        override fun clearItem() {
            super.clearItem()
            // 清理图片资源
            coverImage.setImageDrawable(null)
            largeCoverImage.setImageDrawable(null)
        }

        override fun setItem(item: Item) {
            super.setItem(item)

            val toolItem = item.toolItem
            titleView.text = toolItem.title

            bindStaticCover(toolItem)
            bindLabel(toolItem)

            // The listener is replaced on every bind, so it always captures the ToolItem of the
            // current binding.
            itemView.setOnDebouncedClickListener { onItemClick(toolItem) }
        }

        /**
         * The large view is hidden first, so a large image left from an earlier binding stays
         * hidden until the new request succeeds. When largeCover is empty, the large view stays
         * hidden.
         */
        private fun bindStaticCover(toolItem: ToolItem) {
            // 大图加载成功后才显示
            largeCoverImage.visibility = View.INVISIBLE

            // Falls back to cover when staticCover is empty; if both are empty, no static load is
            // started.
            val url = toolItem.staticCover.ifEmpty { toolItem.cover }
            if (url.isNotEmpty()) {
                Logger.d(TAG) { "loadStaticCover: title=${toolItem.title}, url=${url}" }
                coverImage.loadImage(
                    source = url,
                    centerCrop = true,
                    cornerRadius = 12f,
                    onSuccess = { Logger.d(TAG) { "staticCover loaded: title=${toolItem.title}" } },
                    onFailure = { e -> Logger.e(TAG) { "staticCover failed: title=${toolItem.title}, error=${e?.message}" } },
                    crossfade = true
                )
            }

            if (toolItem.largeCover.isNotEmpty()) {
                Logger.d(TAG) { "loadLargeCover: title=${toolItem.title}, url=${toolItem.largeCover}" }
                // Only onSuccess makes this view visible; after an error or cancel it stays
                // invisible, so the static cover below it shows.
                largeCoverImage.load(toolItem.largeCover) {
                    scale(Scale.FILL)
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {}

                        override fun onCancel(request: ImageRequest) {
                            Logger.d(TAG) { "largeCover cancelled: title=${toolItem.title}" }
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // Logs the error message together with the full stack trace.
                            Logger.e(TAG) { "largeCover failed: title=${toolItem.title}, error=${result.throwable.message}\n${result.throwable.stackTraceToString()}" }
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            Logger.d(TAG) { "largeCover loaded: title=${toolItem.title}" }
                            largeCoverImage.visibility = View.VISIBLE
                        }
                    })
                }
            }
        }

        private fun bindLabel(toolItem: ToolItem){
            // The label type is passed unchanged to the tag view.
            labelTag.setLabelType(toolItem.labelType)
        }
    }
}

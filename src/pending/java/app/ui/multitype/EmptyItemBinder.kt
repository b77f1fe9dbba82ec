/*
 * Supplies the empty-state row. It vertically centres the state content inside the part of the row
 * that is on screen, and it replaces the title and button text when the item provides them. The
 * centring runs in a task posted after bind. The button callback is attached once, when the holder
 * is created.
 */
package app.ui.multitype

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import common.mainHandler
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.setTopMargin
import kotlin.math.max
import app.list.ListState

open class EmptyItemBinder(
    val layoutRes: Int = R.layout.common_empty_view,

    private val onActionClick: (() -> Unit)? = null,

    ) : ItemBinder<EmptyItemBinder.EmptyItem, EmptyItemBinder.EmptyViewHolder>() {
    open class EmptyItem(
        var title: String? = null,
        var buttonText: String? = null
    ) : ListState.Item {
        /**
         * 生成唯一标识
         */
        override val id: Long get() = hashCode().toLong()
    }

    class EmptyViewHolder(itemView: View) : ItemViewHolder<EmptyItem>(itemView)

    override fun bindItem(holder: EmptyViewHolder, item: EmptyItem) {
        val rootContainer = holder.itemView.findViewById<View>(R.id.commonStateContent)

        // 需要等待子视图1的大小和位置后才能计算
        mainHandler.post {
            updateEmptyView(holder, rootContainer, item)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyViewHolder {
        val v = inflater.inflate(layoutRes, parent, false)

        // The listener is set only when a callback exists; without one, the button keeps whatever
        // click behaviour the layout gives it.
        if (onActionClick != null) {
            val btn = v.findViewById<View>(R.id.commonListEmptyBtn)
            btn?.setOnClickListener { onButtonClick(btn) }
        }

        return EmptyViewHolder(v)
    }

    private fun updateEmptyView(holder: EmptyViewHolder, rootContainer: View?, item: EmptyItem) {
        // Any exception, including one from a missing commonStateContent, quietly ends the update
        // and skips the steps after it.
        try {
            // A null or blank title or button text leaves the layout's existing text in place.
            val itemView = holder.itemView

            // 计算 itemView 可见区域的高度
            val visibleHeight = Rect().also { itemView.getLocalVisibleRect(it) }.height()

            // 调整 rootContainer 的 Y 方向位置
            rootContainer!!.measure(0, 0)
            // Measure specs of 0 are UNSPECIFIED, so the content takes its natural height. For
            // example, 1000 px visible with 400 px of content gives a top margin of 300, while
            // 1200 px of content clamps to 0.
            val rootContainerTop = max(0, (visibleHeight - rootContainer.measuredHeight) / 2)
            rootContainer.setTopMargin(rootContainerTop)

            // 设置 title 文本
            item.title?.takeIf { StringUtils.isNotNullOrBlank(it) }?.let { title ->
                itemView.findViewById<TextView>(R.id.commonListEmptyTv)?.text = title
            }

            // 设置 buttonText 文本
            item.buttonText?.takeIf { StringUtils.isNotNullOrBlank(it) }?.let { buttonText ->
                itemView.findViewById<TextView>(R.id.commonListEmptyBtn)?.text = buttonText
            }
        } catch (ignore: Exception) {
            // 忽略异常
        }
    }

    private fun onButtonClick(e: View) {
        onActionClick?.invoke()
    }
}

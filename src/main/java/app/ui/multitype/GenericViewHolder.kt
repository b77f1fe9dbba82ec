/*
 * Holds a list row's view binding and its item data as lateinit fields, which throw if read before
 * they are assigned.
 */
package app.ui.multitype

import androidx.viewbinding.ViewBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 ViewHolder，持有视图绑定对象与列表项数据
 */
class GenericViewHolder<T : Any, V : ViewBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: V
    lateinit var data: T
}

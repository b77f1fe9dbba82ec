/*
 * Adapts items to RecyclerView rows that all use one view type V. onCreateViewHolder wraps the
 * view from createView in a ViewHolder. onBindViewHolder passes the holder's view and the item to
 * bindView, which calls bindItem by default.
 */
package ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewAdapter<T, V: View> : BaseItemAdapter<T, BaseViewAdapter.ViewHolder<V>>() {

    class ViewHolder<V: View>(val itemView: V) : RecyclerView.ViewHolder(itemView)

    /**
     * Subclasses can override this to use parent, but the default ignores it.
     */
    open fun createView(context: Context, parent: ViewGroup): V {
        return createItemView(context)
    }

    abstract fun createItemView(context: Context): V

    abstract fun bindItem(view: V, item: T)

    open fun bindView(holder: ViewHolder<V>, view: V, item: T) {
        bindItem(view, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder<V> {
        val view = createView(context, parent)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder<V>, item: T) {
        bindView(holder, holder.itemView, item)
    }

    val View.adapterPosition: Int
        get() = getRecyclerLayoutParams(this).c()

    val View.layoutPosition: Int
        get() = getRecyclerLayoutParams(this).d()

    /**
     * The cast throws when the view's layoutParams are not RecyclerView.LayoutParams, including
     * when they are null.
     */
    fun getRecyclerLayoutParams(view: View): RecyclerView.LayoutParams {
        return view.layoutParams as RecyclerView.LayoutParams
    }

}

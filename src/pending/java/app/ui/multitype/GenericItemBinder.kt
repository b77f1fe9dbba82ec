/*
 * Builds a binder for one layout whose behaviour comes entirely from optional callbacks for
 * creation, payload binding, and attach or detach. This binder never assigns the view holder's
 * binding or data fields, so a callback has to set them before anything reads them.
 */
package app.ui.multitype

import binding.ViewBinding
import functions.TriFunction
import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.ListItem
import adapter.BaseBinder

open class GenericItemBinder<T : ListItem, R : ViewBinding>(
    private val layoutRes: Int,
    private val onCreated: ((GenericViewHolder<T, R>) -> Unit)? = null,
    private val onBindPayload: TriFunction<GenericViewHolder<T, R>, T, List<Any?>, Unit>? = null,
    private val onAttachedCallback: ((GenericViewHolder<T, R>) -> Unit)? = null,
    private val onDetachedCallback: ((GenericViewHolder<T, R>) -> Unit)? = null,
) : BaseBinder<T, GenericViewHolder<T, R>>() {
    /**
     * 获取列表项的唯一标识
     *
     * @param item 列表项数据
     * @return 唯一标识值
     */
    final override fun getItemId(item: T): Long {
        return item.id
    }

    /**
     * Left empty and final, so row content is filled only through onBindPayload.
     */
    final override fun bindItem(holder: GenericViewHolder<T, R>, item: T) {
    }

    final override fun bindPayloads(holder: GenericViewHolder<T, R>, item: T, payloads: List<Any>) {
        onBindPayload?.invoke(holder, item, payloads)
    }

    final override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder<T, R> {
        val v = inflater.inflate(layoutRes, parent, false)
        val holder = GenericViewHolder<T, R>(v)
        // Runs once for each created holder, before the holder is returned to be bound.
        onCreated?.invoke(holder)

        return holder
    }

    override fun onViewAttachedToWindow(holder: GenericViewHolder<T, R>) {
        onAttachedCallback?.invoke(holder)
    }

    override fun onViewDetachedFromWindow(holder: GenericViewHolder<T, R>) {
        onDetachedCallback?.invoke(holder)
    }
}

/*
 * Each MultiType callback forwards to one of these methods, so a subclass never overrides the
 * library hooks directly. recycle has an empty default, so only holders that must release
 * something override it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * The app's MultiType item binder: subclasses create the holder ([createViewHolder]), fill it
 * ([bindItem]) and release it ([recycle]).
 */
abstract class BaseBinder<T, V : RecyclerView.ViewHolder> : ItemViewBinder<T, V>() {

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): V

    abstract fun bindItem(holder: V, item: T)

    open fun recycle(holder: V) {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): V = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: V, item: T) = bindItem(holder, item)

    override fun onViewRecycled(holder: V) = recycle(holder)
}

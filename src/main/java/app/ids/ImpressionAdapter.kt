/*
 * Base list binder that ties each bound item to an impression checker on its view. It keeps the
 * ImpressionManager's item set in step with what is bound: binding registers an item and recycling
 * unregisters it.
 */
package app.ids

import android.view.View
import androidx.annotation.CallSuper
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem

abstract class ImpressionAdapter<T, V : ImpressionAdapter.ImpressionViewHolder<T>>(
    val impressionManager: ImpressionManager
) : ItemBinder<T, V>() where T : ListItem, T : ImpressionItem {
    @CallSuper
    override fun onBindViewHolder(holder: V, item: T) {
        // The item is stored on the holder first, so onViewRecycled can later remove the same
        // instance from the manager.
        holder.item = item
        with(ImpressionChecker) {
            holder.itemView.bind(holder.item ?: return, impressionManager)
        }
        impressionManager.addItem(holder.item!!)
        holder.setItem(item)
    }

    override fun onViewRecycled(holder: V) {
        super.onViewRecycled(holder)
        with(ImpressionChecker) {
            holder.itemView.unbind()
        }
        holder.item?.also {
            impressionManager.removeItem(it)
        }
    }

    open class ImpressionViewHolder<T>(view: View) :
        ItemViewHolder<T>(view) {
        var item: ImpressionItem? = null
    }
}

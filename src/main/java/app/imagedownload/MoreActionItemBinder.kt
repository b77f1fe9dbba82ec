/*
 * Binds the more dialog's action rows through data binding. Each bind gives the row's binding the
 * item and a click handler. The handler passes the item to every listener registered under the
 * holder's runtime class. Listeners are kept in a map keyed by holder class, so several features
 * can each react to the same tap.
 */
package app.imagedownload

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import detail.databinding.MoreActionItemBinding
import kotlin.reflect.KClass

/**
 * One action of the more dialog's action row (icon, title, selection, and the width it is given);
 * a tap hands the item to the listeners added for its holder type.
 */
class MoreActionItemBinder : ItemViewBinder<MoreActionItemBinder.ListItem, MoreActionItemBinder.ViewHolder>() {

    class ListItem(
        val type: Type,
        val title: String,
        val icon: Drawable,
        val isSelected: Boolean = false,
    ) {
        /**
         * Starts at 0 and is set from outside after the item is built; it is not part of the
         * constructor.
         */
        var width: Int = 0

        enum class Type { FAVORITE, FEEDBACK, DELETE, ADD_TO_FOLDER, REMOVE_FROM_FOLDER }
    }

    /** The row's click, as its binding hands it on. */
    fun interface ItemClickHandler {
        fun onItemClick()
    }

    class ViewHolder(val binding: MoreActionItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val listeners = mutableMapOf<KClass<out RecyclerView.ViewHolder>, MutableList<(ListItem) -> Unit>>()

    fun addListener(holderClass: KClass<out RecyclerView.ViewHolder>, listener: (ListItem) -> Unit) {
        /**
         * getOrPut creates the list on the first add, so several listeners can share one holder
         * class; they run in the order they were added.
         */
        listeners.getOrPut(holderClass) { mutableListOf() } += listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(MoreActionItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ListItem) {
        holder.binding.setItem(item)
        // Keyed by the runtime class of holder, which is always MoreActionItemBinder.ViewHolder
        // here, so only listeners added for that class ever fire. The handler is rebuilt on every
        // bind so that it captures the item now shown, not one from an earlier use of the recycled
        // row.
        holder.binding.setClickHandler { listeners[holder::class]?.forEach { it(item) } }
        // Applies the item and handler now rather than on the next frame, so a recycled row never
        // briefly shows the previous item.
        holder.binding.executePendingBindings()
    }
}

/*
 * A multitype binder that shows each ShareItem as a centred, padded TextView built in code and
 * calls onClick with that item on a tap.
 */
package binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import share.event.ShareItem

/** One share target of a share list: its channel's name; a tap hands the item on. */
class ShareItemViewBinder(
    private val onClick: (ShareItem) -> Unit
) : ItemViewBinder<ShareItemViewBinder.ShareItemModel, ShareItemViewBinder.Holder>() {

    data class ShareItemModel(val shareItem: ShareItem)

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        /**
         * Converts 12 dp to pixels, truncated; a density of 2.75 gives 33.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: Holder, item: ShareItemModel) {
        val type = item.shareItem.shareType
        // An empty trackName falls back to the enum constant's name in lower case.
        holder.label.text = type.trackName().ifEmpty { type.name.lowercase() }
        // The listener is set on every bind, so a recycled holder reports the item it now shows.
        holder.label.setOnClickListener { onClick(item.shareItem) }
    }
}

/*
 * Binds placeholder rows: it inflates common_placeholder_item without attaching it to the parent.
 * It binds nothing for its own holder type and only logs an error, with the item's class name,
 * when handed any other holder.
 */
package app.placeholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger
import com.drakeet.multitype.ItemViewBinder
import com.pelneren.moss.common.util.R

class PlaceholderBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    // define a view holder for placeholder item
    class PlaceholderViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Placeholder rows carry no data, so there is nothing to bind here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        if (holder is PlaceholderViewHolder) {
            // do nothing
        } else {
            Logger.logError("placeHolderBinder") { "bind placeHolder, item.class = ${item.javaClass.name}" }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.common_placeholder_item, parent, false)
        return PlaceholderViewHolder(view)
    }
}

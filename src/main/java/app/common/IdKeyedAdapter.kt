/*
 * Supplies item ids to a BaseBinder-backed list by returning each item's Identifiable id
 * unchanged.
 */
package app.common

import androidx.recyclerview.widget.RecyclerView
import app.identity.Identifiable
import adapter.BaseBinder

abstract class IdKeyedAdapter<T : Identifiable, V : RecyclerView.ViewHolder> : BaseBinder<T, V>() {

    override fun getItemId(item: T): Long {
        return item.id
    }

}

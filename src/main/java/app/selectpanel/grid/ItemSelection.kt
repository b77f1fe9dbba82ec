/*
 * Describes a picking state over ListItem subtypes. Callers seed it with setInitialItems, change
 * it through toggleSelect and deselect, and read it back by id or through the LiveData and
 * ListState it exposes.
 */
package app.selectpanel.grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.ListItem
import app.list.ListState

/**
 * A multi-pick over list items (ItemSelectionDelegate): what is picked, in order, shown as rows of
 * [getListState], with whether anything is picked and the "n of max" label.
 */
interface ItemSelection<T : ListItem> {
    val hasSelection: LiveData<Boolean>

    val selectionLabel: LiveData<String>

    /**
     * The type is MutableLiveData, so a holder of this interface can also set the list directly.
     */
    fun getSelectedItems(): MutableLiveData<List<T>>

    fun getListState(): ListState

    fun setInitialItems(items: List<T>)

    fun toggleSelect(item: T)

    fun canSelect(itemId: Long): Boolean

    fun isSelected(itemId: Long): Boolean

    /** 1-based place in the selection, 0 when not picked. */
    fun getSelectedPosition(itemId: Long): Int

    fun deselect(item: T)
}

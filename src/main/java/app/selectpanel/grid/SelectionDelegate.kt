/*
 * Lists a picking view model's selection operations. Picking uses an explicit selectItem and
 * deselectItem pair rather than a toggle, alongside LiveData for the picked list, the confirm
 * state and the label, plus id-based queries for the grid.
 */
package app.selectpanel.grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.list.ListState

/**
 * What a picking page's view model answers about its selection (AlbumBrowserViewModel): the picked
 * items and their rows, whether confirming is possible, the "n of max" label, and picking by id.
 */
interface SelectionDelegate<T> {
    fun getSelectedItems(): MutableLiveData<List<T>>

    fun getConfirmEnabled(): LiveData<Boolean>

    fun getSelectionLabel(): LiveData<String>

    val listState: ListState

    fun selectItem(item: T)

    fun deselectItem(item: T)

    fun setInitialItems(items: List<T>)

    fun isSelected(id: Long): Boolean

    fun getSelectedPosition(id: Long): Int

    fun canSelect(id: Long): Boolean
}

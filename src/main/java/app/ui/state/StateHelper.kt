/*
 * Stores a LiveData in a ModelContainer under the name of the StateWrapper it currently holds.
 */
package app.ui.state

import androidx.lifecycle.LiveData

object StateHelper {

    /**
     * 状态使用name表示文本
     */
    @JvmStatic
    fun ModelContainer.applyStateText(state: LiveData<*>) {

        // Null or non-wrapper values are skipped, so nothing is stored.
        if (state.value is StateWrapper<*>) {
            val stateValue = state.value as? StateWrapper<*>
            putByKey(stateValue?.stateName ?: "", state)
        }
    }
}

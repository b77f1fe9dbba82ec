package app.ui.state

import androidx.lifecycle.d0_2

object StateHelper {

    /**
     * 状态使用name表示文本
     */
    @JvmStatic
    fun ModelContainer.applyStateText(state: d0_2<*>) {

        // Values that are not StateWrapper leave the text untouched.
        if (state.f() is StateWrapper<*>) {
            val stateValue = state.f() as? StateWrapper<*>
            setText(stateValue?.stateName ?: "", state)
        }
    }
}

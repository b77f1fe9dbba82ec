/*
 * A store whose only action is the ToggleAction singleton, so reducers implement reduce(state,
 * settled) and execute forwards to it without looking at the action.
 */
package app.welledor

import app.list.ListItem

abstract class StateToggle<S:ListItem> : StateStore<StateToggle.ToggleAction,S>() {
    object ToggleAction
    abstract class ToggleReducer<S:ListItem>:ActionReducer<ToggleAction,S>{
        abstract suspend fun reduce(state: S,settled:Boolean) : Result<S>
        final override suspend fun execute(state: S, action: ToggleAction, settled: Boolean): Result<S> {
            return reduce(state,settled)
        }
    }

    /**
     * Dispatches that single action; the resulting state depends entirely on the reducer.
     */
    fun reset() {
        dispatch(ToggleAction)
    }
}

package app.ui.state

/**
 * State wrapper with its change context.
 *
 * @property state State to be wrapped.
 * @property stateContext State context.
 * @property stateName State name.
 */
data class StateWrapper<S> (
    val state: S,
    val stateContext: StateContext<S>,
    val stateName: String,
)

/*
 * Holds a change's previous state together with the self and settled flags.
 */
package app.ui.state

data class StateContext<S>(
    val oldState: S,
    val self: Boolean,
    val settled: Boolean,
)

/*
 * execute maps one state and action to a Result. executeBatch wraps the per-item calls in
 * runCatching, so the first failing item stops the batch and fails it as a whole.
 */
package app.welledor

/**
 * Works out a store's next state for an action. A store calls it twice per action: first unsettled
 * (the state the screen shows at once), then settled (the one that counts, after the server call).
 */
interface ActionReducer<A, S> {
    suspend fun execute(state: S, action: A, settled: Boolean): Result<S>

    /** The same action over several items' states; by default each state goes through [execute]. */
    suspend fun executeBatch(states: List<S>, action: A, settled: Boolean): Result<List<S>> =
        runCatching { states.map { execute(it, action, settled).getOrThrow() } }
}

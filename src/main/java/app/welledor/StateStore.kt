/*
 * bind gives the store one item's LiveData source, and save gives it a list of states; both set
 * the lifecycle owner whose scope runs the actions, and the last call's owner wins. dispatch hands
 * off to run, which writes the source twice and broadcasts a successful result to StatePool.
 * dispatchAll prefers a saved batch, skips the unsettled pass and the after-hooks, and only
 * returns the batch's results without writing them anywhere.
 */
package app.welledor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.list.ListItem
import app.ui.state.StateContext
import app.ui.state.StateWrapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Holds one item's state in the source it is bound to and runs actions on it: the interceptors may
 * stop an action, the reducer's unsettled state shows at once, and the settled one replaces it
 * (a failed action puts the state back). The returned deferred completes with the action's result;
 * a stopped action, or one with no bound state, fails.
 */
abstract class StateStore<A, S : ListItem> {
    protected abstract val reducer: ActionReducer<A, S>

    /**
     * Kept in the order added. Before-hooks are awaited one by one and the first that answers true
     * stops the rest; after-hooks all run, each getting the result the previous one handed on.
     */
    private val interceptors = mutableListOf<ActionInterceptor<S, A>>()
    private var source: MutableLiveData<StateWrapper<S>>? = null
    private var owner: LifecycleOwner? = null

    fun addInterceptor(interceptor: ActionInterceptor<S, A>) {
        interceptors += interceptor
    }

    /** The states a batch acts on, set by save; dispatchAll then runs on all of them at once. */
    private var batch: List<S>? = null

    /** Binds the store to several items' states (a batch action over a selection). */
    fun save(owner: LifecycleOwner, states: List<S>) {
        this.owner = owner
        this.batch = states
    }

    /** Binds the store to an item's state source; actions run while [owner] lives. */
    fun bind(owner: LifecycleOwner, source: MutableLiveData<StateWrapper<S>>) {
        this.owner = owner
        this.source = source
    }

    fun dispatch(action: A): Deferred<Result<S>> {
        val result = CompletableDeferred<Result<S>>()
        val source = source
        val scope = owner?.lifecycleScope
        // With no source or no owner, the deferred fails at once and nothing is launched.
        if (source == null || scope == null) {
            result.complete(Result.failure(IllegalStateException("no state bound")))
        } else {
            scope.launch { result.complete(run(source, action)) }
        }
        return result
    }

    /** Runs [action] over every bound item's state at once, through the reducer's batch form. */
    fun dispatchAll(action: A): Deferred<Result<List<S>>> {
        val result = CompletableDeferred<Result<List<S>>>()
        val source = source
        val scope = owner?.lifecycleScope
        val batch = batch
        if (batch != null && scope != null) {
            scope.launch {
                // The interceptors see only the batch's first state, or null for an empty batch;
                // an empty batch then reaches executeBatch and succeeds with an empty list.
                if (interceptors.any { it.onBeforeAction(batch.firstOrNull(), action).await() }) {
                    result.complete(Result.failure(IllegalStateException("action stopped")))
                } else {
                    // Settled only: a batch gets no unsettled pass, no onAfterAction and no
                    // StatePool broadcast.
                    result.complete(reducer.executeBatch(batch, action, true))
                }
            }
            return result
        }
        if (source == null || scope == null) {
            result.complete(Result.failure(IllegalStateException("no state bound")))
        } else {
            scope.launch {
                val wrapper = source.value
                val before = wrapper?.state
                // A missing wrapper is reported the same way as a veto.
                if (wrapper == null || interceptors.any { it.onBeforeAction(before, action).await() }) {
                    result.complete(Result.failure(IllegalStateException("action stopped")))
                    return@launch
                }
                val settled = reducer.executeBatch(listOf(wrapper.state), action, true)
                // The source is written only when the one-item batch succeeds with a state; a
                // failure leaves it as it was, and nothing is broadcast on either path.
                settled.getOrNull()?.firstOrNull()?.let {
                    source.value = StateWrapper(it, StateContext(wrapper.state, true, true), wrapper.stateName)
                }
                result.complete(settled)
            }
        }
        return result
    }

    private suspend fun run(source: MutableLiveData<StateWrapper<S>>, action: A): Result<S> {
        val wrapper = source.value ?: return Result.failure(IllegalStateException("no state bound"))
        val before = wrapper.state
        if (interceptors.any { it.onBeforeAction(before, action).await() }) {
            return Result.failure(IllegalStateException("action stopped"))
        }
        // A failed unsettled pass returns before anything is shown, so the source keeps its state
        // and the settled pass never runs.
        val shown = reducer.execute(before, action, false).getOrElse { return Result.failure(it) }
        // The last flag is false here and true in the settled write, letting observers tell the
        // shown state from the final one; the previous state travels along in both.
        source.value = StateWrapper(shown, StateContext(before, true, false), wrapper.stateName)
        // The settled pass starts from before, not from the shown state. Example: a count of 3
        // shown as 4 is settled as 4, not 5.
        var result: Result<S?> = reducer.execute(before, action, true)
        for (interceptor in interceptors) {
            result = interceptor.onAfterAction(before, action, result).await()
        }
        // Example: shown as 4, the settled pass fails, so the source goes back to 3. A success
        // whose state is null also falls back to before.
        val settled = result.getOrNull() ?: before
        source.value = StateWrapper(settled, StateContext(before, true, true), wrapper.stateName)
        // Every other holder of the same item (another page's card, the detail page under a sheet)
        // gets the new state too.
        if (result.isSuccess) StatePool.broadcast(before, settled, true, wrapper.stateName)
        // Callers get the failure as it came, or the settled state with null replaced by before.
        return result.map { it ?: before }
    }
}

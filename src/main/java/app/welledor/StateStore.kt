package app.welledor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.list.ListItem
import app.ui.state.StateContext
import app.ui.state.StateWrapper
import kotlinx.coroutines.launch

/**
 * Holds one item's state in the source it is bound to and runs actions on it: the interceptors may
 * stop an action, the reducer's unsettled state shows at once, and the settled one replaces it
 * (a failed action puts the state back).
 */
abstract class StateStore<A, S : ListItem> {
    protected abstract val reducer: ActionReducer<A, S>

    private val interceptors = mutableListOf<ActionInterceptor<S, A>>()
    private var source: MutableLiveData<StateWrapper<S>>? = null
    private var owner: LifecycleOwner? = null

    fun addInterceptor(interceptor: ActionInterceptor<S, A>) {
        interceptors += interceptor
    }

    /** Binds the store to an item's state source; actions run while [owner] lives. */
    fun bind(owner: LifecycleOwner, source: MutableLiveData<StateWrapper<S>>) {
        this.owner = owner
        this.source = source
    }

    fun dispatch(action: A) {
        val source = source ?: return
        owner?.lifecycleScope?.launch { run(source, action) }
    }

    private suspend fun run(source: MutableLiveData<StateWrapper<S>>, action: A) {
        val wrapper = source.value ?: return
        val before = wrapper.state
        if (interceptors.any { it.onBeforeAction(before, action).await() }) return
        val shown = reducer.execute(before, action, false).getOrNull() ?: return
        source.value = StateWrapper(shown, StateContext(before, true, false), wrapper.stateName)
        var result: Result<S?> = reducer.execute(before, action, true)
        for (interceptor in interceptors) {
            result = interceptor.onAfterAction(before, action, result).await()
        }
        val settled = result.getOrNull() ?: before
        source.value = StateWrapper(settled, StateContext(before, true, true), wrapper.stateName)
    }
}

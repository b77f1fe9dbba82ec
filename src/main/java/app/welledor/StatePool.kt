/*
 * Keeps model containers in a weakly held shared pool and pushes new states into them on the
 * background dispatcher. Both broadcast and updateModels pick containers by itemKey when it is
 * non-empty, and by id otherwise. broadcast posts a wrapped state to each live data whose current
 * wrapper has the same stateName, while updateModels hands the model to the container's putByKey
 * or put. poolFor keeps a separate weak set for each StateStore class.
 */
package app.welledor

import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import app.executor.AppDispatchers
import app.list.ListItem
import app.ui.state.ModelContainer
import app.ui.state.StateContext
import app.ui.state.StateWrapper

object StatePool {

    /**
     * Held weakly, so containers with no other references drop out without a call to removeModel;
     * the 1000 is not used.
     */
    val sharedPool = WeakModelSet<Any>(1000)

    /**
     * Keyed by the store's runtime class and not guarded by a lock, unlike the sets it holds.
     */
    private val poolsByClass = mutableMapOf<Class<*>, WeakModelSet<StateStore<*, *>>>()

    fun <T> addModel(model: T) where T : ModelContainer, T : ListItem {
        sharedPool.add(model)
    }

    /**
     * Live data whose value is null or has a different stateName is skipped; postValue delivers
     * the new wrapper later, on the main thread.
     */
    suspend fun <S : ListItem> broadcast(
        model: S,
        state: S,
        settled: Boolean,
        name: String
    ) {
        return withContext(AppDispatchers.background()) {
            // Containers are matched by key when the state has one, otherwise by id
            state.itemKey().takeIf { it.isNotEmpty() }?.let { key ->
                sharedPool.filter {
                    (it as? ListItem)?.itemKey() == key
                }.forEach {
                    (it as ModelContainer).getAll()?.filterIsInstance<MutableLiveData<Any>>()
                        ?.filter {
                            (it.value as StateWrapper<*>?)?.stateName == name
                        }!!.forEachIndexed { _, d0 ->
                            with(d0) { postValue(StateWrapper(state, StateContext(model, state == value, settled), name)) }
                        }
                }
            } ?: sharedPool.filter {
                (it as? ListItem)?.id == state.id
            }.forEach {
                (it as ModelContainer).getAll()?.filterIsInstance<MutableLiveData<Any>>()
                    ?.filter {
                        (it.value as StateWrapper<*>?)?.stateName == name
                    }!!.forEachIndexed { _, d0 ->
                        with(d0) { postValue(StateWrapper(state, StateContext(model, state == value, settled), name)) }
                    }
            }
        }
    }

    fun <A, S : ListItem> poolFor(key: StateStore<A, S>): WeakModelSet<StateStore<A, S>> {
        // Stores of the same class share one set whatever their type arguments, which is why the
        // cast is unchecked.
        return poolsByClass.getOrPut(key::class.java) {
            WeakModelSet<StateStore<*, *>>(100)
        } as WeakModelSet<StateStore<A, S>>
    }

    fun removeModel(model: Any) {
        sharedPool.remove(model)
    }

    suspend fun <S : ListItem> updateModels(model: S) {
        withContext(AppDispatchers.background()) {
            // Containers are matched by key when the model has one, otherwise by id
            model.itemKey().takeIf { it.isNotEmpty() }?.let { key ->
                sharedPool.filter {
                    (it as? ListItem)?.itemKey() == key
                }.forEach {
                    (it as? ModelContainer)?.putByKey(key, model)
                }
            } ?: sharedPool.filter {
                (it as? ListItem)?.id == model.id
            }.forEach {
                (it as? ModelContainer)?.put(model)
            }
        }
    }
}

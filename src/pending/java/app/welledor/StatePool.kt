package app.welledor

import kotlinx.coroutines.withContext
import androidx.lifecycle.d0_2
import app.common.Dispatchers
import app.list.ListItem
import app.ui.state.ModelContainer
import app.ui.state.StateContext
import app.ui.state.StateWrapper

object StatePool {

    /**
     * Holds containers weakly, so a registered model that nothing else references drops out
     * without removeModel.
     */
    val sharedPool = WeakModelSet<Any>(1000)

    private val poolsByClass = mutableMapOf<Class<*>, WeakModelSet<StateStore<*, *>>>()

    /**
     * Only types that are both a container and a list item can register, which lets broadcast and
     * updateModels cast pool entries back.
     */
    fun <T> addModel(model: T) where T : ModelContainer<T>, T : ListItem {
        sharedPool.add(model)
    }

    suspend fun <S : ListItem> broadcast(
        model: S,
        state: S,
        settled: Boolean,
        name: String
    ) {
        // Matching and delivery run on the background dispatcher; the caller suspends until every
        // matching container has been updated.
        return withContext(Dispatchers.background()) {
            // Containers are matched by key when the state has one, otherwise by id
            state.itemKey().takeIf { it.isNotEmpty() }?.let { key ->
                sharedPool.filter {
                    (it as? ListItem)?.itemKey() == key
                }.forEach {
                    (it as ModelContainer<*>).all?.filterIsInstance<d0_2<Any>>()
                        ?.filter {
                            (it.f() as StateWrapper<*>?)?.stateName == name
                        }!!.forEachIndexed { _, d0 ->
                            with(d0) { o(StateWrapper(state, StateContext(model, state == f(), settled), name)) }
                        }
                }
            } ?: sharedPool.filter {
                (it as? ListItem)?.id == state.id
            }.forEach {
                (it as ModelContainer<*>).all?.filterIsInstance<d0_2<Any>>()
                    ?.filter {
                        (it.f() as StateWrapper<*>?)?.stateName == name
                    }!!.forEachIndexed { _, d0 ->
                        with(d0) { o(StateWrapper(state, StateContext(model, state == f(), settled), name)) }
                    }
            }
        }
    }

    fun <A, S : ListItem> poolFor(key: StateStore<A, S>): WeakModelSet<StateStore<A, S>> {
        // One pool per concrete store class, created on first request; the cast relies on every
        // store of a class sharing the same type arguments.
        return poolsByClass.getOrPut(key::class.java) {
            WeakModelSet<StateStore<*, *>>(100)
        } as WeakModelSet<StateStore<A, S>>
    }

    fun removeModel(model: Any) {
        sharedPool.remove(model)
    }

    suspend fun <S : ListItem> updateModels(model: S) {
        withContext(Dispatchers.background()) {
            // Containers are matched by key when the model has one, otherwise by id
            model.itemKey().takeIf { it.isNotEmpty() }?.let { key ->
                sharedPool.filter {
                    (it as? ListItem)?.itemKey() == key
                }.forEach {
                    (it as? ModelContainer<S>)?.putWithKey(key, model)
                }
            } ?: sharedPool.filter {
                (it as? ListItem)?.id == model.id
            }.forEach {
                (it as? ModelContainer<S>)?.put(model)
            }
        }
    }
}

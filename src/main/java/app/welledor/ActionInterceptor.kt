package app.welledor

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Hooks around a store's actions; each has a default that lets the action pass unchanged. */
interface ActionInterceptor<S, A> {
    /** Completes with true to stop the action before any state changes. */
    suspend fun onBeforeAction(state: S?, event: A): Deferred<Boolean> = CompletableDeferred(false)

    /** Sees the settled result and hands on the one the store applies. */
    suspend fun onAfterAction(state: S?, event: A, value: Result<S?>): Deferred<Result<S>> =
        CompletableDeferred(value.map { it!! })
}

/*
 * Store for video favorite state. Requests pass through the silent and toast favourite
 * interceptors before reaching VideoFavoriteReducer. Each public method wraps a login launcher and
 * event host in an event, dispatches it and returns a deferred result.
 */
package events

import app.favourite.FavouriteSilent
import app.favourite.FavouriteToast
import app.welledor.ActionReducer
import app.welledor.StateStore
import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher
import kotlinx.coroutines.Deferred

class VideoFavoriteStateStore : StateStore<EventBase, VideoFavoriteState>() {

    override val reducer: ActionReducer<EventBase, VideoFavoriteState>

    /**
     * The interceptors are added in this order before the reducer is assigned; reducer has no
     * initializer, so it must be set here.
     */
    init {
        addInterceptor(FavouriteSilent.INSTANCE)
        addInterceptor(FavouriteToast)
        reducer = VideoFavoriteReducer()
    }

    /**
     * The four load methods differ only in the event, ContextEvent or ScopedEvent, and in dispatch
     * for one state versus dispatchAll for a list.
     */
    fun loadVideoState(loginContext: LoginLauncher, eventHost: FragmentModel<*>): Deferred<Result<VideoFavoriteState>> {
        val event = EventBase.ContextEvent(loginContext, eventHost)
        return dispatch(event)
    }

    fun loadVideoStates(
        loginContext: LoginLauncher,
        eventHost: FragmentModel<*>
    ): Deferred<Result<List<VideoFavoriteState>>> {
        val event = EventBase.ContextEvent(loginContext, eventHost)
        return dispatchAll(event)
    }

    fun loadFavoriteState(loginContext: LoginLauncher, eventHost: FragmentModel<*>): Deferred<Result<VideoFavoriteState>> {
        val event = EventBase.ScopedEvent(loginContext, eventHost)
        return dispatch(event)
    }

    fun loadFavoriteStates(
        loginContext: LoginLauncher,
        eventHost: FragmentModel<*>
    ): Deferred<Result<List<VideoFavoriteState>>> {
        val event = EventBase.ScopedEvent(loginContext, eventHost)
        return dispatchAll(event)
    }
}

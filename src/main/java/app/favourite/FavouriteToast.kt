/*
 * Hooks into a favourite action after it finishes: a successful result shows a favourite or
 * unfavourite toast, and the call then returns whatever the interface's default onAfterAction
 * gives.
 */
package app.favourite

import app.welledor.ActionInterceptor
import com.pelneren.moss.business.action.api.R
import com.pelneren.moss.common.util.ResourceUtils
import events.EventBase
import events.VideoFavoriteState
import kotlinx.coroutines.Deferred

/**
 * Interceptor that shows a toast after a favourite action, then defers to the interface defaults.
 * (Kotlin, because the result hook takes a Result, which Java code can't override.)
 */
object FavouriteToast : ActionInterceptor<VideoFavoriteState, EventBase> {

    /**
     * This interceptor adds nothing before the action itself; only a successful result shows a
     * toast.
     */
    override suspend fun onAfterAction(
        state: VideoFavoriteState?,
        event: EventBase,
        value: Result<VideoFavoriteState?>
    ): Deferred<Result<VideoFavoriteState>> {
        // A failed result shows no toast, and it is still passed on unchanged.
        if (value.isSuccess) {
            // A null state is treated as unfavourited, so the unfavourite toast is shown.
            if (value.getOrNull()?.isFavorite == true) {
                // This branch is taken only when the result holds a non-null state whose
                // isFavorite is true.
                ResourceUtils.showToast(R.string.toast_favourite_success)
            } else {
                ResourceUtils.showToast(R.string.toast_unfavourite_success)
            }
        }
        // The toast has already been shown before the default handling runs, whatever that
        // handling returns.
        return super.onAfterAction(state, event, value)
    }
}

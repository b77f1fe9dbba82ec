/*
 * Intercepts a video-favourite action by first going through login. onBeforeAction returns an
 * uncompleted Deferred at once, without suspending, and LoginLauncher's callback completes it
 * later. One shared INSTANCE serves every caller, and the previous favourite state is never read.
 */
package app.favourite;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import events.EventBase;
import events.VideoFavoriteState;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.welledor.ActionInterceptor;

import app.ui.context.LoginLauncher;

@StabilityInferred(parameters = 1)
public final class FavouriteSilent implements ActionInterceptor<VideoFavoriteState, EventBase> {
    public static final int stable = 0;

    @NotNull
    public static final FavouriteSilent INSTANCE = new FavouriteSilent();

    @Override
    @Nullable
    public Object onBeforeAction(@Nullable VideoFavoriteState prevState, @NotNull EventBase from, @NotNull Continuation<? super Deferred<Boolean>> completion) {
        // Created with no parent Job, so cancelling the caller's coroutine does not cancel this
        // deferred. It stays pending until the login callback runs.
        final CompletableDeferred<Boolean> result = CompletableDeferredKt.CompletableDeferred((Job) null);
        // Completes with false once the user has logged in, otherwise with true.
        LoginLauncher.doAfterLoginWithDefaults(from.getContext(), null, null, loggedIn -> {
            if ((Boolean) loggedIn) {
                result.complete(Boolean.FALSE);
            } else {
                result.complete(Boolean.TRUE);
            }

            return Unit.INSTANCE;
        }, 3, null);
        // Returned directly as the suspend result. Whoever awaits it decides what true or false
        // means for the action.
        return result;
    }
}

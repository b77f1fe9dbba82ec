package app.favourite;

import androidx.compose.runtime.internal.StabilityInferred;

import deferred.CompletableDeferred;
import deferred.CompletableDeferredKt;
import deferred.Outcome;

import events.EventBase;
import events.VideoFavoriteState;

import app.list.ListItem;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import app.welledor.ActionInterceptor;

import app.ui.context.LoginLauncher;

/**
 * Interceptor that makes favouriting require login, without showing any toast of its own.
 */
@StabilityInferred(parameters = 1)
public final class FavouriteSilent implements ActionInterceptor {
    public static final int stable = 0;

    @NotNull
    public static final FavouriteSilent INSTANCE = new FavouriteSilent();

    /**
     * The untyped overrides cast their arguments and forward to the typed methods. Passing a state
     * that is not a VideoFavoriteState, or an event that is not an EventBase, throws
     * ClassCastException.
     */
    @Override
    public Object favouriteItem(ListItem item, Object event, Object result, Continuation completion) {
        return favouriteItem((VideoFavoriteState) item, (EventBase) event, result, completion);
    }

    @Override
    public Object favourite(ListItem prevState, Object from, Continuation completion) {
        return favourite((VideoFavoriteState) prevState, (EventBase) from, completion);
    }

    @Override
    public Object favouriteList(List itemList, Object event, Object result, Continuation completion) {
        return favouriteList(itemList, (EventBase) event, result, completion);
    }

    @Nullable
    public Object favourite(@Nullable VideoFavoriteState prevState, @NotNull EventBase from, @NotNull Continuation<? super Outcome<Boolean>> completion) {
        // The deferred is returned at once and completed later from the login callback, so the
        // caller's outcome stays pending until login finishes.
        CompletableDeferred result = CompletableDeferredKt.completableDeferred$default(null, 1, null);
        // Completes with false once the user has logged in, otherwise with true.
        LoginLauncher.launchLogin(from.getContext(), null, null, (Function1<Boolean, Unit>) loggedIn -> {
            if (loggedIn) {
                result.complete(Boolean.FALSE);
            } else {
                result.complete(Boolean.TRUE);
            }

            return Unit.INSTANCE;
        }, 3, null);
        return result;
    }

    /**
     * List and single-item results pass through to the interface defaults unchanged.
     */
    @Nullable
    public Object favouriteList(@Nullable List<VideoFavoriteState> itemList, @NotNull EventBase event, @NotNull Object result,
            @NotNull Continuation<? super Outcome<? extends Result<? extends List<VideoFavoriteState>>>> completion) {
        return ActionInterceptor.super.favouriteList(itemList, event, result, completion);
    }

    @Nullable
    public Object favouriteItem(@Nullable VideoFavoriteState prevState, @NotNull EventBase event, @NotNull Object result, @NotNull Continuation<? super Outcome<Result<VideoFavoriteState>>> completion) {
        return ActionInterceptor.super.favouriteItem(prevState, event, result, completion);
    }
}

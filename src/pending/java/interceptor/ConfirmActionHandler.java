package interceptor;

import compose.StabilityInferred;

import coroutines.CompletableOutcome;
import coroutines.CompletableOutcomes;
import coroutines.Outcome;

import app.welledor.ActionInterceptor;
import app.ui.context.LoginLauncher;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.j0_2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ConfirmActionHandler implements ActionInterceptor<VideoLikeState, EventContext> {
    public static final int stable = 0;

    @NotNull
    public static final ConfirmActionHandler INSTANCE = new ConfirmActionHandler();

    private static final Unit postNegatedResult(CompletableOutcome<Boolean> deferred, boolean isLoggedIn) {
        if (isLoggedIn) {
            deferred.complete(Boolean.FALSE);
        } else {
            deferred.complete(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object confirmDialog(@Nullable VideoLikeState videoLikeState, @NotNull EventContext eventContext, @NotNull Continuation<? super Outcome<Boolean>> completion) {
        final CompletableOutcome<Boolean> holder = CompletableOutcomes.createDeferred$default(null, 1, null);
        LoginLauncher.launchLogin$default(eventContext.getContext(), null, null, (isLoggedIn) -> {
            postNegatedResult(holder, isLoggedIn);
            return Unit.INSTANCE;
        }, 3, null);
        return holder;
    }

    @Nullable
    public Object confirmDialogList(@Nullable List<VideoLikeState> videoLikeStateList, @NotNull EventContext eventContext, @NotNull Object paramToPass, @NotNull Continuation<? super Outcome<? extends j0_2<? extends List<VideoLikeState>>>> completion) {
        return ActionInterceptor.super.confirmDialogList(videoLikeStateList, eventContext, paramToPass, completion);
    }

    @Nullable
    public Object confirmDialogItem(@Nullable VideoLikeState videoLikeState, @NotNull EventContext eventContext, @NotNull Object paramToPass, @NotNull Continuation<? super Outcome<j0_2<VideoLikeState>>> completion) {
        return ActionInterceptor.super.confirmDialogItem(videoLikeState, eventContext, paramToPass, completion);
    }
}

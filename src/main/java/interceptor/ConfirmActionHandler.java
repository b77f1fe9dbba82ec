/*
 * Intercepts an action on VideoLikeState by routing it through the login flow. It answers with a
 * Deferred<Boolean> that completes once the login callback fires. The one shared INSTANCE keeps no
 * state, and each call builds a fresh CompletableDeferred.
 */
package interceptor;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import app.welledor.ActionInterceptor;
import app.ui.context.LoginLauncher;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ConfirmActionHandler implements ActionInterceptor<VideoLikeState, EventContext> {
    public static final int stable = 0;

    @NotNull
    public static final ConfirmActionHandler INSTANCE = new ConfirmActionHandler();

    /**
     * Completes the deferred with the opposite of isLoggedIn: a logged-in user yields false and a
     * user who is not logged in yields true.
     */
    private static final Unit postNegatedResult(CompletableDeferred<Boolean> deferred, boolean isLoggedIn) {
        if (isLoggedIn) {
            deferred.complete(Boolean.FALSE);
        } else {
            deferred.complete(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object onBeforeAction(@Nullable VideoLikeState videoLikeState, @NotNull EventContext eventContext, @NotNull Continuation<? super Deferred<Boolean>> completion) {
        // Made with no parent Job, so it is not cancelled along with any calling scope. It is
        // returned right away, before login finishes, and callers await it for the outcome.
        final CompletableDeferred<Boolean> holder = CompletableDeferredKt.CompletableDeferred((Job) null);
        // The completion continuation is never used. The method returns without suspending, and
        // the result arrives only through the lambda below.
        LoginLauncher.doAfterLoginWithDefaults(eventContext.getContext(), null, null, (isLoggedIn) -> {
            postNegatedResult(holder, (Boolean) isLoggedIn);
            return Unit.INSTANCE;
        }, 3, null);
        return holder;
    }
}

/*
 * Links a coroutine to a CompletableFuture in both directions. When the coroutine ends,
 * onCompleted settles the future with the value, or onCancelled settles it with the cause. When
 * the object is used as the future's two-argument completion callback, apply forwards to
 * completeWith, which cancels the coroutine.
 */
package future;

import kotlinx.coroutines.AbstractCoroutine;

import kotlinx.coroutines.Job;

import androidx.annotation.Nullable;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class CompletableFutureBridge<T> extends AbstractCoroutine<T> implements BiFunction {
    @NotNull
    public final CompletableFuture<T> future;

    public CompletableFutureBridge(@NotNull CoroutineContext context, @NotNull CompletableFuture<T> future) {
        // Per AbstractCoroutine's constructor, the two flags attach this coroutine to the parent
        // job found in context and start it already active.
        super(context, true,true);
        this.future = future;
    }

    @Override
    public void onCancelled(@NotNull Throwable cause, boolean handled) {
        // If the future is already done, completeExceptionally leaves it unchanged, so a value set
        // first is kept.
        future.completeExceptionally(cause);
    }

    @Override
    public void onCompleted(T value) {
        future.complete(value);
    }

    public void completeWith(@Nullable T value, @Nullable Throwable cause) {
        // the future finished on its own, so this coroutine is cancelled
        cancel((java.util.concurrent.CancellationException) null);
    }

    @Override
    public Object apply(Object o, Object o2) {
        // The first argument is the future's value and the second its exception, matching the
        // order CompletableFuture passes to such callbacks.
        completeWith((T) o,(Throwable) o2);
        return Unit.INSTANCE;
    }
}

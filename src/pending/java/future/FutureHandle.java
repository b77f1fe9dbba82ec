/*
 * Cancellation handler that passes a cancellation carrying a cause on to a Java Future. cancel
 * acts only when a cause is given and the future is not yet done. It passes false, so a task that
 * is already running is not interrupted.
 */
package future;

import coroutines.CancelHandler;

import androidx.annotation.Nullable;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

public final class FutureHandle extends CancelHandler {

    @NotNull
    public final Future<?> future;

    public FutureHandle(@NotNull Future<?> future) {
        this.future = future;
    }

    @Override
    public boolean isHandlerActive() {
        return false;
    }

    @Override
    public void cancel(@Nullable Throwable cause) {
        if (cause != null && !future.isDone()) future.cancel(false);
    }
}

/*
 * Coroutine that owns a channel buffer, hands the context element stored under Q0_2.b0 to m1 at
 * construction, and forwards its cancellation into the channel. Exceptions it is given to handle
 * go to Eu.P_2.b with the coroutine context.
 */
package app.channel;

import Eu.Q0_2;
import Eu.Y_2;
import Eu.y0_2;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public class BufferedChannelCoroutine<E> extends AbstractChannelCoroutine<E> implements ChannelBase<E> {

    public BufferedChannelCoroutine(
        @NotNull CoroutineContext parentContext,
        @NotNull ChannelBuffer<E> buffer,
        boolean cancelOnFailFlag
    ) {
        super(parentContext, buffer, false, cancelOnFailFlag);
        m1(parentContext.get(Q0_2.b0));
    }

    @Override
    public void L1(@NotNull Throwable cause) {
        CancellationException exception = null;
        // A CancellationException is passed on unchanged. Any other cause is wrapped in a new one
        // whose message is this coroutine's description followed by " was cancelled", with the
        // original kept as its cause. A null cause cancels the channel with null.
        if (cause != null) {
            exception = (cause instanceof CancellationException) ? (CancellationException) cause : null;
            if (exception == null) {
                exception = y0_2.a(Y_2.a(this) + " was cancelled", cause);
            }
        }

        getChannel().cancel(exception);
    }

    @Override
    public boolean i1(@NotNull Throwable e) {
        // Reports the exception with the coroutine context, then returns true on every call.
        Eu.P_2.b(getContext(), e);
        return true;
    }
}

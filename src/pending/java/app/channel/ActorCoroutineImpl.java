/*
 * Coroutine that owns a channel buffer and serves as its producer scope; the constructor passes
 * two true flags to the parent class.
 */
package app.channel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ActorCoroutineImpl<E> extends AbstractChannelCoroutine<E> implements ProducerScope<E> {

    public ActorCoroutineImpl(
        @NotNull CoroutineContext parentContext,
        @NotNull ChannelBuffer<E> buffer
    ) {
        super(parentContext, buffer, true, true);
    }

    @Override
    public void D2(@NotNull Throwable e, boolean handled) {
        // A failure is passed with the coroutine context to Eu.P_2.b only when closing the channel
        // with it does not succeed and the caller marked it unhandled.
        if (!getChannel().closeChannel(e) && !handled) {
            Eu.P_2.b(getContext(), e);
        }
    }

    @Override
    public void E2(@NotNull Unit event) {
        // On normal completion the channel is closed through the default-argument helper; mask 1
        // turns the cause into null, so the close carries no error.
        SendChannel.SendChannelHelpers.closeDefault(getChannel(), null, 1, null);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }
}

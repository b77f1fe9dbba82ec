/*
 * Broadcast channel with no state of its own. Every operation is passed to one ArrayChannel
 * delegate: send and sendValue, offer, close and cancel, close handlers, the select clause, value
 * reads and subscriptions. The no-argument constructor builds that delegate with capacity -1. The
 * element constructor then sends its element into it, so the channel starts out holding a value.
 * The class is marked deprecated at error level.
 */
package app.channel;

import Eu.g1_2;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CancellationException;

import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@g1_2
@kotlin.Deprecated(
    level = kotlin.DeprecationLevel.ERROR,
    message = "ConflatedBroadcastChannel is deprecated in the favour of SharedFlow and is no longer " +
        "supported"
)
public final class ConflatedChannel<E> implements BroadcastChannel<E> {

    /**
     * Sole state: all behaviour depends on it, and because it is public, outside code can reach
     * the same ArrayChannel.
     */
    @NotNull
    public final ArrayChannel<E> delegate;

    public ConflatedChannel(ArrayChannel<E> delegate) {
        this.delegate = delegate;
    }

    public ConflatedChannel() {
        // BroadcastChannelFactory's -1 case ends up here, passing that -1 straight to
        // ArrayChannel's constructor.
        this(new ArrayChannel(-1));
    }

    public ConflatedChannel(E element) {
        this();
        sendValue(element);
    }

    @NotNull
    @Override
    public Ou.j_2<E, SendChannel<E>> onSendClause() {
        return delegate.onSendClause();
    }

    /**
     * What happens when no value is present, for this getter and for getValueOrNull, is decided by
     * the delegate.
     */
    public final E getValue() {
        return delegate.getValue();
    }

    @NotNull
    public final E getValueOrNull() {
        return delegate.getValueOrNull();
    }

    @Override
    public void cancel(@NotNull CancellationException cause) {
        delegate.cancel(cause);
    }

    @NotNull
    @Override
    public ReceiveChannel<E> openSubscription() {
        return delegate.openSubscription();
    }

    @Override
    public void invokeOnClose(@NotNull Function1<? super Throwable, Unit> handler) {
        delegate.invokeOnClose(handler);
    }

    @NotNull
    @Override
    public Object sendValue(E element) {
        return delegate.sendValue(element);
    }

    @Override
    public boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    @kotlin.Deprecated(
        level = kotlin.DeprecationLevel.ERROR,
        message = "Deprecated in the favour of 'trySend' method",
        replaceWith = @ReplaceWith(
            expression = "trySend(element).isSuccess",
            imports = {}
        )
    )
    @Override
    public boolean offer(E element) {
        return delegate.offer(element);
    }

    @Override
    public boolean closeChannel(@NotNull Throwable cause) {
        return delegate.closeChannel(cause);
    }

    @NotNull
    @Override
    public Object send(E element, @NotNull Continuation<? super Unit> $completion) {
        // Suspending send in Kotlin continuation form: the returned Object is either a suspension
        // marker or the finished result.
        return delegate.send(element, $completion);
    }

    @kotlin.Deprecated(level = kotlin.DeprecationLevel.HIDDEN, message = "Binary compatibility only")
    @Override
    public boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }
}

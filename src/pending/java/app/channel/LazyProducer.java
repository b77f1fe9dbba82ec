/*
 * Producer whose body does not run at construction. The constructor turns the block into a
 * continuation, with this object as both receiver and completion, and P1 hands that continuation
 * to Mu.a_2.c. openSubscription opens the subscription on the channel before calling start, so the
 * subscription already exists when the producer starts.
 */
package app.channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class LazyProducer<E> extends AbstractProducer<E> {

    @NotNull
    public final Continuation<Unit> job;

    public LazyProducer(
        @NotNull CoroutineContext parentContext, @NotNull BroadcastChannel<E> channel,
        @NotNull Function2<? super ProducerScope<? super E>, ? super Continuation<? super Unit>, ?> block
    ) {
        super(parentContext, channel, false);
        this.job = Ps.c_2.c(block, this, this);
    }

    @Override
    public void P1() {
        Mu.a_2.c(job, this);
    }

    @NotNull
    @Override
    public ReceiveChannel<E> openSubscription() {
        final var channel = getChannel().openSubscription();
        start();
        return channel;
    }
}

/*
 * Starts a producing coroutine. It merges the scope with the given context, creates a channel from
 * the capacity, wraps it in a lazy or a buffered coroutine according to the start mode, registers
 * the completion handler, and starts the coroutine with the block. produceDefaults first fills any
 * omitted arguments from a bit mask, then calls produce.
 */
package app.channel;

import Eu.T_2;
import Eu.V_2;
import Eu.g1_2;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChannelBuilder {

    @g1_2
    @NotNull
    public static final <E> SendChannel<E> produce(
        @NotNull T_2 scope,
        @NotNull CoroutineContext context,
        int capacity,
        @NotNull V_2 start,
        @NotNull Function1<? super Throwable, Unit> onCompletion,
        @NotNull Function2<? super ChannelBase<E>, ? super Continuation<? super Unit>, ?> block
    ) {
        final var newContext = Eu.L_2.j(scope, context);
        BufferedChannelCoroutine<E> coroutine;
        // Mask 6 (binary 110) marks the second and third arguments as omitted, so the nulls passed
        // in those places are replaced by defaults.
        final var actor = ChannelFactory.createDefault(capacity, null, null, 6, null);
        // If start.d() reports true, the coroutine is a LazyChannelCoroutine that keeps the block;
        // otherwise it is a BufferedChannelCoroutine with its failure flag set to true.
        if (start.d()) coroutine = new LazyChannelCoroutine<>(newContext, actor, block);
        else coroutine = new BufferedChannelCoroutine<>(newContext, actor, true);

        // A null handler skips registration; produceDefaults passes null when mask bit 3 is set.
        if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion);
        coroutine.F2(start, coroutine, block);

        return coroutine;
    }

    public static SendChannel produceDefaults(
        T_2 $this,
        CoroutineContext context,
        int capacity,
        V_2 start,
        Function1 onCompletion,
        Function2 block,
        int mask,
        Object ignore
    ) {
        // Each mask bit replaces one omitted argument: bit 0 sets the context to the empty
        // context, bit 1 the capacity to 0, bit 2 the start mode to DEFAULT, and bit 3 the
        // completion handler to null. For example, mask 10 (binary 1010) resets only capacity and
        // onCompletion.
        if ((mask & 0x1) != 0) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 0x2) != 0) capacity = 0;
        if ((mask & 0x4) != 0) start = V_2.DEFAULT;
        if ((mask & 0x8) != 0) onCompletion = null;

        return produce($this, context, capacity, start, onCompletion, block);
    }
}

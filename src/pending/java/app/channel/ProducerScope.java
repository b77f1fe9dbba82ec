/*
 * Scope for a producing coroutine that is both a T_2 and a send channel, and can return itself as
 * a plain SendChannel.
 */
package app.channel;

import Eu.T_2;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

public interface ProducerScope<E> extends T_2, SendChannel<E> {

    @NotNull
    SendChannel<E> asSendChannel();

    final class ActorChannelHelpers {

        @kotlin.Deprecated(
            level = kotlin.DeprecationLevel.ERROR,
            message = "Deprecated in the favour of 'trySend' method",
            replaceWith = @ReplaceWith(
                expression = "trySend(element).isSuccess",
                imports = {}
            )
        )
        public static <E> boolean trySendOrFalse(@NotNull ProducerScope<? super E> self, E element) {
            // Uses the send-channel helper: true on success, false on a failure without an
            // exception, and a rethrow when the failure carries one.
            return SendChannelHelpers.offerOrThrow(self, element);
        }
    }
}

/*
 * Sending side of a channel: a suspending send, a non-suspending sendValue that returns a result
 * object, close with a cause, close handlers, a select clause and a closed-for-send query. The
 * nested helper class supplies a default-argument close and the offer behaviour built from
 * sendValue and ChannelResult.
 */
package app.channel;

import Eu.g0_2;

import Lu.Z_2;

import org.jetbrains.annotations.NotNull;

import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SendChannel<E> {

    @NotNull
    Ou.j_2<E, SendChannel<E>> onSendClause();

    void invokeOnClose(@NotNull Function1<? super Throwable, Unit> handler);

    @NotNull
    Object sendValue(E element);

    boolean isClosedForSend();

    @kotlin.Deprecated(
        level = kotlin.DeprecationLevel.ERROR,
        message = "Deprecated in the favour of 'trySend' method",
        replaceWith = @ReplaceWith(expression = "trySend(element).isSuccess", imports = {})
    )
    boolean offer(E element);

    boolean closeChannel(@NotNull Throwable cause);

    @NotNull
    Object send(E element, @NotNull Continuation<? super Unit> $completion);

    final class SendChannelHelpers {

        public static boolean closeDefault(SendChannel self, Throwable cause, int mask, Object ignore) {
            // A non-null last argument marks a super call with defaults, which is rejected before
            // the channel is touched.
            if (ignore != null) {
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: close");
            }

            // Bit 0 of mask means the cause was omitted and becomes null, so closeDefault(ch, e,
            // 1, null) closes without an error, while mask 0 closes with e.
            if ((mask & 0x1) != 0) {
                cause = null;
            }

            return self.closeChannel(cause);
        }

        @g0_2
        public static void noOpDelicate() {}

        @kotlin.Deprecated(
            level = kotlin.DeprecationLevel.ERROR,
            message = "Deprecated in the favour of 'trySend' method",
            replaceWith = @ReplaceWith(
                expression = "trySend(element).isSuccess",
                imports = {}
            )
        )
        public static <E> boolean offerOrThrow(@NotNull final SendChannel<? super E> self, final E element) {
            // Tries one non-suspending send. Success gives true. A failure that holds an exception
            // rethrows it after passing it through Z_2.m. A failure with no exception gives false.
            final var result = self.sendValue(element);
            if (ChannelResult.isSuccess(result)) return true;

            var exception = ChannelResult.exceptionOrNull(result);
            if (exception != null) throw sneakyThrow(Z_2.m(exception));
            return false;
        }

        // Rethrows a checked throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to the type variable is erased at run time, so any throwable, checked ones
            // included, leaves this method unchanged. The RuntimeException return type only lets
            // callers write throw, and the method never returns normally.
            throw (T) thrown;
        }
    }
}

/*
 * Send channel with subscriptions: openSubscription returns a receive channel, and cancel closes
 * it with a CancellationException or, in the hidden binary-compatible overload, with any
 * Throwable. The interface is marked deprecated at error level. A nested helper class supplies the
 * default-argument entry points used when a caller omits the cause.
 */
package app.channel;

import Eu.g1_2;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CancellationException;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

@g1_2
@kotlin.Deprecated(
    level = kotlin.DeprecationLevel.ERROR,
    message = "BroadcastChannel is deprecated in the favour of SharedFlow and is no longer " +
        "supported"
)
public interface BroadcastChannel<E> extends SendChannel<E> {

    final class BroadcastChannelHelpers {

        public static void cancelDefault(
            BroadcastChannel self,
            CancellationException cause,
            int mask,
            Object witness
        ) {
            // A non-null witness marks a super call with defaults, which this target cannot
            // express, so it throws before anything is cancelled.
            if (witness != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: cancel");

            // Bit 0 of mask means the cause was omitted: mask 1 calls cancel(null) whatever cause
            // was passed, while mask 0 keeps the given cause.
            if ((mask & 0x1) != 0) {
                cause = null;
            }
            self.cancel(cause);
        }

        public static boolean cancelDefaultThrowable(
            BroadcastChannel self,
            Throwable cause,
            int mask,
            Object witness
        ) {
            if (witness != null) throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: cancel");

            if ((mask & 0x1) != 0) {
                cause = null;
            }
            // Same mask rule as above, for the Throwable overload, and it returns the boolean from
            // cancel.
            return self.cancel(cause);
        }

        @kotlin.Deprecated(
            level = kotlin.DeprecationLevel.ERROR,
            message = "Deprecated in the favour of 'trySend' method",
            replaceWith = @ReplaceWith(
                expression = "trySend(element).isSuccess",
                imports = {}
            )
        )
        public static <E> boolean offerOrThrow(@NotNull BroadcastChannel<E> self, E element) {
            // Uses the send-channel helper: true on success, false on a failed send with no
            // exception, and a rethrow when the failure carries one.
            return SendChannel.SendChannelHelpers.offerOrThrow(self, element);
        }
    }

    void cancel(@NotNull CancellationException cause);

    @kotlin.Deprecated(level = kotlin.DeprecationLevel.HIDDEN, message = "Binary compatibility only")
    boolean cancel(Throwable cause);

    @NotNull
    ReceiveChannel<E> openSubscription();
}

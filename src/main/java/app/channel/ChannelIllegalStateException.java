/*
 * IllegalStateException subtype for the channel package that only passes its message to the
 * parent.
 */
package app.channel;

import org.jetbrains.annotations.NotNull;

public final class ChannelIllegalStateException extends IllegalStateException {
    public ChannelIllegalStateException(@NotNull String message) {
        super(message);
    }
}

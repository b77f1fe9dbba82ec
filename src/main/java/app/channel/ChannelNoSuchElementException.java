/*
 * NoSuchElementException subtype for the channel package; the constructor only forwards the
 * message to the superclass.
 */
package app.channel;

import org.jetbrains.annotations.NotNull;

import java.util.NoSuchElementException;

public final class ChannelNoSuchElementException extends NoSuchElementException {
    public ChannelNoSuchElementException(@NotNull String message) {
        super(message);
    }
}

/*
 * CancellationException subtype always carrying the message "Closed channel."
 */
package net.belralio;

import java.util.concurrent.CancellationException;

public final class ChannelClosedException extends CancellationException {
    public ChannelClosedException() {
        super("Closed channel.");
    }
}

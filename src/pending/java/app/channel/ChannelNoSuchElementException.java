package app.channel;

import hw.l_2;

import java.util.NoSuchElementException;

/**
 * Adds nothing beyond a distinct exception type for channel code.
 */
public final class ChannelNoSuchElementException extends NoSuchElementException {
    public ChannelNoSuchElementException(@l_2 String message) {
        super(message);
    }
}

package app.channel;

import hw.l_2;

/**
 * Adds nothing beyond a distinct exception type for channel code.
 */
public final class ChannelIllegalStateException extends IllegalStateException {
    public ChannelIllegalStateException(@l_2 String message) {
        super(message);
    }
}

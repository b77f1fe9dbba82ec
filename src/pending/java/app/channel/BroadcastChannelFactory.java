/*
 * Builds a broadcast channel from a capacity code and holds one shared NO_ELEMENT marker object,
 * which is also returned by getNoElement.
 */
package app.channel;

import Eu.g1_2;

import Lu.a0_2;

import org.jetbrains.annotations.NotNull;

public final class BroadcastChannelFactory {

    @NotNull
    public static final a0_2 NO_ELEMENT = new a0_2("NO_ELEMENT");

    @kotlin.Deprecated(
        level = kotlin.DeprecationLevel.ERROR,
        message = "BroadcastChannel is deprecated in the favour of SharedFlow and StateFlow, and is no longer " +
            "supported"
    )
    @g1_2
    @NotNull
    public static final <E> BroadcastChannel<E> broadcastChannel(int capacity) {
        BroadcastChannel eChannel;
        // Two negative codes are special: -2 selects the buffer's default capacity and -1 a
        // conflated channel. Zero and Integer.MAX_VALUE are rejected with
        // IllegalArgumentException. Any other value, for example 8, becomes an ArrayChannel of
        // that size.
        switch (capacity) {
            case -2:
                eChannel = new ArrayChannel(ChannelBuffer.Companion.getDefaultCapacity());
                break;
            case -1:
                eChannel = new ConflatedChannel();
                break;
            case 0:
                throw new IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel");
            case Integer.MAX_VALUE:
                throw new IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel");
            default:
                eChannel = new ArrayChannel(capacity);
                break;
        }

        return eChannel;
    }

    public static final a0_2 getNoElement() {
        return NO_ELEMENT;
    }
}

package websocket;

import org.jetbrains.annotations.NotNull;

/**
 * Listener for binary messages.
 */
public interface BinaryMessageListener {
    /**
     * Called when a binary message is received.
     */
    void onBinaryMessage(int type, @NotNull byte[] data);
}

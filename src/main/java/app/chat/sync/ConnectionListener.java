/*
 * Callback told when a transport's connection state changes, with a flag for reconnecting and an
 * error that may be null.
 */
package app.chat.sync;

import org.jetbrains.annotations.Nullable;

import net.elvilio.ConnectionState;
import net.elvilio.Transport;

import org.jetbrains.annotations.NotNull;

public interface ConnectionListener {
    
    void onConnectionChanged(@NotNull Transport transport, @NotNull ConnectionState state, 
                           boolean isReconnecting, @Nullable Throwable error);
}

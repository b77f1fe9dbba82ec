/*
 * Turns one incoming WebSocketMessage into a TransportMessage; the result may be null.
 */
package app.chat.sync;

import app.message.TransportMessage;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface MessageInterceptor {
    
    @Nullable
    TransportMessage intercept(@NotNull WebSocketMessage sendbirdMessage);
}

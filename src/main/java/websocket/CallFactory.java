package websocket;

import app.chat.sync.WebSocketConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Opens WebSocket connections on one HTTP client and keeps track of them.
 */
public interface CallFactory {
    void closeAllConnections();

    @NotNull
    List<WebSocketConnectionApi> getConnectedConnections();

    @NotNull
    WebSocketConnectionApi openConnection(@NotNull WebSocketConfig config);
}

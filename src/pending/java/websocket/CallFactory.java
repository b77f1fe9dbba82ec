package websocket;

import app.chat.sync.WebSocketConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CallFactory {
    void clear();

    @NotNull
    List<WebSocketConnectionApi> getConnections();

    @NotNull
    WebSocketConnectionApi findConnection(@NotNull WebSocketConfig config);
}

package websocket;

import app.chat.sync.ConnectionListener;
import app.chat.sync.MessageStore;
import app.message.TransportMessage;

import nullability.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.elvilio.ConnectionState;
import net.elvilio.Transport;

import org.jetbrains.annotations.NotNull;

public interface WebSocketConnectionApi {
    @Nullable
    Object cancel(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object close(int code, @NotNull String reason, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    ConnectionState getRequest();

    @Nullable
    Object sendMessage(@NotNull TransportMessage transportMessage, @NotNull Continuation<? super Boolean> continuation);

    void addListener(@NotNull MessageStore messageStore);

    void removeListener(@NotNull MessageStore messageStore);

    @NotNull
    String getName();

    void queueFrame(@NotNull ConnectionListener connectionListener);

    @Nullable
    Transport getResponse();

    boolean isConnected();

    void sendFrame(@NotNull ConnectionListener connectionListener);

    void setReconnecting(boolean reconnecting);

    public final class DefaultImpls {
        public static Object close(WebSocketConnectionApi realConnection, int code, String reason, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            if ((mask & 1) != 0) {
                code = 1000;
            }
            if ((mask & 2) != 0) {
                reason = "Normal closure";
            }
            return realConnection.close(code, reason, continuation);
        }
    }
}

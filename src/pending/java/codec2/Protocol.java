/*
 * Describes a named protocol with metadata and an endpoint, plus a family of callback interfaces
 * used while encoding and decoding byte arrays. decode reports to a MessageListener, and encode
 * obtains its listeners from a ChannelFactory. Callbacks such as onSessionMessage, onStream,
 * onChild, onSession, onResponse, createResponse and createMessage return further listeners, which
 * lets the caller descend into nested sessions and streams. Each of these may return null, so the
 * caller must check before descending.
 */
package codec2;

import address.Endpoint;
import address.Handle;

import androidx.annotation.Nullable;

import info.ProtocolInfo;

import meta.Options;

import payload.Payload;

import org.jetbrains.annotations.NotNull;

public interface Protocol {

    interface MessageListener {

        void onMessage();

        @Nullable
        SessionListener onSessionMessage(@NotNull Endpoint endpoint, @NotNull Options options);
    }

    interface SessionListener {

        void onStart();

        void onConnect(@Nullable Handle handle, @NotNull Endpoint status, @NotNull Handle target);

        void onPayload(@Nullable Handle handle, @NotNull Payload payload);

        void onData(@Nullable Handle handle, @Nullable Object content);

        @Nullable
        StreamListener onStream(@Nullable Handle handle);

        @Nullable
        SessionListener onChild(@Nullable Handle handle, @NotNull Endpoint status);
    }

    interface StreamListener {

        void onOpen();

        @Nullable
        SessionListener onSession(@NotNull Endpoint status);

        void onFrame(@NotNull Endpoint status, @NotNull Handle payload);

        void onBytes(@NotNull Payload payload);

        void onAny(@Nullable Object content);
    }

    /**
     * Adds a status-code callback to MessageListener, so one object can receive both plain
     * messages and responses.
     */
    interface ResponseListener extends MessageListener {

        @Nullable
        SessionListener onResponse(int code, @NotNull Endpoint status, @NotNull Options payload);
    }

    /**
     * Creates listeners either from a handle and a name or from a handle, a path and an optional
     * id.
     */
    interface ChannelFactory {

        @Nullable
        ResponseListener createResponse(@NotNull Handle handle, @NotNull String name);

        @Nullable
        MessageListener createMessage(@NotNull Handle handle, @NotNull String path, @Nullable Object id);
    }

    /**
     * 协议名称。
     */
    @NotNull
    String getName();

    @NotNull
    ProtocolInfo getInfo();

    /**
     * The byte array may be null.
     */
    void encode(@NotNull ChannelFactory endpoint, @Nullable byte[] handle);

    void decode(@NotNull MessageListener handle, @Nullable byte[] endpoint);

    @NotNull
    Endpoint getEndpoint();
}

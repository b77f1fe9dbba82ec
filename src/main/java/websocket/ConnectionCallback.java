/*
 * Single-method callback reporting a finished operation with two connection states and a throwable
 * that may be null.
 */
package websocket;

import net.elvilio.ConnectionState;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ConnectionCallback {
    void onFinished(
            @NotNull ConnectionState state,
            @NotNull ConnectionState request,
            @Nullable Throwable error
    );
}

/*
 * Exposes a configured OkHttpClient and helpers around it. newCall builds a Call for a request,
 * alongside an EventListenerFactory and a CallFactory.
 */
package app.network;

import app.log.EventListenerFactory;
import websocket.CallFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public interface HttpClientProvider {
    @NotNull
    Call newCall(@NotNull Request request);

    @NotNull
    EventListenerFactory getRequestLog();

    @NotNull
    CallFactory getAuthCache();

    @NotNull
    OkHttpClient getHttpClient();
}

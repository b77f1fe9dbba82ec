/*
 * Suspending request runner: the continuation receives the HttpClientCall, and the Object returned
 * is either that result or the coroutine suspension marker.
 */
package app.http;

import io.ktor.client.call.HttpClientCall;
import io.ktor.client.request.HttpRequestBuilder;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RequestExecutor {
    @Nullable
    Object execute(@NotNull HttpRequestBuilder binding, @NotNull Continuation<? super HttpClientCall> continuation);
}

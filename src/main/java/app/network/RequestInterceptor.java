/*
 * Takes an OkHttp Request and returns a non-null Request to use instead.
 */
package app.network;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public interface RequestInterceptor {
    @NotNull
    Request intercept(@NotNull Request origin);
}

/*
 * Hook that takes a WebView resource request and an optional config, and may return no intercept
 * result or throw IOException.
 */
package app.rennotro;

import android.webkit.WebResourceRequest;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ResourceCacheHandler {

    @Nullable
    InterceptResult handle(@Nullable RennoTroConfig config, @NotNull WebResourceRequest request) throws IOException;
}

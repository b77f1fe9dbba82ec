package app.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts a web view bridge, giving its context and manager and dispatching results.
 */
public interface WebViewHost {
    @Nullable
    String getTag();

    <T> void dispatch(@Nullable BridgeResult<T> result);

    @NotNull
    Context getContext();

    @NotNull
    BridgeManager2 getHost();
}

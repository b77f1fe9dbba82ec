/*
 * Native side of a WebView JavaScript bridge. Only the two JavascriptInterface methods are
 * reachable from page script, while addListener and removeListener stay native-only.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface NativeBridge {
    @JavascriptInterface
    void callNative(@Nullable String action);

    @JavascriptInterface
    void onCallNativeResult(@Nullable String result);

    <T> void addListener(@NotNull BridgeParams<T> bridgeParams);

    <T> void removeListener(@NotNull BridgeParams<T> bridgeParams);
}

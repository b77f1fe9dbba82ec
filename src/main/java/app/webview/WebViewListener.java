package app.webview;

import androidx.fragment.app.Fragment;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for page and WebView lifecycle events; every extra map may be null.
 */
public interface WebViewListener {
    @Nullable
    Fragment getFragment();

    @NotNull
    Map<String, Object> getParams();

    long getTimestamp();

    void pageError(@NotNull String url, int errorCode, @NotNull String errorMessage, @Nullable Map<String, ? extends Object> extra);

    void pageReady(@Nullable Map<String, ? extends Object> extra);

    void pageStart(@NotNull String url, @Nullable Map<String, ? extends Object> extra);

    void pageVisibilityChanged(boolean visible, @NotNull String url, @Nullable Map<String, ? extends Object> extra);

    void setFragment(@Nullable Fragment fragment);

    void setTimestamp(long timestamp);

    void webViewLoadFinish(@NotNull String url, @Nullable Map<String, ? extends Object> extra);

    void webViewLoadStart(@NotNull String url, @Nullable Map<String, ? extends Object> extra);

    void consoleError(@NotNull String message, @Nullable Map<String, ? extends Object> extra);

    /**
     * Static helpers that fill in a null extra when the caller leaves it out, driven by a bit
     * mask.
     */
    public static final class DefaultImpls {
        public static void pageReady$default(
                WebViewListener webViewListener, Map extra, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which these helpers
            // refuse.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageReady");
            } else {
                // Bit 1 covers the first parameter, extra, so a set bit passes null instead.
                webViewListener.pageReady((mask & 1) != 0 ? null : extra);
            }
        }

        public static void pageStart$default(
                WebViewListener webViewListener, String url, Map extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageStart");
            } else {
                // Bit 2 covers the second parameter, extra; url is always passed as given.
                webViewListener.pageStart(url, (mask & 2) != 0 ? null : extra);
            }
        }

        public static void webViewLoadFinish$default(
                WebViewListener webViewListener, String url, Map extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: webViewLoadFinish");
            } else {
                webViewListener.webViewLoadFinish(url, (mask & 2) != 0 ? null : extra);
            }
        }

        public static void pageError$default(
                WebViewListener webViewListener, String url, int errorCode, String errorMessage, Map extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageError");
            } else {
                // Extra is the fourth parameter, so its bit is 8; url, code and message always
                // pass through.
                webViewListener.pageError(url, errorCode, errorMessage, (mask & 8) != 0 ? null : extra);
            }
        }

        public static void webViewLoadStart$default(
                WebViewListener webViewListener, String url, Map extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: webViewLoadStart");
            } else {
                webViewListener.webViewLoadStart(url, (mask & 2) != 0 ? null : extra);
            }
        }

        public static void consoleError$default(
                WebViewListener webViewListener, String message, Map extra, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: consoleError");
            } else {
                webViewListener.consoleError(message, (mask & 2) != 0 ? null : extra);
            }
        }
    }
}

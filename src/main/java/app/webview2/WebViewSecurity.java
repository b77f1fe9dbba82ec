/*
 * Applies restrictive settings to a WebView: it turns off file and content access and geolocation,
 * blocks mixed content, and removes three named JavaScript interfaces. applyAllSettings fetches
 * the settings once and runs each step in turn, and applyNoOpSettings changes nothing.
 */
package app.webview2;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSecurity {

    /**
     * Clears all three file flags together, which covers plain file access and script access from
     * file URLs, both to other files and to any origin.
     */
    public static void disableFileAccess(WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    public static void disableGeolocation(WebSettings settings) {
        settings.setGeolocationEnabled(false);
    }

    public static void disallowMixedContent(WebSettings settings) {
        // With MIXED_CONTENT_NEVER_ALLOW, a page loaded over HTTPS will not load subresources over
        // plain HTTP.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public static void disableContentAccess(WebSettings settings) {
        settings.setAllowContentAccess(false);
    }

    public static void removeLegacyJavascriptInterfaces(WebView view) {
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void applyNoOpSettings(WebSettings settings) {
    }

    public static void applyAllSettings(WebView view) {
        // The settings object is fetched once and shared by every settings step that follows,
        // while the interface removal acts on the view itself.
        WebSettings settings = view.getSettings();
        disableFileAccess(settings);
        removeLegacyJavascriptInterfaces(view);
        applyNoOpSettings(settings);
        disableGeolocation(settings);
        disallowMixedContent(settings);
        disableContentAccess(settings);
    }
}

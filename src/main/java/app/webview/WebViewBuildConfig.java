/*
 * Compile-time constants for the web view module's release build, with debugging off.
 */
package app.webview;

public final class WebViewBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.mm.uniapp.webview";
    public static final String BUILD_TYPE = "release";
}

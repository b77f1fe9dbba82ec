/*
 * Reports whether the com.huawei.webview package is installed. Asking the package manager for its
 * info either succeeds, giving true, or throws; any exception, not only a missing package, gives
 * false.
 */
package app.common3

import appenv.AppContext

/** Device facts that WebView set-up depends on. */
object DeviceUtil {
    private const val HWS_WEBVIEW_PACKAGE = "com.huawei.webview"

    /** True when Huawei's own WebView (HMS) is installed; it keeps its data in app_hws_webview. */
    @JvmStatic
    fun hasHwsWebView(): Boolean = try {
        AppContext.get().context().packageManager.getPackageInfo(HWS_WEBVIEW_PACKAGE, 0)
        true
    } catch (e: Exception) {
        false
    }
}

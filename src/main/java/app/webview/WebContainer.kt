/*
 * Groups what one web page needs: the FrameLayout hosting the WebView, the bridge navigator, a
 * resource cache handler, a page listener that can be read back, a bundle callback and event
 * wiring from a config. Being AutoCloseable, it works with Kotlin's use.
 */
package app.webview

import android.widget.FrameLayout
import app.bridge.BridgeManager2
import app.rennotro.RennoTroConfig
import app.rennotro.ResourceCacheHandler
import com.mm.uniapp.base.AppBundle
import com.mm.uniapp.webview.container.MMWebView

/**
 * A WebView with its host view, bridge and listeners; closing it releases the container.
 */
interface WebContainer : AutoCloseable {
    val containerView: FrameLayout

    val navigator: BridgeManager2

    val webView: MMWebView

    /**
     * 获取容器名称
     */
    val name: String

    fun registerHandler(interceptor: ResourceCacheHandler)

    fun setPageListener(listener: WebViewListener?)

    val pageListener: WebViewListener?

    /**
     * The callback receives each loaded bundle.
     */
    fun setBundleCallback(listener: (AppBundle) -> Unit)

    fun setEventListener(config: RennoTroConfig)
}

/*
 * Builds each web container as a web.container.WebContainer from the given context, config and
 * optional view creator, and returns the PageInfo held in its private field.
 */
package app.webview

import android.content.Context
import com.mm.uniapp.webview.container.MMWebView

class WebkitContainerFactory : WebViewProvider {
    private var service: PageInfo? = null

    override fun getPageInfo(): PageInfo? {
        return service
    }

    override fun createWebContainer(
        context: Context,
        config: WebContainerConfig,
        customCreator: (() -> MMWebView)?
    ): WebContainer {
        return web.container.WebContainer(context, config, customCreator)
    }
}

/*
 * Implements WebNavigator and registers it through ComponentMapping. Web clients and web views are
 * built on the caller's context.
 */
package app.webview3

import android.content.Context
import annotations.ComponentMapping
import web.container.WebContainer as WebContainerImpl
import app.webview.WebContainer
import app.webview.WebContainerConfig
import com.mm.uniapp.webview.container.MMWebView
import com.pelneren.moss.business.web.api.model.ComposeArgs

/**
 * Web 导航接口实现
 */
@ComponentMapping(WebNavigator::class)
class WebModuleImpl : WebNavigator {
    override fun openWebPage(
        context: Context,
        url: String,
        title: String,
        openInNewTask: Boolean,
    ) {
    }

    override fun openCompose(
        context: Context, args: ComposeArgs
    ) {
    }

    override fun createWebClient(
        context: Context, config: WebContainerConfig, factory: (() -> MMWebView)?
    ): WebContainer {
        // Because of the aliased import, this builds the web.container class and returns it as the
        // app.webview WebContainer type, passing the optional view factory along.
        return WebContainerImpl(context, config, factory)
    }

    /**
     * Each call creates a new MMWebView.
     */
    override fun createWebView(context: Context): MMWebView {
        return MMWebView(context)
    }
}

/*
 * Each method either returns something the caller hosts itself (a web fragment, a container
 * session, a BizWebView, an event bridge) or starts a page from the given context.
 * createWebFragment and openBizWebPage share the page-look parameters (immersive mode, toolbar
 * colors, status bar text type) and bizParams, so the same biz page can run embedded in a fragment
 * or as its own screen.
 */
package app.webview3

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.activity.EventBridge
import app.webview.WebContainer
import app.webview.WebContainerConfig
import com.mm.uniapp.webview.container.MMWebView
import com.pelneren.moss.business.web.api.model.ComposeArgs

/**
 * Opens the app's web, biz-H5 and Compose pages and builds web fragments. WebImpl implements it.
 */
interface WebNavigator {
    fun createWebFragment(title: String, bundleName: String, assetPath: String, entryPath: String? = null, pageImmersive: Int, toolbarBgColor: String, toolbarTintColor: String, statusBarTextType: String, activityTag: String? = null, bizParams: Map<String, String>): Fragment

    /** A web container for [config] whose WebView [viewProvider] makes (a BizWebView when null). */
    fun newWebSession(context: Context, config: WebContainerConfig, viewProvider: (() -> MMWebView)? = null): WebContainer

    fun createBizWebView(context: Context): MMWebView

    fun createEventBridge(): EventBridge

    fun getAppId(): String

    fun openComposeUrl(context: Context, openUrl: String)

    fun openCompose(context: Context, args: ComposeArgs)

    /**
     * activity defaults to null, so callers may ask without passing one.
     */
    fun isComposeActivity(activity: Activity? = null): Boolean

    fun openWebPage(context: Context, url: String, title: String, enableMainPage: Boolean)

    fun openBizWebPage(context: Context, title: String, bundleName: String, entryPath: String? = null, pageImmersive: Int, toolbarBgColor: String, toolbarTintColor: String, statusBarTextType: String, activityTag: String? = null, enableMainPage: Boolean, bizParams: Map<String, String>)
}

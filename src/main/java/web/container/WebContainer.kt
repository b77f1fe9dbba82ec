/*
 * Hosts one MMWebView inside a FrameLayout and wires it to a BridgeManager, bundle callbacks and a
 * page listener. Construction runs registerBundleListener, which attaches the web view to the
 * navigator. It also forwards each bundle from the request manager to the debug tag and to the
 * callback from setBundleCallback. setEventListener reads pageListener only when its posted block
 * runs on the main thread, so the listener must be set before then.
 */
package web.container

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.BundleConfig
import app.base.getDebugFlag
import app.bridge.BridgeManager
import app.common3.ThreadUtils
import app.rennotro.ResourceCacheHandler
import app.rennotro.RennoTroConfig
import app.webview.WebContainer as IWebContainer
import app.webview.WebContainerConfig
import app.webview.WebViewListener
import app.webview.WebViewProvider
import com.mm.uniapp.base.AppBundle
import com.mm.uniapp.debug.DebugItemModel
import com.mm.uniapp.debug.DebugTag
import com.mm.uniapp.debug.MMDebugDialog
import com.mm.uniapp.webview.container.MMWebView

/**
 * When webViewProvider is null, a plain MMWebView is built from context on first access.
 */
class WebContainer(
    private val context: Context,
    private val config: WebContainerConfig,
    private val webViewProvider: (() -> MMWebView)? = null
) : IWebContainer {

    companion object {
        const val TAG = "MMWebContainer"
    }

    private var debugTag: DebugTag? = null
    private var bundleListener: Function1<AppBundle, Unit>? = null
    private var bundle: AppBundle? = null
    /**
     * Built from the config's app name and custom user agents, with an empty set when none are
     * given. It is created during construction, because init reaches navigator.
     */
    private val configInfo: BridgeManager by lazy {
        BridgeManager(getConfigInfo().appName, getConfigInfo().customUserAgent ?: emptySet() )
    }

    override val navigator: BridgeManager
        get() = configInfo

    private var webMonitor: WebViewListener? = null

    fun getConfigInfo(): WebContainerConfig = config

    override val webView: MMWebView by lazy {
        webViewProvider?.invoke() ?: MMWebView(context)
    }

    override val containerView: FrameLayout
        get() = container

    override val pageListener: WebViewListener?
        get() = webMonitor

    /**
     * Empty string until the web view has a URL.
     */
    override val name: String
        get() = webView.url ?: ""

    /**
     * Built on the first read of containerView. The web view is added full size first; in debug
     * builds a debug tag is then added after it, so it sits above the web view at the end edge,
     * vertically centered.
     */
    private val container: FrameLayout by lazy {
        FrameLayout(context).apply {
            addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            if (getDebugFlag().isDebugBuild) {
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                val tag = DebugTag(this@apply.context)
                // Kept so reportBundle can rebind the tag. It stays null in non-debug builds and
                // until containerView is first read, so bundles that arrive earlier never reach
                // the tag.
                debugTag = tag
                tag.apply {
                    // Bound with no bundle at first. The loaded state comes from the shared
                    // WebViewProvider page info and is false when that info is null.
                    bind(null, BundleConfig.H5, WebViewProvider.getInstance().pageInfo?.isLoaded == true)
                    setOnClickListener { showDebugDialog() }
                }
                addView(tag, params)
            }
        }
    }

    init {
        registerBundleListener()
    }

    /**
     * The bundle is stored before it is reported, so showDebugDialog always shows the latest one.
     */
    private fun registerBundleListener() {
        navigator.attachWebView(webView)
        webView.configureRequestManager {
            bundle = it
            reportBundle(bundle)
            // Only a listener set before the bundle arrives is called; earlier bundles are not
            // replayed.
            bundleListener?.invoke(it)
        }
    }

    override fun setEventListener(config: RennoTroConfig) {
        // Posted to the main thread, so loading happens after this call returns rather than
        // synchronously.
        ThreadUtils.mainHandler.post {
            webView.loadConfig(config)
            pageListener?.pageStart(webView.url ?: "")
            webView.webMonitor = pageListener
            // The page starts out not ready; the pageReady handler fires once the page reports it.
            navigator.config.setPageReady(false)
            navigator.config.whenPageReady {
                pageListener?.pageReady()
            }
        }
    }

    override fun setPageListener(listener: WebViewListener?) {
        webMonitor = listener
    }

    override fun setBundleCallback(listener: (AppBundle) -> Unit) {
        bundleListener = listener
    }

    /**
     * The web view loads about:blank before its child views are removed and it is destroyed, all
     * on the main thread.
     */
    override fun close() {
        ThreadUtils.runOnMainThread {
            webView.loadUrl("about:blank")
            webView.removeAllViews()
            webView.destroy()
        }
    }

    override fun registerHandler(interceptor: ResourceCacheHandler) {
        webView.addInterceptor(interceptor)
    }

    /**
     * Shows the current URL and the last stored bundle, which is null if none has arrived yet.
     */
    internal fun showDebugDialog() {
        ThreadUtils.mainHandler.post {
            val data = DebugItemModel.DebugItemData("loadUrl", webView.url)
            MMDebugDialog.create(context, MMDebugDialog.DebugInfo(bundle), listOf(data)).show()
        }
    }

    /**
     * Does nothing without a debug tag. Otherwise it rebinds the tag on the main thread with the
     * given bundle and the current loaded state.
     */
    internal fun reportBundle(bundle: AppBundle?) {
        debugTag?.let { tag ->
            ThreadUtils.mainHandler.post {
                tag.bind(bundle, BundleConfig.H5,
                    WebViewProvider.getInstance().pageInfo?.isLoaded == true)
            }
        }
    }
}

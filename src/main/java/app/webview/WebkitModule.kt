/*
 * Singleton that serves as both a web container provider and an app module. configure must run
 * first so that getPageInfo returns the required debugService. initialize sets the enabled flag,
 * which isInitialized then reports, and the flag is read and written under the object's lock.
 */
package app.webview

import android.content.Context
import app.base.Module
import app.base.ModuleType
import com.mm.uniapp.webview.container.MMWebView

internal object WebkitModule : Module<WebkitInitConfig>, WebViewProvider {
    private var enabled = false
    override val moduleType: ModuleType = ModuleType.WEBKIT
    private val enabledByDefault: Boolean = false
    private val config = WebkitInitConfig()

    override fun getPageInfo(): PageInfo? {
        return config.debugService
    }

    /**
     * The block edits the shared config in place, so values from earlier calls stay; if
     * debugService is still null afterwards, requireNotNull throws IllegalArgumentException.
     */
    override fun configure(block: WebkitInitConfig.() -> Unit): WebkitModule {
        block(config)
        requireNotNull(config.debugService) {
            "WebkitInitConfig.debugService must not be null"
        }
        return this
    }

    override val isInitialized: Boolean
        get() = isEnabled()

    override fun initialize(): Boolean = enable()

    fun enable(): Boolean {
        setEnabled(true)
        return true
    }

    /**
     * Here config is the parameter, which hides the module's own init config.
     */
    override fun createWebContainer(
        context: Context,
        config: WebContainerConfig,
        customCreator: (() -> MMWebView)?
    ): WebContainer {
        return web.container.WebContainer(context, config, customCreator)
    }

    @Synchronized
    fun isEnabled(): Boolean {
        return enabled
    }

    fun isEnabledByDefault(): Boolean {
        return enabledByDefault
    }

    @Synchronized
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

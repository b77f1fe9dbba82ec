/*
 * Holds at most one cached ReactInstanceManager for a named JS bundle and builds it lazily. The
 * bundle comes from an existing file path, or else from an asset. getOrCreateReactInstanceManager
 * builds and caches it under a lock, and clear destroys it and drops it so the next call builds a
 * new one. JS exceptions are logged and sent as an analytics event. eventDelegate supplies the
 * lifecycle bridge bound to this host.
 */
package app.cyvirix

import analytics.Event
import android.app.Application
import app.log2.Logger
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.common.LifecycleState
import java.io.File
import react.host.ActivityHost
import react.host.CyviRix

class PelreLorCyviRix(
    override val application: Application,
    override val bundleName: String,
    override val bundleFilePath: String?,
    private val assetName: String?,
    private val jsMainModuleName: String = "index",
    private val bundleVersion: String = ""
): CyviRix {
    /**
     * Guards creation and clearing; the reactInstanceManager getter reads the cache without it.
     */
    private val lock = Any()
    private var currentReactInstanceManager: ReactInstanceManager? = null
    /**
     * Starts false; nothing in this class changes it.
     */
    override var isLoaded: Boolean = false

    override val reactInstanceManager: ReactInstanceManager?
        get() = currentReactInstanceManager

    /**
     * Each read returns a new list copied from CyviRixManager.
     */
    override val packages: List<ReactPackage>
        get() = CyviRixManager.packages.toList()

    override val isKeepAlive: Boolean
        get() = true

    override val isDevSupportEnabled: Boolean
        get() = true

    /**
     * Replaces the cache directly, without destroying the previous manager or taking the lock.
     */
    fun setReactInstanceManager(reactInstanceManager: ReactInstanceManager?) {
        this.currentReactInstanceManager = reactInstanceManager
    }

    @Synchronized
    override fun getOrCreateReactInstanceManager(): ReactInstanceManager? {
        // Any build failure is logged and yields null, leaving the cache empty so a later call
        // tries again.
        return try {
            synchronized(lock) {
                reactInstanceManager ?: createReactInstanceManager().also {
                    setReactInstanceManager(it)
                }
            }
        } catch (e: Throwable) {
            Logger.logError(TAG) { "initCreateReactInstanceManager error: ${e.message}\n${e.stackTraceToString()}" }
            null
        }
    }

    /**
     * Not used by createReactInstanceManager, which reads assetName directly.
     */
    override val jsBundleAssetName: String
        get() = assetName ?: "index.bundle"

    override val isBridgelessEnabled: Boolean
        get() = false

    override fun shouldRetryOnError(): Boolean {
        return super.shouldRetryOnError()
    }

    /**
     * Lazy, so each host has one delegate, created on first use.
     */
    override val eventDelegate: ActivityHost by lazy {
        CyviRixEventDelegateImpl(this)
    }

    override fun clear() {
        synchronized(lock) {
            try {
                // A failing destroy is only logged; the cache is cleared either way.
                reactInstanceManager?.destroy()
            } catch (e: Throwable) {
                Logger.logError(TAG) { "clear reactInstanceManager error: ${e.message}" }
            }
            setReactInstanceManager(null)
        }
    }

    private fun createReactInstanceManager(): ReactInstanceManager {
        // For example "index.js" becomes "index", while "index" stays unchanged.
        val jsMainModuleName = jsMainModuleName.removeSuffix(suffix = ".js")
        val instanceManagerBuilder = ReactInstanceManager.builder()
            .setApplication(application).setJSMainModulePath(jsMainModuleName)
            .setUseDeveloperSupport(false).setJSExceptionHandler {
                Logger.logError(TAG) { "JS exception: ${it.message}\n${it.stackTraceToString()}" }
                // Each JS exception sends this event with the bundle name, the version (empty by
                // default) and the message.
                Event("rn_exception_error_occur")
                    .putString("bundle_name", bundleName)
                    .putString("bundle_version", bundleVersion)
                    .putString("error_msg", it.message)
                    .trackWithoutContext()
            }.setInitialLifecycleState(LifecycleState.BEFORE_CREATE)

        when {
            // A set path wins only if the file exists. A missing file falls back to the asset, and
            // with neither the manager is still built, with no bundle source set.
            bundleFilePath?.let { File(it).exists() } == true -> {
                instanceManagerBuilder.setJSBundleFile(bundleFilePath)
                Logger.logWarn(TAG) { "Loading bundle from file: $bundleFilePath" }
            }
            assetName != null -> {
                instanceManagerBuilder.setBundleAssetName(assetName)
                Logger.logWarn(TAG) { "Loading bundle from assets: $assetName" }
            }
            else -> {
                Logger.logError(TAG) { "No bundle file or asset available for $bundleName" }
            }
        }

        // Packages are copied from CyviRixManager at build time; packages registered later only
        // reach managers created after them.
        for (reactPackage in packages)
            instanceManagerBuilder.addPackage(reactPackage)

        return instanceManagerBuilder.build()
    }

    companion object {
        private const val TAG = "PelreLorCyviRix"
    }
}

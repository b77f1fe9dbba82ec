/*
 * Supplies a React Native host that builds one ReactInstanceManager on demand and caches it until
 * clear destroys it. getOrCreateReactInstanceManager and clear share a private lock, so creating
 * the cached manager and tearing it down cannot overlap. When a debug server host is given, it is
 * written into the packager connection settings before each build and no bundle asset is set.
 * Without a host, the manager loads the packaged asset. Native packages are read from
 * CyviRixManager at build time, and the lazily made delegate wraps this host for activity events.
 */
package app.cyvirix

import android.app.Application
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.common.LifecycleState
import com.facebook.react.packagerconnection.PackagerConnectionSettings
import react.host.ActivityHost
import react.host.CyviRix
import app.log2.Logger

class DevServerCyviRix(
    override val application: Application,
    override val bundleName: String,
    private val jsMainModuleName: String = "index",
    private val debugServerHost: String? = null,
) : CyviRix {
    companion object {
        private const val TAG = "DevServerCyviRix"
    }

    /**
     * All three feature flags are fixed to true; isUseDeveloperSupport and
     * isUseDeveloperSupportFlag both read this same field.
     */
    private val useDeveloperSupport = true
    private val allowCustomBundle = true
    private val useLifecycleSync = true

    override var reactInstanceManager: ReactInstanceManager? = null

    /**
     * Built on first access and kept from then on, with this host passed in.
     */
    override val delegate: ActivityHost by lazy {
        CyviRixEventDelegateImpl(
            this
        )
    }

    override val isAllowCustomBundle: Boolean
        get() = allowCustomBundle

    override val isUseDeveloperSupport: Boolean
        get() = this.useDeveloperSupport

    override val isUseDeveloperSupportFlag: Boolean
        get() = this.useDeveloperSupport

    override val isUseLifecycleSync: Boolean
        get() = useLifecycleSync

    override val bundleAssetName: String
        get() = "index.android.bundle"

    override val packages: List<ReactPackage>
        get() {
            // Re-read on every access, so packages registered with CyviRixManager later are
            // picked up by the next manager built.
            return CyviRixManager.packages.toMutableList()
        }

    override val debugServerUrl: String?
        get() = null

    private val lock = Any()

    /**
     * A failure in destroy is only logged; the field is still nulled, so the next
     * getOrCreateReactInstanceManager call builds a fresh manager.
     */
    override fun clear() {
        synchronized(lock) {
            try {
                reactInstanceManager?.destroy()
            } catch (e: Throwable) {
                Logger.logError(TAG) { "clear reactInstanceManager error: ${e.message}" }
            }
            reactInstanceManager = null
        }
    }

    /**
     * Returns the cached manager if there is one; otherwise it configures the debug host, then
     * builds and stores a new manager. Any failure along the way is logged and yields null without
     * storing anything, so a later call tries again.
     */
    @Synchronized
    override fun getOrCreateReactInstanceManager(): ReactInstanceManager? {
        return try {
            val finalInstanceManager: ReactInstanceManager
            synchronized(lock) {
                if (reactInstanceManager != null) {
                    return reactInstanceManager
                }
                
                // 设置调试服务器地址
                configureDebugServerHost()
                
                finalInstanceManager = createReactInstanceManager()
                reactInstanceManager = finalInstanceManager
            }
            finalInstanceManager
        } catch (e: Throwable) {
            Logger.logError(TAG) { "initCreateReactInstanceManager error: ${e.message}" }
            null
        }
    }
    
    /**
     * 配置调试服务器地址
     */
    private fun configureDebugServerHost() {
        // A null host skips this step; a failure to write the setting is logged and creation
        // carries on.
        debugServerHost?.let { host ->
            try {
                val connectionSettings = PackagerConnectionSettings(application)
                connectionSettings.setDebugServerHost(host)
                Logger.logDebug(TAG) { "Set debug server host: $host, verified: ${connectionSettings.debugServerHost}" }
            } catch (e: Throwable) {
                Logger.logError(TAG) { "Failed to set debug server host: ${e.message}" }
            }
        }
    }

    private fun createReactInstanceManager(): ReactInstanceManager {
        // Remove .js extension if present for jsMainModulePath
        val modulePath = jsMainModuleName.removeSuffix(".js")
        Logger.logDebug(TAG) { 
            "createReactInstanceManager: modulePath=$modulePath, debugServerHost=$debugServerHost, hasBundleAsset=${debugServerHost == null}"
        }
        
        // JS exceptions passed to the handler are rethrown rather than swallowed.
        val builder = ReactInstanceManager.builder()
            .setApplication(application)
            .setJSMainModulePath(modulePath)
            .setUseDeveloperSupport(true)
            .setJSExceptionHandler { throw it }
            .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)

        // Use the bundled asset when no debug server host is set
        if (debugServerHost == null) {
            builder.setBundleAssetName(bundleAssetName)
        }
            
        // Add all packages
        for (reactPackage in packages) {
            builder.addPackage(reactPackage)
        }
        
        val manager = builder.build()
        
        // Log the created manager and the expected bundle URL
        Logger.logDebug(TAG) { 
            "ReactInstanceManager created, devSupportEnabled=${manager.devSupportManager != null}"
        }
        
        // This URL is only logged and never used to load. For example, jsMainModuleName "index.js"
        // becomes modulePath "index", giving the host followed by /index.bundle with the android,
        // dev and unminified query flags.
        if (debugServerHost != null) {
            val expectedBundleUrl = "http://$debugServerHost/${modulePath}.bundle?platform=android&dev=true&minify=false"
            Logger.logDebug(TAG) { 
                "Expected bundle URL: $expectedBundleUrl"
            }
        }
        
        return manager
    }

}

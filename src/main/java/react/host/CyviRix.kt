/*
 * Most flags are defaults that read each other. isUseDeveloperSupportFlag reads
 * isUseDeveloperSupport, which reads isDevSupportEnabled; isUseLifecycleSync reads isKeepAlive;
 * bundleAssetName reads jsBundleAssetName. A host changes a whole chain by overriding its
 * innermost member. isLoaded and isAlive both look only at reactInstanceManager.
 */
package react.host

import android.app.Application
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage

/**
 * One React host per bundle (PelreLorCyviRix for offline/asset bundles, DevServerCyviRix for the
 * dev server): owns the bundle's ReactInstanceManager and routes activity events to it. Members
 * that only one kind of host sets have defaults here.
 */
interface CyviRix {
    val application: Application
    val bundleName: String
    val reactInstanceManager: ReactInstanceManager?
    val packages: List<ReactPackage>

    /** Events of the hosting activity/fragment; the two names stand for the same delegate. */
    val delegate: ActivityHost get() = eventDelegate
    val eventDelegate: ActivityHost get() = delegate

    val bundleFilePath: String? get() = null
    /**
     * A manager that exists but has no current React context yet counts as alive but not loaded.
     */
    val isLoaded: Boolean get() = reactInstanceManager?.currentReactContext != null
    val isKeepAlive: Boolean get() = false
    val isDevSupportEnabled: Boolean get() = false
    val isAllowCustomBundle: Boolean get() = false
    val isUseDeveloperSupport: Boolean get() = isDevSupportEnabled
    val isUseDeveloperSupportFlag: Boolean get() = isUseDeveloperSupport
    /** A host whose lifetime is synced with the app (kept alive) outlives each root view. */
    val isUseLifecycleSync: Boolean get() = isKeepAlive
    val bundleAssetName: String get() = jsBundleAssetName
    /**
     * Without overrides, both asset names come out as index.bundle.
     */
    val jsBundleAssetName: String get() = "index.bundle"
    val isBridgelessEnabled: Boolean get() = false
    val debugServerUrl: String? get() = null

    /**
     * The result is nullable, like reactInstanceManager, so callers must handle a host that has no
     * manager.
     */
    fun getOrCreateReactInstanceManager(): ReactInstanceManager?

    /** Dev shortcuts (menu, double R) are offered only when this is true. */
    fun shouldRetryOnError(): Boolean = isUseDeveloperSupport

    /** A host whose manager was cleared is no longer alive and is built anew. */
    fun isAlive(): Boolean = reactInstanceManager != null

    fun clear()
}

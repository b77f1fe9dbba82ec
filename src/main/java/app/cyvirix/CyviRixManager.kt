/*
 * Keeps one CyviRix host per bundle name in a map guarded by its own lock, and builds new hosts
 * through a factory that must be registered beforehand. Otherwise acquire calls return null and
 * preload does nothing. Dev-server pages get a debug host, and an existing one is reused only
 * while it reports alive. Other pages share a host keyed only by bundle name. Hosts that are
 * removed, destroyed or found dead are cleared, and any failure from clear is ignored.
 */
package app.cyvirix

import app.log2.Logger
import app.panel.PanelDelegate
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import java.util.concurrent.CopyOnWriteArraySet
import react.host.CyviRix

object CyviRixManager {

    private const val TAG = "CyviRixManager"

    /**
     * Copy-on-write set, so registerPackages can add while other threads iterate. It is seeded
     * once when the object is first used, and packages that are equal to one already present are
     * not added again.
     */
    val packages = CopyOnWriteArraySet<ReactPackage>().apply {
        add(MainReactPackage())
        add(EventBridgePackage())
        addAll(PanelDelegate.reactPackages())
    }

    /**
     * LinkedHashMap is not thread-safe, so every read and write below synchronizes on this map.
     */
    private val hostsByBundle = LinkedHashMap<String, CyviRix>()

    interface CyviRixFactory {
        fun createHost(launchOption: LaunchOption): CyviRix?
        fun createDebugHost(launchOption: LaunchOption): CyviRix?
    }

    var factory: CyviRixFactory? = null
        private set

    fun registerFactory(factory: CyviRixFactory?) {
        this.factory = factory
    }

    @JvmStatic
    fun registerPackages(list: List<ReactPackage>) {
        packages.addAll(list)
    }

    fun acquireHost(launchOption: LaunchOption): CyviRix? {
        return if (launchOption.isDevServerPage()) {
            // A dead host is removed and cleared inside the lock, so a dev page never gets it
            // back.
            val existing = synchronized(hostsByBundle) {
                hostsByBundle[launchOption.bundleName].let { host ->
                    if (host != null && !host.isAlive()) {
                        Logger.logInfo(TAG) { "Evicting non-dev host for bundle: ${launchOption.bundleName}" }
                        hostsByBundle.remove(launchOption.bundleName)
                        runCatching { host.clear() }
                        null
                    } else {
                        host
                    }
                }
            }
            if (existing != null) {
                return existing
            }

            // Returns null without storing anything when no factory is registered or the factory
            // returns no debug host.
            val host = factory?.createDebugHost(launchOption)
            if (host != null) {
                putHost(launchOption.bundleName, host)
            }
            host
        } else {
            getOrCreateHost(launchOption.bundleName)
        }
    }

    fun allHosts(): List<CyviRix> {
        synchronized(hostsByBundle) {
            return hostsByBundle.values.toList()
        }
    }

    fun removeHost(host: CyviRix) {
        synchronized(hostsByBundle) {
            // Drops every entry holding this host, so a host stored under several bundle names
            // leaves all of them. The host is cleared even if it was not in the map.
            hostsByBundle.entries.removeIf { entry ->
                entry.value == host
            }
            runCatching { host.clear() }
        }
    }

    fun destroyHost(bundleName: String) {
        synchronized(hostsByBundle) {
            val host = hostsByBundle.remove(bundleName)
            if (host != null) {
                runCatching { host.clear() }
            } else {
                Logger.logWarn(TAG) { "No CyviRix found for bundle: $bundleName" }
            }
        }
    }

    /**
     * Lookup, creation and insert share one lock, so concurrent callers asking for the same bundle
     * get the same host.
     */
    private fun getOrCreateHost(bundleName: String): CyviRix? {
        synchronized(hostsByBundle) {
            val existing = hostsByBundle[bundleName]
            if (existing != null) {
                return existing
            }
            val f = factory
            if (f == null) {
                Logger.logError(TAG) { "No IReactNativeHostFactory registered" }
                return null
            }
            // Non-dev hosts are built from the bundle name alone, which is why one host can serve
            // every caller of that bundle.
            val option = LaunchOption(bundleName, "")
            val host = f.createHost(option)
            if (host == null) {
                Logger.logError(TAG) { "Failed to create CyviRix for bundle: $bundleName" }
                return null
            }
            hostsByBundle[bundleName] = host
            return host
        }
    }

    fun preloadHost(bundleName: String) {
        synchronized(hostsByBundle) {
            if (hostsByBundle.containsKey(bundleName)) {
                return
            }
            Logger.logInfo(TAG) { "preload cyviRix bundle: $bundleName" }

            // The nested synchronized block is reentrant on the JVM. If context creation fails,
            // the error is logged and the host stays cached.
            val host = getOrCreateHost(bundleName) ?: return
            runCatching {
                host.reactInstanceManager?.createReactContextInBackground()
            }.onFailure { e ->
                Logger.logError(TAG) { "preload cyviRix error: ${e.message}" }
            }
        }
    }

    /**
     * Overwrites any host already stored under this name without clearing it.
     */
    fun putHost(bundleName: String, host: CyviRix) {
        synchronized(hostsByBundle) {
            hostsByBundle[bundleName] = host
        }
    }
}

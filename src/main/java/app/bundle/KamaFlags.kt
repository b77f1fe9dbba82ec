/*
 * Holds persistent internal flags in a lazily created key-value store named KamaManager. Each flag
 * is a delegated property with its own key and default value.
 */
package app.bundle

import app.base.KvStorage
import app.base.createKvStorage

/**
 * Kama内部标记
 */
object KamaFlags {
    private val manager by lazy {
        createKvStorage("KamaManager")
    }
    val prefs: KvStorage
        get() = manager

    var hasUpdateConfig: Int by prefs.createValueDelegate("has_update_bundle_config", Int::class.java, 0)

    var hasLaunchOptimize: Boolean by prefs.createValueDelegate("has_launch_optimize", Boolean::class.java, false)
}

/*
 * A module is configured through Configurable, identified by moduleType and brought up by
 * initialize. isInitialized reports whether that has happened.
 */
package app.base

/** A module the multiplatform service registers by type and initializes on first use. */
interface Module<T> : Configurable<T> {
    val moduleType: ModuleType

    val isInitialized: Boolean

    /** True when the module is ready; ModuleManager retries a false or throwing call. */
    fun initialize(): Boolean
}

/**
 * Each value names one kind of module a Module reports as its moduleType.
 */
enum class ModuleType {
    KAMA,
    WEBKIT,
}

/** Where an app bundle's files come from. */
enum class BundleType {
    ASSETS,
    OFFLINE,
}

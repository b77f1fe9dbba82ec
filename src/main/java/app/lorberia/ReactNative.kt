package app.lorberia

/**
 * React Native pages: bundles to preload. ReactNativeImpl implements it.
 */
interface ReactNative {
    fun preloadBundle(bundleName: String)
}

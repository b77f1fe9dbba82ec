/*
 * Reads the version of one named bundle from the bundle manager, either as a nullable number or as
 * text.
 */
package web

import app.bundle.BundleManager

/**
 * Version of the H5 bundle that the web pages are served from, as the analytics events report it:
 * empty / null while no such bundle is installed.
 */
object WebVersion {
    private const val WEB_BUNDLE = "videoApp_android"

    /**
     * Null both when no bundle manager exists and when it finds no bundle under this name.
     */
    fun getVersionCode(): Int? =
        BundleManager.Companion.getBundleManager()?.findBundle(WEB_BUNDLE)?.version

    fun getVersion(): String = getVersionCode()?.toString() ?: ""
}

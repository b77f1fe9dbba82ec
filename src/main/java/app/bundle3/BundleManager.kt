/*
 * Lookups go by bundle name and may return null; fetchRemoteBundleInfo passes the remote list to
 * an optional listener, none by default.
 */
package app.bundle3

import app.bundle3.BundleInfo

/**
 * Offline H5/RN bundles: lookups of installed bundles and their loaders, and the remote bundle
 * list. PelreLorImpl implements it.
 */
interface BundleManager {
    fun getBundle(bundleName: String): BundleInfo?

    fun getBundleLoader(bundleName: String): BundleLoader?

    fun containsBundle(bundleName: String): Boolean

    fun fetchRemoteBundleInfo(listener: ((List<BundleInfo>) -> Unit)? = null)
}

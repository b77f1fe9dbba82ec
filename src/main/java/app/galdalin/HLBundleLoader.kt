/*
 * Adapts an AppBundleLoader to the BundleLoader interface by copying its appBundle name, version
 * and md5 into a BundleInfo, reporting its offline root as the token and its bundle base URL as
 * the name.
 */
package app.galdalin

import app.base.BundleType
import app.bundle2.AppBundleLoader
import app.bundle3.BundleInfo
import app.bundle3.BundleLoader

internal class HLBundleLoader(private val loader: AppBundleLoader) : BundleLoader {

    override fun getBundleInfo(): BundleInfo {
        val bundle = loader.appBundle
        val type = bundle.bundleName
        val version = bundle.version
        val md5 = bundle.md5
        // 2 for offline bundles, 1 otherwise
        val onlineType = if (bundle.bundleType == BundleType.OFFLINE) {
            2
        } else {
            1
        }
        return BundleInfo(onlineType, type, version, md5)
    }

    override fun getToken(): String? {
        val token = loader.getOfflineRoot()
        // An empty offline root is reported as null, so callers get either a real token or
        // nothing.
        return if (token.isEmpty()) {
            null
        } else {
            token
        }
    }

    override fun getName(): String {
        return loader.bundleBaseUrl
    }
}

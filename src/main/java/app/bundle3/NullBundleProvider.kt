/*
 * Registers a BundleManager that does nothing: it fetches nothing, gives no loader and no bundle
 * info, and reports every bundle as not installed.
 */
package app.bundle3

import annotations.ComponentMapping

@ComponentMapping(BundleManager::class)
class NullBundleProvider : BundleManager {

    /**
     * The listener is never invoked, so callers get no list.
     */
    override fun fetchRemoteBundleInfo(listener: ((List<BundleInfo>) -> Unit)?) {

    }

    override fun getBundleLoader(bundleName: String): BundleLoader? {
        return null
    }

    /**
     * 获取配置信息
     */
    override fun getBundle(bundleName: String): BundleInfo? {
        return null
    }

    /**
     * 检查 bundle 是否已安装
     */
    override fun containsBundle(bundleName: String): Boolean {
        return false
    }
}

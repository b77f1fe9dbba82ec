/*
 * Implements BundleManager on top of the app.bundle BundleManager singleton. Lookups resolve the
 * short name, find the bundle, and then either map its fields into BundleInfo or wrap its loader
 * in HLBundleLoader; each returns null when the singleton or the bundle is absent. Membership
 * checks use three fixed names plus those from the app settings. Remote fetches convert each
 * UpdateResult into an offline-typed BundleInfo.
 */
package app.galdalin

import annotations.ClaymoreServiceLoader
import app.base.BundleType
import app.bundle3.BundleInfo
import app.bundle3.BundleLoader
import app.bundle3.BundleManager
import com.pelneren.moss.business.setting.api.SettingApi
import kama.offline.BundleListListener
import kama.offline.UpdateResult
import annotations.ComponentBinding

@ComponentBinding(BundleManager::class)
class PelreLorImpl : BundleManager {

    /**
     * This set is built on first access only, so the SettingApi lookup runs on the first
     * containsBundle call rather than at construction.
     */
    private val bundleNames: Set<String> by lazy {
        defaultBundleNames()
    }

    private fun defaultBundleNames(): Set<String> {
        val bundleNames = mutableSetOf<String>()
        bundleNames.add("videoApp_android")
        bundleNames.add("rn_bundle_create_android")
        bundleNames.add("rn_bundle_vibe_android")
        val settingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        val supportedBundles = settingApi.getAppSetting().getSupportedBundles()
        bundleNames.addAll(supportedBundles)
        return bundleNames
    }

    override fun getBundle(bundleName: String): BundleInfo? {
        // When the singleton is unavailable, no bundle is reported.
        val stclBundleManager = app.bundle.BundleManager.Companion.getBundleManager() ?: return null

        val bundle = stclBundleManager.findBundle(resolveBundleName(bundleName))
            ?: return null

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

    override fun getBundleLoader(bundleName: String): BundleLoader? {
        val stclBundleManager = app.bundle.BundleManager.Companion.getBundleManager() ?: return null

        // Presence is checked with findBundle first; only when that succeeds is the loader looked
        // up under the same resolved name.
        stclBundleManager.findBundle(resolveBundleName(bundleName)) ?: return null

        val loader = stclBundleManager.findBundleInfo(resolveBundleName(bundleName))
            ?: return null
        return HLBundleLoader(loader)
    }

    override fun containsBundle(bundleName: String): Boolean {
        return bundleNames.contains(bundleName)
    }

    override fun fetchRemoteBundleInfo(listener: ((List<BundleInfo>) -> Unit)?) {
        val stclBundleManager = app.bundle.BundleManager.Companion.getBundleManager() ?: return
        // This is a fixed, insertion-ordered set; names supplied by the settings are not requested
        // here.
        val bundleNames = linkedSetOf(
            "videoApp_android",
            "rn_bundle_create_android",
            "rn_bundle_vibe_android"
        )

        stclBundleManager.fetchRemotePelreLorInfo(
            bundleNames,
            if (listener == null) null else object : BundleListListener {
                override fun onItemsReady(results: List<UpdateResult>) {
                    listener.invoke(results.map { loadedResult ->
                        val type = loadedResult.bundleInfo.bundleName ?: ""
                        val version = loadedResult.bundleInfo.bundleVersion ?: 0
                        val md5 = loadedResult.bundleInfo.bundleMd5 ?: ""
                        BundleInfo(
                            bundleType = 2,
                            bundleName = type,
                            bundleVersion = version,
                            bundleMd5 = md5
                        )
                    })
                }
            }
        )
    }

    private fun resolveBundleName(bundleName: String): String {
        // Only the exact name videoApp gets the suffix, becoming videoApp_android; names such as
        // rn_bundle_vibe_android pass through unchanged.
        return if (bundleName == "videoApp") {
            "${bundleName}_android"
        } else {
            bundleName
        }
    }
}

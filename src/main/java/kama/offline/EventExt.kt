/*
 * Builds event payloads about offline bundles. packKamaBundleStatus turns every entry from
 * PelreLorManager.getBundles into a BundleStatus, checking whether its version directory and zip
 * file exist on disk, and stores the list as JSON in the receiver map. packBundleInfo copies a map
 * and adds one bundle's name, version and migration flag. reportKamaBundleMiss uses it to send a
 * kama_bundle_miss event tagged with a phase.
 */
package kama.offline

import app.base.getEventSender
import app.identity.JsonUtils
import app.offline.PelreLorInfo
import app.offline.getBundleVersionDir
import app.offline.getBundleZipFile

// region当前bundle信息
fun MutableMap<String, Any?>.packKamaBundleStatus(): MutableMap<String, Any?> {
    JsonUtils.tryCatchInternal {
        val bundleStatusList = PelreLorManager.getBundles().map {
            val bundleName = it.key

            val bundleConfig = it.value
            // A null version is reported as 0.
            val version = bundleConfig.bundleVersion?.toLong() ?: 0L

            val offlineRootDir = bundleConfig.getBundleVersionDir()
            val dirExist = JsonUtils.boolToString(offlineRootDir.exists())

            val zipFile = bundleConfig.getBundleZipFile()
            val zipFileExist = JsonUtils.boolToString(zipFile.exists())

            // Null md5 and url become empty strings, which keeps the BundleStatus fields non-null.
            val md5 = bundleConfig.bundleMd5 ?: ""
            val url = bundleConfig.bundleUrl ?: ""

            // Use Bundle Status Bean
            BundleStatus(bundleName, version, md5, url, dirExist, zipFileExist)
        }

        // use Json to report
        this["bundle_config_list"] = JsonUtils.toJson(bundleStatusList)
        this["has_launched_optimize"] = JsonUtils.boolToString(PelreLorManager.isMigrationDone)
    }
    // Returns the same receiver map after changing it in place, so the call can be chained.
    return this
}
fun Map<String, Any?>.packBundleInfo(info: PelreLorInfo): MutableMap<String, Any?> {
    // Works on a copy, so the receiver is never changed and may be read-only, like the mapOf built
    // in reportKamaBundleMiss.
    val data = toMutableMap()
    data["bundle_name"] = info.bundleName
    data["version"] = info.bundleVersion
    data["has_launched_optimize"] = JsonUtils.boolToString(PelreLorManager.isMigrationDone)
    return data
}
fun reportKamaBundleMiss(bundleInfo: PelreLorInfo, phase: String) {
    JsonUtils.tryCatchInternal {
        val dataMap = mapOf<String, Any?>(
            "phase" to phase
        )
        getEventSender().trackEvent(
            "kama_bundle_miss",
            dataMap.packBundleInfo(bundleInfo)
        )
    }
}
//endregion

/*
 * Resolves a bundle name to an AppBundle by choosing between the copy packed in assets and the
 * offline copy tracked by PelreLorManager. Assets metadata comes from a JSON config in assets, or
 * else from the current bundle info's offline list, and is kept in memory after the first read.
 * findBundle tries a forced assets copy first, then an offline copy whose directory exists unless
 * assets is newer, then assets. listBundles merges the names from both sources and passes each one
 * through findBundle.
 */
package app.bundle

import android.content.Context
import app.base.BundleType
import app.base.getApplication
import app.base.getLogger
import app.identity.JsonUtils
import app.offline.GetPelreLorResp
import app.offline.PelreLorInfo
import app.offline.isBundleDirPresent
import com.google.gson.reflect.TypeToken
import com.mm.uniapp.base.AppBundle
import kama.offline.PelreLorManager

object BundleFinder {

    private val TAG = "BundleFinder"
    private const val ASSETS_BUNDLE_CONFIG_FILE = "bundles_config.json"
    /**
     * Written only by getConfigs, and an empty list is cached too, so later calls do not retry the
     * assets file or the bundle manager.
     */
    private var cachedConfigs: List<PelreLorInfo>? = null

    private fun getConfigs(context: Context): List<PelreLorInfo> {
        cachedConfigs?.let { return it }
        val configs = loadConfigFromAssets(context)
            ?: BundleManager.Companion.getBundleManager()?.currentBundleInfo?.getOfflineBundles()
            ?: emptyList()
        cachedConfigs = configs
        return configs
    }

    fun findAssetsBundle(context: Context, name: String): AppBundle? {
        // Returns null when no config entry carries this name; a missing md5 becomes an empty
        // string.
        val info = getConfigs(context).firstOrNull { it.bundleName == name } ?: return null
        return AppBundle(
            BundleType.ASSETS,
            name,
            JsonUtils.orDefault(info.bundleVersion),
            info.bundleMd5 ?: ""
        )
    }

    fun findBundle(context: Context, bundleName: String): AppBundle? {
        // 1. 最高优先级：强制走 assets
        if (isForceAssets(bundleName)) {
            getLogger().d(TAG, "force use assets bundle: $bundleName")
            return findAssetsBundle(context, bundleName)
        }

        // 2. 离线库优先：查询离线包及运行目录
        val pelreLor = PelreLorManager.getBundleInfo(bundleName)

        // An offline record alone is not enough: its bundle directory must also exist, otherwise
        // the lookup falls through to assets.
        if (pelreLor != null && pelreLor.isBundleDirPresent()) {
            val assetsBundle = findAssetsBundle(context, bundleName)
            // Both versions pass through JsonUtils.orDefault, so a missing assets bundle counts as
            // the default version. For example, assets 12 against offline 10 picks assets, while
            // equal versions keep the offline copy.
            if (JsonUtils.orDefault(assetsBundle?.version) > JsonUtils.orDefault(
                    pelreLor.bundleVersion
                )
            ) {
                getLogger().d(
                    TAG,
                    "use assets bundle: $bundleName, version: ${assetsBundle?.version} > ${pelreLor.bundleVersion}"
                )
                return assetsBundle
            }
            getLogger().d(
                TAG,
                "use offline bundle: $bundleName, version: ${pelreLor.bundleVersion}"
            )
            // The name comes from the offline record rather than the argument, and a null name
            // becomes an empty string.
            return AppBundle(
                BundleType.OFFLINE,
                pelreLor.bundleName ?: "",
                JsonUtils.orDefault(pelreLor.bundleVersion),
                pelreLor.bundleMd5 ?: ""
            )
        }
        getLogger().d(TAG, "offline bundle not found or runtime dir not exists: $bundleName")

        // 3. 兜底：assets
        return findAssetsBundle(context, bundleName)
    }

    /**
     * 检查指定的 bundle 是否被强制要求使用 assets 版本。
     * 
     * @param bundleName bundle 名称
     * @return true 表示强制使用 assets，false 表示不是强制 assets
     */
    private fun isForceAssets(bundleName: String): Boolean {
        // With no bundle manager or no current info, no bundle is forced to assets.
        val info = BundleManager.Companion.getBundleManager()?.currentBundleInfo ?: return false
        return info.isForceAssetsBundle(bundleName)
    }

    fun listBundles(): List<AppBundle> {
        val offlineList = PelreLorManager.getBundles().values
            .mapNotNull { it.bundleName }
        val assetsList = getConfigs(getApplication()).mapNotNull { it.bundleName }
        // The linked set drops duplicate names and keeps offline names first, followed by
        // assets-only names in config order.
        val total = linkedSetOf<String>().apply {
            addAll(offlineList)
            addAll(assetsList)
        }
        // Names that findBundle cannot resolve are dropped from the result.
        return total.mapNotNull { findBundle(getApplication(), it) }
    }

    // ============= Local Assets Support =============

    fun loadConfigFromAssets(context: Context): List<PelreLorInfo>? {
        var bundles: List<PelreLorInfo>? = null
        // Opening and reading the file run inside JsonUtils.tryOrNull, and bundles stays null
        // unless parsing reaches the assignment below.
        JsonUtils.tryOrNull {
            context.assets.open(ASSETS_BUNDLE_CONFIG_FILE)
                .bufferedReader()
                .use { reader ->
                    val json = reader.readText()
                    // An empty file leaves the result null, so getConfigs falls back to the bundle
                    // manager.
                    if (json.isNotEmpty()) {
                        val resp = json?.let {
                            try {
                                JsonUtils.gson().fromJson<GetPelreLorResp>(
                                    it,
                                    object : TypeToken<GetPelreLorResp>() {}.type
                                )
                            } catch (e: Exception) {
                                // Malformed JSON also yields null instead of an exception.
                                null
                            }
                        }
                        bundles = resp?.bundles
                    }
                }
        }
        return bundles
    }
}

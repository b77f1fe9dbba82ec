/*
 * Serves an offline app bundle from a local version directory supplied by pelreLorInfo, and
 * resolves every relative path against that directory. Package metadata comes from
 * offline_package.json in the same directory and is parsed with Gson into PelreLorConfig.
 * bundleConfig, getOfflineRoot and entryPath are all derived from that parsed config. A missing or
 * malformed metadata file yields null or an empty string rather than an error.
 */
package app.bundle2

import android.content.Context
import app.base.getDebugFlag
import app.base.BundleConfig
import app.identity.JsonUtils
import app.offline.PelreLorConfig
import app.offline.PelreLorInfo
import app.offline.getBundleVersionDir
import com.google.gson.reflect.TypeToken
import com.mm.uniapp.base.AppBundle
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * OfflineAppBundleLoader 是 AppBundleLoader 的一种实现。
 *
 * 直接使用指定的本地离线路径作为 bundle 的根路径来加载。
 *
 */
class OfflineAppBundleLoader(
    val context: Context,
    override val appBundle: AppBundle,
    private val pelreLorInfo: PelreLorInfo,
) : AppBundleLoader {

    private var cachedPackageInfo: PelreLorConfig? = null

    override fun getFileSize(path: String): Long {
        // A missing file reports size 0, and a null from readOrNull also falls back to 0.
        return JsonUtils.readOrNull {
            val file = getFile(path)
            if (!file.exists()) {
                return@readOrNull 0L
            } else {
                file.length()
            }
        } ?: 0L
    }

    override fun getOfflineRoot(): String {
            // Returns an empty string, not null, when the config or its entryPath is absent.
            return getOfflinePackageConfig()?.entryPath ?: ""
        }

    override fun getOfflinePackageConfig(): PelreLorConfig? {
            cachedPackageInfo?.let { return it }
            // bundleBaseUrl is the absolute path of the same version directory that getFile uses,
            // so the metadata file sits at the bundle root.
            val packageJson = File(bundleBaseUrl, "offline_package.json")
            if (!packageJson.exists()) {
                return null
            }
            val jsonString = JsonUtils.readOrNull {
                packageJson.readText()
            } ?: return null
            // Parse failures return null, so callers cannot tell a malformed file from a missing
            // one.
            return try {
                JsonUtils.gson().fromJson(jsonString, object : TypeToken<PelreLorConfig?>(){}.type)
            } catch (e: Exception) {
                // jsonString 解析失败, 这里直接忽略
                null
            }
        }

    /**
     * Null whenever the package config cannot be loaded.
     */
    override val bundleConfig: BundleConfig?
        get() = getOfflinePackageConfig()?.resourceType

    /**
     * 返回该 bundle 对应的离线目录路径。
     */
    override val bundleBaseUrl: String
        get() {
            return pelreLorInfo.getBundleVersionDir().absolutePath
        }

    /**
     * 返回文件的输入流，文件不存在时返回 null。
     */
    override fun openStream(path: String): InputStream? {
        val file = getFile(path)

        return if (!file.exists()) {
            null
        } else {
            // The caller owns the returned stream and must close it.
            FileInputStream(file)
        }
    }

    override fun getFile(path: String): File {
        // For example, the path "index.html" maps to index.html inside the version directory.
        return File(pelreLorInfo.getBundleVersionDir(), path)
    }

    override val entryPath: String?
        get() {
            // Null when there is no config or the config has no domain.
            val domains = getOfflinePackageConfig()?.domain ?: return null

            // The flag is read on every access, so the chosen domain follows the current debug
            // flag.
            val isDebug = getDebugFlag().isDebugBuild

            // Debug environments use debug and all others use release. The chosen value
            // may itself be null.
            val entryPath = if (isDebug) domains.debug else domains.release

            return entryPath
        }
}

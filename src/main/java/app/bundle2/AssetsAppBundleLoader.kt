/*
 * Serves a bundle's files from Android assets under its folderPath and reads offline settings from
 * offline_package.json in that folder. Entry path, offline root and bundle config all derive from
 * that parsed config, so they fall back to null or a default when it is absent or cannot be
 * parsed.
 */
package app.bundle2

import android.content.Context
import app.base.BundleConfig
import app.base.getDebugFlag
import app.identity.JsonUtils
import app.offline.PelreLorConfig
import com.mm.uniapp.base.AppBundle
import java.io.File
import java.io.IOException
import java.io.InputStream

class AssetsAppBundleLoader(
  private val context: Context,
  override val appBundle: AppBundle
) : AppBundleLoader {

  companion object {
    const val assetBasePath = "file:///android_asset"
  }

  override val bundleBaseUrl: String
    get() {
      return "${assetBasePath}${File.separator}${appBundle.folderPath}"
    }

  @Throws(IOException::class)
  override fun openStream(path: String): InputStream {
    return context.assets.open(getPathByFileName(path))
  }

  override fun getFileSize(path: String): Long {
    // Any failure to open the asset reports size 0 rather than throwing. available() is used as
    // the size estimate, and the opened stream is closed afterwards.
    return JsonUtils.tryOrNull { context.assets.open(getPathByFileName(path)).use { it.available().toLong() } } ?: 0L
  }

  private var pelreLorConfig: PelreLorConfig? = null

  override fun getOfflinePackageConfig(): PelreLorConfig? {
    if (pelreLorConfig != null) {
      return pelreLorConfig
    }
    return JsonUtils.tryOrNull {
      val json = context.assets.open(getPathByFileName("offline_package.json")).bufferedReader().use { it.readText() }
      // An empty file yields null; a Gson failure on malformed JSON is caught below and also
      // yields null.
      if (json.isEmpty()) {
        null
      } else {
        try {
          JsonUtils.gson.fromJson<PelreLorConfig>(
            json,
            OfflinePackageConfigToken().type
          )
        } catch (e: Exception) {
          null
        }
      }
    }
  }

  override fun getOfflineRoot(): String {
    return JsonUtils.orDefault(getOfflinePackageConfig()?.entryPath)
  }

  override val entryPath: String?
    get() = getOfflinePackageConfig()?.domain?.run {
      // Chooses the debug or release domain value by the build's debug flag; the result is null
      // when the config or its domain is missing.
      if (getDebugFlag().isDebugBuild) {
        this.debug
      } else {
        this.release
      }
    }

  override val bundleConfig: BundleConfig?
    get() = getOfflinePackageConfig()?.resourceType

  /**
   * Example: "h5/" + "/a.js" and "h5" + "a.js" both give "h5/a.js"; only a single slash at each
   * boundary is handled.
   */
  private fun joinPath(base: String, relative: String): String {
    return if (base.lastOrNull() == '/') {
      base + (if (relative.firstOrNull() == '/') relative.substring(1) else relative)
    } else {
      base + (if (relative.firstOrNull() == '/') relative else "/$relative")
    }
  }

  private fun getPathByFileName(fileName: String): String {
    return joinPath(appBundle.folderPath, fileName)
  }
}

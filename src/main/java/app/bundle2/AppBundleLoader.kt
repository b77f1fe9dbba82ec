package app.bundle2

import app.base.BundleConfig
import app.offline.PelreLorConfig
import com.mm.uniapp.base.AppBundle
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Abstraction over where bundle resources come from; implementations can be wrapped, for example
 * with a caching decorator.
 */
interface AppBundleLoader {
  /**
   * 返回 AppBundleLoader 关联的 AppBundle 模型。用于获取 AppBundle 的基础信息。
   */
  val appBundle: AppBundle

  /**
   * 获取包内参数 bundleBaseUrl
   */
  val bundleBaseUrl: String

  /**
   * bundle资源: assets/[AppBundle.folderPath]/[path] 的流数据；默认返回 null
   */
  @Throws(IOException::class)
  fun openStream(path: String): InputStream? {
    // Null signals that the resource is unavailable from this loader, distinct from an IOException
    // on a failed read.
    return null
  }

  /**
   * 获取文件的资源大小 bundle包内资源的大小
   */
  fun getFileSize(path: String): Long

  /**
   * 获取文件 bundle包内资源对应的文件；默认返回 null
   */
  fun getFile(path: String): File? {
    return null
  }

  /**
   * 入口路径 由离线包配置的域名值（测试版 / 正式版）决定
   */
  val entryPath: String?

  /**
   * 获取离线包根路径
   */
  fun getOfflineRoot(): String

  /**
   * 离线包配置数据 由 offline_package.json 解析获得的离线包配置数据。
   */
  fun getOfflinePackageConfig(): PelreLorConfig?

  val bundleConfig: BundleConfig?
}

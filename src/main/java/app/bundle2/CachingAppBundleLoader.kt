/*
 * Decorates another loader so stream reads are served from CacheManager's byte cache, filling it
 * on a miss for files no larger than the manager's max size. All other members forward to the
 * delegate unchanged.
 */
package app.bundle2

import app.base.BundleConfig
import app.base.getLogger
import app.cache.CacheManager
import app.offline.PelreLorConfig
import com.mm.uniapp.base.AppBundle
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

/**
 * 缓存装饰器，用于拦截对delegate的调用，优先从缓存中提取资源
 */
class CachingAppBundleLoader(
  private val delegate:AppBundleLoader
): AppBundleLoader {

  private val cache = CacheManager.getInstance()

  override val appBundle: AppBundle
    get() = delegate.appBundle

  override val bundleBaseUrl: String
    get() = delegate.bundleBaseUrl

  @Throws(IOException::class)
  override fun openStream(path: String): InputStream? {
    // The key combines folderPath and path, so equal paths in different bundles do not collide.
    val fileKey = "${appBundle.folderPath}_${path}"
    val fromCache = cache.getBytes(fileKey)
    fromCache?.let {
      getLogger().i("CacheLoader", "getInputSteam from cache:$fileKey")
      return ByteArrayInputStream(it)
    }
    val inputStream = delegate.openStream(path)?: return null
    val fileSize = delegate.getFileSize(path)
    getLogger().i("CacheLoader", "fileSize key:$fileKey size:${fileSize}")
    // Files over the limit skip the cache, and the caller gets the delegate's stream directly.
    if(fileSize <= CacheManager.getInstance().getMaxFileSize()){
      try {
        // The whole file is read into memory, the original stream closed, and a fresh byte stream
        // returned so the caller still gets unread data.
        val bytes = inputStream.readBytes()
        runCatching { inputStream.close() }
        cache.putBytes(fileKey, bytes)
        return ByteArrayInputStream(bytes)
      } catch (e: Exception) {
        return inputStream
      }
    }else{
      return inputStream
    }
  }

  override fun getFileSize(path: String): Long {
    return delegate.getFileSize(path)
  }

  override fun getOfflineRoot(): String {
    return delegate.getOfflineRoot()
  }

  override fun getOfflinePackageConfig(): PelreLorConfig? {
    return delegate.getOfflinePackageConfig()
  }

  override val entryPath: String?
    get() = delegate.entryPath

  override val bundleConfig: BundleConfig?
    get() = delegate.bundleConfig
}

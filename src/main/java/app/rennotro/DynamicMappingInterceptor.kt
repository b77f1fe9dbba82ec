/*
 * Serves WebView requests from the installed app bundle whose offline mapping has a URL prefix
 * matching the request. handle checks whether the last path segment has a dot, and
 * findBundleForUrl picks a bundle and its longest matching prefix. A page request with no
 * extension that accepts HTML gets the bundle's offline root. Any other request has the prefix
 * stripped to form a path inside the bundle. The first bundle that matches is cached, and later
 * calls check only that bundle.
 */
package app.rennotro

import android.net.Uri
import android.webkit.WebResourceRequest
import app.bundle.BundleManager
import app.bundle2.AppBundleLoader
import app.bundle2.withCache

/**
 * 动态 URL→应用包 映射拦截器。
 *
 * 根据应用包离线配置中的 URL 前缀映射，
 * 将匹配前缀的请求资源从对应应用包中读取返回。
 */
class DynamicMappingInterceptor(
    private val appNames: List<String>? = null
) : ResourceCacheHandler {

    /** 缓存已命中的应用包，避免每次 handle 都遍历所有应用 */
    private var cachedBundle: AppBundleLoader? = null

    override fun handle(
        config: RennoTroConfig?,
        request: WebResourceRequest
    ): InterceptResult? {
        val url = request.url ?: return null
        val urlStr = url.toString()
        // A last segment of "main.js" counts as a file, while "home" does not.
        val hasFileExt = url.lastPathSegment?.contains(".") == true

        val (bundleLoader, prefix) = findBundleForUrl(urlStr, hasFileExt)
        if (bundleLoader == null || prefix == null) return null

        return if (!hasFileExt && acceptsHtml(request)) {
            buildHtmlResponse(url, request, config, bundleLoader)
        } else {
            val path = urlStr.substringBeforeLast("?")
            val ext = url.lastPathSegment?.substringAfterLast(".", "") ?: ""
            val mimeType = ext.guessMimeType()
            val relativePath = path.substring(prefix.length)
            bundleLoader.resolveResponse(mimeType, false, relativePath, request)
        }
    }

    private fun loadAppBundles(): List<AppBundleLoader> {
        // Without a bundle manager, no bundle can match.
        val manager = BundleManager.Companion.getBundleManager() ?: return emptyList()
        val names = if (appNames != null) {
            // When appNames is given, only those names are searched, and names that don't resolve
            // are dropped.
            appNames.mapNotNull { manager.findBundle(it)?.bundleName }
        } else {
            manager.getInstalledBundles().map { it.bundleName }
        }
        return names.mapNotNull { manager.findBundleInfo(it) }
    }

    /** 获取 index 资源路径，默认使用 offline root */
    private fun getIndexPath(uri: Uri, config: RennoTroConfig?, bundleLoader: AppBundleLoader): String? {
        // The uri and config are not used, and the offline root is always returned.
        return bundleLoader.getOfflineRoot()
    }

    private fun buildHtmlResponse(uri: Uri, request: WebResourceRequest, config: RennoTroConfig?, bundleLoader: AppBundleLoader): InterceptResult? {
        // A null or empty offline root yields no HTML response.
        val path = getIndexPath(uri, config, bundleLoader)?.takeIf { !it.isNullOrEmpty() }
            ?: return null
        return bundleLoader.resolveResponse("text/html", true, path, request)
    }

    private fun findBundleForUrl(url: String, hasFileExtension: Boolean): Pair<AppBundleLoader?, String?> {
        val cached = cachedBundle
        // Once a bundle is cached, no other bundle is tried. A miss on it returns a null prefix,
        // which handle treats as no match.
        if (cached != null) {
            val prefix = findLongestPrefix(cached, url.stripQuery(), hasFileExtension)
            return cached to prefix
        }
        for (bundle in loadAppBundles()) {
            val prefix = findLongestPrefix(bundle, url.stripQuery(), hasFileExtension)
            // An empty prefix is not a match, so the search goes on to the next bundle.
            if (!prefix.isNullOrEmpty()) {
                cachedBundle = bundle.withCache()
                return cachedBundle to prefix
            }
        }
        return null to null
    }

    private fun findLongestPrefix(bundle: AppBundleLoader, url: String, hasFileExtension: Boolean): String? {
        val mapping = bundle.getOfflinePackageConfig()?.mapping ?: return null
        val keys = mapping.filter {
            val key = if (hasFileExtension && !it.endsWith("/")) "$it/" else it
            url.startsWith(key)
        }
        return keys.maxByOrNull { it.length }
    }

    data class H5OfflineEntry(
        val urlPrefix: String? = null,
        val app: String? = null
    )
}

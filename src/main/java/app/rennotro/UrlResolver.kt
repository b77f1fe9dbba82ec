/*
 * Builds the URL a WebView should load for a RennoTroConfig, trying sources in a fixed order.
 * resolveUrl first tries a URL rebuilt from the provider's loaded page. It then tries an offline
 * URL into a local bundle, carrying the query keys that SpecifyBundleInterceptor reads, and last
 * the configured online URL. Every branch passes through buildUrl, so extraQueryParameter is
 * appended last.
 */
package app.rennotro

import android.net.Uri
import app.base.getDebugFlag
import app.bundle.BundleManager
import app.bundle2.AppBundleLoader
import app.webview.WebViewProvider

object UrlResolver {

    /**
     * Each entry is appended as an encoded query parameter, and a null map leaves the builder's
     * URL as it is.
     */
    fun buildUrl(builder: Uri.Builder, extra: Map<String, String>?): String {
        extra?.forEach { (k, v) ->
            builder.appendQueryParameter(k, v)
        }
        return builder.build().toString()
    }

    fun resolveBundleConfig(loaderConfig: RennoTroConfig): AppBundleLoader? {
        val name = loaderConfig.offlineConfig?.appName ?: return null
        val bundle = BundleManager.Companion.getBundleManager()?.findBundle(name) ?: return null
        return BundleManager.Companion.getBundleManager()?.findBundleInfo(bundle.bundleName)
    }

    /**
     * Uses the configured baseUrl, then the bundle's entryPath, and otherwise an empty string.
     */
    fun getOfflineDomain(
        loadConfig: RennoTroConfig,
        bundleConfig: AppBundleLoader,
    ): String = loadConfig.offlineConfig?.baseUrl ?: bundleConfig.entryPath ?: ""

    fun buildOfflineUrl(loaderConfig: RennoTroConfig): String? {
        val bundleConfig = resolveBundleConfig(loaderConfig) ?: return null

        val domain = getOfflineDomain(loaderConfig, bundleConfig)

        val builder = Uri.parse(domain).buildUpon()
            .apply { loaderConfig.offlineConfig?.entryFile?.stripExtension()?.let { appendEncodedPath(it) } }
            .appendQueryParameter("_entryTag_", "1")
            .appendQueryParameter(entryPathKey, loaderConfig.offlineConfig?.entryFile ?: bundleConfig.getOfflineRoot())
            .appendQueryParameter(bundleNameKey, bundleConfig.appBundle.bundleName)
        return buildUrl(builder, loaderConfig.extraQueryParameter)
    }

    fun buildOnlineUrl(loaderConfig: RennoTroConfig): String? {
        if (loaderConfig.onlineUrl == null) return null
        val builder = Uri.parse(loaderConfig.onlineUrl).buildUpon()
        return buildUrl(builder, loaderConfig.extraQueryParameter)
    }

    fun buildConfiguredUrl(loaderConfig: RennoTroConfig): String? {
        val pageInfo = WebViewProvider.getInstance().getPageInfo()
        // Only a loaded page can supply a URL here.
        if (pageInfo == null || !pageInfo.isLoaded) return null
        val builder = when {
            pageInfo.url.isNotEmpty() -> Uri.parse(pageInfo.url).buildUpon()
            pageInfo.title.isNullOrEmpty() -> return null
            else -> {
                var baseUrl = Uri.parse(pageInfo.title)
                val offlineBaseUrl = loaderConfig.offlineConfig?.baseUrl
                if (!offlineBaseUrl.isNullOrEmpty()) {
                    baseUrl = Uri.parse(offlineBaseUrl).buildUpon()
                        .scheme(baseUrl.scheme)
                        .authority(baseUrl.authority)
                            .build()
                }
                baseUrl.buildUpon().appendEncodedPath(loaderConfig.offlineConfig?.entryFile?.stripExtension())
            }
        }
        return buildUrl(builder, loaderConfig.extraQueryParameter)
    }

    fun resolveUrl(loaderConfig: RennoTroConfig): String {
        // An empty configured URL falls through to the offline one. When every source yields null,
        // debug builds throw and other builds return an empty string.
        return buildConfiguredUrl(loaderConfig)?.takeIf { it.isNotEmpty() }
            ?: buildOfflineUrl(loaderConfig)
            ?: buildOnlineUrl(loaderConfig)
            ?: if (getDebugFlag().isDebugBuild) throw IllegalArgumentException("url解析为空") else ""
    }
}

/*
 * Serves WebView requests from a locally stored app bundle named by the _bundleName_ query
 * parameter. handle first resolves a bundle loader and returns null when there is none. Entry
 * requests get the entry HTML. Any other URL must match the bundle's prefix, or it is not handled.
 * A matching URL is served either as a file found by its path after the prefix, or as the entry
 * page.
 */
package app.rennotro

import android.net.Uri
import android.webkit.WebResourceRequest
import app.bundle.BundleManager
import app.bundle2.AppBundleLoader
import app.bundle2.withCache
import app.identity.isNotEmpty

class SpecifyBundleInterceptor : ResourceCacheHandler {
    private var cachedBundle: AppBundleLoader? = null

    /**
     * Once a loader has been cached, every later call returns it whatever the URI. Until then, the
     * call needs _bundleName_ and a bundle whose info the bundle manager knows, and otherwise
     * returns null.
     */
    fun resolveBundle(uri: Uri): AppBundleLoader? {
        if (cachedBundle != null) {
            return cachedBundle
        }
        val bundleName = uri.getQueryParameter("_bundleName_") ?: return null
        val bundle = bundleManager()?.findBundle(bundleName) ?: return null
        val bundleInfo = bundleManager()?.findBundleInfo(bundle.bundleName) ?: return null
        cachedBundle = bundleInfo.withCache()
        return bundleInfo
    }

    fun bundleManager() = BundleManager.Companion.getBundleManager()

    fun isEntryTagged(uri: Uri?): Boolean =
        uri?.getQueryParameter("_entryTag_") == "1"

    fun isEntryRequest(uri: Uri?): Boolean {
        if (uri == null) return false
        return uri.getQueryParameter("_entryPath_").isNotEmpty() || isEntryTagged(uri)
    }

    private fun loadEntryHtml(
        uri: Uri,
        request: WebResourceRequest?,
        loaderConfig: RennoTroConfig?,
        bundleLoader: AppBundleLoader,
    ): InterceptResult? {
        // The path comes first from the query, then from the configured entry file, then from the
        // bundle's offline root.
        val path = uri.getQueryParameter("_entryPath_")
            ?: loaderConfig?.offlineConfig?.entryFile
            ?: bundleLoader.getOfflineRoot()
        return if (path.isNotEmpty() && request != null) {
            bundleLoader.resolveResponse("text/html", true, path, request)
        } else {
            null
        }
    }

    override fun handle(
        loaderConfig: RennoTroConfig?,
        request: WebResourceRequest,
    ): InterceptResult? {
        val uri = request.url
        val requestPathString = uri.toString()
        val bundleLoader = resolveBundle(uri) ?: return null

        /** 1. entry request */
        if (isEntryRequest(uri)) {
            return loadEntryHtml(uri, request, loaderConfig, bundleLoader)
        }
        /** 2. match the bundle's domain prefix */
        val domain = matchBundlePrefix(
            requestPathString, loaderConfig?.offlineConfig, bundleLoader
        )
        if (domain == null) {
            return null
        }
        /** 3. load offline path */
        val hasFileExtension = uri.lastPathSegment?.contains(".") == true
        if (hasFileExtension || !acceptsHtml(request)) {
            val pathSegment = uri.lastPathSegment
            val mimeType = (pathSegment?.substringAfterLast(".", "") ?: "").guessMimeType()
            val urlString = requestPathString.substringBefore("?")
                .substring(startIndex = domain.length)
            return bundleLoader.resolveResponse(mimeType, false, urlString, request)
        } else {
            /** 4. fall back to the entry page */
            return loadEntryHtml(uri, request, loaderConfig, bundleLoader)
        }
    }
}

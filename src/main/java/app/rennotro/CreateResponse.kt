/*
 * Turns a file inside an app bundle into an intercept result. resolveResponse opens the path on
 * the loader. buildWebResponse wraps the stream with a MIME type, encoding and the CORS header
 * map. wrapResult then adds the main-frame flag, the extension flag and the bundle. A missing MIME
 * type or stream makes every step return null. The file also has helpers for guessing MIME types,
 * checking the Accept header and matching URL prefixes.
 */
package app.rennotro

import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.mm.uniapp.base.AppBundle
import app.bundle2.AppBundleLoader
import java.io.InputStream

fun AppBundleLoader.resolveResponse(
    mimeType: String?,
    hasFileExtension: Boolean,
    path: String,
    originRequest: WebResourceRequest,
    encoding: String = DEFAULT_ENCODING
): InterceptResult? {
    val response = buildWebResponse(
        stream = openStream(path),
        mimeType = mimeType,
        encoding = encoding
    )
    return wrapResult(response, originRequest, hasFileExtension, appBundle)
}

internal fun buildWebResponse(
    stream: InputStream?,
    mimeType: String?,
    encoding: String = DEFAULT_ENCODING
): WebResourceResponse? {
    // Without a MIME type or an open stream there is nothing to serve, so the caller gets null.
    if (mimeType == null || stream == null) return null
    return WebResourceResponse(mimeType, encoding, stream).apply {
        // Each response is given the map held in CORS_HEADERS.
        responseHeaders = getCorsHeaders()
    }
}

internal fun getCorsHeaders() = CORS_HEADERS

fun String.guessMimeType(): String? {
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
    // The platform table is tried first, and MimeTypes is used only when it gives null or an empty
    // string.
    if (!mimeType.isNullOrEmpty()) return mimeType
    return MimeTypes.getMimeTypeByExtension(this)
}

internal fun acceptsHtml(request: WebResourceRequest): Boolean {
    // An Accept header such as "text/html,application/xhtml+xml" gives true, and a missing header
    // gives false.
    return request.requestHeaders?.get("Accept")?.contains("html", ignoreCase = true) == true
}

internal fun matchBundlePrefix(url: String, config: OfflineConfig?, bundleLoader: AppBundleLoader): String? {
    val cleanUrl = url.substringBefore("?")
    // The config's resourcePrefix wins over the loader's entryPath, and with neither there is no
    // match.
    val prefix = config?.resourcePrefix ?: bundleLoader.entryPath ?: return null
    return prefix.takeIf { cleanUrl.startsWith(it) }
}

internal fun wrapResult(
    response: WebResourceResponse?,
    originRequest: WebResourceRequest,
    hasFileExtension: Boolean,
    bundle: AppBundle? = null
): InterceptResult? = response?.let {
    InterceptResult(it, originRequest.isForMainFrame, hasFileExtension, bundle)
}

internal val CORS_HEADERS = hashMapOf(
    "Access-Control-Allow-Origin" to "*",
    "Access-Control-Allow-Methods" to "GET, POST, PUT, DELETE, OPTIONS",
    "Access-Control-Allow-Headers" to "Content-Type, Authorization"
)

internal const val DEFAULT_ENCODING = "UTF-8"

/*
 * Reads WebView version details. It pulls the Chrome version out of a user agent string and gets
 * the installed WebView package's version name and major number. Each result is cached in a
 * top-level variable, and fallbackVersion is used when the package version is missing or does not
 * start with a digit.
 */
package webview

import android.content.Context
import android.webkit.WebView
import app.identity.JsonUtils

/**
 * For "Mozilla/5.0 … Chrome/120.0.6099.43 Mobile" this gives "120.0.6099.43"; with no match it
 * gives null.
 */
fun parseChromeVersion(userAgent: String): String? =
    JsonUtils.runOrNull { "Chrome/([0-9.]+)".toRegex().find(userAgent)?.groupValues?.get(1) }

private var cachedVersionName: String = ""
var fallbackVersion: String = ""

fun getWebViewVersionName(context: Context, forceRefresh: Boolean = false): String {
    if (cachedVersionName.isNotEmpty() && !forceRefresh) {
        return cachedVersionName
    }
    
    val namePart = JsonUtils.runOrNull {
        WebView.getCurrentWebViewPackage()
    }?.versionName.orEmpty()
    
    cachedVersionName = namePart
    
    // "120.0.6099.43" is returned as is, while "" or "beta" yields fallbackVersion.
    return cachedVersionName.takeIf(::isValidVersion) ?: fallbackVersion
}

private var cachedMajorVersion: Int? = null

fun getWebViewMajorVersion(context: Context, forceRefresh: Boolean = false): Int? {
    // A cached null does not count as a hit, so a version that failed to parse is looked up again
    // on every call.
    cachedMajorVersion?.let { if (!forceRefresh) return it }
    
    val namePart = JsonUtils.runOrNull {
        WebView.getCurrentWebViewPackage()
    }?.versionName.takeIf { isValidVersion(it) }
    
    // "120.0.6099.43" becomes "120", so 120 is returned; an empty fallback gives null.
    val major = (namePart ?: fallbackVersion)
        .substringBefore(".").toIntOrNull()
        
    return major.also { cachedMajorVersion = it }
}

/** A WebView version name starts with its major version number, e.g. "120.0.6099.43". */
private fun isValidVersion(version: String?): Boolean = version?.firstOrNull()?.isDigit() == true

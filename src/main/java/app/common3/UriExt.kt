/*
 * Parses text into a Uri, turning blank input and any thrown exception into null.
 */
package app.common3

import android.net.Uri

/** The parsed URI, or null for a null, blank or unparseable text. */
fun String?.parseUriOrNull(): Uri? {
    if (this.isNullOrBlank()) return null
    return try {
        Uri.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * The JvmName keeps this apart from the extension above, which compiles to the same JVM signature.
 */
@JvmName("parseUriText")
fun parseUriOrNull(text: String?): Uri? = text.parseUriOrNull()

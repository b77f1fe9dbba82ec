/*
 * Looks up a MIME type for a bundle file's extension in a fixed table.
 */
package app.rennotro

/** MIME types of the web files an H5 bundle holds that the platform's table may not know. */
object MimeTypes {
    private val byExtension = mapOf(
        "html" to "text/html", "htm" to "text/html", "js" to "application/javascript",
        "mjs" to "application/javascript", "css" to "text/css", "json" to "application/json",
        "svg" to "image/svg+xml", "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg",
        "gif" to "image/gif", "webp" to "image/webp", "ico" to "image/x-icon", "woff" to "font/woff",
        "woff2" to "font/woff2", "ttf" to "font/ttf", "wasm" to "application/wasm",
        "mp4" to "video/mp4", "mp3" to "audio/mpeg",
    )

    /**
     * The extension is given without a dot and lower-cased first, so "JS" gives
     * application/javascript, while ".js" or an unknown extension gives null.
     */
    fun getMimeTypeByExtension(extension: String): String? = byExtension[extension.lowercase()]
}

/*
 * Wraps the URL string a link opens, which cannot be null.
 */
package app.flags

class OpenUrlData(
    val openUrl: String,
) {
}

/*
 * Query keys for bundle URLs, plus helpers that drop a query or an extension.
 */
package app.rennotro

const val entryPathKey = "_entryPath_"
const val entryTagKey = "_entryTag_"
const val bundleNameKey = "_bundleName_"

fun String?.stripQuery(): String = (this ?: "").substringBefore("?")

fun String?.stripExtension(): String {
    val str = this ?: return ""
    // Cuts at the first dot: "a.b.html" becomes "a".
    return str.substring(0, str.indexOf(".").takeIf { it >= 0 } ?: str.length)
}

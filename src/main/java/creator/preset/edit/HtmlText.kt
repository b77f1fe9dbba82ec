/*
 * Strips tags with a regex: each < up to the next > is removed, while a < with no later > stays.
 */
package creator.preset.edit

private val HTML_TAG = Regex("<[^>]*>")

/** The text without its HTML tags (the search marks matches with <em>), ready to edit or insert. */
fun String.stripHtmlTags(): String = replace(HTML_TAG, "")

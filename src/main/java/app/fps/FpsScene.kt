/*
 * Pairs a page name with the page it was reached from.
 */
package app.fps

data class FpsScene(
    val pageName: String,
    val sourcePage: String
)

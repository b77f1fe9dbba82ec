/*
 * Fixed Int type codes, 1 to 3, for the three texts a result can highlight.
 */
package bean.video

/** Which text of a result a HighlightInfo marks (its type). */
object HighlightKind {
    const val agentTemplate = 1
    const val title = 2
    const val desc = 3
}

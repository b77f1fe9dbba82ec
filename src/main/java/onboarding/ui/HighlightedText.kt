/*
 * Composable wrapper that passes its three arguments unchanged to
 * ui.highlight.buildHighlightedAnnotatedString and returns that result.
 */
package onboarding.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Composable
fun buildHighlightedAnnotatedString(
    fullText: String,
    highlight: String,
    color: Long
): AnnotatedString {
    return ui.highlight.buildHighlightedAnnotatedString(
        fullText = fullText,
        highlight = highlight,
        color = color
    )
}

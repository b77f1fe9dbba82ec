/*
 * Turns the <em> markup into styled spans, rebuilt only when the text or colors change, then draws
 * the result with BasicText, so the tags themselves never show.
 */
package app.common.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

/**
 * The lazy .*? pairs each <em> with the nearest </em>, and DOT_MATCHES_ALL lets a highlight span
 * line breaks; an unclosed <em> stays as literal text.
 */
private val EM_PART = Regex("<em>(.*?)</em>", RegexOption.DOT_MATCHES_ALL)

/**
 * Text whose `<em>` parts are drawn in [highlightColor] on [highlightBackground]; a single line
 * (or [maxLines]) ends with an ellipsis.
 */
@Composable
fun HighlightedText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    highlightColor: Color = Color.Unspecified,
    highlightBackground: Color = Color.Unspecified,
) {
    val annotated = remember(text, highlightColor, highlightBackground) {
        buildAnnotatedString {
            var start = 0
            EM_PART.findAll(text).forEach { match ->
                append(text.substring(start, match.range.first))
                withStyle(SpanStyle(color = highlightColor, background = highlightBackground)) {
                    append(match.groupValues[1])
                }
                // range.last is inclusive, so +1 starts just past </em>. For "a<em>b</em>c" the
                // match covers 1..10, start becomes 11, and the tail append adds "c".
                start = match.range.last + 1
            }
            append(text.substring(start))
        }
    }
    BasicText(
        text = annotated,
        modifier = modifier,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (singleLine) 1 else maxLines,
    )
}

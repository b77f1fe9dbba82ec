/*
 * Builds an AnnotatedString that restyles the first match of a substring, and returns the text
 * unstyled when there is nothing to match.
 */
package ui.highlight

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import app.resources.Res
import app.resources.outfit_bold
import org.jetbrains.compose.resources.Font

/**
 * Styles the first occurrence of [highlight] in [fullText] with [color] (a packed Compose colour
 * value), in the bold font unless [boldFont] is false.
 */
@Composable
public fun buildHighlightedAnnotatedString(
    fullText: String,
    highlight: String,
    color: Long,
    boldFont: Boolean = true,
): AnnotatedString {
    // Blank highlights are skipped, since an empty one would always match at index 0.
    if (highlight.isBlank()) {
        return AnnotatedString(fullText)
    }
    // Only the first occurrence is styled: in "a-b-a" with highlight "a", only index 0 is
    // highlighted.
    val startIndex = fullText.indexOf(highlight)
    if (startIndex < 0) {
        return AnnotatedString(fullText)
    }
    val endIndex = startIndex + highlight.length
    val builder = AnnotatedString.Builder()
    val substring = fullText.substring(0, startIndex)
    builder.append(substring)
    val textStyle =
        if (boldFont) {
            val boldFontFamily = FontFamily(Font(Res.font.outfit_bold))
            // toULong keeps the Long's bits, which Color reads as its packed value.
            SpanStyle(color = Color(color.toULong()), fontFamily = boldFontFamily)
        } else {
            SpanStyle(color = Color(color.toULong()))
        }
    // The span covers exactly the appended highlight, and pop in finally closes it even if append
    // throws.
    val spanIndex = builder.pushStyle(textStyle)
    try {
        builder.append(highlight)
    } finally {
        builder.pop(spanIndex)
    }
    val substring2 = fullText.substring(endIndex)
    builder.append(substring2)
    return builder.toAnnotatedString()
}

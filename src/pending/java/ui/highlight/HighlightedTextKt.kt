package ui.highlight

import app.resources.ComposeResources
import app.resources.OutfitFonts
import androidx.compose.runtime.I_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.r_2
import jw.j_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import t1.z_2

@r_2
public fun buildHighlightedAnnotatedString(
    fullText: String,
    highlight: String,
    color: Long,
    boldFont: Boolean,
    composer: I_2,
    changed: Int,
    defaults: Int
): AnnotatedString {
    var annotatedString: AnnotatedString
    composer.F(371589394)
    // Bit 3 of the defaults mask means boldFont was omitted and falls back to true
    val useBoldFont = if ((defaults and 8) != 0) true else boldFont
    if (V_2.H()) {
        V_2.R(
            371589394,
            changed,
            -1,
            "com.garsaren.galdelin.compose.common.uikit.text.buildHighlightedAnnotatedString (HighlightedText.kt:25)"
        )
    }
    // A blank highlight would match at index 0 with nothing to style, so the plain text is
    // returned unchanged.
    if (highlight.isBlank()) {
        annotatedString = AnnotatedString(fullText)
        if (V_2.H()) {
            V_2.Q()
        }
        // Every early return must close the group opened at the top, or composition groups go out
        // of step.
        composer.B()
        return annotatedString
    }
    // Only the first occurrence is styled; later matches of highlight stay plain. The match is
    // case-sensitive.
    val startIndex = fullText.indexOf(highlight)
    if (startIndex < 0) {
        annotatedString = AnnotatedString(fullText)
        if (V_2.H()) {
            V_2.Q()
        }
        composer.B()
        return annotatedString
    }
    // Example: fullText "hello world", highlight "wor" gives start 6 and end 9, so "hello " is
    // plain, "wor" styled, "ld" plain.
    val endIndex = startIndex + highlight.length
    val builder = AnnotatedString.b_2()
    val substring = fullText.substring(0, startIndex)
    builder.n(substring)
    val textStyle =
        if (useBoldFont) {
            composer.F(1285135971)
            val boldFontFamily = z_2.c(
                j_2.b(
                    OutfitFonts.getOutfitBold(ComposeResources.FontScope.INSTANCE),
                    null,
                    0,
                    null,
                    composer,
                    0,
                    14
                )
            )
            composer.B()
            SpanStyle(color = color, fontFamily = boldFontFamily)
        } else {
            composer.F(1184552032)
            composer.B()
            SpanStyle(color = color)
        }
    val spanIndex = builder.z(textStyle)
    // The span is popped in finally so the builder's style stack stays balanced even if appending
    // throws.
    try {
        builder.n(highlight)
    } finally {
        builder.u(spanIndex)
    }
    val substring2 = fullText.substring(endIndex)
    builder.n(substring2)
    val result = builder.C()
    if (V_2.H()) {
        V_2.Q()
    }
    composer.B()
    return result
}

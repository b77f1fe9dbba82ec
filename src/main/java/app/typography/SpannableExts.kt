package app.typography

import android.text.SpannableString
import android.text.Spanned

/**
 * Covers the whole string with one GradientSpan. Exclusive-exclusive bounds leave text inserted at
 * either edge unstyled, and the same instance is returned for chaining.
 */
fun SpannableString.applyGradient(
    startColor: Int,
    endColor: Int,
    angle: Float = 0f,
    midColor: Int? = null
): SpannableString {
    setSpan(
        GradientSpan(startColor, endColor, angle, midColor),
        0, length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

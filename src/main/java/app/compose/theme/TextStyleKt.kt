/*
 * Builds Compose text styles from an integer sp size, a weight and an optional line height. The
 * JvmName fixes the Java facade class as TextStyleKt.
 */
@file:JvmName("TextStyleKt")

package app.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Only adds a default null line height. createTextStyle(14, FontWeight.Bold) gives 14.sp with an
 * unspecified line height; passing 20f as well gives a 20.sp line height.
 */
fun createTextStyle(fontSize: Int, fontWeight: FontWeight, lineHeight: Float? = null): TextStyle {
    return buildTextStyle(fontSize, fontWeight, lineHeight)
}

/**
 * A null lineHeight leaves the line height unspecified instead of a converted height.
 */
fun buildTextStyle(fontSize: Int, fontWeight: FontWeight, lineHeight: Float?): TextStyle {
    // Only fontSize, fontWeight and lineHeight are set; every other attribute keeps its default.
    return TextStyle(
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        lineHeight = if (lineHeight != null) lineHeight.sp else TextUnit.Unspecified,
    )
}

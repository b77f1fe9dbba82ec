/*
 * Holds the colors, text sizes and dimensions for a page-state view. Every field has a default, so
 * callers override only the fields that differ.
 */
package app.ui.state2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

@Immutable
data class PageStateViewStyle(
    val backgroundColor: Color = ColorPalette.View_Surface_Dark,
    val loadingColor: Color = ColorPalette.View_Blue300,
    val loadingSize: Dp = 32.dp,
    val titleColor: Color = ColorPalette.View_OnBackground,
    val titleSize: TextUnit = 14.sp,
    val messageColor: Color = ColorPalette.View_OnSurfaceVariant,
    val messageSize: TextUnit = 12.sp,
    val retryColor: Color = ColorPalette.View_Blue300,
    val retrySize: TextUnit = 14.sp,
    val containerHeight: Dp = 200.dp,
    val fillMaxSize: Boolean = false
)

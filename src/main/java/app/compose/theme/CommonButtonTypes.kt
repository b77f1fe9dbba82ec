/*
 * Defines three enum axes of a button: tone, corner and size. Each size carries fixed dp measures
 * and its own text style.
 */
package app.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The colour tones of [CommonButton]; createButtonStyle maps each to its colours. */
enum class ButtonStyle { Primary, Secondary, Outline, Plain, Neutral, Warning }

/** The corner of [CommonButton]: R12 takes the size's corner radius, Pill rounds the ends fully. */
enum class ButtonShape { R12, Pill }

/** Height, paddings, icon size, corner radius and text style of one [CommonButton] size. */
enum class ButtonSize(
    val height: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val iconSize: Dp,
    val cornerRadius: Dp,
    val textStyle: TextStyle,
) {
    /**
     * Height minus both vertical paddings leaves 24 dp for Large (48 − 2×12) and Medium (40 −
     * 2×8), and 20 dp for Small (32 − 2×6). Each is at least its icon size of 20, 18 and 16 dp.
     */
    Large(48.dp, 20.dp, 12.dp, 20.dp, 12.dp, TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold)),
    Medium(40.dp, 16.dp, 8.dp, 18.dp, 10.dp, TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)),
    Small(32.dp, 12.dp, 6.dp, 16.dp, 8.dp, TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)),
}

/*
 * Draws a reusable button whose colors come from a style choice and whose dimensions come from a
 * size choice, with optional icons, a disabled state and a loading spinner. CommonButton calls
 * createButtonStyle to get container, content and border colors, then publishes the content color
 * and the size's text style to its children through composition locals. A single Box carries the
 * shape, background, border, accessibility semantics and click handling, and stacks the label row
 * and the spinner in its center. The enabled and loading flags together decide whether clicks go
 * through and which layers are visible.
 */
package app.compose.theme

import app.resources.Res
import app.resources.button_font
import app.theme.ColorPalette
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import androidx.compose.ui.tooling.preview.Preview

/**
 * Enabled and loading work on their own: enabled = true with loading = true keeps full opacity but
 * blocks clicks, hides the label and shows the spinner, while enabled = false dims everything to
 * disabledAlpha.
 */
@Composable
fun CommonButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    size: ButtonSize = ButtonSize.Large,
    shape: ButtonShape = ButtonShape.R12,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    disabledAlpha: Float = 0.5f,
    fullWidth: Boolean = false,
) {
    // Remembered so the same source, and any ripple state tied to it, survives recomposition; it
    // is shared with clickable below.
    val interactionSource = remember { MutableInteractionSource() }
    interactionSource.collectIsPressedAsState()

    val colors = createButtonStyle(style)

    // With the defaults, a disabled button renders at 0.5 opacity, applied to the whole Box
    // including its background and border.
    val contentAlpha = if (enabled) {
        1f
    } else {
        disabledAlpha
    }

    // R12 takes its radius from the chosen size, while Pill uses 50 percent of the shorter side,
    // so the ends are always fully round.
    val shape = when (shape) {
        ButtonShape.R12 -> RoundedCornerShape(size.cornerRadius)
        ButtonShape.Pill -> RoundedCornerShape(50)
    }

    // Loading counts as not clickable, so a button showing a spinner ignores taps and is reported
    // as disabled to accessibility services.
    val clickEnabled = enabled && !loading

    // The label row stays in the layout while loading so the button keeps its size
    val labelAlpha = if (loading) {
        0f
    } else {
        1f
    }

    CompositionLocalProvider(
        LocalContentColor provides colors.contentColor,
        LocalTextStyle provides size.textStyle,
    ) {
        val border = colors.border
        // Only styles that define a border get one; the rest add nothing here.
        val borderModifier = border?.let { Modifier.border(it, shape) } ?: Modifier

        // Modifier order matters: clip comes before background so the fill follows the shape, the
        // border is drawn on top of the fill, and padding comes after clickable so the whole
        // padded area takes taps.
        Box(
            modifier = modifier
                .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
                .height(size.height)
                .defaultMinSize(minHeight = size.height)
                .alpha(contentAlpha)
                .clip(shape)
                .background(colors.containerColor)
                .then(borderModifier)
                .semantics {
                    // Set role directly at the start of the semantics block
                    role = Role.Button
                    // Marks the node disabled for accessibility whenever clicks are blocked, which
                    // includes the loading case.
                    if (!clickEnabled) {
                        disabled()
                    }
                }
                .clickable(
                    enabled = clickEnabled,
                    role = Role.Button,
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick
                )
                .padding(size.horizontalPadding, size.verticalPadding),
            contentAlignment = Alignment.Center
        ) {
            // Text without its own color takes LocalContentColor, so the label picks up the
            // style's content color from the provider above.
            Row(
                modifier = Modifier.alpha(labelAlpha),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading icon
                if (leadingIcon != null) {
                    Box(
                        modifier = Modifier.size(size.iconSize),
                        contentAlignment = Alignment.Center
                    ) {
                        leadingIcon()
                    }
                    // The 4 dp gap appears only when a leading icon exists, so an icon with the
                    // label gives icon, 4 dp, label.
                    Spacer(Modifier.width(4.dp))
                }

                // Button text
                if (text.isNotEmpty()) {
                    // An empty string skips the label, so an icon-only button is possible; the
                    // label uses a fixed size, weight and font family.
                    Text(
                        text = text,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily(Font(Res.font.button_font))
                        )
                    )
                }

                // Trailing icon
                if (trailingIcon != null) {
                    // With both icons and no label, the two spacers still leave an 8 dp gap
                    // between the icons.
                    Spacer(Modifier.width(4.dp))
                    Box(
                        modifier = Modifier.size(size.iconSize),
                        contentAlignment = Alignment.Center
                    ) {
                        trailingIcon()
                    }
                }
            }

            // The spinner sits in the same centered Box as the invisible label row, so it overlaps
            // the label area without moving it.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(size.iconSize),
                    color = colors.contentColor,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Uses every default: Primary style, Large size, R12 shape, enabled and not loading.
 */
@Composable
@Preview
fun CommonButtonPreview() {
    MaterialTheme {
        CommonButton(text = "Button", onClick = {})
    }
}

/**
 * Maps each style to a fixed color set; the when covers every style, so no fallback case is
 * needed.
 */
fun createButtonStyle(style: ButtonStyle): CommonButtonColors {
    return when (style) {
        ButtonStyle.Primary -> CommonButtonColors(
            containerColor = ColorPalette.Color_Blue_Mid,
            contentColor = ColorPalette.Color_White
        )
        ButtonStyle.Secondary -> CommonButtonColors(
            containerColor = ColorPalette.Color_Gray_Mid,
            contentColor = ColorPalette.Color_Surface_Light
        )
        // This is the only style that sets a border, and it uses the content color so the outline
        // and the label match.
        ButtonStyle.Outline -> CommonButtonColors(
            containerColor = ColorPalette.Color_Transparent,
            contentColor = ColorPalette.Color_Blue_Light,
            border = BorderStroke(1.dp, ColorPalette.Color_Blue_Light)
        )
        ButtonStyle.Plain -> CommonButtonColors(
            containerColor = ColorPalette.Color_Transparent,
            contentColor = ColorPalette.Color_Plain_Content
        )
        ButtonStyle.Neutral -> CommonButtonColors(
            containerColor = ColorPalette.Color_Gray_Light,
            contentColor = ColorPalette.Color_Gray_Dark
        )
        ButtonStyle.Warning -> CommonButtonColors(
            containerColor = ColorPalette.Color_Blue_Dark,
            contentColor = ColorPalette.Color_Warning_Content
        )
    }
}

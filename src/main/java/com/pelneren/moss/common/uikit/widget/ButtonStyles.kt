/*
 * Holds the fixed button sizes and tones as shared instances and maps the names used in layout
 * attributes to them case-insensitively, falling back to large and primary. Sizes keep their
 * dimensions in dp and convert on read. Tones hold colour resource ids, not resolved colours, plus
 * an optional stroke and gradient.
 */
package com.pelneren.moss.common.uikit.widget

import android.widget.TextView
import app.common3.dpToPxRoundedInt
import com.pelneren.moss.common.uikit.R
import com.pelneren.moss.common.uikit.setFontWeight

/**
 * The sizes and tones of [CommonButton]. Layouts name them in the btSize and btType attributes
 * (large, medium, small; primary, secondary, outline, plain, neutral, warning, gradient).
 */
object ButtonStyles {

    /** Padding, icon size and text size of one button size; dimensions in dp. */
    class ButtonSize(
        val name: String,
        private val horizontalPaddingDp: Int,
        private val verticalPaddingDp: Int,
        private val iconSizeDp: Int,
        val textSizeSp: Float,
    ) {
        /**
         * The pixel value is converted on every read rather than stored, so each access does the
         * conversion again.
         */
        val horizontalPadding: Int get() = horizontalPaddingDp.dpToPxRoundedInt()
        val verticalPadding: Int get() = verticalPaddingDp.dpToPxRoundedInt()
        val iconSize: Int get() = iconSizeDp.dpToPxRoundedInt()
    }

    /** Colour resources for the enabled and disabled states; a gradient replaces the fill. */
    class ButtonColors(
        val enabledColor: Int,
        val disabledColor: Int,
        val gradientColors: List<Int>? = null,
        val disabledGradientColors: List<Int>? = null,
    )

    /** A border: width in px and colour resources for the enabled and disabled states. */
    class Stroke(val width: Int, val color: Int, val disabledColor: Int)

    /** The colours of one button tone. */
    class ButtonTone(
        val name: String,
        val backgroundColors: ButtonColors,
        val contentColors: ButtonColors,
        val stroke: Stroke? = null,
        val disabledAlpha: Float = 0.5f,
    )

    /**
     * The arguments are horizontal padding, vertical padding and icon size in dp, then text size
     * in sp, so large is 20, 12 and 20 dp with 16 sp text.
     */
    val LARGE = ButtonSize("large", 20, 12, 20, 16f)
    val MEDIUM = ButtonSize("medium", 16, 8, 18, 14f)
    val SMALL = ButtonSize("small", 12, 6, 16, 12f)

    /**
     * Content is light in both states, so only the background changes when the button is disabled.
     */
    val PRIMARY = ButtonTone(
        "primary",
        ButtonColors(R.color.uikit_button_primary_bg, R.color.uikit_button_primary_bg_disabled),
        ButtonColors(R.color.uikit_button_light_content, R.color.uikit_button_light_content),
    )
    /**
     * Enabled and disabled colours are the same resources here, as they are in the neutral and
     * warning tones.
     */
    val SECONDARY = ButtonTone(
        "secondary",
        ButtonColors(R.color.uikit_button_secondary_bg, R.color.uikit_button_secondary_bg),
        ButtonColors(R.color.uikit_button_light_content, R.color.uikit_button_light_content),
    )
    /**
     * The fill is transparent with a 1 dp border, and the content and border switch to the
     * disabled primary colour together.
     */
    val OUTLINE = ButtonTone(
        "outline",
        ButtonColors(R.color.transparent, R.color.transparent),
        ButtonColors(R.color.uikit_button_primary_bg, R.color.uikit_button_primary_bg_disabled),
        Stroke(1.dpToPxRoundedInt(), R.color.uikit_button_primary_bg, R.color.uikit_button_primary_bg_disabled),
    )
    val PLAIN = ButtonTone(
        "plain",
        ButtonColors(R.color.transparent, R.color.transparent),
        ButtonColors(R.color.uikit_button_plain_content, R.color.uikit_button_plain_content),
    )
    /**
     * This is the only tone with dark content on its fill.
     */
    val NEUTRAL = ButtonTone(
        "neutral",
        ButtonColors(R.color.uikit_button_neutral_bg, R.color.uikit_button_neutral_bg),
        ButtonColors(R.color.uikit_button_dark_content, R.color.uikit_button_dark_content),
    )
    val WARNING = ButtonTone(
        "warning",
        ButtonColors(R.color.uikit_button_warning_bg, R.color.uikit_button_warning_bg),
        ButtonColors(R.color.uikit_button_light_content, R.color.uikit_button_light_content),
    )
    /**
     * enabledColor repeats the gradient's start colour as the plain fill. The disabled gradient
     * has two equal stops, so it paints flat.
     */
    val GRADIENT = ButtonTone(
        "gradient",
        ButtonColors(
            R.color.uikit_button_gradient_start, R.color.uikit_button_primary_bg_disabled,
            gradientColors = listOf(R.color.uikit_button_gradient_start, R.color.uikit_button_gradient_end),
            disabledGradientColors = listOf(R.color.uikit_button_primary_bg_disabled, R.color.uikit_button_primary_bg_disabled),
        ),
        ButtonColors(R.color.uikit_button_light_content, R.color.uikit_button_light_content),
    )

    /** The size a layout names; large when the name is empty or unknown. */
    fun parseSize(name: String): ButtonSize =
        listOf(LARGE, MEDIUM, SMALL).firstOrNull { it.name.equals(name, ignoreCase = true) } ?: LARGE

    /** The tone a layout names; primary when the name is empty or unknown. */
    fun parseType(name: String): ButtonTone =
        listOf(PRIMARY, SECONDARY, OUTLINE, PLAIN, NEUTRAL, WARNING, GRADIENT)
            .firstOrNull { it.name.equals(name, ignoreCase = true) } ?: PRIMARY

    /**
     * Text size is set in sp, since TextView.setTextSize(float) takes scaled pixels, for example
     * 14 for medium. Weight 500 is applied for every size.
     */
    fun applyTextStyle(textView: TextView, size: ButtonSize) {
        textView.textSize = size.textSizeSp
        textView.setFontWeight(500)
    }
}

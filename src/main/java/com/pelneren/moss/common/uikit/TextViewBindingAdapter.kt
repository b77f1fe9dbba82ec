package com.pelneren.moss.common.uikit

import androidx.databinding.BindingAdapter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.typography.AppFonts

/**
 * Binding Adapter for font weight
 */
@BindingAdapter(value = ["fontWeight"], requireAll = false)
@Suppress("unused")
fun TextView.setFontWeight(fontWeight: Int) {
    try {
        // Before API 28 there is no weight-based Typeface.create, so weights up to 400 map to
        // normal style and heavier ones to bold.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            this.setTypeface(this.typeface, if (fontWeight <= 400) 0 else 1)
        } else {
            this.typeface = Typeface.create(this.typeface, fontWeight, false)
        }
    } catch (_: Exception) { }
}

/**
 * Binding Adapter for Outfit font variants
 */
@BindingAdapter(value = ["outfitBold"], requireAll = false)
@Suppress("unused")
fun setOutfitBold(textView: TextView, outfitBold: Boolean) {
    // False never resets the typeface, so unsetting the attribute keeps the previous font.
    if (!outfitBold) return
    textView.typeface = AppFonts.bold
}

@BindingAdapter(value = ["outfitRegular"], requireAll = false)
@Suppress("unused")
fun setOutfitRegular(textView: TextView, outfitRegular: Boolean) {
    if (!outfitRegular) return
    textView.typeface = AppFonts.regular
}

@BindingAdapter(value = ["outfitMedium"], requireAll = false)
@Suppress("unused")
fun setOutfitMedium(textView: TextView, outfitMedium: Boolean) {
    if (!outfitMedium) return
    textView.typeface = AppFonts.medium
}

@BindingAdapter(value = ["outfitSemiBold"], requireAll = false)
@Suppress("unused")
fun setOutfitSemiBold(textView: TextView, outfitSemiBold: Boolean) {
    if (!outfitSemiBold) return
    textView.typeface = AppFonts.semiBold
}
/**
 * A [TextView] binding adapter that sets whether the text in this text view is bold or not.
 *
 * @param textView The TextView.
 * @param textIsBold Whether the text in this text view is bold or not.
 */
@BindingAdapter(value = ["textIsBold"], requireAll = false)
@Suppress("unused")
fun setTextIsBold(textView: TextView, textIsBold: Boolean) {
    // A null family resets to the default font, discarding any font set by the other adapters.
    @Suppress("DEPRECATION") textView.setTypeface(null, if (textIsBold) {
        Typeface.BOLD
    } else {
        Typeface.NORMAL
    })
}

/**
 * A [TextView] [withGradient] binding adapter that sets gradient color for the text
 *
 * @param textView The [TextView].
 * @param withGradient whether the item has gradient or not.
 * @param defaultTextColor The default text color.
 * @param gradientStartColor The starting gradient color.
 * @param gradientCenterColor The center gradient color.
 * @param gradientEndColor The ending gradient color.
 * @param gradientHorizontal Indicates to gradient direction, horizontal or vertical.
 */
@BindingAdapter(
    value = [
        "withGradient",
        "defaultTextColor",
        "gradientStartColor",
        "gradientCenterColor",
        "gradientEndColor",
        "gradientHorizontal"
    ],
    requireAll = false
)
@Suppress("unused")
fun setTextGradient(
    textView: TextView,
    withGradient: Boolean,
    defaultTextColor: Int? = null,
    gradientStartColor: Int? = null,
    gradientCenterColor: Int? = null,
    gradientEndColor: Int? = null,
    gradientHorizontal: Boolean = true
) {
    val text = textView.text

    // Start and end colors are both required; a center color alone never produces a gradient, and
    // empty text falls back to the default color.
    if (withGradient
        && gradientStartColor != null
        && gradientEndColor != null
        && text != null
        && text.isNotEmpty()
    ) {
        val colors = mutableListOf(gradientStartColor, gradientEndColor)
        // A center color is inserted between start and end at position 0.5, keeping colors and
        // positions the same length as LinearGradient requires.
        gradientCenterColor?.let { colors.add(1, it) }
        val gradientColors = colors.toIntArray()

        val colorPositions = mutableListOf(0f, 1f)
            .apply { gradientCenterColor?.let { add(1, 0.5f) } }
            .toFloatArray()

        // Width is measured over the whole text as one line, so on wrapped text the gradient spans
        // the unwrapped width and lines past that width clamp to the end color.
        val maxText = textView.text.toString()
        val textWidth = textView.paint.measureText(maxText)
        // A vertical gradient covers one line height, so every line below the first clamps to the
        // end color.
        val textHeight = textView.lineHeight.toFloat()
        val shader = LinearGradient(
            0f,
            0f,
            if (gradientHorizontal) textWidth else 0f,
            if (gradientHorizontal) 0f else textHeight,
            gradientColors,
            colorPositions,
            Shader.TileMode.CLAMP
        )

        textView.paint.shader = shader
        textView.invalidate()
    } else {
        // Clearing the shader matters because a paint keeps a previous gradient, which would
        // otherwise hide the plain color.
        textView.paint.shader = null
        defaultTextColor?.let { textView.setTextColor(it) }
        textView.invalidate()
    }

    // The tag makes sure only one watcher is ever attached per view; rebinding would otherwise
    // stack listeners that each reapply the gradient.
    if (textView.getTag(R.id.gradientTextChecker) == null) {
        textView.setTag(R.id.gradientTextChecker, Any())
        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The watcher keeps the values from the first binding, so later binding calls with
            // different colors are overridden on the next text change.
            override fun afterTextChanged(editable: Editable?) {
                setTextGradient(
                    textView,
                    withGradient,
                    defaultTextColor,
                    gradientStartColor,
                    gradientCenterColor,
                    gradientEndColor,
                    gradientHorizontal
                )
            }
        })
    }
}

/**
 * A [TextView] [strikethrough] binding adapter that sets strikethrough text or not.
 *
 * @param textView The TextView.
 * @param strikethrough Whether the text in this text view strikethrough or not.
 */
@BindingAdapter(value = ["strikethrough"], requireAll = false)
@Suppress("unused")
fun setStrikethrough(textView: TextView, strikethrough: Boolean) {
    // Only the strikethrough bit is toggled; other paint flags are preserved.
    textView.paintFlags =
        if (strikethrough) textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/** Draws the text with a fake (stroked) bold, keeping the view's font. */
@BindingAdapter(value = ["fakeBoldText"], requireAll = false)
fun setFakeBoldText(textView: TextView, fakeBold: Boolean) {
    if (textView.paint.isFakeBoldText == fakeBold) return
    textView.paint.isFakeBoldText = fakeBold
    textView.invalidate()
}

/** Caps the text the user can enter at [maxLength] characters; 0 or less removes the cap. */
@BindingAdapter(value = ["maxInputLength"], requireAll = false)
fun setMaxInputLength(textView: TextView, maxLength: Int) {
    val others = textView.filters.filterNot { it is android.text.InputFilter.LengthFilter }
    textView.filters = (if (maxLength > 0) others + android.text.InputFilter.LengthFilter(maxLength) else others).toTypedArray()
}

/*
 * Binding adapters and helpers for wallet text: a gradient fill for text, a bold toggle, grouped
 * number formatting, a localized date format and a zero-trimmer for decimal strings. The gradient
 * sets a linear shader on the text paint, sized to the measured text width, and attaches one text
 * watcher that reapplies it after every edit. A view tag records that the watcher is in place, so
 * repeated calls never stack listeners.
 */
@file:JvmName("WalletUtilsKt")

package wallet.binding

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import kotlin.math.sin

val gradientColors = intArrayOf(
    Color.parseColor("#FFF9DC"),
    Color.parseColor("#FEDCFF"),
    Color.parseColor("#D7D1FF")
)

val gradientPositions = floatArrayOf(0.0f, 0.5f, 1.0f)

/**
 * Unit words come from string resources and are quoted as literals, so they print verbatim; the
 * formatter is built on first use.
 */
val dateFormat by lazy {
    SimpleDateFormat(
        "yyyy'${ResourceUtils.getString(R.string.plan_duration_year)}'MM'${ResourceUtils.getString(R.string.plan_duration_month)}'dd'${ResourceUtils.getString(R.string.plan_duration_day)}'"
    )
}

/**
 * Drops every trailing zero, then at most one trailing dot: "12.500" becomes "12.5" and "3.00"
 * becomes "3".
 */
fun String.trimTrailingZeros(): String {
    var result = this
    while (result.endsWith("0")) {
        result = result.substring(0, result.length - 1)
    }
    if (result.endsWith(".")) {
        result = result.substring(0, result.length - 1)
    }
    return result
}

fun TextView.applyGradientText() {
    if (text == null) {
        return
    }
    val paint = paint
    // An opaque white paint color leaves the shader's colors undimmed, since the paint alpha still
    // applies.
    setTextColor(Color.WHITE)
    val measureText = paint.measureText(text.toString())
    // The gradient spans the measured text width; CLAMP repeats the edge colors beyond the ends.
    paint.shader = LinearGradient(
        0.0f, 0.0f, measureText, measureText * sin(9.66f),
        gradientColors, gradientPositions, Shader.TileMode.CLAMP
    )
    invalidate()
    // The tag marks that the re-apply listener has already been attached
    val gradientTextChecker = R.id.gradientTextChecker
    if (getTag(gradientTextChecker) == null) {
        setTag(gradientTextChecker, Any())
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The tag is already set on this pass, so reapplying only re-measures and never
                // adds another watcher.
                this@applyGradientText.applyGradientText()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}

@BindingAdapter("gradientTextColor")
fun setGradientTextColor(textView: TextView, isGradient: Boolean) {
    if (isGradient) {
        textView.applyGradientText()
    }
}
/**
 * Null is treated as zero, so it prints "0"; digits are grouped by the default locale.
 */
fun formatNumber(number: Long?) = (number ?: 0L).let { NumberFormat.getNumberInstance().format(it) } ?: ""

/** Bold text for the views whose layout asks for it. */
@BindingAdapter("boldFont")
fun applyBoldFont(textView: TextView, enable: Boolean) {
    if (enable) textView.typeface = Typeface.DEFAULT_BOLD
}

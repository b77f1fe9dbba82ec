/*
 * Applies fixed text presets to a TextView: a numeric weight, a size in sp, an optional line
 * height and one of four typefaces loaded from the app's assets. Each public preset returns at
 * once when its active flag is false; otherwise it passes its values to applyStyle. applyStyle
 * sets the metrics and ends with applyFontWeight, which maps the enum to a lazily loaded typeface.
 * A typeface whose asset fails to load becomes Typeface.DEFAULT.
 */
package app.typography

import android.graphics.Typeface
import android.widget.TextView
import app.ui.util.DisplayUtils
import app.ui.util.FontWeight
import app.ui.util.setLineHeightCompat
import appenv.AppContext
import com.pelneren.moss.common.uikit.setFontWeight

/**
 * Typography style helper functions.
 * Provides predefined text styles.
 */
object TypographyStyles {
    /**
     * These are asset-relative paths passed to Typeface.createFromAsset. A wrong path does not
     * crash; the runCatching in each loader turns it into Typeface.DEFAULT.
     */
    private const val REGULAR_FONT_PATH = "videoApp/assets/fonts/Poppins-Regular.ttf"
    private const val MEDIUM_FONT_PATH = "videoApp/assets/fonts/Poppins-Medium.ttf"
    private const val BOLD_FONT_PATH = "videoApp/assets/fonts/Poppins-Bold.ttf"
    private const val SEMI_BOLD_FONT_PATH = "videoApp/assets/fonts/Poppins-SemiBold.ttf"

    /**
     * Each typeface loads once, on first read, under lazy's default synchronized mode, so
     * AppContext.current() must already work when the first style is applied. A DEFAULT fallback
     * is cached as well and is never retried.
     */
    private val regularTypeface: Typeface by lazy { loadRegularTypeface() }
    private val mediumTypeface: Typeface by lazy { loadMediumTypeface() }
    private val boldTypeface: Typeface by lazy { loadBoldTypeface() }
    private val semiBoldTypeface: Typeface by lazy { loadSemiBoldTypeface() }
    /**
     * Reading boldTypeface through this getter means the bold asset loads only when
     * FontWeight.BOLD is applied, and none of the presets here passes BOLD.
     */
    private val boldTypefaceValue: Typeface
        get() = boldTypeface

    private fun loadRegularTypeface(): Typeface {
        // runCatching catches any exception from the context lookup or createFromAsset, and
        // getOrDefault turns it into Typeface.DEFAULT, so the lazy property never holds null.
        return runCatching {
            Typeface.createFromAsset(AppContext.current().context().assets, REGULAR_FONT_PATH)
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadMediumTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppContext.current().context().assets, MEDIUM_FONT_PATH)
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadBoldTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppContext.current().context().assets, BOLD_FONT_PATH)
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadSemiBoldTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(AppContext.current().context().assets, SEMI_BOLD_FONT_PATH)
        }.getOrDefault(Typeface.DEFAULT)
    }

    // Body Regular - 16sp
    fun applyRegular16(tv: TextView, active: Boolean) {
        // When active is false the view is left exactly as it was, with no size, line height or
        // typeface touched. The 24sp line height is 1.5 times the 16sp size.
        if (!active) return
        applyStyle(tv, 400, 16f, 24f, FontWeight.REGULAR)
    }

    fun applyRegular16NoLineHeight(tv: TextView, active: Boolean) {
        if (!active) return
        // Passing null skips setLineHeightCompat, so the view keeps whatever line height it
        // already had.
        applyStyle(tv, 400, 16f, null, FontWeight.REGULAR)
    }

    // Body Medium - 16sp
    fun applyMedium16(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 16f, 24f, FontWeight.MEDIUM)
    }

    fun applyMedium16NoLineHeight(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 16f, null, FontWeight.MEDIUM)
    }

    // Body Regular - 14sp
    fun applyRegular14(tv: TextView, active: Boolean) {
        if (!active) return
        // 22.4sp is 1.6 times 14sp, and the 13sp and 12sp presets keep the same ratio (20.8 and
        // 19.2).
        applyStyle(tv, 400, 14f, 22.4f, FontWeight.REGULAR)
    }

    // Body Medium - 14sp
    fun applyMedium14(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 14f, 22.4f, FontWeight.MEDIUM)
    }

    // Body SemiBold - 14sp
    fun applySemiBold14(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 14f, 22.4f, FontWeight.SEMI_BOLD)
    }

    // Body Regular - 13sp
    fun applyRegular13(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 13f, 20.8f, FontWeight.REGULAR)
    }

    // Body Medium - 13sp
    fun applyMedium13(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 13f, 20.8f, FontWeight.MEDIUM)
    }

    // Body Regular - 12sp
    fun applyRegular12(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 12f, 19.2f, FontWeight.REGULAR)
    }

    // Body Medium - 12sp
    fun applyMedium12(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 12f, 19.2f, FontWeight.MEDIUM)
    }

    // Body Regular - 11sp
    fun applyRegular11(tv: TextView, active: Boolean) {
        if (!active) return
        // 16.5sp is 1.5 times 11sp, which matches the 16sp preset's ratio rather than the 1.6 used
        // by the 12 to 14sp presets.
        applyStyle(tv, 400, 11f, 16.5f, FontWeight.REGULAR)
    }

    // Body Regular/SemiBold - 10sp
    fun applyRegular10(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 10f, null, FontWeight.REGULAR)
    }

    fun applySemiBold10(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 10f, null, FontWeight.SEMI_BOLD)
    }

    // Body Medium - 11sp
    fun applyMedium11(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 11f, 16.5f, FontWeight.MEDIUM)
    }

    fun applyMedium10(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 10f, null, FontWeight.MEDIUM)
    }

    // Body Regular - 15sp
    fun applyRegular15(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 15f, null, FontWeight.REGULAR)
    }

    // Body Medium - 15sp
    fun applyMedium15(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 15f, null, FontWeight.MEDIUM)
    }

    // Body Regular - 17sp
    fun applyRegular17(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 17f, null, FontWeight.REGULAR)
    }

    // Body Medium - 17sp
    fun applyMedium17(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 17f, null, FontWeight.MEDIUM)
    }

    /**
     * Sets the same weight, size and null line height as applyRegular15.
     */
    fun applyRegular15Again(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 15f, null, FontWeight.REGULAR)
    }

    fun applyMedium15Again(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 15f, null, FontWeight.MEDIUM)
    }
    fun applyMedium9(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 9f, null, FontWeight.MEDIUM)
    }
    fun applyMedium28(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 28f, null, FontWeight.MEDIUM)
    }
    fun applySemiBold40(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 40f, null, FontWeight.SEMI_BOLD)
    }

    fun applyMedium18(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 18f, null, FontWeight.MEDIUM)
    }

    fun applySemiBold18(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 18f, null, FontWeight.SEMI_BOLD)
    }

    fun applySemiBold20(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 20f, null, FontWeight.SEMI_BOLD)
    }

    fun applySemiBold24(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 24f, null, FontWeight.SEMI_BOLD)
    }

    fun applyRegular8(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 8f, null, FontWeight.REGULAR)
    }

    fun applyMedium8(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 500, 8f, null, FontWeight.MEDIUM)
    }

    fun applySemiBold9(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 600, 9f, null, FontWeight.SEMI_BOLD)
    }

    fun applyRegular9(tv: TextView, active: Boolean) {
        if (!active) return
        applyStyle(tv, 400, 9f, null, FontWeight.REGULAR)
    }

    /**
     * Sets only tv.typeface and leaves size, line height and numeric weight unchanged, so it can
     * switch the face while keeping a preset's metrics.
     */
    fun applyFontWeight(tv: TextView, fontWeight: FontWeight) {
        when (fontWeight) {
            FontWeight.REGULAR -> tv.typeface = regularTypeface
            FontWeight.MEDIUM -> tv.typeface = mediumTypeface
            FontWeight.BOLD -> tv.typeface = boldTypefaceValue
            FontWeight.SEMI_BOLD -> tv.typeface = semiBoldTypeface
        }
    }

    /**
     * fontWeight is the numeric weight (400, 500 or 600 in the presets) and fontWeightEnum is the
     * matching enum. Nothing here checks that the two agree, so callers must pass a consistent
     * pair.
     */
    private fun applyStyle(
        tv: TextView,
        fontWeight: Int,
        fontSizeSp: Float,
        lineHeightSp: Float?,
        fontWeightEnum: FontWeight
    ) {
        tv.setFontWeight(fontWeight)
        // Assigning textSize goes through TextView.setTextSize(float), which takes sp units, so
        // fontSizeSp is passed unconverted, unlike the line height below.
        tv.textSize = fontSizeSp
        lineHeightSp?.let {
            // The line height is converted from sp to pixels first; for example, 24f passes
            // through DisplayUtils.spToPx before it reaches setLineHeightCompat.
            tv.setLineHeightCompat(DisplayUtils.spToPx(it))
        }
        // This runs last, so the asset typeface is what tv.typeface holds after the call,
        // replacing any typeface set earlier in the same call.
        applyFontWeight(tv, fontWeightEnum)
    }

}

/*
 * Applies fixed text presets to TextViews. Each public apply method returns at once when its guard
 * flag is false. Otherwise it passes a numeric weight, a size in sp, an optional line height in sp
 * and a FontWeight to applyTextStyle, which sets the weight, size and line height and then the
 * typeface. The four typefaces are shared by every caller of this object. Each one loads from app
 * assets through AppContext the first time a preset of that weight runs.
 */
package app.typography

import android.graphics.Typeface
import android.widget.TextView
import app.ui.util.FontWeight
import app.ui.util.setLineHeightCompat
import app.ui.util.DisplayUtils
import appenv.AppContext
import com.pelneren.moss.common.uikit.setFontWeight

/**
 * TypographyStyles2
 *
 * 集中式字体/字重/字号样式管理器。
 */
object TypographyStyles2 {
    // Typefaces (lazy loaded from assets) — fallback to system defaults
    private val regularFont: Lazy<Typeface> = lazy { loadRegularTypeface() }
    /**
     * Kotlin's default lazy is synchronized, so each font loads at most once even if two threads
     * reach it together. A failed load also caches Typeface.DEFAULT, because the fallback happens
     * inside the initializer, and the load is never retried.
     */
    private val mediumFont: Lazy<Typeface> = lazy { loadMediumTypeface() }
    private val boldFont: Lazy<Typeface> = lazy { loadBoldTypeface() }
    private val semiBoldFont: Lazy<Typeface> = lazy { loadSemiBoldTypeface() }

    // Use computed properties to access Typeface values
    private val regularTypeface: Typeface
        get() = regularFont.value
    /**
     * Each read goes through the Lazy, so the first read is the one that loads the font from
     * assets. These getters are read only from applyTypefaceForWeight.
     */
    private val mediumTypeface: Typeface
        get() = mediumFont.value
    private val boldTypeface: Typeface
        get() = boldFont.value
    private val semiBoldTypeface: Typeface
        get() = semiBoldFont.value

    /**
     * runCatching also wraps the AppContext lookup, so a missing asset or an unavailable context
     * yields Typeface.DEFAULT instead of an exception.
     */
    private fun loadRegularTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.holder.context.assets,
                "videoApp_android/assets/fonts/Inter_28pt-Regular.ttf",
            )
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * Same pattern as the regular loader. On failure it falls back to the plain Typeface.DEFAULT,
     * not a heavier system face.
     */
    private fun loadMediumTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.holder.context.assets,
                "videoApp_android/assets/fonts/Inter_28pt-Medium.ttf",
            )
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * On failure the bold preset also ends up with Typeface.DEFAULT, since the fallback does not
     * vary by weight.
     */
    private fun loadBoldTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.holder.context.assets,
                "videoApp_android/assets/fonts/Inter_28pt-Bold.ttf",
            )
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * Same fallback as the other loaders. The semi-bold presets only use this typeface after the
     * first one of them runs.
     */
    private fun loadSemiBoldTypeface(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.holder.context.assets,
                "videoApp_android/assets/fonts/Inter_28pt-SemiBold.ttf",
            )
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * 内部方法：应用字号、字重和行高
     * 禁止外部调用
     * @param textView 要应用样式的 TextView
     * @param fontWeight 字重数值
     * @param textSize 字体大小(sp)
     * @param lineHeightSp 行高(sp)，为 null 时不设置行高
     * @param typefaceWeight 用于选择字体的字重
     */
    private fun applyTextStyle(
        textView: TextView,
        fontWeight: Int,
        textSize: Float,
        lineHeightSp: Float?,
        typefaceWeight: FontWeight,
    ) {
        // The typeface is assigned last, after this call, so the typeface property ends up as the
        // one chosen from typefaceWeight, whatever this call left on the view.
        textView.setFontWeight(fontWeight)
        // TextView's float textSize setter takes the value in sp, which matches the sizes passed
        // by the presets.
        textView.textSize = textSize

        // 应用行高（sp to px）
        if (lineHeightSp != null) {
            // The presets that set a line height use 1.4 times the size, for example 16 sp to 22.4
            // sp and 14 sp to 19.6 sp. That value is converted to pixels for the current display
            // first. When it is null, the view keeps whatever line height it already had.
            val lineHeightPx = DisplayUtils.spToPx(lineHeightSp)
            textView.setLineHeightCompat(lineHeightPx)
        }

        // 应用对应的字体
        applyTypefaceForWeight(textView, typefaceWeight)
    }

    private fun applyTypefaceForWeight(
        textView: TextView,
        weight: FontWeight,
    ) {
        // Only the branch that matches reads its typeface property, so weights that are never
        // applied never load their font file.
        when (weight) {
            FontWeight.REGULAR -> textView.typeface = regularTypeface
            FontWeight.MEDIUM -> textView.typeface = mediumTypeface
            FontWeight.BOLD -> textView.typeface = boldTypeface
            FontWeight.SEMI_BOLD -> textView.typeface = semiBoldTypeface
        }
    }

    /**
     * Each preset follows this shape. A false guard leaves the view completely untouched. The
     * numeric weight, here 500, is paired with the typeface of the same weight, here MEDIUM.
     */
    fun applyMedium16Line22(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 16f, 22.4f, FontWeight.MEDIUM)
    }

    fun applyRegular16Line22(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 16f, 22.4f, FontWeight.REGULAR)
    }

    /**
     * A null line height means only weight, size and typeface change. Any earlier line height on
     * the view stays in effect.
     */
    fun applyRegular16(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 16f, null, FontWeight.REGULAR)
    }

    /**
     * 14 × 1.4 = 19.6 sp line height. Each of the three 14 sp presets uses it.
     */
    fun applyMedium14Line20(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 14f, 19.6f, FontWeight.MEDIUM)
    }

    fun applyRegular14Line20(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 14f, 19.6f, FontWeight.REGULAR)
    }

    fun applySemiBold14Line20(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 14f, 19.6f, FontWeight.SEMI_BOLD)
    }

    /**
     * 13 × 1.4 = 18.2 sp line height, also used by applyRegular13Line18.
     */
    fun applyMedium13Line18(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 13f, 18.2f, FontWeight.MEDIUM)
    }

    fun applyRegular13Line18(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 13f, 18.2f, FontWeight.REGULAR)
    }

    /**
     * 12 × 1.4 = 16.8 sp line height, which the method name rounds to 17.
     */
    fun applyMedium12Line17(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 12f, 16.8f, FontWeight.MEDIUM)
    }

    fun applyRegular12Line17(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 12f, 16.8f, FontWeight.REGULAR)
    }

    /**
     * 11 × 1.4 = 15.4 sp line height, which the method name rounds to 15.
     */
    fun applyMedium11Line15(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 11f, 15.4f, FontWeight.MEDIUM)
    }

    fun applyRegular11Line15(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 11f, 15.4f, FontWeight.REGULAR)
    }

    /**
     * From here on, every preset passes a null line height and changes only weight, size and
     * typeface.
     */
    fun applyMedium10(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 10f, null, FontWeight.MEDIUM)
    }

    fun applyRegular10(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 10f, null, FontWeight.REGULAR)
    }

    fun applySemiBold10(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 10f, null, FontWeight.SEMI_BOLD)
    }

    fun applyMedium15(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 15f, null, FontWeight.MEDIUM)
    }

    fun applyRegular15(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 15f, null, FontWeight.REGULAR)
    }

    fun applyMedium17(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 17f, null, FontWeight.MEDIUM)
    }

    fun applyRegular17(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 17f, null, FontWeight.REGULAR)
    }

    /**
     * Passes exactly the same arguments as applyMedium15, so the two give identical results on a
     * view.
     */
    fun applyMedium15Secondary(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 15f, null, FontWeight.MEDIUM)
    }

    /**
     * Passes exactly the same arguments as applyRegular15.
     */
    fun applyRegular15Secondary(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 15f, null, FontWeight.REGULAR)
    }

    /**
     * 40 sp is the largest size among these presets. It is paired with the semi-bold numeric
     * weight 600.
     */
    fun applySemiBold40(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 40f, null, FontWeight.SEMI_BOLD)
    }

    fun applyMedium28(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 28f, null, FontWeight.MEDIUM)
    }

    fun applyMedium9(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 9f, null, FontWeight.MEDIUM)
    }

    fun applyRegular9(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 9f, null, FontWeight.REGULAR)
    }

    fun applySemiBold9(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 9f, null, FontWeight.SEMI_BOLD)
    }

    /**
     * 8 sp is the smallest size among these presets.
     */
    fun applyMedium8(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 8f, null, FontWeight.MEDIUM)
    }

    fun applyRegular8(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 400, 8f, null, FontWeight.REGULAR)
    }

    fun applySemiBold24(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 24f, null, FontWeight.SEMI_BOLD)
    }

    fun applySemiBold20(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 20f, null, FontWeight.SEMI_BOLD)
    }

    fun applyMedium18(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 18f, null, FontWeight.MEDIUM)
    }

    fun applySemiBold18(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 600, 18f, null, FontWeight.SEMI_BOLD)
    }

    /**
     * Same arguments as applyMedium16Line22, except that the line height is left unchanged.
     */
    fun applyMedium16(textView: TextView, applyGuard: Boolean) {
        if (!applyGuard) return
        applyTextStyle(textView, 500, 16f, null, FontWeight.MEDIUM)
    }
}

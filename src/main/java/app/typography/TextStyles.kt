/*
 * Sets a TextView's font weight, text size and line height in one call, with one function per
 * named style. Every function is an extension declared inside the TextStyles object, so callers
 * must have TextStyles in scope, for example with(TextStyles) { view.applyMedium14(true) }, to
 * reach them. Each one returns at once when enable is false. Otherwise it runs the same four steps
 * in a fixed order: setFontWeight with a numeric weight, textSize, setLineHeightCompat with
 * DisplayUtils.intDpToPx of the line-height number, and applyFontWeightStyle with the matching
 * FontWeight constant. The weights pair as 400 with REGULAR, 500 with MEDIUM, 600 with SEMI_BOLD
 * and 700 with BOLD.
 */
package app.typography

import android.widget.TextView
import app.ui.util.DisplayUtils
import app.ui.util.FontWeight
import app.ui.util.setLineHeightCompat
import com.pelneren.moss.common.uikit.setFontWeight

/**
 * TextView 样式扩展函数
 * 
 * 提供常用的文本样式组合：
 * 一个样式包含字重、字号和行高的完整配置。
 * 
 * 注意：
 * - enable 为 false 时不做任何修改
 */
object TextStyles {

    // ========== 示例：Regular 14 样式（14/22） ==========
    // 用于设置 Regular 14 样式的方法：400 字重、14sp、行高 22

    fun TextView.applyRegular14(enable: Boolean) {
        // A false enable leaves the view exactly as it was, so a caller can pass a condition and
        // keep any earlier styling when the condition is false.
        if (!enable) return

        // 第一步：设置字重（400）
        setFontWeight(400)

        // 第二步：设置字号
        textSize = 14f

        // 第三步：设置行高
        setLineHeightCompat(DisplayUtils.intDpToPx(22))

        // 第四步：设置字重样式
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    // ========== Regular 样式 ==========
    // 规则书写顺序：字重 -> 字号 -> 行高

    fun TextView.applyRegular8(enable: Boolean) {
        if (!enable) return

        // The number given to setFontWeight and the constant given to applyFontWeightStyle below
        // must name the same weight; here 400 goes with REGULAR.
        setFontWeight(400)
        // The Kotlin textSize setter calls TextView.setTextSize(float), which reads the value as
        // sp, so 8f means 8sp and follows the user's font scale.
        textSize = 8f
        // Size is set before line height because the platform TextView.setLineHeight turns the
        // target into extra spacing measured against the paint's current font metrics, so a later
        // size change would shift the result; here 12 for size 8 is a 1.5 ratio.
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    /**
     * Uses the same line height of 12 as applyRegular8, so size 10 gets a tighter 1.2 ratio.
     */
    fun TextView.applyRegular10(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 10f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    /**
     * Line height 16 for size 11 is the first Regular step above 12.
     */
    fun TextView.applyRegular11(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 11f
        setLineHeightCompat(DisplayUtils.intDpToPx(16))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    fun TextView.applyRegular12(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 12f
        setLineHeightCompat(DisplayUtils.intDpToPx(18))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    fun TextView.applyRegular13(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 13f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    /**
     * Same 400 weight and 14 size as applyRegular14, but line height 18 instead of 22, so each
     * line sits 4 units closer.
     */
    fun TextView.applyRegular14Compact(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 14f
        setLineHeightCompat(DisplayUtils.intDpToPx(18))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    fun TextView.applyRegular16(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 16f
        setLineHeightCompat(DisplayUtils.intDpToPx(24))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    /**
     * Line height 28 for size 18, the largest Regular pairing.
     */
    fun TextView.applyRegular18(enable: Boolean) {
        if (!enable) return

        setFontWeight(400)
        textSize = 18f
        setLineHeightCompat(DisplayUtils.intDpToPx(28))
        applyFontWeightStyle(this, FontWeight.REGULAR)
    }

    // ========== Medium 样式 ==========
    // 规则书写顺序：字重 -> 字号 -> 行高

    fun TextView.applyMedium8(enable: Boolean) {
        // Medium styles pass 500 and FontWeight.MEDIUM together.
        if (!enable) return

        setFontWeight(500)
        textSize = 8f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    fun TextView.applyMedium9(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 9f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    fun TextView.applyMedium10(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 10f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    fun TextView.applyMedium11(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 11f
        setLineHeightCompat(DisplayUtils.intDpToPx(16))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    /**
     * Line height 16 here, while applyRegular12 and applyBold12 use 18 at the same size; each
     * style sets its own value rather than deriving it from the size.
     */
    fun TextView.applyMedium12(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 12f
        setLineHeightCompat(DisplayUtils.intDpToPx(16))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    fun TextView.applyMedium13(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 13f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    fun TextView.applyMedium14(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 14f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    /**
     * Line height 20 for size 16, against 24 in applyRegular16, so Medium 16 text sits tighter.
     */
    fun TextView.applyMedium16(enable: Boolean) {
        if (!enable) return

        setFontWeight(500)
        textSize = 16f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.MEDIUM)
    }

    // ========== SemiBold 样式 ==========
    // 规则书写顺序：字重 -> 字号 -> 行高

    fun TextView.applySemiBold8(enable: Boolean) {
        // SemiBold styles pass 600 and FontWeight.SEMI_BOLD together.
        if (!enable) return

        setFontWeight(600)
        textSize = 8f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    fun TextView.applySemiBold9(enable: Boolean) {
        if (!enable) return

        setFontWeight(600)
        textSize = 9f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    fun TextView.applySemiBold14(enable: Boolean) {
        if (!enable) return

        setFontWeight(600)
        textSize = 14f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    fun TextView.applySemiBold16(enable: Boolean) {
        if (!enable) return

        setFontWeight(600)
        textSize = 16f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    /**
     * Line height 28 for size 18, the same pairing as applyRegular18.
     */
    fun TextView.applySemiBold18(enable: Boolean) {
        if (!enable) return

        setFontWeight(600)
        textSize = 18f
        setLineHeightCompat(DisplayUtils.intDpToPx(28))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    /**
     * Line height 24 for size 20 is a 1.2 ratio and is smaller than the 28 used by
     * applySemiBold18, so line height does not rise with size across this group.
     */
    fun TextView.applySemiBold20(enable: Boolean) {
        if (!enable) return

        setFontWeight(600)
        textSize = 20f
        setLineHeightCompat(DisplayUtils.intDpToPx(24))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    /**
     * Line height 60 for size 40 keeps a 1.5 ratio at the largest size in the object.
     */
    fun TextView.applySemiBold40(enable: Boolean) {
        if (!enable) return

        setFontWeight(600)
        textSize = 40f
        setLineHeightCompat(DisplayUtils.intDpToPx(60))
        applyFontWeightStyle(this, FontWeight.SEMI_BOLD)
    }

    // ========== Bold 样式 ==========
    // 规则书写顺序：字重 -> 字号 -> 行高

    fun TextView.applyBold8(enable: Boolean) {
        // Bold styles pass 700 and FontWeight.BOLD together.
        if (!enable) return

        setFontWeight(700)
        textSize = 8f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    fun TextView.applyBold9(enable: Boolean) {
        if (!enable) return

        setFontWeight(700)
        textSize = 9f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    fun TextView.applyBold10(enable: Boolean) {
        if (!enable) return

        setFontWeight(700)
        textSize = 10f
        setLineHeightCompat(DisplayUtils.intDpToPx(12))
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    fun TextView.applyBold11(enable: Boolean) {
        if (!enable) return

        setFontWeight(700)
        textSize = 11f
        setLineHeightCompat(DisplayUtils.intDpToPx(16))
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    fun TextView.applyBold12(enable: Boolean) {
        if (!enable) return

        setFontWeight(700)
        textSize = 12f
        // Line height 18 for size 12 matches applyRegular12 but not applyMedium12, which uses 16.
        setLineHeightCompat(DisplayUtils.intDpToPx(18))
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    fun TextView.applyBold13(enable: Boolean) {
        if (!enable) return

        setFontWeight(700)
        textSize = 13f
        setLineHeightCompat(DisplayUtils.intDpToPx(20))
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    /**
     * Line height 32 for size 24, a ratio of about 1.33.
     */
    fun TextView.applyBold24(enable: Boolean) {
        if (!enable) return

        setFontWeight(700)
        textSize = 24f
        setLineHeightCompat(DisplayUtils.intDpToPx(32))
        // applyFontWeightStyle runs after weight, size and line height are set, so anything it
        // applies to the view lands on top of those three steps.
        applyFontWeightStyle(this, FontWeight.BOLD)
    }

    // 字重样式钩子，目前为空实现
    fun applyFontWeightStyle(view: TextView, weight: FontWeight) {}

}

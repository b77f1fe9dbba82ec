/*
 * Styles TextViews from a fixed set of presets. Four typefaces are loaded from bundled font assets
 * on first use and then cached. Each preset sets a numeric weight, a text size, a line height and
 * one of those typefaces on a view. Every preset picks its typeface through applyFontWeight, which
 * reads the public getters, which read the lazy fields, so the first preset that uses a given
 * weight triggers that font's asset load. Presets do nothing when their enabled flag is false, and
 * AppContext must be able to supply a Context before any font is first read.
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
 * As a Kotlin object there is one instance per process, so every view styled here shares the same
 * cached Typeface objects.
 */
object AppTypography {

    // Each loader falls back to the default typeface if the asset cannot be loaded.
    private fun loadBoldFont(): Typeface {
        // runCatching catches any Throwable, not only a missing asset, including one thrown while
        // getting the Context or the AssetManager from AppContext; in every such case the stack
        // trace is printed and Typeface.DEFAULT is returned.
        return runCatching {
            // createFromAsset resolves the path against the root of the app's AssetManager, so the
            // string must match the packaged asset location exactly.
            Typeface.createFromAsset(
                AppContext.get().getContext().getAssets(),
                "videoApp_android/assets/fonts/Inter_28pt-Bold.ttf"
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    /**
     * Same pattern as loadBoldFont; the four loaders differ only in the asset path they read.
     */
    private fun loadMediumFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.get().getContext().getAssets(),
                "videoApp_android/assets/fonts/Inter_28pt-Medium.ttf"
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadRegularFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.get().getContext().getAssets(),
                "videoApp_android/assets/fonts/Inter_28pt-Regular.ttf"
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadSemiBoldFont(): Typeface {
        return runCatching {
            Typeface.createFromAsset(
                AppContext.get().getContext().getAssets(),
                "videoApp_android/assets/fonts/Inter_28pt-SemiBold.ttf"
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(Typeface.DEFAULT)
    }
    /**
     * lazy with no mode argument uses synchronized initialization, so each asset is read at most
     * once even if several threads ask at the same moment. Because the loader returns a fallback
     * instead of throwing, a failed load caches Typeface.DEFAULT for the rest of the process and
     * is never retried.
     */
    private val regularTypeface: Typeface by lazy() { loadRegularFont() }

    private val mediumTypeface: Typeface by lazy() { loadMediumFont() }

    private val boldTypeface: Typeface by lazy() { loadBoldFont() }

    private val semiBoldTypeface: Typeface by lazy() { loadSemiBoldFont() }



    /**
     * The first read of any of these four getters forces the matching lazy load, which does file
     * I/O on the calling thread; later reads return the cached instance.
     */
    public val bold: Typeface get() = boldTypeface

    public val medium: Typeface get() = mediumTypeface

    public val regular: Typeface get() = regularTypeface

    public val semiBold: Typeface get() = semiBoldTypeface

    /**
     * Every preset has this shape. With enabled false the view is returned untouched, so nothing
     * is reset and any earlier styling stays. With enabled true, this one sets weight value 600,
     * text size 40, a line height from DisplayUtils.intSpToPx(60) and the semiBold typeface.
     */
    public fun applySemiBold40Line60(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        // The numeric weight goes through the imported setFontWeight extension first; in every
        // preset the typeface assignment through applyFontWeight is the last step.
        textView.setFontWeight(600)
        // The single-argument setTextSize(float) interprets the value in scaled-pixel units, so
        // 40f follows the user's font scale setting.
        textView.setTextSize(40f)
        // The Int returned by intSpToPx is handed to setLineHeightCompat; the line height is
        // computed from its own constant, not from the text size.
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(60))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * The digits in each preset name match its setTextSize and intSpToPx arguments, here 24 and
     * 32.
     */
    public fun applyBold24Line32(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(700)
        textView.setTextSize(24f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(32))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    public fun applySemiBold20Line24(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(20f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(24))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    public fun applySemiBold18Line28(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(18f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(28))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    public fun applySemiBold16Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(16f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    public fun applyMedium16Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(16f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    /**
     * Differs from applyMedium14Line20 only in weight value 600 and the semiBold typeface; size 14
     * and line height 20 are the same.
     */
    public fun applySemiBold14Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(14f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    public fun applyMedium14Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(14f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    /**
     * The regular presets pass weight value 400 here and FontWeight.REGULAR, so the regular
     * typeface is applied last.
     */
    public fun applyRegular16Line24(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(16f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(24))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    public fun applyRegular18Line28(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(18f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(28))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * Two regular size-14 presets exist that differ only in line height: 22 here and 18 in
     * applyRegular14Line18.
     */
    public fun applyRegular14Line22(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(14f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(22))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    public fun applyRegular14Line18(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(14f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(18))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * The three size-13 presets share size 13f and intSpToPx(20); only the weight value and
     * typeface differ: 700 with bold, 500 with medium, 400 with regular.
     */
    public fun applyBold13Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(700)
        textView.setTextSize(13f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    public fun applyMedium13Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(13f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    public fun applyRegular13Line20(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(13f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(20))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    public fun applyBold12Line18(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(700)
        textView.setTextSize(12f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(18))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    /**
     * At size 12 the medium preset uses line height 16, while the bold and regular ones use 18.
     */
    public fun applyMedium12Line16(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(12f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(16))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    public fun applyRegular12Line18(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(12f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(18))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * The three size-11 presets all use line height 16 and vary only in weight value and typeface.
     */
    public fun applyBold11Line16(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(700)
        textView.setTextSize(11f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(16))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    public fun applyMedium11Line16(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(11f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(16))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    public fun applyRegular11Line16(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(11f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(16))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * From size 10 down to size 8, every preset uses intSpToPx(12) for line height regardless of
     * weight.
     */
    public fun applyBold10Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(700)
        textView.setTextSize(10f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    public fun applyMedium10Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(10f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    public fun applyRegular10Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(400)
        textView.setTextSize(10f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    /**
     * The typeface applied is chosen only by the FontWeight argument to applyFontWeight, not by
     * the number passed to setFontWeight, which here is 600.
     */
    public fun applyBold9Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(9f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    public fun applyMedium9Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(9f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    public fun applySemiBold9Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(9f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * Size 8 has four presets (bold, medium, regular, semiBold), all with line height 12.
     */
    public fun applyBold8Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(700)
        textView.setTextSize(8f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.BOLD)
    }

    public fun applyMedium8Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(500)
        textView.setTextSize(8f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.MEDIUM)
    }

    public fun applyRegular8Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(8f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.REGULAR)
    }

    public fun applySemiBold8Line12(textView: TextView, enabled: Boolean) {
        if (!enabled) {
            return
        }

        textView.setFontWeight(600)
        textView.setTextSize(8f)
        textView.setLineHeightCompat(DisplayUtils.intSpToPx(12))
        applyFontWeight(textView, FontWeight.SEMI_BOLD)
    }

    /**
     * Public so callers can change only the typeface without touching size or line height; each
     * preset also calls it as its last step.
     */
    public fun applyFontWeight(view: TextView, weight: FontWeight) {
        // Maps each of the four listed FontWeight cases to its cached typeface through the public
        // getters; the first call for a case triggers that font's asset load.
        when (weight) {
            FontWeight.REGULAR -> view.typeface = regular
            FontWeight.MEDIUM -> view.typeface = medium
            FontWeight.BOLD -> view.typeface = bold
            FontWeight.SEMI_BOLD -> view.typeface = semiBold
        }
    }

}

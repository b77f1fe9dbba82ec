/*
 * Converts between dp, sp and pixels using the system display metrics, read once when the file's
 * class loads, and reports the device brand, model, release and manufacturer. The dp helpers
 * differ only in rounding: with density 2.75, 10 dp gives 27.5 exact, 28 through roundToInt and 27
 * through the truncating variant.
 */
package app.common3

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Resources.getSystem() reflects the system configuration, and the stored values are not refreshed
 * if the density changes later.
 */
private val density = Resources.getSystem().displayMetrics.density
/**
 * scaledDensity includes the user's font scale, so sp results grow with larger system text.
 */
private val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity

/**
 * dp转px
 */
fun dpToPx(tpDp: Float): Float = tpDp * density

fun dpToPxInt(tpDp: Float): Int = dpToPx(tpDp).roundToInt()

fun Context.dpToPxWithContext(tpDp: Float): Int {
    return (tpDp * density).roundToInt()
}

fun getBrand(): String = Build.BRAND

fun getModel(): String = Build.MODEL

fun getSystemVersion(): String = Build.VERSION.RELEASE

/**
 * dpToPx
 * 根据手机分辨率从 dp 的单位 转成为 px(像素)
 */
fun dpToPxRounded(dp: Float): Int {
    return (dp * density).roundToInt()
}


/**
 * dp转px
 */
fun dpToPxRoundedInt(tpDp: Int): Int {
    return tpDp.times(density).roundToInt()
}

fun getDensity(): Float = density

fun dpToPxExact(dp: Float): Float = dp * density

fun getManufacturer(): String {
    return Build.MANUFACTURER
}

/**
 * sp转px
 */
fun spToPx(spValue: Float): Int = (spValue * scaledDensity).roundToInt()

/**
 * sp 转 px
 *
 * @param spValue sp
 * @return px
 */
fun spToPxInt(spValue: Int): Int = spValue.times(scaledDensity).roundToInt()

fun getScaledDensity(): Float = scaledDensity

fun isHuawei(): Boolean {
    return getManufacturer().lowercase(Locale.ROOT) == "huawei" ||
            getManufacturer().lowercase(Locale.ROOT) == "honor"
}

fun isXiaomi(): Boolean {
    return getManufacturer().lowercase(Locale.ROOT) == "xiaomi" ||
            getManufacturer().lowercase(Locale.ROOT) == "redmi"
}

fun isVivo(): Boolean {
    return getManufacturer().lowercase(Locale.ROOT) == "vivo"
}

/**
 * Rounds to the nearest whole dp, so 5 px at density 2.75 gives 2.
 */
fun pxToDp(pxValue: Float): Int = (pxValue / density).roundToInt()

/**
 * dp 转 px
 *
 * @param dpValue dp
 * @return px
 */
fun dpToPxTruncated(dpValue: Float): Int = (dpValue * density).toInt()

/** The same conversions called on the number itself, e.g. 12.dpToPxRoundedInt() or 4f.dpToPxRounded(). */
fun Number.dpToPx(): Float = dpToPx(toFloat())

fun Number.dpToPxInt(): Int = dpToPxInt(toFloat())

fun Number.dpToPxRounded(): Int = dpToPxRounded(toFloat())

/**
 * Goes through dpToPxRounded, so it gives the same result as Number.dpToPxRounded.
 */
fun Number.dpToPxRoundedInt(): Int = dpToPxRounded(toFloat())

fun Number.dpToPxExact(): Float = dpToPxExact(toFloat())

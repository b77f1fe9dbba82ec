/*
 * Converts between dp, sp and pixels using the system display metrics, which are read once when
 * these top-level values are first initialized. It also reads the device manufacturer, brand,
 * model and OS release from Build for vendor checks.
 */
package app.identity

import android.content.Context
import android.content.res.Resources
import android.os.Build
import kotlin.math.roundToInt

/**
 * This is the system-wide density, so at 2.75 a value of 16 dp becomes 44 px; per-context
 * configuration is not taken into account.
 */
val density: Float = Resources.getSystem().displayMetrics.density * 1f

val scaledDensity: Float = 1f * Resources.getSystem().displayMetrics.scaledDensity

fun dpToPxFloat(dp: Float): Float = dp * density

fun dpToPxInt(dp: Float): Int = (dp * density).roundToInt()

fun dpToPxRounded(dp: Float): Int = (dp * density).roundToInt()

fun pxToDpRounded(px: Float): Int = (px / density).roundToInt()

fun pxToPxTruncated(px: Float): Int = (px * density).toInt()

fun spToPxRounded(sp: Float): Int = (sp * scaledDensity).roundToInt()

/**
 * Uses the same system density as the other helpers; the receiver context is not consulted.
 */
fun Context.contextDpToPx(dp: Float): Int = (dp * density).roundToInt()

fun pxToDpRounded(intPx: Int): Int = (intPx / density).roundToInt()

fun dpToPxRounded(intDp: Int): Int = (intDp * density).roundToInt()

fun spToPxRounded(intSp: Int): Int = (intSp * scaledDensity).roundToInt()

/**
 * Compares the lowercased manufacturer exactly, so "HUAWEI" and "Honor" also match.
 */
fun isHuawei(): Boolean {
    val mf = manufacturer.lowercase()
    return mf == "huawei" || mf == "honor"
}

fun isXiaomi(): Boolean {
    val mf = manufacturer.lowercase()
    return mf == "xiaomi" || mf == "redmi"
}

fun isVivo(): Boolean {
    val mf = manufacturer.lowercase()
    return mf == "vivo"
}

val manufacturer: String get() = Build.MANUFACTURER

val brand: String get() = Build.BRAND

val model: String get() = Build.MODEL

val osVersion: String get() = Build.VERSION.RELEASE

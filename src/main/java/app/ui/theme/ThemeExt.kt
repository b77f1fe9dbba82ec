/*
 * Reads single attribute values from a theme that may be null, and returns the given default when
 * it is null. Each read goes through withThemeAttrs, which obtains the TypedArray and then
 * recycles it.
 */
package app.ui.theme

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import app.common3.dpToPxRounded

fun Resources.Theme?.getColorAttr(attr: Int, def: Int): Int = this?.withThemeAttrs(intArrayOf(attr)) { getColor(0, def) } ?: def

fun Resources.Theme?.getIntAttr(attr: Int, def: Int): Int = this?.withThemeAttrs(intArrayOf(attr)) { getInt(0, def) } ?: def

fun Resources.Theme?.getBooleanAttr(attr: Int, def: Boolean): Boolean = this?.withThemeAttrs(intArrayOf(attr)) { getBoolean(0, def) } ?: def

/**
 * getDimension returns pixels as a float, and toInt truncates it, so 10.7 becomes 10.
 */
fun Resources.Theme?.getDimensionAttr(attr: Int, def: Int): Int = this?.withThemeAttrs(intArrayOf(attr)) { getDimension(0, def.toFloat()).toInt() } ?: def

fun Resources.Theme?.getActionBarSize() = getDimensionAttr(android.R.attr.actionBarSize, dpToPxRounded(44f))

fun Resources.Theme?.getStatusBarColor() = getColorAttr(android.R.attr.statusBarColor, Color.WHITE)

fun Resources.Theme?.isLightStatusBar() = getBooleanAttr(android.R.attr.windowLightStatusBar, false)

/**
 * windowLightNavigationBar is read only on API 27 and later; older versions always report false.
 */
fun Resources.Theme?.isLightNavigationBar() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
    getBooleanAttr(android.R.attr.windowLightNavigationBar, false)
} else false

/** Obtains the given attributes, runs [block] on them and recycles the array afterwards. */
inline fun <T> Resources.Theme.withThemeAttrs(attrs: IntArray, block: TypedArray.() -> T): T {
    return obtainStyledAttributes(attrs).let {
        // The result is kept before recycling, so block's value survives the array's release.
        val result = it.block()
        it.recycle()
        result
    }
}

package com.pelneren.moss.common.util

import android.content.res.Resources.Theme
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import androidx.annotation.AttrRes
import app.common3.dpToPxInt

/**
 * 从主题里获取指定 [attrId] 的 Dimension 属性值
 *
 * @param attrId Dimension 类型的属性 id
 * @param defaultValue 默认值
 * @return
 */
fun Theme?.getDimensionAttr(@AttrRes attrId: Int, defaultValue: Int): Int = this?.withThemeAttrs(intArrayOf(attrId)) {
    // The dimension is a float in pixels and toInt truncates it; a null theme returns
    // defaultValue.
    it.getDimension(0, defaultValue.toFloat()).toInt()
} ?: defaultValue

/**
 * 从主题里获取指定 [attrId] 的 Color 属性值
 *
 * @param attrId Color 类型的属性 id
 * @param defaultValue 默认颜色值
 * @return
 */
fun Theme?.getColorAttr(@AttrRes attrId: Int, defaultValue: Int): Int = this?.withThemeAttrs(intArrayOf(attrId)) {
    it.getColor(0, defaultValue)
} ?: defaultValue

/**
 * 从主题里获取指定 [attrId] 的 Boolean 属性值
 *
 * @param attrId Boolean 类型的属性 id
 * @param defaultValue 默认值
 * @return
 */
fun Theme?.getBooleanAttr(@AttrRes attrId: Int, defaultValue: Boolean): Boolean = this?.withThemeAttrs(intArrayOf(attrId)) {
    it.getBoolean(0, defaultValue)
} ?: defaultValue

/**
 * 从主题里获取指定 [attrId] 的 Int 属性值
 *
 * @param attrId Int 类型的属性 id
 * @param defaultValue 默认值
 * @return
 */
fun Theme?.getIntAttr(@AttrRes attrId: Int, defaultValue: Int): Int = this?.withThemeAttrs(intArrayOf(attrId)) {
    it.getInt(0, defaultValue)
} ?: defaultValue

/**
 * 是不是为“浅色状态栏”模式
 */
fun Theme?.isLightStatusBar(): Boolean = getBooleanAttr(android.R.attr.windowLightStatusBar, false)

/**
 * 状态栏颜色
 */
fun Theme?.getStatusBarColor(): Int = getColorAttr(android.R.attr.statusBarColor, Color.WHITE)

/**
 * 是不是为“浅色导航栏”模式
 */
fun Theme?.isLightNavigationBar(): Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) false else getBooleanAttr (
    android.R.attr.windowLightNavigationBar, false)

/**
 * ActionBar 高度
 */
fun Theme?.getActionBarSize(): Int = getDimensionAttr(R.attr.actionBarSize, dpToPxInt(44f))

/**
 * 从给定属性里获取值
 */
inline fun <T : Any?> Theme.withThemeAttrs(attrs: IntArray, block: (TypedArray) -> T): T {
    // Index 0 in the callers' blocks refers to the single attr passed here.
    val typedArray = obtainStyledAttributes(attrs)
    // The array is recycled after block returns, so block must not keep it.
    return block(typedArray).also { typedArray.recycle() }
}

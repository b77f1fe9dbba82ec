/*
 * Makes this scroll view consume nested pre-scroll itself while scrollY is inside the header band
 * from 0 up to headerHeight, so a nested child only scrolls once the header has scrolled out or
 * back. Downward deltas scroll at most up to headerHeight, and upward ones at most back to 0. The
 * amount used is written into consumed so the child receives only the rest. onScrollChanged only
 * records the latest top offset for the debug logs.
 */
package com.pelneren.moss.business.detail.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.common3.dpToPxRoundedInt
import app.log2.Logger
import kotlin.math.abs

/**
 * 支持顶部区域限定滚动的 NestedScrollView。
 *
 * 在 scrollY < [headerHeight] 的区域内拦截滚动事件，
 * 优先由自身消耗嵌套预滚动。
 */
class DetailNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /** 顶部区域高度（px），默认 144dp。 */
    var headerHeight: Int = 144.dpToPxRoundedInt()

    /** 调试日志开关。 */
    private var debugLogging: Boolean = false

    /** 当前滚动位置。 */
    private var currentScrollY: Int = 0

    private val logTag = "DetailNestedScrollView"

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        if (scrollY < headerHeight) {
            if (debugLogging) {
                Logger.logInfo(logTag) { "onNestedPreScroll0:  headerHeight:$headerHeight dy:$dy curY:$currentScrollY sy:$scrollY" }
            }
            if (dy < 0) {
                // Already at the top, an upward delta is left entirely for the child.
                if (scrollY == 0) {
                    return
                }
            }
            if (dy > 0) {
                // 向下滚动：最多消耗到顶部区域完全滚出
                val distanceToFullyVisible = abs(headerHeight - scrollY)
                // For example, with headerHeight 400, scrollY 350 and dy 80, it consumes min(50,
                // 80) = 50, reaching 400, and the child gets the remaining 30.
                val consumeDy = minOf(distanceToFullyVisible, dy)
                // All horizontal delta is reported as consumed, though only vertical scrolling is
                // applied.
                consumed[0] = dx
                consumed[1] = consumeDy
                scrollBy(0, consumeDy)
            } else {
                // 向上滚动：最多滚回顶部
                val consumeDy = if (-dy > scrollY) -scrollY else dy
                consumed[0] = dx
                consumed[1] = consumeDy
                scrollBy(0, consumeDy)
            }
        } else {
            if (dy < 0) {
                if (scrollY == 0) {
                    if (debugLogging) {
                        Logger.logInfo(logTag) { "onNestedPreScroll1:  headerHeight:$headerHeight dy:$dy curY:$currentScrollY sy:$scrollY" }
                    }
                    val consumeDy = if (-dy > scrollY) -scrollY else dy
                    consumed[0] = dx
                    consumed[1] = consumeDy
                    scrollBy(0, consumeDy)
                }
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Kept only for the debug log lines; the scroll logic reads scrollY directly.
        currentScrollY = t
        if (debugLogging) {
            Logger.logInfo(logTag) { "onScrollChanged:  curY:$currentScrollY sy:$scrollY" }
        }
    }
}

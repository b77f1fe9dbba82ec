/*
 * Makes this scroll view take vertical scroll from a nested scrolling child before the child gets
 * it. While scrollY is below headerHeight, positive dy is absorbed until the header is scrolled
 * off. Negative dy is absorbed whenever scrollY is above 0, so the header comes back before the
 * child scrolls. onScrollChanged only records the position for the debug log that logEnabled turns
 * on.
 */
package com.pelneren.moss.business.home.impl.ui.explore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.log2.Logger
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import app.common3.dpToPxRoundedInt

class ExploreNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var logEnabled = false
    private var lastScrollY = 0
    private val logTag = "ExploreNestedScrollView"
    /**
     * Height in px of the part this view scrolls away before the child may use positive dy.
     */
    private var headerHeight = 44.dpToPxRoundedInt()

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        lastScrollY = scrollY
        if (logEnabled) {
            Logger.e(logTag) { "onScrollChanged:  curY:$lastScrollY sy:${this.scrollY}" }
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        if (scrollY < headerHeight) {
            if (logEnabled) {
                Logger.e(logTag) { "onNestedPreScroll0:  headerHeight:$headerHeight dy:$dy curY:$lastScrollY sy:$scrollY" }
            }
            if (dy < 0 && scrollY == 0) {
                return
            }
            if (dy > 0) {
                // For example, with headerHeight 132 px, scrollY 100 and dy 50, this takes min(32,
                // 50) = 32 and leaves 18 for the child.
                val scrollOffset = abs(headerHeight - scrollY).coerceAtMost(dy)
                consumed[0] = dx
                consumed[1] = scrollOffset
                scrollBy(0, scrollOffset)
            } else {
                var scrollOffset = dy
                // Clamps the offset so scrollY never goes below 0: scrollY 10 with dy -30 becomes
                // -10.
                if (-scrollOffset > scrollY) {
                    scrollOffset = -scrollY
                }
                consumed[0] = dx
                consumed[1] = scrollOffset
                scrollBy(0, scrollOffset)
            }
        } else {
            // At or past headerHeight, positive dy is left entirely to the child.
            if (!((dy < 0) && (scrollY > 0))) {
                return
            }
            if (logEnabled) {
                Logger.e(logTag) { "onNestedPreScroll1:  headerHeight:$headerHeight dy:$dy curY:$lastScrollY sy:$scrollY" }
            }
            var scrollOffset = dy
            if (-scrollOffset > scrollY) {
                scrollOffset = -scrollY
            }
            consumed[0] = dx
            consumed[1] = scrollOffset
            scrollBy(0, scrollOffset)
        }
    }
}

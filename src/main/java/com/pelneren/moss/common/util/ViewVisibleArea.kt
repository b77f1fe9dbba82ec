/*
 * Measures how much of a view is on screen.
 */
package com.pelneren.moss.common.util

import android.graphics.Rect
import android.view.View

/**
 * The share (0..1) of the view's area that is on screen: 0 for a view that is not shown or has no
 * size.
 */
fun View.visibleAreaRatio(): Float {
    if (!isShown || width <= 0 || height <= 0) return 0f
    val rect = Rect()
    // This returns false when the view is clipped away entirely.
    if (!getGlobalVisibleRect(rect)) return 0f
    // For example, a 100x200 view with a visible 100x50 part gives 5000 / 20000 = 0.25.
    return rect.width().toFloat() * rect.height() / (width.toFloat() * height)
}

/*
 * Sets a view's layout height in place.
 */
package com.pelneren.moss.common.util

import android.view.View

/** Sets the view's layout height to [height] px. */
fun View.setHeight(height: Int) {
    // A view with no layout params yet is left alone.
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}

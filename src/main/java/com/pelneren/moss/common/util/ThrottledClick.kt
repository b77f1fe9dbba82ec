/*
 * Adapter that hands a view click to setOnSingleClick.
 */
package com.pelneren.moss.common.util

import android.view.View
import app.ui.binding3.setOnSingleClick

/** Runs [action] on a click of [view], dropping the repeated taps that follow it (as setOnSingleClick). */
fun setThrottledClickListener(view: View, action: (View) -> Unit) {
    // The action always gets the view passed in here.
    setOnSingleClick(view) { action(view) }
}

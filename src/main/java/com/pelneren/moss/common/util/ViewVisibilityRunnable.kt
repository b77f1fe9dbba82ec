/*
 * Sets the given view's visibility to VISIBLE each time it runs.
 */
package com.pelneren.moss.common.util

import android.view.View

class ViewVisibilityRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}

// Stand-in for React Native's "press R twice to reload" recognizer (react-android 0.76, not served).
package com.facebook.react.devsupport

import android.os.SystemClock
import android.view.KeyEvent
import android.view.View

class DoubleTapReloadRecognizer {
    private var lastR = 0L

    /** True on the second R key within 200 ms. */
    fun didDoubleTapR(keyCode: Int, view: View?): Boolean {
        // view is ignored; React Native skips EditText key presses.
        if (keyCode != KeyEvent.KEYCODE_R) return false
        val now = SystemClock.uptimeMillis()
        val twice = now - lastR < 200
        lastR = if (twice) 0L else now
        return twice
    }
}

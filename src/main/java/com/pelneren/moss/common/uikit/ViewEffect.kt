/*
 * Dims a view on touch through a data-binding adapter that installs or removes a touch listener.
 */
@file:JvmName("ViewEffectKt")

package com.pelneren.moss.common.uikit

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter

private const val PRESSED_ALPHA = 0.6f

/**
 * While enabled, the view dims as long as a finger is down on it and gets its alpha back on
 * release or cancel; the touch is not consumed, so clicks still reach the view.
 */
@SuppressLint("ClickableViewAccessibility")
@BindingAdapter("clickEffect")
fun applyClickEffect(view: View, enabled: Boolean) {
    if (!enabled) {
        view.setOnTouchListener(null)
        return
    }
    // The value is captured per listener and refreshed on every down, so alpha changes made
    // between touches are kept: alpha 0.5 dims to 0.3 and returns to 0.5.
    var restoreAlpha = view.alpha
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                restoreAlpha = v.alpha
                v.alpha = restoreAlpha * PRESSED_ALPHA
            }
            // Moves are ignored, so a finger sliding off the view stays dimmed until up or cancel.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = restoreAlpha
        }
        false
    }
}

/*
 * Image view that flips its selected state on every touch down and reports each change to a
 * data-binding InverseBindingListener, so a two-way bound Boolean follows the view.
 */
package com.pelneren.moss.common.uikit.widget

import androidx.databinding.InverseBindingListener
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

/**
 * 可交互的imageview 实现点击切换选中状态
 *
 * @property inverseBindingListener InverseBindingListener?
 * @property gestureDetector GestureDetector
 * @property selectedState Boolean
 */
class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var inverseBindingListener: InverseBindingListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // The state flips on press, before any release or click is decided. super.onDown
            // returns false.
            selectedState = !selectedState
            return super.onDown(e)
        }
    })

    var selectedState: Boolean
        get() = isSelected
        set(value) {
            // Only a real change updates isSelected and notifies the listener, so binding writing
            // the same value back causes no further callback.
            if (isSelected != value) {
                isSelected = value
                inverseBindingListener?.onChange()
            }
        }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector's result is ignored. super still handles the pressed state and click.
        event?.also { gestureDetector.onTouchEvent(it) }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}

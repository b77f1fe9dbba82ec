package app.ui.binding2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import app.log2.Logger

class TouchDelegateComposite(
    val view: View,
    vararg delegates: TouchDelegate
) : TouchDelegate(Rect(), view) {

    companion object {
        val TAG = "TouchDelegateComposite"
    }

    private val delegates: MutableList<TouchDelegate> =
        mutableListOf(*delegates)
    /**
     * True from the first MOVE forwarded as DOWN until UP or CANCEL, so only one synthetic DOWN is sent per
     * gesture.
     */
    var gestureActive = false

    fun addDelegate(delegate: TouchDelegate) {
        delegates += delegate
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.e(TAG) {
            "onTouchEvent: event=$event"
        }
        // 手势中第一个MOVE事件当作DOWN事件分发
        if (event.action == MotionEvent.ACTION_MOVE && !gestureActive) {
            // Delegates only start tracking on DOWN, so a gesture first seen as MOVE would
            // otherwise be ignored.
            event.action = MotionEvent.ACTION_DOWN
            gestureActive = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            gestureActive = false
        }
        val x = event.x
        val y = event.y
        var result = false
        for (delegate in delegates) {
            // Each delegate may shift the event's coordinates, so restore the original point
            // before every call.
            event.setLocation(x, y)
            if (delegate.onTouchEvent(event) || result) {
                result = true
                // don't break here, call all delegates even if one of them returned true
            }
        }
        return result
    }
}

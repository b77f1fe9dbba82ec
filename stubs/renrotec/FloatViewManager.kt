// Stand-in for the EasyFloat floating-window library (not served by a registry): an app-level float
// is a view added over the activity's content, kept by tag, shown, hidden and dismissed, with the
// callbacks told as the library tells them. Dragging is not simulated.
package renrotec

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callbacks.FloatViewCallbacks
import app.tracking.PopupPosition

object FloatViewManager {

    private class Float(val view: View, val callbacks: FloatViewCallbacks?)

    private val floats = LinkedHashMap<String, Float>()

    fun builder(activity: Activity) = Builder(activity)

    /** Whether the float with [tag] is made and showing. */
    fun containsTag(tag: String): Boolean = floats[tag]?.view?.visibility == View.VISIBLE

    fun findTagView(tag: String): View? = floats[tag]?.view

    fun showTag(tag: String) {
        val float = floats[tag] ?: return
        float.view.visibility = View.VISIBLE
        float.callbacks?.onShow(float.view)
    }

    fun hideTag(tag: String) {
        val float = floats[tag] ?: return
        float.view.visibility = View.GONE
        float.callbacks?.onHide(float.view)
    }

    fun dismissTag(tag: String) {
        val float = floats.remove(tag) ?: return
        (float.view.parent as? ViewGroup)?.removeView(float.view)
        float.callbacks?.dismiss()
    }

    class Builder(private val activity: Activity) {
        private var view: View? = null
        private var tag: String = "default"
        private var gravity = Gravity.TOP or Gravity.START
        private var top = 0
        private var bottom = 0
        private var callbacks: FloatViewCallbacks? = null

        fun setView(view: View, onInflate: (View) -> Unit = {}) = apply {
            this.view = view
            onInflate(view)
        }

        /** Offsets apply to the library's drag bounds; the stand-in keeps the view where its gravity puts it. */
        fun setOffset(x: Int, y: Int, extra: Int = 0) = this

        fun setPosition(position: PopupPosition) = this

        fun setCallbacks(callbacks: FloatViewCallbacks) = apply { this.callbacks = callbacks }

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setMargin(top: Int = 0, bottom: Int = 0) = apply {
            this.top = top
            this.bottom = bottom
        }

        fun show() {
            val view = view
            if (view == null) {
                callbacks?.onCreateResult(false, "no view", null)
                return
            }
            dismissTag(tag)
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity,
            ).apply {
                topMargin = top
                bottomMargin = bottom
            }
            content?.addView(view, params)
            floats[tag] = Float(view, callbacks)
            callbacks?.onCreateResult(true, null, view)
        }
    }
}

/*
 * Runs an action once, on the view's next pre-draw pass, and then removes itself. register hooks
 * the listener into both the view tree observer and the view's attach-state callbacks. A detach
 * from the window also unregisters it, so the action is dropped if the view leaves before it
 * draws.
 */
package app.ui.binding2

import android.view.View
import android.view.ViewTreeObserver

/**
 * 在下一次预绘制时移除自身并执行一次回调
 */
class OnPreDrawOnceListener private constructor(
    private val view: View,
    private val action: () -> Boolean
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    private var observer: ViewTreeObserver = view.viewTreeObserver

    companion object {
        fun register(view: View, runnable: () -> Boolean): OnPreDrawOnceListener {
            val listener = OnPreDrawOnceListener(view, runnable)
            view.viewTreeObserver.addOnPreDrawListener(listener)
            view.addOnAttachStateChangeListener(listener)
            return listener
        }
    }

    fun unregister() {
        // The observer saved earlier can be dead after the view is reattached, so removal falls
        // back to the view's current observer.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onPreDraw(): Boolean {
        unregister()
        // The action's result is returned to the observer and decides whether this draw pass goes
        // ahead.
        return action()
    }

    override fun onViewAttachedToWindow(v: View) {
        observer = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        unregister()
    }
}

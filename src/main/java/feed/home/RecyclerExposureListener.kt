package feed.home

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 曝光监听器。
 *
 * - [ViewTreeObserver.OnPreDrawListener]：每次绘制前回调，通知外部进行曝光判断。
 * - [View.OnAttachStateChangeListener]：RecyclerView 重新附加到窗口时，
 *   在新的 ViewTree 上重新挂载 Pre-Draw 监听器。
 */
class RecyclerExposureListener(
    val recyclerView: RecyclerView,
    private val exposureCallback: (RecyclerView) -> Unit
) : ViewTreeObserver.OnPreDrawListener,
    View.OnAttachStateChangeListener {

    private var observer: ViewTreeObserver

    init {
        // 初始化时直接挂载监听
        observer = recyclerView.viewTreeObserver
        observer.addOnPreDrawListener(this)
        recyclerView.addOnAttachStateChangeListener(this)
    }

    /**
     * 外部主动调用，取消对 View 与 ViewTree 的监听。
     */
    fun detach() {
        removePreDrawListener()
        recyclerView.removeOnAttachStateChangeListener(this)
    }

    /**
     * 移除 ViewTree 级别的 Pre-Draw 监听器，
     * 包括 RecyclerView 当前所在的 ViewTreeObserver。
     */
    fun removePreDrawListener() {
        // 撤销我们持有的 ViewTree 监听器
        if (observer.isAlive) {
            // Removing from a dead observer would throw, so the alive check guards the held one.
            observer.removeOnPreDrawListener(this)
        }
        // If the current viewTreeObserver is a different one, clean that one too.
        val currentViewTreeObserver = recyclerView.viewTreeObserver
        // After reattachment the view may report a new observer; removing from both ensures no
        // stale registration keeps firing the callback.
        if (currentViewTreeObserver != observer && currentViewTreeObserver.isAlive) {
            currentViewTreeObserver.removeOnPreDrawListener(this)
        }
    }

    /**
     * 每次 ViewTree 执行 draw 之前回调。
     * 这里只负责通知外部进行曝光判断，返回 true 表示允许正常绘制。
     */
    override fun onPreDraw(): Boolean {
        exposureCallback(recyclerView)
        // Returning true never cancels the pending draw.
        return true
    }

    /**
     * 当 RecyclerView 被附加到新的 ViewTree 时触发。
     * 1. 先移除旧 ViewTreeObserver 上的监听器，防止重复调用。
     * 2. 重新取得当前 ViewTree 并挂载监听，保证绑定最新的 ViewTree。
     */
    override fun onViewAttachedToWindow(view: View) {
        // Clearing first avoids registering twice when the view is reattached to the same tree.
        removePreDrawListener()
        observer = view.viewTreeObserver
        observer.addOnPreDrawListener(this)
    }

    /**
     * View 脱离 Window 时解绑监听器。
     */
    override fun onViewDetachedFromWindow(view: View) {
        removePreDrawListener()
    }
}

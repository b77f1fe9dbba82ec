/*
 * Measures the soft keyboard height for one activity and reports changes to the callback as pixels
 * plus a visible flag. start picks a strategy from the window's adjust mode and SDK level: an
 * invisible popup probe under adjustNothing, a window-insets listener on API 30 and above, or a
 * global layout listener on the decor root otherwise. The two layout-based paths share
 * updateHeight, and every path reports through dispatchHeight, which drops repeats of the last
 * height. The attached flag makes start and stop idempotent.
 */
package keyboard

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import app.log2.Logger
import androidx.annotation.RequiresApi

class KeyboardHeightCompat(
    private val activity: Activity,
    private val callback: (height: Int, visible: Boolean) -> Unit
) {
    private var lastHeight = 0
    private var attached = false
    private var anchorView: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var popupWindow: PopupWindow? = null
    private var probeView: View? = null

    private var fullHeight = 0

    /**
     * Resolved once from the platform dimension resource, or 0 if no id is found; with 0, any
     * positive gap counts as visible.
     */
    private val navigationBarHeight: Int by lazy {
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    fun start() {
        if (attached) return
        attached = true

        // Masking keeps only the adjust bits, so state flags such as always-visible do not affect
        // the comparison.
        val softInputMode = activity.window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
        val adjustNothing = softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

        when {
            adjustNothing -> attachPopupWindow()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> attachInsetsListener()
            else -> attachGlobalLayoutListener()
        }

        Logger.logInfo(TAG) { "start: sdk=${Build.VERSION.SDK_INT}, softInputMode=$softInputMode, adjustNothing=$adjustNothing" }
    }

    fun stop() {
        if (!attached) return
        attached = false

        detachInsetsListener()
        dismissPopup()
        detachLayoutListener()

        // Resetting this lets the first non-zero height after a restart be reported again.
        lastHeight = 0
        Logger.logInfo(TAG) { "stop" }
    }

    // With adjustNothing the activity window never resizes, so an invisible
    // full-height popup that resizes with the keyboard is measured instead.
    private fun attachPopupWindow() {
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content) ?: return
        anchorView = contentView

        val probe = View(activity)
        probeView = probe

        // Zero width keeps the probe invisible while its height follows the popup window, and
        // ADJUST_RESIZE lets that window shrink when the keyboard opens.
        val popup = PopupWindow(probe, 0, ViewGroup.LayoutParams.MATCH_PARENT)
        popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popup.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popup.contentView = probe
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With a transparent background and both flags off, the probe never takes touches or focus
        // from the activity.
        popup.isTouchable = false
        popup.isFocusable = false
        popupWindow = popup

        val listener = ViewTreeObserver.OnGlobalLayoutListener { onProbeLayout(probe) }
        layoutListener = listener
        probe.viewTreeObserver?.addOnGlobalLayoutListener(listener)

        // Showing is posted so it runs after the content view is attached and laid out.
        contentView.post { showPopupWindow(popup, contentView) }
    }

    private fun onProbeLayout(probe: View) {
        updateHeight(probe)
    }

    private fun showPopupWindow(popup: PopupWindow, contentView: View) {
        // The posted show can run after stop or while the activity finishes, and in either case
        // nothing is shown.
        if (!attached || activity.isFinishing) return
        popup.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun attachInsetsListener() {
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content) ?: return
        anchorView = contentView
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets -> onApplyInsets(v, insets) }
        // Requesting insets triggers a first report without waiting for the keyboard to change.
        contentView.requestApplyInsets()
    }

    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val rootInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This is the ime bottom inset minus the system bars bottom inset, clamped at zero; for
        // example, 1050 minus 126 gives 924, which is visible.
        val height = (rootInsets.bottom - imeInsets.bottom).coerceAtLeast(0)

        dispatchHeight(height, height > 0)
        return insets
    }

    private fun attachGlobalLayoutListener() {
        val rootView = activity.window.decorView.rootView
        anchorView = rootView

        val listener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout(rootView) }
        layoutListener = listener
        rootView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    private fun onGlobalLayout(rootView: View) {
        updateHeight(rootView)
    }

    private fun updateHeight(view: View) {
        val visibleRect = Rect()
        view.getWindowVisibleDisplayFrame(visibleRect)

        // fullHeight is set on the first layout and is never reset, not even by stop; if the
        // visible frame is shorter than the display height, the display height is used.
        if (fullHeight == 0) {
            fullHeight = visibleRect.bottom
            if (fullHeight < view.resources.displayMetrics.heightPixels) {
                fullHeight = view.resources.displayMetrics.heightPixels
            }
        }

        // A gap of exactly the navigation bar height is not the keyboard.
        var keyboardHeight = fullHeight - visibleRect.bottom
        // With fullHeight 2400 and a navigation bar of 126, a bottom of 1500 gives 900, which
        // exceeds 252 and is visible, while a bottom of 2274 gives 126 and becomes 0.
        if (keyboardHeight == navigationBarHeight) keyboardHeight = 0
        val visible = keyboardHeight > navigationBarHeight * 2

        // Gaps from just above the bar height up to twice it are reported as 0 and not visible.
        val safeHeight = if (visible) keyboardHeight else 0

        dispatchHeight(safeHeight, visible)
    }

    private fun dispatchHeight(height: Int, visible: Boolean) {
        // Only height is compared, so a change in visibility alone is not reported, and the
        // starting 0 is never sent.
        if (height == lastHeight) return
        lastHeight = height
        callback(height, visible)
    }

    private fun dismissPopup() {
        // The listener is removed only while the observer is still alive, since a dead
        // ViewTreeObserver throws on removal.
        probeView?.viewTreeObserver?.let { observer ->
            layoutListener?.let { if (observer.isAlive) observer.removeOnGlobalLayoutListener(it) }
        }
        layoutListener = null
        probeView = null

        // Dismissing the popup removes its probe window from the screen.
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun detachInsetsListener() {
        anchorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        anchorView = null
    }

    private fun detachLayoutListener() {
        anchorView?.viewTreeObserver?.let { observer ->
            layoutListener?.let { if (observer.isAlive) observer.removeOnGlobalLayoutListener(it) }
        }
        layoutListener = null
        anchorView = null
    }

    companion object {
        private const val TAG = "KeyboardHeightCompat"
    }
}

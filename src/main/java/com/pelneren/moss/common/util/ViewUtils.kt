/*
 * Shared view helpers plus one app-wide click gate kept in file-level state. clickGuardEnabled
 * says whether the gate is open, clickGateTime is when the last click passed, and clickTag names
 * the view that passed it. Every listener set through setOnClickListener or its aliases asks
 * passGate first. A click that passes records its owner and time, closes the gate, and posts
 * ClickableGateResetRunnable after GATE_MS. Because this state is global, a tap on one guarded
 * view also drops taps on every other guarded view during that time.
 */
package com.pelneren.moss.common.util

import android.animation.ValueAnimator
import android.app.Activity
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.common3.ThreadUtils
import app.log2.Logger

/** Who last got through the click gate, for the gate's log lines. */
var clickTag: String? = null

/**
 * True means guarded clicks pass. False means passGate drops them.
 */
private var clickGuardEnabled = true
/**
 * The uptime in ms when a click last passed, used to log how long after it a click was dropped.
 */
private var clickGateTime = 0L

/** Opens (true) or closes (false) the app-wide click gate. */
fun setClickGuardEnabled(enabled: Boolean) {
    clickGuardEnabled = enabled
}

/**
 * View helpers, and the app-wide click gate: after one guarded click passes, every guarded click
 * is dropped until the gate opens again, so a double tap cannot start the same action twice.
 */
object ViewUtils {
    /** The input filters of [editText] that cap its text at [maxLength] characters. */
    fun createLengthFilters(fragment: Fragment, editText: EditText, maxLength: Int): Array<InputFilter> =
        arrayOf(InputFilter.LengthFilter(maxLength))

    /** The share (0..1) of the view's area that is on screen. */
    fun visibleRatio(view: View): Float = view.visibleAreaRatio()

    /** The view's class, id name and size, for log lines. */
    fun describe(view: View): String {
        // getResourceEntryName throws for ids that are not resources, so those ids fall back to
        // the number.
        val idName = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // For example, this gives "TextView(title, 200x48)", or "View(-1, 0x0)" for a view with no
        // id before layout.
        return "${view.javaClass.simpleName}(${idName ?: view.id}, ${view.width}x${view.height})"
    }

    private const val TAG = "ViewUtils"
    private const val GATE_MS = 500L

    /** One short (18 ms) vibration, where the device has a vibrator. */
    fun vibrate() {
        val context = appenv.AppContext.get().context
        @Suppress("DEPRECATION")
        val vibrator = context.getSystemService(android.content.Context.VIBRATOR_SERVICE) as? android.os.Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        vibrator.vibrate(android.os.VibrationEffect.createOneShot(18, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
    }

    @JvmStatic
    /** Sets a text that may carry spans. */
    fun bindText(view: android.widget.TextView, text: CharSequence?) {
        view.text = text
    }

    /** Sets [view]'s top padding, keeping the other sides. */
    fun setTopPadding(view: View, top: Int) {
        // Only the top padding changes. The other three sides are read back from the view.
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showIfNotNull(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** Hides the view (GONE) when there is one. */
    @JvmStatic
    fun setGoneIfNotNull(view: View?) {
        view?.visibility = View.GONE
    }

    /** Focuses the view and opens the soft keyboard for it. */
    @JvmStatic
    fun showSoftInput(view: View) {
        // Focus comes first, so the keyboard opens for this view.
        view.requestFocus()
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun getActivity(view: View): Activity? = view.context.findActivity()

    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? =
        view.findViewTreeLifecycleOwner() ?: view.context.findActivity()

    @JvmStatic
    fun isAppClickable(): Boolean = clickGuardEnabled

    @JvmStatic
    fun setAppClickable(clickable: Boolean) = setClickGuardEnabled(clickable)

    @JvmStatic
    fun getClickGateOwner(): String? = clickTag

    @JvmStatic
    fun setClickGateOwner(owner: String?) {
        clickTag = owner
    }

    @JvmStatic
    fun getClickGateTime(): Long = clickGateTime

    @JvmStatic
    fun setClickGateTime(time: Long) {
        clickGateTime = time
    }

    /** Lets the click through when the gate is open, then closes it for GATE_MS. */
    private fun passGate(view: View): Boolean {
        // Uptime is used because wall-clock changes do not move it.
        val now = SystemClock.uptimeMillis()
        if (!clickGuardEnabled) {
            // The dropped click is logged with the ms since the last click that passed.
            Logger.logDebug(TAG, msg = GateDropMessage(view, now - clickGateTime))
            return false
        }
        // The owner is recorded as class name, identity hash in hex, and view id, which tells
        // apart two views of the same class.
        setClickGateOwner("${view.javaClass.simpleName}#${Integer.toHexString(System.identityHashCode(view))} id=${view.id}")
        setClickGateTime(now)
        Logger.logDebug(TAG, msg = GatePassMessage)
        setClickGuardEnabled(false)
        // Any pending reset is removed before a new one is posted. This way only one is ever
        // queued, and each pass starts a fresh GATE_MS window.
        ThreadUtils.mainHandler.removeCallbacks(ClickableGateResetRunnable)
        ThreadUtils.mainHandler.postDelayed(ClickableGateResetRunnable, GATE_MS)
        return true
    }

    @JvmStatic
    fun setOnClickListener(view: View, action: (View) -> Unit) {
        // The action runs only when this click got through the gate.
        view.setOnClickListener { if (passGate(it)) action(it) }
    }

    @JvmStatic
    fun setOnDebounceClickListener(view: View, action: (View) -> Unit) = setOnClickListener(view, action)

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, action: (View) -> Unit) = setOnClickListener(view, action)

    @JvmStatic
    fun setSafeClickListener(view: View, action: (View) -> Unit) = setOnClickListener(view, action)

    /** Sets the view's top margin, when its layout params have margins. */
    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        (view.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = margin
            view.layoutParams = it
        }
    }

    /** Animates the view's layout height to the target, then calls onEnd. */
    @JvmStatic
    fun animateHeight(view: View, targetHeightPx: Int, onEnd: (() -> Unit)? = null) {
        // The animation starts from the current laid-out height, which is 0 before the first
        // layout.
        val animator = ValueAnimator.ofInt(view.height, targetHeightPx)
        animator.addUpdateListener {
            // The params are assigned back on every frame so the view lays out again at each new
            // height.
            view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
        }
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // ValueAnimator also calls onAnimationEnd on cancel, so onEnd runs then too.
                onEnd?.invoke()
            }
        })
        animator.start()
    }

    /** Widens the view's touch area by the given px on each side, through a TouchDelegate on its parent. */
    @JvmStatic
    fun expandTouchArea(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val parent = view.parent as? View ?: return
        // The work is posted so the hit rect is read after layout, in the parent's coordinates.
        parent.post {
            val rect = android.graphics.Rect()
            view.getHitRect(rect)
            rect.left -= left
            rect.top -= top
            rect.right += right
            rect.bottom += bottom
            // A parent holds only one TouchDelegate, so a call for another child replaces this
            // one.
            parent.touchDelegate = android.view.TouchDelegate(rect, view)
        }
    }

    /** Fades the view out over durationMs, then calls onEnd. */
    @JvmStatic
    fun fadeOut(view: View, durationMs: Long, onEnd: (() -> Unit)? = null) {
        // withEndAction does not run if the animation is cancelled. Alpha stays at 0, and
        // visibility is unchanged.
        view.animate().alpha(0f).setDuration(durationMs).withEndAction { onEnd?.invoke() }.start()
    }
}

/** Sets [view]'s top padding, keeping the other sides. */
fun applyTopPadding(view: View, top: Int) = ViewUtils.setTopPadding(view, top)

/** Shows the drawable [resId] before the text (none for 0). */
fun android.widget.TextView.setStartDrawable(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)

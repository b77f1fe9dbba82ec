/*
 * Tracks the soft keyboard for one screen. attachTo installs a global layout listener on the
 * window's root view, and each layout pass measures the keyboard from window insets on API 30+ or
 * from the visible display frame otherwise; the inset path falls back to the frame path if it
 * throws. A detected change updates the stored height, the shared companion height and the
 * optional loading state, then notifies the KeyboardCallback and each registered show or hide
 * lambda. The show and hide helpers judge from the stored height rather than asking the system,
 * and they need attachTo to have run first because inputMethodManager is lateinit.
 */
package app.ui.context

import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import app.common3.setIfChangedWithCallbackDefault
import app.common3.whenDestroyedOnce
import app.log2.Logger
import appenv.AppContext
import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.util.ResourceUtils
import java.lang.ref.WeakReference
import androidx.annotation.RequiresApi
import sydetor.PrimitiveDelegate

open class KeyboardAwareContext : DefaultSocialMediaProvider {
    /**
     * Navigation bar height in pixels. It sets the shown threshold (twice this value) and, in the
     * legacy path, is the frame difference that counts as no keyboard.
     */
    private val minHeight = ResourceUtils.getNavigationBarHeight(AppContext.instance.context)
    private lateinit var rootView: View
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Lambdas added here run in insertion order on every later show (or hide) transition found by
     * either measuring path.
     */
    private val onShowCallbacks = mutableListOf<() -> Unit>()
    private val onHideCallbacks = mutableListOf<() -> Unit>()
    /**
     * Optional visibility mirror: its loadingState is set on each transition, and on API 30+ it is
     * compared to decide whether a pass changed anything.
     */
    private var visibilityHolder: LoadingStateProvider? = null
    /**
     * Full-height baseline for the legacy path; 0 means not yet computed.
     */
    private var rawHeight: Int = 0

    /**
     * 当前键盘高度
     */
    private var keyboardHeight: Int = 0

    override fun currentKeyboardHeight(): Int {
        return keyboardHeight
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
    }

    override fun onAttachActivity(activity: Activity) {
        super.onAttachActivity(activity)
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super.onFragmentCreated(fragment)
    }

    /**
     * Returns -1 for a null view and -2 when the stored height already counts as shown; otherwise
     * it focuses the view and returns 1 or 0, depending on whether the input method manager
     * accepted the request.
     */
    override fun showEditTextKeyboard(text: EditText?): Int {
        text?.run {
            if (!isKeyboardShown(currentKeyboardHeight())) {
                this.requestFocus()
                return if (inputMethodManager.showSoftInput(this, 0)) {
                    1
                } else {
                    0
                }
            } else {
                return -2
            }
        } ?: let {
            return -1
        }
    }

    override fun hideKeyboard(view: View?, flags: Int) {
        view ?: return
        view.clearFocus()
        // Focus is cleared even when the keyboard is judged hidden; only the hide request is
        // skipped.
        if (!isKeyboardShown(currentKeyboardHeight())) {
            return
        }
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, flags)
    }

    override fun showKeyboard(view: View?) {
        if (view == null) {
            return
        }

        if (!isKeyboardShown(this.currentKeyboardHeight())) {
            if (view.requestFocus()) {
                inputMethodManager.showSoftInput(view, 0)
            }
        }
    }

    /**
     * Unlike hideKeyboardFromWindow, this requests a hide with flags 0 whatever the stored height
     * is.
     */
    override fun hideKeyboardWindow(window: Window) {
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun hideKeyboardFromWindow(window: Window?, flags: Int) {
        if (window == null) {
            return
        }
        if (!isKeyboardShown(currentKeyboardHeight())) {
            return
        }
        this.inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, flags)
    }

    override fun isKeyboardShownNow(): Boolean {
        return isKeyboardShown(currentKeyboardHeight())
    }

    /**
     * A callback added while the keyboard is up runs once right away and is also kept for later
     * show events.
     */
    override fun addShowCallback(callback: () -> Unit) {
        if (isKeyboardShown(currentKeyboardHeight())) {
            callback.invoke()
        }
        this.onShowCallbacks.add(callback)
    }

    override fun addHideCallback(callback: () -> Unit) {
        if (!isKeyboardShown(currentKeyboardHeight())) {
            callback.invoke()
        }
        onHideCallbacks.add(callback)
    }

    /**
     * Shown means strictly more than twice the navigation bar height; with a 126 px bar, 252
     * counts as hidden and 253 as shown.
     */
    fun isKeyboardShown(i: Int): Boolean {
        return i > this.minHeight * 2
    }

    override fun removeLayoutListener() {
        // Guards the lateinit fields on instances that never reached attachTo; rootView is
        // assigned before layoutListener there, so it is initialized too.
        if (this::layoutListener.isInitialized) {
            val viewTreeObserver = this.rootView.viewTreeObserver
            if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener)
            }
        }
    }

    override fun currentRawHeight(): Int {
        return this.rawHeight
    }

    override fun attachTo(
        activity: Activity,
        callback: KeyboardCallback,
        loadingStateProvider: LoadingStateProvider?,
        lifecycleOwner: LifecycleOwner,
        window: Window
    ) {
        visibilityHolder = loadingStateProvider
        // Assigned first, because every show and hide helper dereferences this lateinit.
        val inputMethodManager =
            activity.getSystemService("input_method") as InputMethodManager
        this.inputMethodManager = inputMethodManager
        val rootView: View = inputMethodManager.let {
            window.decorView.rootView
        } ?: return
        this.rootView = rootView
        // Notifications go through this weak reference, while the strong callback is passed along
        // for the DialogFragment check in the legacy path.
        val weakCallback = WeakReference(callback)
        val self = this
        val weakRootView = WeakReference(
            rootView
        )
        this.layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val view = weakRootView.get() ?: return@OnGlobalLayoutListener

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                self.updateInsetsApi30(view, callback, weakCallback)
            } else {
                self.computeHeightLegacy(view, callback, weakCallback)
            }
        }
        val viewTree = rootView.viewTreeObserver
        viewTree?.addOnGlobalLayoutListener(this.layoutListener)
        // Unregisters the listener once the owner is destroyed.
        lifecycleOwner.whenDestroyedOnce {
            self.removeLayoutListener()
        }
    }

    @RequiresApi(30)
    fun updateInsetsApi30(
        view: View,
        callback: KeyboardCallback,
        weakCallback: WeakReference<KeyboardCallback>
    ) {
        val prev = this.currentKeyboardHeight()
        try {
            val bottomInset = view.rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val systemRootInsets = view.rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val isImeVisible = view.rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())
            // The IME inset includes the system bar area below it, so the bar's bottom inset is
            // subtracted: 1000 minus 126 gives 874, and a hidden keyboard clamps to 0.
            val imeHeight = (bottomInset.bottom - systemRootInsets.bottom).coerceAtLeast(0)
            // True when visibility already matches the provider's state. With no provider the
            // comparison is against null and is false, so every layout pass goes on to notify.
            val visibleUpdated = isImeVisible == visibilityHolder?.loadingState?.value
            val heightUpdated = currentKeyboardHeight() == imeHeight
            if (visibleUpdated && heightUpdated) {
                return
            }
            // Stored before any callback runs, so callbacks reading currentKeyboardHeight see the
            // new value.
            this.setKeyboardHeight(imeHeight)
            if (isImeVisible) {
                visibilityHolder?.loadingState?.setIfChangedWithCallbackDefault(true)
                weakCallback.get()?.run {
                    onKeyboardShown(imeHeight)
                }
                onShowCallbacks.forEach {
                    it.invoke()
                }
            } else {
                visibilityHolder?.loadingState?.setIfChangedWithCallbackDefault(false)
                weakCallback.get()?.run {
                    onKeyboardHidden()
                }
                onHideCallbacks.forEach {
                    it.invoke()
                }
            }
        } catch (e: Throwable) {
            Logger.emitError(TAG) {
                "error: ${e.message}"
            }
            // Any failure while reading insets, such as a null rootWindowInsets, falls back to
            // frame-based measurement for this pass.
            computeHeightLegacy(view, callback, weakCallback)
        }
    }

    fun computeHeightLegacy(
        view: View,
        callback: KeyboardCallback,
        weakCallback: WeakReference<KeyboardCallback>
    ) {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        // The baseline is computed on the first pass only and reused afterwards.
        if (this.currentRawHeight() == 0) {
            this.setRawHeight(
                if (callback is DialogFragment) {
                    val parentHeight = findParentAware(callback)?.currentRawHeight() ?: 0
                    if (parentHeight <= 0) {
                        rect.bottom
                    } else {
                        parentHeight
                    }
                } else {
                    rect.bottom
                }
            )
            // A baseline shorter than the display height is raised to it. When bit 1024 of
            // systemUiVisibility is set and the frame top differs from the status bar height, the
            // status bar height is added as well.
            if (currentRawHeight() < view.resources.displayMetrics.heightPixels) {
                setRawHeight(view.resources.displayMetrics.heightPixels)
                if ((view.systemUiVisibility and 1024) != 0 && rect.top != ResourceUtils.getStatusBarHeight(
                        view.context
                    )
                ) {
                    setRawHeight(currentRawHeight() + ResourceUtils.getStatusBarHeight(view.context))
                }
            }
        }
        // Example: a baseline of 2400 and a frame bottom of 2274 with a 126 px bar give 126,
        // stored as 0; a frame bottom of 1500 gives 900, which counts as shown.
        val diff = currentRawHeight() - rect.bottom
        // a difference equal to the navigation bar height means no keyboard
        val height = if (diff == this.minHeight) 0 else diff
        // Notifies only on a height change. A small nonzero difference is stored but still takes
        // the hidden branch.
        if (currentKeyboardHeight() != height) {
            this.setKeyboardHeight(height)
            if (isKeyboardShown(height)) {
                visibilityHolder?.loadingState?.setIfChangedWithCallbackDefault(true)
                weakCallback.get()?.run {
                    onKeyboardShown(height)
                }
                onShowCallbacks.forEach {
                    it.invoke()
                }
            } else {
                visibilityHolder?.loadingState?.setIfChangedWithCallbackDefault(false)
                weakCallback.get()?.run {
                    onKeyboardHidden()
                }
                onHideCallbacks.forEach {
                    it.invoke()
                }
            }
        }
    }

    /**
     * Walks up the parent fragments and returns the first provider that is not itself a DialogFragment, or
     * null.
     */
    fun findParentAware(child: DialogFragment): DefaultSocialMediaProvider? {
        var fragment = child.parentFragment
        while (fragment != null) {
            if (fragment is DefaultSocialMediaProvider) {
                if (fragment !is DialogFragment) {
                    return fragment
                }
            }
            fragment = fragment.parentFragment
        }
        return null
    }

    /**
     * Also writes the companion property, so the latest measurement from any instance becomes the
     * shared cached height.
     */
    open fun setKeyboardHeight(height: Int) {
        this.keyboardHeight = height
        Companion.keyboardHeight = height
    }

    open fun setRawHeight(height: Int) {
        this.rawHeight = height
    }

    companion object {
        val TAG = "KeyboardAwareContext"

        /**
         * Int delegate over the default MMKV instance under the key keyboard_height, backing the
         * companion keyboardHeight.
         */
        private val keyboardHeightProperty: KvPropertyDelegate<Any, Int> =
            PrimitiveDelegate(Int::class, MMKV.defaultMMKV(), "keyboard_height", null)

        var keyboardHeight: Int by keyboardHeightProperty

        /** The last keyboard height measured on any page (kept across starts), 0 before the first. */
        fun cachedHeight(): Int = keyboardHeight

        /** Items asked for per page when a list pages through the server. */
        fun pageSize(): Int = 20
    }
}

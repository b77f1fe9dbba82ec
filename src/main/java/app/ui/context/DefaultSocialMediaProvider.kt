/*
 * Keyboard-tracker contract. The three fragment and activity hooks have empty default bodies, so
 * an implementer overrides only the ones it needs; every other member has no body and must be
 * implemented.
 */
package app.ui.context

import android.app.Activity
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * A page's soft-keyboard tracker, as [KeyboardAwareContext] provides it: the keyboard's height,
 * showing and hiding it, and the callbacks run when it comes up or goes down once attached to a window.
 */
interface DefaultSocialMediaProvider {
    fun currentKeyboardHeight(): Int

    fun currentRawHeight(): Int

    fun onAttachFragment(fragment: Fragment) {}

    fun onAttachActivity(activity: Activity) {}

    fun onFragmentCreated(fragment: Fragment) {}

    fun showEditTextKeyboard(text: EditText?): Int

    fun hideKeyboard(view: View?, flags: Int)

    fun showKeyboard(view: View?)

    fun hideKeyboardWindow(window: Window)

    fun hideKeyboardFromWindow(window: Window?, flags: Int)

    fun isKeyboardShownNow(): Boolean

    /**
     * Show and hide callbacks are plain lambdas, and this interface has no matching remove call,
     * so a registered callback cannot be taken back through it.
     */
    fun addShowCallback(callback: () -> Unit)

    fun addHideCallback(callback: () -> Unit)

    fun removeLayoutListener()

    /**
     * attachTo receives the window and lifecycle owner along with the activity. The loading-state
     * provider may be null, but the keyboard callback may not.
     */
    fun attachTo(
        activity: Activity,
        callback: KeyboardCallback,
        loadingStateProvider: LoadingStateProvider?,
        lifecycleOwner: LifecycleOwner,
        window: Window
    )
}

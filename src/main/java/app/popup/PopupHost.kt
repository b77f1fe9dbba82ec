/*
 * Defines what PopupManager drives: the popup's info, showing it in a FragmentManager, a showing
 * check, dismissal and result listeners. getPopupInfo, show and setDismissCallback default to
 * info, showIn and addResultListener, and notifyResult does nothing unless overridden.
 */
package app.popup

import androidx.fragment.app.FragmentManager
import com.pelneren.moss.common.popup.PopupInfo

/**
 * A popup that PopupManager queues and shows: its [info] (id, priority, delays), showing it in a
 * FragmentManager, and listeners told the result code once it closes.
 */
interface PopupHost {
    var info: PopupInfo

    fun getPopupInfo(): PopupInfo = info

    fun showIn(fragmentManager: FragmentManager)

    fun show(fragmentManager: FragmentManager) = showIn(fragmentManager)

    fun isShowing(): Boolean

    fun dismiss()

    fun addResultListener(listener: (Int) -> Unit)

    /** The listener PopupManager sets to hear that the popup closed, with its result code. */
    fun setDismissCallback(callback: (Int) -> Unit) = addResultListener(callback)

    fun notifyResult(resultCode: Int) {}
}

/*
 * Shows a short message as a toast-like dialog that lets touches pass to the window behind and
 * dismisses itself after two seconds. It sits either centered or at a given offset from the top.
 * The companion show stores the text and offset in the arguments, and onViewCreated reads them
 * back to set up the window and fill the text view. Each show also uses whenStoppedOnce to arrange
 * for every toast fragment in the activity's manager to be dismissed. The back key is forwarded to
 * the tracked current activity instead of closing the toast.
 */
package com.pelneren.moss.common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import app.common3.ActivityTracker
import app.common3.whenStoppedOnce
import app.databinding.ToastLayoutBinding

class CommonToastDialogFragment : CommonDialogFragment() {
    override val layoutId: Int = R.layout.common_toast_layout

    private val content by lazy { arguments?.getString(CONTENT_KEY, "") }

    /**
     * The value is -1 when the key is missing and 0 when there are no arguments. Neither is
     * positive, so both give a centered toast.
     */
    val marginTop by lazy { arguments?.getInt(MARGIN_TOP_KEY, -1) ?: 0 }

    override val binding: ToastLayoutBinding? get() = super.binding as? ToastLayoutBinding

    override fun getTheme(): Int = R.style.CommonDialog_Toast

    override fun bindView(view: View): ViewBinding = ToastLayoutBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is made non-cancelable and non-focusable, and touches outside it go to the
        // window behind. With marginTop 48 the window is anchored top-center and shifted 48 pixels
        // down; with 0 or less it is centered.
        dialog?.also {
            it.setCancelable(false)
            if (marginTop > 0) {
                it.window?.attributes?.y = marginTop
            }
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            if (marginTop > 0) {
                it.window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            } else {
                it.window?.setGravity(Gravity.CENTER)
            }
            it.setOnKeyListener(ToastKeyListener())
        }
        binding?.commonToastTv?.text = content
        // The timer is posted on the text view, so the dismissal happens AUTO_DISMISS_DELAY_MS
        // after the view is created.
        binding?.commonToastTv?.postDelayed({
            dismissSafely()
        }, AUTO_DISMISS_DELAY_MS)
    }

    /**
     * Consumes the back key so the current activity handles back while the toast stays up. All
     * other keys return false and fall through.
     */
    class ToastKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Forward the back key to the current activity
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ActivityTracker.currentActivity()?.onBackPressed()
                return true
            }
            return false
        }
    }

    companion object {

        const val TAG = "CommonToastDialogFragment"
        const val CONTENT_KEY = "CONTENT_KEY"
        const val MARGIN_TOP_KEY = "MARGIN_TOP"
        const val AUTO_DISMISS_DELAY_MS = 2000L

        /**
         * Blank text shows nothing. Every toast is added under the same TAG.
         */
        fun show(content: String, fragmentActivity: FragmentActivity, marginTop: Int = -1) {
            if (content.isBlank()) return

            // Every call registers another callback, so each show adds its own clean-up for when
            // the activity stops.
            fragmentActivity.whenStoppedOnce { clearPendingToasts(fragmentActivity) }

            CommonToastDialogFragment().apply {
                arguments = bundleOf(CONTENT_KEY to content, MARGIN_TOP_KEY to marginTop)
                show(fragmentActivity.supportFragmentManager, TAG)
            }
        }

        /**
         * Does nothing if the manager is destroyed. Otherwise it dismisses every toast fragment
         * the manager holds, allowing state loss because this runs once the activity has stopped.
         */
        private fun clearPendingToasts(fragmentActivity: FragmentActivity) {
            val manager = fragmentActivity.supportFragmentManager
            if (manager.isDestroyed) return
            manager.fragments.filterIsInstance<CommonToastDialogFragment>().forEach { it.dismissAllowingStateLoss() }
        }
    }
}

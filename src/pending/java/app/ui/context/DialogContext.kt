/*
 * Checks whether a fragment manager can take a new fragment, and switches the host window to
 * SOFT_INPUT_ADJUST_NOTHING while a dialog's view lives, restoring the earlier mode afterwards.
 */
package app.ui.context

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common3.ThreadUtils
import common.whenDestroyedOnce
import app.log2.Logger

class DialogContext : SoftInputController {
    
    private var savedSoftInputMode: Int = 0

    /**
     * Returns true only when state is not saved and, for a non-null tag, no fragment already holds
     * that tag; a null tag skips the duplicate check.
     */
    override fun isFragmentShown(manager: FragmentManager, tag: String?): Boolean {
        if (manager.isStateSaved) {
            Logger.logError(TAG) { "manager isStateSaved is true. tag:$tag" }
            return false
        }

        tag ?: return true

        if (manager.findFragmentByTag(tag) != null) {
            Logger.logError(TAG) { "manager already added tag. tag:$tag" }
            return false
        }

        return true
    }

    override fun DialogFragment.adjustSoftInputForDialog(duration: Long) {
        // Only one saved mode is kept, so a second call before the first restore overwrites it; 0
        // is stored when there is no window.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        viewLifecycleOwner.whenDestroyedOnce {
            if (duration == 0L) {
                activity?.window?.setSoftInputMode(savedSoftInputMode)
            } else {
                // The activity is captured now because a detached fragment returns null from
                // activity by the time the delayed restore runs.
                val savedActivity = activity
                ThreadUtils.mainHandler.postDelayed({
                    savedActivity?.window?.setSoftInputMode(savedSoftInputMode)
                }, duration)
            }
        }
    }

    companion object {
        private const val TAG = "DialogContext"
    }
}

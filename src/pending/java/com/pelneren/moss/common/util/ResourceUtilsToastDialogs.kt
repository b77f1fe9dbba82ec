package com.pelneren.moss.common.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import com.pelneren.moss.common.ui.dialog.CommonToastDialogFragment
import ui.dialog.legacy.ToastDialog

// The dialog-style toasts of ResourceUtils.kt, set aside here until the dialogs they show
// (CommonToastDialogFragment, ToastDialog) are in the build.

private fun Context.showDialogToast(text: String, type: Int = -1) {
    if (text.isEmpty()) {
        return
    }
    runSafely {
        makeToastDialog(text, type)
    }
}

private fun Context.makeToastDialog(text: String, type: Int) {
    // The receiver is preferred if it is a live FragmentActivity, then the tracked activity. With
    // no tracked activity, nothing is shown.
    if (this is FragmentActivity && !this.isFinishing) {
        CommonToastDialogFragment.show(text, this, type)
    } else if (ActivityTracker.getCurrent() is FragmentActivity) {
        CommonToastDialogFragment.show(text, ActivityTracker.getCurrent() as FragmentActivity, type)
    } else {
        val activity = ActivityTracker.getCurrent() ?: return
        ToastDialog.showToast(activity, text, type)
    }
}

fun FragmentActivity.dismissToastDialog() {
    ThreadUtils.runOnMainThread {
        (supportFragmentManager.findFragmentByTag("CommonToastDialogFragment") as? CommonToastDialogFragment)?.dismissAllowingStateLoss()
    }
}

/*
 * Keeps at most one loading dialog task per sheet. showLoading first takes down any task it holds,
 * then starts a new one for the given fragment and keeps it, and hideLoading stops and dismisses
 * the kept task.
 */
package com.pelneren.moss.common.ui.dialog

import androidx.fragment.app.Fragment
import app.paging.LoadingState
import app.ui.context.LoadingDialogTask

/**
 * The app's dialog pages (bottom sheets) that can hold a loading dialog over themselves while work
 * runs: [showLoading] puts one up (replacing the one shown), [hideLoading] takes it down.
 */
abstract class LoadingDialogView : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    private var loadingTask: LoadingDialogTask? = null

    /** Shows a loading dialog with [state]'s text in [fragment]'s child fragments. */
    fun showLoading(fragment: Fragment, state: LoadingState) {
        hideLoading(fragment)
        loadingTask = LoadingDialogTask(state, fragment).also { it.run() }
    }

    /** Takes down the loading dialog that [showLoading] put up, if any. */
    fun hideLoading(fragment: Fragment) {
        val task = loadingTask ?: return
        // The field is cleared before the task is stopped, so a second hideLoading call returns at
        // once.
        loadingTask = null
        task.setPaused(true)
        task.dismissDialog()
    }
}

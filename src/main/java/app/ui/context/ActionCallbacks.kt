/*
 * Lifecycle contract: onAttach receives the dialog fragment as its receiver, while onStart and
 * onStop take nothing.
 */
package app.ui.context

import app.paging.BaseDialogFragment

/**
 * Lifecycle hooks called from a dialog fragment's attach, start and stop.
 */
interface ActionCallbacks {
    fun BaseDialogFragment.onAttach()
    fun onStart()
    fun onStop()
}

/*
 * Lifecycle checks for fragments: whether the view exists, whether the fragment and all its
 * parents are shown, and a way to hold work back until the fragment is resumed.
 */
package com.pelneren.moss.common.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Whether the fragment has no view now (before onCreateView or after onDestroyView). */
fun Fragment.isViewDestroyed(): Boolean = view == null || viewLifecycleOwnerLiveData.value == null

/** Whether the fragment and every parent of it is added and not hidden. */
fun Fragment.isFragmentVisible(): Boolean =
    isAdded && !isHidden && (parentFragment?.isFragmentVisible() ?: true)

/** Runs [block] now if the fragment is resumed, else once, when it next resumes. */
fun Fragment.runOnResumed(block: () -> Unit) {
    // When the fragment is already resumed, the block runs inline and no observer is left behind.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        block()
        return
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // The observer is removed before the block runs, so the block runs at most once, even
            // if the fragment later pauses and resumes again.
            owner.lifecycle.removeObserver(this)
            block()
        }

        // If the fragment is destroyed before it ever resumes, the observer is dropped and the
        // block never runs.
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })
}

/*
 * Provides liveness checks for fragments and small view helpers. A null fragment, or one without
 * an activity, always counts as inactive.
 */
package com.pelneren.moss.common.util

import android.view.View
import androidx.fragment.app.Fragment

/** Whether the fragment is added to a live activity and is not being removed. */
fun Fragment?.isFragmentActive(): Boolean {
    val fragment = this ?: return false
    val host = fragment.activity ?: return false
    // All five conditions must hold, so a finishing or destroyed activity fails the check even
    // while the fragment is still added.
    return fragment.isAdded && !fragment.isRemoving && !fragment.isDetached && !host.isFinishing && !host.isDestroyed
}

/** The same check, for callers that hand the fragment in. */
@JvmName("isActive")
fun isFragmentActive(fragment: Fragment?): Boolean = fragment.isFragmentActive()

/** Makes the view a square of [size] px. */
fun View.setSize(size: Int) {
    val params = layoutParams ?: return
    params.width = size
    params.height = size
    // Reassigning the params makes the view lay out again, while a view without params is left
    // unchanged.
    layoutParams = params
}

/** The lifecycle owner (the activity) that this context belongs to. */
fun android.content.Context.findOwner(): androidx.lifecycle.LifecycleOwner? = findActivity()

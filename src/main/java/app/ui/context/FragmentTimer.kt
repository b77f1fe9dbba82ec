/*
 * Each call takes the fragment it acts on. setDuration takes milliseconds, and startTime and
 * elapsed are read-only Long values.
 */
package app.ui.context

import androidx.fragment.app.Fragment

/**
 * Measures and controls how long fragments stay shown; elapsed is relative to startTime.
 */
interface FragmentTimer {
    fun attachFragment(fragment: Fragment)
    fun reset()
    val startTime: Long
    fun setFragmentDuration(fragment: Fragment, duration: Long)
    fun setDuration(millis: Long)
    val elapsed: Long
    fun setHiddenFragment(fragment: Fragment, hide: Boolean)
}

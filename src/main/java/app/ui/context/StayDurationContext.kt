/*
 * Measures how long a fragment stays visible. A visible span opens on view resume or unhide and
 * closes on view pause or hide, and each closed span is added to totalElapsed. pausedAt holds the
 * start of the open span and is exposed as startTime.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common3.ThreadUtils
import app.common3.whenPaused
import app.common3.whenResumed

class StayDurationContext : FragmentTimer {
    /**
     * Starts true, so nothing is counted before the first resume or unhide.
     */
    private var paused: Boolean = true

    /**
     * 页面可见期间累计的时长
     */
    private var totalElapsed: Long = 0L

    private var pausedAt: Long = 0L

    override val elapsed: Long
        get() {
            if (!paused) {
                // Example: a span opened at 1000, read at 4000, with 2000 already banked gives
                // 5000.
                return (System.currentTimeMillis() - startTime) + totalElapsed
            }
            return totalElapsed
        }

    override fun reset() {
        // Only the banked total is cleared; an open span keeps its start.
        totalElapsed = 0L
    }

    override fun setFragmentDuration(fragment: Fragment, duration: Long) {
        totalElapsed += duration
    }

    override fun attachFragment(fragment: Fragment) {
        // Registration is posted to the main handler, and each new view lifecycle installs its own
        // resume and pause hooks.
        ThreadUtils.mainHandler.post {
            observeViewLifecycle(fragment, this)
        }
    }

    override val startTime: Long
        get() = pausedAt

    companion object {

        fun observeViewLifecycle(fragment: Fragment, owner: StayDurationContext) {
            fragment.viewLifecycleOwnerLiveData.observe(
                fragment,
                Observer { lo: LifecycleOwner? ->
                    lo?.run {
                        fragment.viewLifecycleOwner.whenResumed {
                            // A resume while the fragment is hidden does not open a span.
                            if (!fragment.isHidden) {
                                owner.pausedAt = System.currentTimeMillis()
                                owner.paused = false
                            }
                        }
                        fragment.viewLifecycleOwner.whenPaused {
                            // The paused check keeps a span from being banked twice when both hide
                            // and pause occur.
                            if (!owner.paused) {
                                owner.totalElapsed += (System.currentTimeMillis() - owner.startTime)
                                owner.paused = true
                            }
                        }
                    }
                })
        }
    }

    override fun setHiddenFragment(fragment: Fragment, hidden: Boolean) {
        if (hidden) {
            if (!paused) {
                totalElapsed += (System.currentTimeMillis() - startTime)
                paused = true
            }
        } else {
            pausedAt = System.currentTimeMillis()
            paused = false
        }
    }

    override fun setDuration(time: Long) {
        // Overwrites the start of the open span.
        pausedAt = time
    }
}

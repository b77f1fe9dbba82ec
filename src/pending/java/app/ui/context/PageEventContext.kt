/*
 * Reports page events for each view a fragment creates: the first resume of a view calls
 * onFirstResumed, and a pause lasting 2 seconds with no resume calls onElapsed with the
 * FragmentTimer time, then resets that timer.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import app.common3.ThreadUtils
import common.whenPaused
import common.whenResumed
import common.whenResumedOnce

class PageEventContext : DelayedAction {

    private var listener: PageEventListener? = null
    private var fragment: Fragment? = null
    private var lastTime = 0L

    override fun Fragment.scheduleDismiss() {
        this@PageEventContext.fragment = this
        // Null when the fragment is not a PageEventListener, and then no events are delivered.
        this@PageEventContext.listener = this as? PageEventListener

        viewLifecycleOwnerLiveData.observe(this) { viewLifecycleOwner ->
            viewLifecycleOwner?.let {
                it.whenResumedOnce {
                    listener?.onFirstResumed()
                }

                it.whenResumed {
                    // Resuming within 2000 ms of a pause cancels the pending report.
                    ThreadUtils.mainHandler.removeCallbacks(tickRunnable)
                }

                it.whenPaused {
                    lastTime = System.currentTimeMillis()
                    ThreadUtils.mainHandler.postDelayed(tickRunnable, 2000L)
                }
            }
        }
    }

    private val tickRunnable = Runnable {
        val timer = fragment as? FragmentTimer
        // A fragment that is not a FragmentTimer reports 0 and nothing is reset.
        listener?.onElapsed(timer?.getElapsed() ?: 0L)
        timer?.reset()
    }
}

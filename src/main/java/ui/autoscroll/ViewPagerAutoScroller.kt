/*
 * Advances a ViewPager2 or SafeViewPager2 through its pages on a timer, tied to a lifecycle. The
 * pager is reached only through ScrollTarget, whose page-state callback feeds onCrossfadeStage.
 * start2 registers both the lifecycle observer and that callback. The flags, consulted by
 * shouldRunAutoScroll, decide whether startScroll may launch the single scrollJob on the
 * main-thread scope. Each tick moves forward by a smooth scroll, except from the last page, where
 * crossfadeToItem slides the whole view out and back in on page 0. onDestroy detaches everything
 * and cancels the scope for good.
 */
package ui.autoscroll

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.log2.Logger
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Instances come only from the two companion factories, each of which wraps the pager in its
 * matching delegate.
 */
class ViewPagerAutoScroller private constructor(
    private val delegate: ScrollTarget,
    private val lifecycle: Lifecycle,
    private val interval: Long,
    private val startDelay: Long,
    private val firstInterval: Long
) : DefaultLifecycleObserver {

    /**
     * Lets the scroll logic treat both pager types alike.
     */
    interface ScrollTarget {
        val itemCount: Int
        val currentPage: Int
        val view: View
        fun setCurrentPage(page: Int, smoothScroll: Boolean)
        /**
         * Receives the pager's raw scroll-state ints, which onCrossfadeStage reads as 1 for
         * dragging and 0 for idle.
         */
        fun addPageChangeListener(onStateChanged: (Int) -> Unit)
        fun removePageChangeListener()
    }

    companion object {
        const val TAG = "AutoScroller"
        const val DEFAULT_INTERVAL_MS = 3_000L
        const val DEFAULT_START_DELAY_MS = 0L
        const val SLIDE_DURATION_MS = 150L

        /** 便捷入口：接收 ViewPager2 与生命周期，创建自动滚动器。 */
        fun newForViewPager2(
            viewPager: ViewPager2,
            lifecycle: Lifecycle,
            interval: Long = DEFAULT_INTERVAL_MS,
            startDelay: Long = DEFAULT_START_DELAY_MS,
            firstInterval: Long = interval
        ): ViewPagerAutoScroller = ViewPagerAutoScroller(
            delegate = ViewPager2Delegate(viewPager),
            lifecycle = lifecycle,
            interval = interval,
            startDelay = startDelay,
            firstInterval = firstInterval
        )

        /** 便捷入口：接收 SafeViewPager2 与生命周期，创建自动滚动器。 */
        fun newForSafeViewPager2(
            viewPager: SafeViewPager2,
            lifecycle: Lifecycle,
            interval: Long = DEFAULT_INTERVAL_MS,
            startDelay: Long = DEFAULT_START_DELAY_MS,
            firstInterval: Long = interval
        ): ViewPagerAutoScroller = ViewPagerAutoScroller(
            delegate = SafeViewPagerDelegate(viewPager),
            lifecycle = lifecycle,
            interval = interval,
            startDelay = startDelay,
            firstInterval = firstInterval
        )
    }

    /**
     * At most one scroll loop runs, since startScroll cancels the previous job before storing a
     * new one.
     */
    private var scrollJob: Job? = null

    private var crossfading = false        // 用户拖动期间=true，暂停滚动
    private var paused = false             // 外部暂停=true
    private var started = false            // 是否已启动
    /**
     * Set only when a drag begins, so the first start after start2 never waits startDelay.
     */
    private var initialDelayPending = false // 拖动后下次滚动前先等待 startDelay
    private var animating = false          // 当前是否在执行切换动画
    /**
     * Consumed once per instance, so restarts after a drag or pause use interval.
     */
    private var firstIntervalPending = true // 首次滚动用 firstInterval，之后用 interval

    /**
     * Every state flag is read and written from coroutines on this main-thread scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 滚动状态：1 = 拖动中，0 = 空闲
    private fun onCrossfadeStage(stage: Int) {
        // Any other state, such as ViewPager2's settling value 2, is ignored; an idle event
        // resumes only if a drag was in progress, so idle after a programmatic scroll does not
        // restart the loop.
        when (stage) {
            1 -> {
                crossfading = true
                initialDelayPending = true
                cancelScrollJob()
            }
            0 -> if (crossfading) {
                crossfading = false
                resumeIfAllowed()
            }
            else -> Unit
        }
    }

    /**
     * Once the scope is cancelled, later launches on it will not run, so the instance is not
     * reusable after detach.
     */
    private fun detach() {
        cancelScrollJob()
        scope.cancel()
        delegate.removePageChangeListener()
        lifecycle.removeObserver(this)
        started = false
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeIfAllowed()
    }

    /**
     * Only the job is cancelled; flags stay as they are, and onResume restarts through
     * resumeIfAllowed.
     */
    override fun onPause(owner: LifecycleOwner) {
        cancelScrollJob()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        detach()
    }

    private fun cancelScrollJob() {
        scrollJob?.cancel()
        scrollJob = null
    }

    /**
     * All four conditions must hold, so a running crossfade animation or a drag blocks a restart.
     */
    private fun shouldRunAutoScroll(): Boolean =
        !crossfading && !paused && !animating && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun resumeIfAllowed() {
        if (shouldRunAutoScroll()) {
            startScroll()
        }
    }

    /**
     * Idempotent through started; if the lifecycle is already RESUMED, this starts scrolling
     * immediately, and otherwise onResume does.
     */
    fun start2(): ViewPagerAutoScroller {
        if (started) return this
        started = true
        lifecycle.addObserver(this)
        delegate.addPageChangeListener(::onCrossfadeStage)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeIfAllowed()
        }
        return this
    }

    fun pause() {
        paused = true
        cancelScrollJob()
    }

    /**
     * Clears the external pause and restarts only when no drag, animation or non-RESUMED lifecycle
     * also blocks it.
     */
    fun resume() {
        paused = false
        if (shouldRunAutoScroll()) {
            startScroll()
        }
    }

    /**
     * Public and unchecked, so calling it directly bypasses shouldRunAutoScroll.
     */
    fun startScroll() {
        scrollJob?.cancel()
        scrollJob = scope.launch {
            // The flag is cleared before the delay, so a cancel during the wait drops the extra
            // delay on the next start.
            if (initialDelayPending && startDelay > 0) {
                initialDelayPending = false
                delay(startDelay)
            }
            if (!isActive) return@launch
            // 首次滚动用 firstInterval，之后用 interval
            val nextInterval = if (firstIntervalPending) {
                firstIntervalPending = false
                firstInterval
            } else {
                interval
            }
            delay(nextInterval)
            // Runs until the job is cancelled, which happens via pause, onPause, a drag or detach.
            while (true) {
                val count = delegate.itemCount
                // With 0 or 1 items, nothing moves, but the loop keeps ticking.
                if (count > 1) {
                    val current = delegate.currentPage
                    val isLastPage = current == count - 1
                    // For example, with count 4 the pages go 0→1→2→3; on 3, isLastPage holds and
                    // target is (3+1)%4 = 0.
                    val target = (current + 1) % count
                    if (isLastPage) {
                        crossfadeToItem(target)
                    } else {
                        delegate.setCurrentPage(target, true)
                    }
                }
                // A smooth scroll returns at once, while crossfadeToItem suspends until both
                // slides finish, so the next delay starts about 300 ms later after a wrap.
                if (!isActive) break
                // 首次滚动用 firstInterval，之后用 interval
                val nextDelay = if (firstIntervalPending) {
                    firstIntervalPending = false
                    firstInterval
                } else {
                    interval
                }
                delay(nextDelay)
            }
        }
    }

    /**
     * Makes the wrap from last to first look like one forward slide rather than a long backward
     * smooth scroll.
     */
    private suspend fun crossfadeToItem(targetItem: Int) {
        val v = delegate.view
        val w = v.width.toFloat()
        // Keeps shouldRunAutoScroll false while the animation runs.
        animating = true
        try {
            Logger.logInfo(TAG) { "crossfadeToItem: target=$targetItem, start slide out" }
            animateTranslation(v, -w, SLIDE_DURATION_MS, AccelerateInterpolator())
            // After sliding out to the left, the view is parked one width to the right so that it
            // enters from that side.
            v.translationX = w

            Logger.logInfo(TAG) { "crossfadeToItem: setCurrentItem($targetItem, false)" }
            // Jumps without smooth scrolling while the view is off-screen.
            delegate.setCurrentPage(targetItem, false)

            // 连续两次 post 到视图消息队列后再滑入
            awaitPost(v)
            // Waits two turns of the view's message queue, so work queued after the page change
            // runs before the slide-in starts.
            awaitPost(v)

            Logger.logInfo(TAG) { "crossfadeToItem: start slide in" }
            animateTranslation(v, 0f, SLIDE_DURATION_MS, DecelerateInterpolator())
            Logger.logInfo(TAG) { "crossfadeToItem: complete" }
        } finally {
            // Runs on cancellation too, so the view never stays shifted and the animating flag
            // never sticks.
            animating = false
            v.translationX = 0f
        }
    }

    /**
     * Suspends until the posted runnable runs; cont.isActive guards against resuming after
     * cancellation.
     */
    private suspend fun awaitPost(v: View) =
        suspendCancellableCoroutine<Unit> { cont ->
            v.post { if (cont.isActive) cont.resume(Unit) }
        }

    /**
     * Suspends until the ViewPropertyAnimator's end action fires.
     */
    private suspend fun animateTranslation(v: View, x: Float, duration: Long, interpolator: Interpolator) =
        suspendCancellableCoroutine<Unit> { cont ->
            v.animate()
                .translationX(x)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction { if (cont.isActive) cont.resume(Unit) }
                .start()
            // On cancellation, stops the animator and snaps the view straight to the target x.
            cont.invokeOnCancellation {
                v.animate().cancel()
                v.translationX = x
            }
        }

    /** 用于 ViewPager2 的简单适配器。 */
    class ViewPager2Delegate(private val pager: ViewPager2) : ScrollTarget {
        /**
         * Holds the registered callback so that removePageChangeListener can unregister it; only
         * the last one added is kept.
         */
        private var callback: ViewPager2.OnPageChangeCallback? = null

        /**
         * A pager without an adapter reports 0 items, which the scroll loop treats as nothing to
         * scroll.
         */
        override val itemCount: Int
            get() = pager.adapter?.itemCount ?: 0

        override val currentPage: Int
            get() = pager.currentItem

        override val view: View
            get() = pager

        override fun setCurrentPage(page: Int, smoothScroll: Boolean) {
            pager.setCurrentItem(page, smoothScroll)
        }

        override fun addPageChangeListener(onStateChanged: (Int) -> Unit) {
            val cb = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) { onStateChanged(state) }
            }
            callback = cb
            pager.registerOnPageChangeCallback(cb)
        }

        override fun removePageChangeListener() {
            callback?.let { pager.unregisterOnPageChangeCallback(it) }
            callback = null
        }
    }

    /** 用于 SafeViewPager2 的适配器。 */
    class SafeViewPagerDelegate(private val pager: SafeViewPager2) : ScrollTarget {
        /**
         * Same contract and behavior as ViewPager2Delegate, using SafeViewPager2's own callback
         * type.
         */
        private var callback: SafeViewPager2.OnPageChangeCallback? = null

        override val itemCount: Int
            get() = pager.adapter?.itemCount ?: 0

        override val currentPage: Int
            get() = pager.currentItem

        override val view: View
            get() = pager

        override fun setCurrentPage(page: Int, smoothScroll: Boolean) {
            pager.setCurrentItem(page, smoothScroll)
        }

        override fun addPageChangeListener(onStateChanged: (Int) -> Unit) {
            val cb = object : SafeViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) { onStateChanged(state) }
            }
            callback = cb
            pager.registerOnPageChangeCallback(cb)
        }

        override fun removePageChangeListener() {
            callback?.let { pager.unregisterOnPageChangeCallback(it) }
            callback = null
        }
    }
}

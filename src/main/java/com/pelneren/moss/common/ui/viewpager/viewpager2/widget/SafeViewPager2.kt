/*
 * Holds a ViewPager2 that fills the frame and forwards the pager's properties and callbacks to it
 * one to one; anything not forwarded is reached through viewPager2. Touch dispatch is wrapped so
 * that the two exception types caught there end the event instead of propagating.
 */
package com.pelneren.moss.common.ui.viewpager.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The pager the detail pages scroll through: a [ViewPager2] (which cannot be subclassed) held in a
 * frame, with the pager's members that the pages use. A touch that the pager throws on (an adapter
 * changed under a running gesture) is dropped instead of crashing the page.
 */
class SafeViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The page-change callback the pages register; the same as ViewPager2's. */
    abstract class OnPageChangeCallback : ViewPager2.OnPageChangeCallback()

    /**
     * The pager is added during construction, before any children the layout declares, so it is
     * the frame's first child.
     */
    val viewPager2: ViewPager2 = ViewPager2(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Only the sign of this value is read, in setCurrentItem.
     */
    private var smoothScrollDuration = 0

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager2.adapter
        set(value) {
            viewPager2.adapter = value
        }

    var currentItem: Int
        get() = viewPager2.currentItem
        set(value) {
            viewPager2.currentItem = value
        }

    var orientation: Int
        get() = viewPager2.orientation
        set(value) {
            viewPager2.orientation = value
        }

    var offscreenPageLimit: Int
        get() = viewPager2.offscreenPageLimit
        set(value) {
            viewPager2.offscreenPageLimit = value
        }

    var isUserInputEnabled: Boolean
        get() = viewPager2.isUserInputEnabled
        set(value) {
            viewPager2.isUserInputEnabled = value
        }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // A negative stored duration turns every change into a jump, so after
        // setSmoothScrollDuration(-1) a call with smoothScroll true still jumps.
        viewPager2.setCurrentItem(item, smoothScroll && smoothScrollDuration >= 0)
    }

    /** The time a smooth page change should take; a negative value turns smooth changes off. */
    fun setSmoothScrollDuration(durationMs: Int) {
        smoothScrollDuration = durationMs
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager2.registerOnPageChangeCallback(callback)
    }

    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager2.unregisterOnPageChangeCallback(callback)
    }

    /**
     * The catch covers dispatch to every child of the frame, not only the pager.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalStateException) {
            // Returning false reports the event as unhandled. If a down event is dropped this way,
            // the view receives none of that gesture's later events.
            false
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }
}

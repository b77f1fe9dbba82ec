/*
 * Tracks bound impression items for one fragment and follows its lifecycle from construction.
 * While the fragment is paused, items are marked pending and the checkers of the attached
 * RecyclerView's children are detached. On resume those checkers are reattached and rechecked. It
 * also remembers which impressionTime ids already produced an event, until destroy.
 */
package app.ids

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger

class ImpressionManager(
    val fragment: Fragment
) : LifecycleEventObserver {
    private var recyclerView: RecyclerView? = null
    private val logTag = "ImpressionManager"
    private val items = mutableSetOf<ImpressionItem>()
    private val cache = LongIdSet()
    /**
     * True while paused; its value is copied into each item's isPending.
     */
    private var active = false

    init {
        fragment.lifecycle.addObserver(this)
    }

    fun addItem(impressionItem: ImpressionItem) {
        // An item bound while paused starts pending and stays held back until a visible resume.
        impressionItem.isPending = active
        items.add(impressionItem)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            onPause()
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy()
            clearCache()
        }
    }

    fun isRecorded(id: Long): Boolean {
        return cache.contains(id)
    }

    fun markRecorded(id: Long) {
        cache.add(id)
    }

    fun onPause() {
        Logger.logInfo(logTag) { "f:${fragment} onPause" }
        // Without an attached RecyclerView nothing is paused, not even the active flag.
        val recyclerView = recyclerView ?: return
        // Hold every tracked item back while the fragment is paused
        active = true
        dispatchVisibility()
        with(ImpressionChecker) {
            recyclerView.children.forEach {
                // The instance unbind removes only the listener and keeps the tag, which onResume
                // relies on to find the checker again.
                it.findChecker()?.unbind()
            }
        }
    }

    fun onDestroy() {
        Logger.logInfo(logTag) { "f:${fragment} onDestroy" }
        with(ImpressionChecker) {
            recyclerView?.children?.forEach {
                it.unbind()
            }
        }
    }

    fun onResume() {
        Logger.logInfo(logTag) { "f:${fragment} onResume" }
        val recyclerView = recyclerView ?: return
        // If the fragment resumes but is not visible, items stay pending, so the rechecks below
        // log nothing.
        if (fragment.isVisible) {
            active = false
            dispatchVisibility()
        }

        with(ImpressionChecker) {
            for (i in 0..<recyclerView.childCount) {
                recyclerView.getChildAt(i).findChecker()?.bindAndCheck()
            }
        }
    }

    fun dispatchVisibility() {
        items.forEach {
            it.isPending = active
        }
    }

    fun clearCache() {
        cache.clear()
    }

    fun removeItem(impressionItem: ImpressionItem) {
        items.remove(impressionItem)
    }
}

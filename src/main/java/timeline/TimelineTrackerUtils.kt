/*
 * useTracker runs the block on the tracker, then unregisters it and clears it.
 */
package timeline

fun TimelineTracker.releaseTracker() {
    // 释放Tracker
    TimelineTrackerManager.removeTracker(this)
}

fun TimelineTracker.useTracker(block: TimelineTracker.() -> Unit) {
    block()
    // 释放Tracker
    releaseTracker()
}

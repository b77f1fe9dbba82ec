/*
 * Keeps a process-wide registry of TimelineTracker instances keyed by timelineId, so a tracker
 * created in one place can be found elsewhere by id. Removal drops the entry and clears the
 * tracker's phase history.
 */
package timeline

import com.pelneren.moss.common.util.ResourceUtils
import java.util.concurrent.ConcurrentHashMap

object TimelineTrackerManager {

    private val trackers = ConcurrentHashMap<String, TimelineTracker>()

    private fun clearTracker(tracker: TimelineTracker) {
        tracker.clearTrackedPhases()
    }

    fun createTracker(): TimelineTracker {
        val tracker = TimelineTracker()
        trackers[tracker.timelineId] = tracker
        return tracker
    }

    fun getTracker(timelineId: String): TimelineTracker? {
        return trackers[timelineId]
    }

    fun removeTracker(tracker: TimelineTracker) {
        trackers.remove(tracker.timelineId)
        // Because the phases are cleared, a tracker still held elsewhere treats every phase as
        // first again.
        ResourceUtils.tryOrNull {
            clearTracker(tracker)
        }
    }

    fun removeTrackerById(timelineId: String) {
        getTracker(timelineId)?.let {
            removeTracker(it)
        }
    }
}

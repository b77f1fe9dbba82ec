/*
 * Reports timing milestones of one creation flow as analytics events, each tagged with a shared
 * timelineId so that events of one flow can be joined. Each report marks its phase as tracked. The
 * is_first field and runIfFirstPhase both depend on whether a phase has been reported before. The
 * public reporting and gating methods are synchronized on the tracker instance, and sending goes
 * through ResourceUtils.tryOrNull.
 */
package timeline

import analytics.Event
import app.ui.context.FragmentModel
import com.pelneren.moss.common.util.ResourceUtils
import app.status.CreateType
import phase.TimelinePhase
import java.util.UUID

class TimelineTracker {

    companion object {
        /**
         * 事件名：创作页时间关键节点事件
         */
        private const val EVENT_NAME = "rd_creator_page_timeline"

        private fun sendEvent(
            params: MutableMap<String, Any>,
            tracker: TimelineTracker,
            phase: TimelinePhase
        ) {
            // This is evaluated before markPhaseTracked runs, so the first report of a phase sends
            // 1 and every later one sends 2.
            params["is_first"] = if (tracker.isFirstPhase(phase)) 1 else 2
            params["phase"] = phase.value
            params["timeline_id"] = tracker.timelineId
            params["timestamp"] = System.currentTimeMillis() // 精确到毫秒的时间戳
            Event(EVENT_NAME, params).trackFromPageHost(tracker.page)
        }
    }

    var page: FragmentModel<*>? = null

    /**
     * 唯一Id，用于关联同一次创作流程
     */
    val timelineId = ResourceUtils.tryOrNull { UUID.randomUUID().toString() } ?: generateTimelineId()
    /**
     * Only the presence of a key matters: any entry means the phase has already been reported.
     */
    private val trackedPhases = mutableMapOf<TimelinePhase, Boolean>()

    fun clearTrackedPhases() {
        // After clearing, every phase counts as first again.
        trackedPhases.clear()
    }

    @Synchronized
    fun runIfFirstPhase(phase: TimelinePhase, block: TimelineTracker.() -> Unit) {
        // This only checks and does not mark the phase, so the block runs on each call until a
        // report for that phase happens.
        if (isFirstPhase(phase)) {
            block.invoke(this)
        }
    }

    @Synchronized
    fun reportFailure(phase: TimelinePhase, createType: CreateType, errMsg: String) {
        // Status 2 means failure and 1 means success; the phase is marked only after the event is
        // built and sent.
        reportEvent(
            phase,
            mutableMapOf<String, Any>(
                "status" to 2,
                "create_type" to createType.value,
                "err_msg" to errMsg
            )
        )
        markPhaseTracked(phase)
    }

    @Synchronized
    fun reportSuccess(phase: TimelinePhase, createType: CreateType) {
        reportEvent(
            phase,
            mutableMapOf<String, Any>(
                "status" to 1,
                "create_type" to createType.value
            )
        )
        markPhaseTracked(phase)
    }

    private fun generateTimelineId(): String {
        // This is the fallback id when UUID generation yields null; it combines the current
        // milliseconds with this tracker's hash code.
        return "timeline_${System.currentTimeMillis()}_${this.hashCode()}"
    }

    private fun isFirstPhase(phase: TimelinePhase): Boolean {
        // 该阶段是否第一次埋点
        return trackedPhases[phase] == null
    }

    private fun markPhaseTracked(phase: TimelinePhase) {
        trackedPhases[phase] = true
    }

    private fun reportEvent(phase: TimelinePhase, params: MutableMap<String, Any>) {
        ResourceUtils.tryOrNull {
            sendEvent(params, this, phase)
        }
    }
}

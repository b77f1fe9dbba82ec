/*
 * Times named events in a shared map of DurationModel entries: each start registers a model under
 * the plain name and another under a unique suffixed name, which it returns. Callers pause, resume
 * and mark phases with either key, and end removes both entries and reports the merged result
 * through WatchdogApi. Every method locks the object, so the map is only touched under that lock.
 */
package app.perf

import timing.DurationModel
import watchdog.WatchdogApi

import java.util.UUID

object DurationTracker {

    /**
     * Each start adds two entries: the plain name maps to a model whose tag is the suffixed key,
     * and the suffixed key maps to a separate untagged model.
     */
    private val trackedMap: MutableMap<String, DurationModel> = mutableMapOf()

    @Synchronized
    fun start(eventName: String): String {
        // For "login" this gives "login_<uuid with underscores>_$apm_suffix", which is 49
        // characters longer than the input; end relies on that length.
        val tempEventName: String = String.format(
            "%s_%s_%s",
            eventName,
            UUID.randomUUID().toString().replace("-", "_"),
            "\$apm_suffix"
        )
        val durationModel: DurationModel = DurationModel(eventName).apply { tag = tempEventName }
        // A second start with the same name replaces this entry, but the earlier suffixed entry
        // stays in the map.
        trackedMap[eventName] = durationModel
        trackedMap[tempEventName] = DurationModel(eventName)
        WatchdogApi.logInfo { "trackDurationStart:eventName->$eventName,trackedMap->$trackedMap" }
        return tempEventName
    }

    @Synchronized
    fun pause(eventName: String) {
        val durationModel: DurationModel? = trackedMap[eventName]
        if (durationModel != null) {
            WatchdogApi.logInfo { "trackDurationPause:$eventName" }
            durationModel.pause()
        }
    }

    @Synchronized
    fun resume(eventName: String) {
        val durationModel: DurationModel? = trackedMap[eventName]
        if (durationModel != null) {
            durationModel.resume()
            WatchdogApi.logInfo { "trackDurationResume:$durationModel" }
        }
    }

    @Synchronized
    fun startPhase(eventName: String, phase: String) {
        val durationModel: DurationModel? = trackedMap[eventName]
        if (durationModel != null) {
            durationModel.phases[phase] = DurationModel(phase)
            WatchdogApi.logInfo { "trackDurationPhaseStart:eventName->$eventName,phase->$phase,trackedMap->$trackedMap" }
        }
    }

    @Synchronized
    fun endPhase(eventName: String, phase: String) {
        val trackedDurationModel: DurationModel? = trackedMap[eventName]
        if (trackedDurationModel != null) {
            val phaseDurationModel = trackedDurationModel.phases[phase]
            // If the phase was never started there is nothing to stamp, but the log still runs.
            phaseDurationModel?.endTime = System.currentTimeMillis()
            WatchdogApi.logInfo { "trackDurationPhaseEnd:eventName->$eventName,phase->$phase,phaseModel->${trackedDurationModel.phases[phase]},trackedMap->$trackedMap" }
        }
    }

    @Synchronized
    fun end(eventName: String, extraParams: Map<String, Any>) {
        var reportEventName: String = eventName
        // Strip the "_<uuid>_$apm_suffix" tail appended by start
        if (eventName.endsWith("_\$apm_suffix") && eventName.length > 49) {
            reportEventName =
                eventName.substring(0, eventName.length + -49)
        }
        val trackedDurationModel: DurationModel? = trackedMap.remove(eventName)
        trackedDurationModel?.endTime = System.currentTimeMillis()
        if (trackedDurationModel != null) {
            // If the names are equal, the plain key was passed and its partner is found through
            // the tag; otherwise the stripped name is the partner key.
            if (reportEventName == eventName) {
                trackedMap.remove(trackedDurationModel.tag)
            } else {
                trackedMap.remove(reportEventName)
            }
            val trackedResultValue: Map<String, Any> =
                extraParams + trackedDurationModel.getResultToMap()
            WatchdogApi.eventReporter?.report(
                reportEventName,
                trackedResultValue.toMutableMap()
            )
            WatchdogApi.logInfo { "trackDurationEnd:$trackedMap--trackedResultValue:$trackedDurationModel" }
        }
    }
}

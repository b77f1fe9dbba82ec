/*
 * Measures wall-clock time from construction to endTime, minus paused time, with named sub-phases
 * kept in phases. pause and resume cascade to every phase. getResultToMap reports the total and
 * each phase's duration.
 */
package timing

import androidx.collection.ArrayMap
import watchdog.WatchdogApi

class DurationModel(val name: String) {
    val startTime = System.currentTimeMillis()
    var endTime: Long = -1


    var tag = ""

    var pauseStart: Long = -1
    var pauseDuration: Long = 0
    /**
     * Example: start 1000, end 5000 and 1500 ms paused give 2500. Until endTime is set, the result
     * is negative.
     */
    val duration get() = (endTime - startTime) - pauseDuration

    val phases by lazy {
        ArrayMap<String, DurationModel>()
    }

    fun pause() {
        // Pausing is ignored once endTime is set. A second pause before resume restarts
        // pauseStart, so the earlier paused span is not counted.
        if (endTime == -1L) {
            pauseStart = System.currentTimeMillis()
            phases.values.forEach {
                it.pause()
            }
        }
    }

    fun resume() {
        // Resume only acts after a pause and adds the paused span to pauseDuration.
        if (pauseStart != -1L) {
            pauseDuration += System.currentTimeMillis() - pauseStart
            pauseStart = -1
            phases.values.forEach {
                it.resume()
            }
        }
    }

    override fun toString(): String {
        return "startTime:$startTime,endTime:$endTime，endTime-startTime:${endTime - startTime},phaseCollect:$phases,duration:$duration,pauseDuration:$pauseDuration"
    }

    fun getResultToMap(): MutableMap<String, Any> {

        val map = mutableMapOf<String, Any>()
        map["duration"] = duration
        WatchdogApi.logInfo { "resultToMap:phaseCollect->${phases}" }
        for (keyIndex in phases.keys) {
            val value = phases[keyIndex]
            WatchdogApi.logInfo { "add Result:name->${keyIndex},model->${value}" }
            // A phase whose value is null is reported as -1.
            map[keyIndex] = value?.duration ?: -1
        }
        return map
    }
}

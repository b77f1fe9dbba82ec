/*
 * Keeps one FpsTracker per host instance and page name, guarding the map with the object's lock.
 * startTracker starts a tracker, pauses it on the owner's lifecycle pause, and detaches and
 * forgets it on destroy.
 */
package app.fps

import app.lifecycle.ext.onDestroy
import app.lifecycle.ext.onPause
import watchdog.WatchdogApi

object FpsTrackerManager {
    private val trackers = mutableMapOf<String, FpsTracker>()

    @Synchronized
    fun pauseTracker(host: HostTarget) {
        WatchdogApi.logInfo { "pauseFpsTracker:${getTrackerKey(host)}" }
        trackers[getTrackerKey(host)]?.pause()
    }

    @Synchronized
    fun resumeTracker(host: HostTarget) {
        WatchdogApi.logInfo { "resumeFpsTracker:${getTrackerKey(host)}" }
        trackers[getTrackerKey(host)]?.resume()
    }

    @Synchronized
    fun startTracker(host: HostTarget, sampleCount: Int) {
        val tracker = FpsTracker()
        tracker.start(host, sampleCount)
        val owner = host.lifecycleOwner()
        owner.onDestroy {
            WatchdogApi.logInfo { "unRegister:${getTrackerKey(host)}" }
            tracker.detachListener(host)
            trackers.remove(getTrackerKey(host))
        }
        owner.onPause { pauseTracker(host) }
        // A second start for the same key replaces the stored tracker.
        trackers[getTrackerKey(host)] = tracker
    }

    private fun getTrackerKey(host: HostTarget): String {
        // The identity hash keeps distinct host instances apart even if they are equal; the page
        // name is read afresh on every call.
        return "${System.identityHashCode(host)}-${host.fpsScene().pageName}"
    }
}

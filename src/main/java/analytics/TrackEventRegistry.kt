/*
 * Sensors track callback that forwards each named event and its properties to registered
 * listeners. The copy-on-write list allows adding and removing while forwarding, and the contains
 * checks keep duplicates out.
 */
package analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object TrackEventRegistry : SensorsDataTrackEventCallBack {

    private val listeners = CopyOnWriteArrayList<EventTrackerCallback>()

    /** 注册埋点事件监听器
     * @param listener EventTrackerCallback
     */
    fun addListener(listener: EventTrackerCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 移除埋点事件监听器
     * @param listener EventTrackerCallback
     */
    fun removeListener(listener: EventTrackerCallback) {
        if (listeners.contains(listener)) listeners.remove(listener)
    }

    /**
     * Returns true in every case; a null name skips the listeners.
     */
    override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
        eventName ?: return true
        listeners.forEach { it.onTrackEvent(eventName, eventProperties) }
        return true
    }
}

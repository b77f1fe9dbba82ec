package appenv

import analytics.Event
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** How many [name] events were tracked in this process: sent to analytics, or waiting for its SDK to start. */
fun trackedCount(name: String) = (Event.pendingEvents.map { it.getName() } +
    SensorsDataAPI.sharedInstance().trackedEvents.map { it.getString("event") }).count { it == name }

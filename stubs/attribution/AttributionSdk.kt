// Stand-in for the ByteDance attribution SDK's entry (imported as attribution.AttributionSdk; not
// served): a plain stand-in that keeps the registered trackers; nothing is reported.
package attribution

import analytics.Analytics
import android.content.Context

object AttributionSdk {
    val trackers = mutableListOf<Analytics>()

    fun register(context: Context, analytics: Analytics) {
        trackers.add(analytics)
    }
}

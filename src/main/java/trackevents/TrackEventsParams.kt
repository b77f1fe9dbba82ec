/*
 * Bridge payload: the page attached to every event, and the events to send.
 */
package trackevents

import com.google.gson.annotations.SerializedName

data class TrackEventsParams(
    @SerializedName("page")
    val page: String = "",
    @SerializedName("events")
    val events: List<TrackEventItem> = emptyList()
)

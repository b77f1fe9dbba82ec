/*
 * One event from the bridge payload: id names it, params holds JSON.
 */
package trackevents

import com.google.gson.annotations.SerializedName

data class TrackEventItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("params")
    val params: String = ""
)

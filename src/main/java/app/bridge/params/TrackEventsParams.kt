package app.bridge.params

import com.google.gson.annotations.SerializedName

//打点
internal data class TrackEventsParams(
    @SerializedName("events")
    val events: List<JsEventBean> = emptyList(),
)

/*
 * Gson-mapped arguments for launchDetail: a video id, an optional Feed, and optional event
 * context.
 */
package app.recreate

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.Feed

data class OpenDetailParams(
        @SerializedName(value = "videoId")
        val videoId: String,
        @SerializedName(value = "data")
        val data: Feed?,
        @SerializedName(value = "eventParams")
        val eventParams: EventParams? = null,
)

/*
 * Holds the options for a media pick request, which Gson reads and writes under snake_case keys
 * while also accepting the camelCase names on read.
 */
package app.media3

import app.status.MediaTab
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also provides a no-argument constructor. When Gson
 * reads JSON that lacks a key, that field keeps its default: a null maxTotalCount, false flags and
 * the RECENTS tab.
 */
data class PickMediaConfigReq(
    @SerializedName(value = "max_total_count", alternate = ["maxTotalCount"])
    val maxTotalCount: Int? = null,
    @SerializedName(value = "image_config", alternate = ["imageConfig"]) val imageConfig: MediaConfigReq? = null,
    @SerializedName(value = "video_config", alternate = ["videoConfig"]) val videoConfig: MediaConfigReq? = null,
    @SerializedName(value = "audio_config", alternate = ["audioConfig"]) val audioConfig: MediaConfigReq? = null,
    @SerializedName(value = "async_upload", alternate = ["asyncUpload"]) val asyncUpload: Boolean = false,
    @SerializedName(value = "prefer_files", alternate = ["preferFiles"]) val preferFiles: Boolean = false,
    @SerializedName(value = "initial_tab", alternate = ["initialTab"]) val initialTab: MediaTab = MediaTab.RECENTS
)

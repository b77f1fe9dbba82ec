/*
 * Top-level request body for media.selectMedia, holding its optional config.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class SelectMediaReq(
    @SerializedName("select_media_config")
    val selectMediaConfig: SelectMediaConfigReq? = null,
)

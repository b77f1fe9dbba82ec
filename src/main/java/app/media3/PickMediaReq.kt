/*
 * Request body with an optional pick_media_config, which defaults to null.
 */
package app.media3

import com.google.gson.annotations.SerializedName

data class PickMediaReq(
    @SerializedName("pick_media_config")
    val pickMediaConfig: PickMediaConfigReq? = null
)

/*
 * Wraps the JSON count array, which is null rather than empty when the key is missing.
 */
package model

import com.google.gson.annotations.SerializedName

data class VideoCountResp(
    @SerializedName("count")
    val count: List<VideoCountBean>? = null
)

/*
 * Gson maps one entry of the count list in VideoCountResp; absent keys leave fields null.
 */
package model

import com.google.gson.annotations.SerializedName

data class VideoCountBean(
    @SerializedName("type")
    val type: Long? = null,

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("count")
    val count: Long? = null
)

/*
 * Gson request body with a type plus page and pageSize for paging; no field has a default.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class GetPresetListReq(
    @SerializedName("type") val type: String,
    @SerializedName("page") val page: Int,
    @SerializedName("pageSize") val pageSize: Int
)

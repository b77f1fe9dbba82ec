/*
 * Gson request body naming a CreateType together with a cover and an optional mediaType.
 * CreateTypeAdapter decides how type is written to JSON.
 */
package app.creator.bean

import app.status.CreateType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter

data class CreateFinishReq(
    @SerializedName("type")
    @JsonAdapter(CreateTypeAdapter::class)
    val type: CreateType,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("mediaType")
    val mediaType: Int?
)

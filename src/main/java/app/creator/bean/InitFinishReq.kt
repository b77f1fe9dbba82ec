/*
 * Gson request body that sends a CreateType, written through CreateTypeAdapter, plus an optional
 * list of tab names in disableTabs.
 */
package app.creator.bean

import app.status.CreateType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter

data class InitFinishReq(
    @SerializedName("type")
    @JsonAdapter(CreateTypeAdapter::class)
    val type: CreateType,
    @SerializedName("disableTabs")
    val disableTabs: List<String>? = null
)

/*
 * Gson maps two JSON objects of string pairs, queryMap and headerMap, each defaulting to an empty
 * map.
 */
package app.bridge.params

import com.google.gson.annotations.SerializedName

data class SetNetCommonParams(
    @SerializedName("queryMap") val queryMap: Map<String, String> = emptyMap(),
    @SerializedName("headerMap") val headerMap: Map<String, String> = emptyMap(),
)

/*
 * Gson-mapped pair of a batch ID and its batch type.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class BatchInfo(
    @SerializedName("batchID")
    val batchID: String = "",
    @SerializedName("batchType")
    val batchType: Int = 0
    )

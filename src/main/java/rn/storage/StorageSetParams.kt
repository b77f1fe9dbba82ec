/*
 * Gson-bound parameters for storage.set; either field stays null when the request leaves it out.
 */
package rn.storage

import com.google.gson.annotations.SerializedName

data class StorageSetParams(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null,
)

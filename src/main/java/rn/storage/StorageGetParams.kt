/*
 * Gson-bound parameters for storage.get; key stays null when the request leaves it out.
 */
package rn.storage

import com.google.gson.annotations.SerializedName

data class StorageGetParams(
    @SerializedName("key") val key: String? = null,
)

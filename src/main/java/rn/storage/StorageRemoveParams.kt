/*
 * Gson-bound parameters for storage.remove; a key left out of the request stays null, which the
 * handler rejects.
 */
package rn.storage

import com.google.gson.annotations.SerializedName

data class StorageRemoveParams(
    @SerializedName("key") val key: String? = null,
)

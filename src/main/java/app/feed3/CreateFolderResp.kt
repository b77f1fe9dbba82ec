/*
 * Gson-mapped response that carries only the new folder's ID.
 */
package app.feed3

import com.google.gson.annotations.SerializedName

data class CreateFolderResp(
    @SerializedName("folderID")
    val folderID: String = ""
)

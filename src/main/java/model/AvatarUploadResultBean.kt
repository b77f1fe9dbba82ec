/*
 * Holds the file ID that Gson reads from the JSON key fileID.
 */
package model

import com.google.gson.annotations.SerializedName

data class AvatarUploadResultBean(
    @SerializedName("fileID")
    val fileId: Long? = null,
)

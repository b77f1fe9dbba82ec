/*
 * Holds one page of uploaded-file results.
 */
package app.upload

import com.google.gson.annotations.SerializedName

/**
 * files defaults to null rather than an empty list, so callers must null-check it before
 * iterating.
 */
data class GetUploadFilesResp(@SerializedName("files")
                              val files: List<UploadFileItem>? = null,
                              @SerializedName("hasNext")
                              val hasNext: Boolean = false,
                              @SerializedName("total")
                              val total: Long = 0
)

/*
 * Describes a Gson-serialized paged query for uploaded files, with filters for type, bookmark
 * state, keyword, folders and a time range.
 */
package app.upload

import com.google.gson.annotations.SerializedName

data class GetUploadFilesReq(@SerializedName("cursorType")
                             val cursorType: Int = 0,
                             @SerializedName("cursorID")
                             val cursorID: String? = null,
                             @SerializedName("limit")
                             val limit: Int = 30,
                             @SerializedName("fileTypes")
                             val fileTypes: List<Int>? = null,
                             @SerializedName("isBookmarked")
                             val isBookmarked: Boolean? = null,
                             @SerializedName("searchKeyword")
                             val searchKeyword: String? = null,
                             @SerializedName("folderIDs")
                             val folderIDs: List<String>? = null,
                             @SerializedName("startTime")
                             val startTime: Long? = null,
                             @SerializedName("endTime")
                             val endTime: Long? = null,
                             @SerializedName("scene")
                             val scene: String? = null
)

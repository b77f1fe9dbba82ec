/*
 * Gson response carrying a nullable list of SubjectDetectInfo entries and a nullable newFileID
 * string, both null when absent.
 */
package app.media.model

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo

data class SubjectDetectV2Resp(
    @SerializedName("subjectDetectInfoList")
    val subjectDetectInfoList: List<SubjectDetectInfo>? = null,
    @SerializedName("newFileID")
    val newFileID: String? = null,
)

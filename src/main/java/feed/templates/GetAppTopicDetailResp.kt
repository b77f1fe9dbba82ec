package feed.templates

import com.google.gson.annotations.SerializedName

/**
 * 话题详情响应中的 data payload。
 */
data class GetAppTopicDetailResp(
    @SerializedName("topicID") val topicId: String = "",
    @SerializedName("topicName") val topicName: String = "",
    @SerializedName("topicDesc") val topicDesc: String = "",
    @SerializedName("coverURL") val coverUrl: String = "",
    /** 累计模板数；未下发时默认为 -1 */
    @SerializedName("totalTemplateCount") val totalTemplateCount: Long = -1L,
    @SerializedName("subBlockTabs") val subBlockTabs: List<TopicSubBlockTab> = emptyList(),
)

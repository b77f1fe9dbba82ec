/*
 * A plain serializable holder with a default for every property, so kotlinx.serialization fills
 * keys missing from the JSON with 0, an empty string, false or null. modelParameterValue stays an
 * untyped JsonElement. Finished status is judged by membership in AssetStatus.groupC(), not by
 * comparison with one fixed value.
 */
package bean.video

import generate.AssetStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The asset of a Compose feed item (FeedItemBean.generateAssetBean), as the search builds it from
 * a result (SearchFeedItem.toSearchItem) and its card reads it.
 */
@Serializable
data class GenerateAssetBean2(
    val type: Int = 0,
    val title: String = "",
    val desc: String = "",
    val coverURL: String = "",
    val webpUrl: String? = null,
    val videoURL: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val id: String = "",
    val status: Int = 0,
    val modelParameterValue: JsonElement? = null,
    val createTime: Long = 0,
    val extraPrompt: String = "",
    val duration: Long = 0,
    val hasVoice: Boolean = false,
    val publishTime: Long = 0,
    val downloadURL: String = "",
    val templateID: String? = null,
    val agentTemplateName: String? = null,
) {
    /**
     * Returns type unchanged, with no mapping applied.
     */
    fun getGeneratorTypeValue(): Int = type

    /** Finished (AssetStatus group C): the video can be played. */
    fun isStatusInGroupThree(): Boolean = AssetStatus.groupC().contains(status)
}

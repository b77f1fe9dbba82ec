/*
 * Serializable value; every field has a default, so absent keys decode as empty, zero or null, and
 * labelInfoList may stay null.
 */
package search.bean

import bean.video.LabelInfo2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.FeedFeatureInfo")
data class FeedFeatureInfo(val tabID: String = "", val useNum: Long = 0, val featuredStatus: Int = 0, val labelInfoList: List<LabelInfo2>? = null, val publishTime: Long = 0) {
    companion object
}

/*
 * Serializable tag value; missing string fields decode as empty, and a missing icon list as null.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.TagBean")
data class TagBean(
    val type: String = "",
    val tagIcon: String = "",
    val tagText: String = "",
    val tagIconList: List<String>? = null
)

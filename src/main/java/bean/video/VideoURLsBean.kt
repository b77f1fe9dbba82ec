/*
 * Serializable set of three URLs; its serial name, not its Kotlin package, identifies it when
 * serialized.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.VideoURLsBean")
data class VideoURLsBean(
    val feedURL: String = "",
    val downloadURLWithWatermark: String = "",
    val downloadURLWithoutWatermark: String = ""
)

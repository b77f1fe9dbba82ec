/*
 * Holds one share ID, serialized under a fixed name instead of its package path.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.ShareVideoBean")
data class ShareVideoBean(
    val shareID: String
)

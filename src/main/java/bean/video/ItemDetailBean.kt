/*
 * Wraps one optional feed item, which stays null when the video key is absent.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.ItemDetailBean")
data class ItemDetailBean(
    val video: FeedItemBean? = null,
)

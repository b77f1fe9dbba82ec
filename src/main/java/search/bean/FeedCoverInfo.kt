/*
 * Holds a feed cover's image URLs, width, height and download URL, defaulting to empty or zero.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.FeedCoverInfo")
data class FeedCoverInfo(
    val coverURL: String = "",
    val webpUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val downloadURL: String = ""
)

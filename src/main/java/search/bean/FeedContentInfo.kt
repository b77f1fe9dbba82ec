/*
 * Holds a feed item's title, highlighted title and highlighted description, each defaulting to
 * empty.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.FeedContentInfo")
data class FeedContentInfo(
    val title: String = "",
    val highlightTitle: String = "",
    val highlightDesc: String = ""
)

/*
 * Models the search home page payload for kotlinx.serialization: hot words, placeholders,
 * recommended feed items and whether more items follow.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.compose3.Placeholder

/**
 * Every field has a default, so missing keys decode to empty lists and false.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.SearchHomePageResponse")
data class SearchHomePageResponse(
    val hotwords: List<Hotword> = emptyList(),
    val placeholders: List<Placeholder> = emptyList(),
    val recommendFeeds: List<SearchFeedItem> = emptyList(),
    val hasNext: Boolean = false,
)

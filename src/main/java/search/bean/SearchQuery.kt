/*
 * Serializable search request holding the searched word plus the text shown for it.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When displayWord is omitted, SearchQuery("tea") both searches and shows "tea".
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.SearchQuery")
data class SearchQuery(
    val word: String,
    val displayWord: String = word,
    val placeholderTemplateID: String = "",
)

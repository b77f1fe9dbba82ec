/*
 * Serializable search suggestion: a word with the positions where it matched.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so a decoded value with missing keys gets an empty word and no
 * positions.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.SearchSuggestion")
data class SearchSuggestion(
    val word: String = "",
    val matchPos: List<MatchPos> = emptyList(),
)

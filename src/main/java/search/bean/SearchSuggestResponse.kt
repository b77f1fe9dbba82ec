/*
 * Serializable wrapper around a list of search suggestions.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing suggestions key decodes to an empty list.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.SearchSuggestResponse")
data class SearchSuggestResponse(
    val suggestions: List<SearchSuggestion> = emptyList(),
)

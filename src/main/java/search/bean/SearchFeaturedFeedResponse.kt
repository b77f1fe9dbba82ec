/*
 * Holds one page of featured search feeds decoded by kotlinx.serialization, with flags for earlier
 * and later pages.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: an empty list, false flags and a null keyword.
 */
@Serializable
data class SearchFeaturedFeedResponse(
    @SerialName("feeds")
    val feeds: List<SearchFeedItem> = emptyList(),
    @SerialName("hasPre")
    val hasPre: Boolean = false,
    @SerialName("hasNext")
    val hasNext: Boolean = false,
    @SerialName("realKeyword")
    val realKeyword: String? = null,
)

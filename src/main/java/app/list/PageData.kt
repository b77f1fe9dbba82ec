/*
 * Result of one page load; every field defaults to false, empty or zero.
 */
package app.list

data class PageData(
    val success: Boolean = false,
    val hasMore: Boolean = false,
    val hasBefore: Boolean = false,
    val items: List<Any> = emptyList(),
    val isCache: Boolean = false,
    val page: Int = 0
)

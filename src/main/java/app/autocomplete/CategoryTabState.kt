package app.autocomplete

/**
 * Paged list state for one category tab; defaults describe an empty, unloaded tab with cursor "0".
 */
data class CategoryTabState(
    val items: List<SearchResultItem> = emptyList(),
    val lastID: String = "0",
    val hasMore: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isLoaded: Boolean = false,
    val isError: Boolean = false,
)

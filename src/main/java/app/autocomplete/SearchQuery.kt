package app.autocomplete

/**
 * 搜索查询参数
 */
class SearchQuery(
    val query: String?,
    val enabled: Boolean = false
)

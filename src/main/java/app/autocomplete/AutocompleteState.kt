package app.autocomplete

import search.bean.Hotword
import search.bean.SearchCategory
import search.bean.SearchSuggestion

/**
 * 搜索页面状态
 *
 * 共有以下几种状态：
 * - Loading：加载中
 * - HotRecommend：热点推荐
 * - Autocomplete：联想建议
 * - Empty：无联想结果
 * - Results：多 Tab 搜索结果
 * - Error：错误
 */
sealed class AutocompleteState {

    // ===== 加载状态 =====
    /**
     * 加载状态
     */
    data object Loading : AutocompleteState()

    // ===== 热点推荐 =====
    /**
     * 热点推荐状态
     *
     * 特性：
     * - recommendItems：热门内容推荐列表
     * - hotwords：热搜关键词列表
     * - isLoading：是否正在加载，默认为 true
     */
    data class HotRecommend(
        val recommendItems: List<SearchResultItem> = emptyList(),
        val hotwords: List<Hotword> = emptyList(),
        val isLoading: Boolean = true
    ) : AutocompleteState()

    // ===== 联想分层 =====
    /**
     * 联想分层状态
     *
     * 特性：
     * - query：当前输入内容
     * - suggestions：联想建议列表（可能为空）
     * - isLoading：标记正在更新建议
     */
    data class Autocomplete(
        val query: String = "",
        val suggestions: List<SearchSuggestion> = emptyList(),
        val isLoading: Boolean = false
    ) : AutocompleteState()

    // ===== 空状态 =====
    /**
     * 空状态 - 用户输入无匹配联想词
     *
     * 保留 query 信息
     */
    data class Empty(val query: String) : AutocompleteState()

    // ===== 多 Tab 结果 =====
    /**
     * 多 Tab 结果状态
     *
     * 特性：
     * - displayQuery：显示的查询内容，默认与 query 相同
     * - selectedCategory：当前选中的 Tab
     * - tabStates：各 Tab 的独立状态
     * - realKeyword：真实关键词（可能与 query 不同）
     */
    data class Results(
        val query: String,
        val displayQuery: String = query,
        val selectedCategory: SearchCategory = SearchCategory.ALL,
        val tabStates: Map<SearchCategory, CategoryTabState> = emptyMap(),
        val realKeyword: String? = null
    ) : AutocompleteState()

    // ===== 错误状态 =====
    /**
     * 错误状态
     *
     * 特性：
     * - message：错误描述
     */
    data class Error(
        val query: String,
        val message: String = ""
    ) : AutocompleteState()
}

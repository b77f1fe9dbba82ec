/*
 * Every public method goes through send, which always adds page "search_page", drops null
 * parameters and lowercases enum values before building an Event and tracking it without a
 * context. The card-level methods go through card, which fixes the parameter names for a result
 * item. Two families of card methods exist side by side and emit the same three event names with
 * the same parameter keys.
 */
package tracker

import analytics.Event
import bean.video.FeedItemBean
import search.bean.SearchCategory

/** The search page's events (page "search_page"): what it shows, what is clicked, what fails. */
object SearchTracker {
    /**
     * Sent as "home" or "suggest", because send lowercases enum names.
     */
    enum class Scene { HOME, SUGGEST }

    /** Where a result card stands: in the results, or among the hot recommendations. */
    enum class Source { SEARCH_RESULT, HOT_RECOMMEND }

    /**
     * A later pair wins on a repeated key, and a "page" pair would replace the fixed page value.
     */
    private fun send(name: String, vararg params: Pair<String, Any?>) {
        val map = mutableMapOf<String, Any>("page" to "search_page")
        // A null value leaves its key out entirely rather than sending null. Enums become their
        // lowercased name, so Source.HOT_RECOMMEND becomes "hot_recommend"; any other value,
        // Boolean and Int included, goes in as it is.
        params.forEach { (k, v) -> if (v != null) map[k] = if (v is Enum<*>) v.name.lowercase() else v }
        Event(name, map).trackWithoutContext()
    }

    /**
     * The keys are entity_id, source, rank, query and category; send drops a null source, query or
     * category, while rank is always present.
     */
    private fun card(name: String, bean: FeedItemBean, source: Source?, index: Int, query: String?, category: SearchCategory?) =
        send(name, "entity_id" to bean.id, "source" to source, "rank" to index, "query" to query, "category" to category)

    fun trackPageShow() = send("search_page_show")
    fun trackClose(state: String, hasQuery: Boolean) = send("search_close", "state" to state, "has_query" to hasQuery)
    fun trackKeyboardShown() = send("search_keyboard_show")
    fun trackHotRecommendShow(hotwordCount: Int, recommendCount: Int, historyCount: Int) =
        send("search_hot_recommend_show", "hotword_count" to hotwordCount, "recommend_count" to recommendCount, "history_count" to historyCount)
    /**
     * placeholderTemplateId is the only optional key here; when it is null, the event carries just
     * source and query.
     */
    fun trackSearch(source: String, query: String, placeholderTemplateId: String?) =
        send("search_confirm", "search_term_source" to source, "query" to query, "placeholder_template_id" to placeholderTemplateId)
    fun trackSearchTrigger(source: String, query: String) = send("search_trigger", "source" to source, "query" to query)
    fun trackHotwordClick(word: String, index: Int, tag: String?) = send("search_hotword_click", "query" to word, "rank" to index, "tag" to tag)
    fun trackSuggestionClick(suggestion: String, query: String, index: Int, matched: Boolean) =
        send("search_suggestion_click", "suggestion" to suggestion, "query" to query, "rank" to index, "matched" to matched)
    fun trackHistoryDelete(type: String, query: String) = send("search_history_delete", "type" to type, "query" to query)
    fun trackHistoryClearClick(type: String) = send("search_history_clear_click", "type" to type)
    fun trackClearHistoryDialog(action: String) = send("search_history_clear_dialog", "action" to action)
    fun trackCategorySwitch(category: SearchCategory, query: String, how: String) =
        send("search_category_switch", "category" to category, "query" to query, "how" to how)
    fun reportEmptyResult(query: String, category: SearchCategory?) = send("no_search_result_view", "query" to query, "category" to category)

    fun trackResultShow(searchResultItem: FeedItemBean, source: Source?, indexInList: Int, searchTerm: String?, searchExtra: SearchCategory?) =
        card("search_result_show", searchResultItem, source, indexInList, searchTerm, searchExtra)
    fun trackResultClick(searchResultItem: FeedItemBean, source: Source?, indexInList: Int, searchTerm: String?, searchExtra: SearchCategory?) =
        card("search_result_click", searchResultItem, source, indexInList, searchTerm, searchExtra)
    fun trackReCreate(bean: FeedItemBean, source: Source?, indexInList: Int, searchTerm: String?, searchExtra: SearchCategory?) =
        card("reuse_create_click", bean, source, indexInList, searchTerm, searchExtra)
    /**
     * Same event as trackResultShow: the tag string lands under "query" and labelType under
     * "source", so the recorded event has the same keys as a trackResultShow call.
     */
    fun trackCardExpose(item: FeedItemBean, labelType: Source?, index: Int, tag: String, from: SearchCategory?) =
        card("search_result_show", item, labelType, index, tag, from)
    fun trackCardClick(item: FeedItemBean, labelType: Source?, index: Int, tag: String, from: SearchCategory?) =
        card("search_result_click", item, labelType, index, tag, from)
    fun trackTryClick(item: FeedItemBean, labelType: Source?, index: Int, tag: String, from: SearchCategory?) =
        card("reuse_create_click", item, labelType, index, tag, from)

    /**
     * The defaults are empty strings, not null, so query and message are always sent, even when
     * empty.
     */
    fun reportError(scene: Scene, query: String = "", message: String = "") = send("search_error", "scene" to scene, "query" to query, "message" to message)

    fun reportLoadMore(query: String, category: SearchCategory, count: Int, trigger: String) =
        send("search_load_more", "query" to query, "category" to category, "count" to count, "trigger" to trigger)
}

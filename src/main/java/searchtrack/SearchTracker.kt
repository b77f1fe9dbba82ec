/*
 * Reports search-page analytics events. Card-level events start from buildCommonParams for the
 * feed item, then add the query and the page marker. Page-level events start from searchPageParams
 * alone. Each method then fires an Event through trackWithoutContext. Both builders return a new
 * mutable map on every call, so callers add keys without affecting other events.
 */
package searchtrack

import analytics.Event
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.bean.video.getTemplateName

object SearchTracker {

    /**
     * Describes the feed entity by its type value and key, with the template id and name
     * defaulting to empty strings when absent.
     */
    fun buildCommonParams(bean: FeedDisplayItem): MutableMap<String, Any> {
        return mutableMapOf(
            "entity_type" to bean.feedType.value,
            "entity_id" to bean.feedKey,
            "agent_template_id" to bean.feed.getTemplateId().orEmpty(),
            "agent_template_name" to bean.feed.getTemplateName().orEmpty()
        )
    }

    /**
     * Every event from this tracker carries page = "search_page".
     */
    fun searchPageParams(): MutableMap<String, Any> {
        return mutableMapOf(
            "page" to "search_page"
        )
    }

    fun trackReuseCreateClick(bean: FeedDisplayItem, query: String) {
        val params = buildCommonParams(bean)
            .also {
                it["query"] = query
                // The page marker is merged after the query, so a "page" key in the map is
                // overwritten by it.
                it.putAll(searchPageParams())
            }
        // Sent when a reuse-create action on a result is clicked, with the entity fields, the
        // query and the page.
        Event("reuse_create_click", params).trackWithoutContext()
    }

    fun trackSampleCardClick(bean: FeedDisplayItem, query: String) {
        val params = buildCommonParams(bean)
            .also {
                it["query"] = query
                it.putAll(searchPageParams())
            }
        // Click and view events for sample cards share the same parameters and differ only in
        // event name.
        Event("sample_card_click", params).trackWithoutContext()
    }

    fun trackSampleCardView(bean: FeedDisplayItem, query: String) {
        val params = buildCommonParams(bean)
            .also {
                it["query"] = query
                it.putAll(searchPageParams())
            }
        Event("sample_card_view", params).trackWithoutContext()
    }

    fun trackSearchBoxClick() {
        val params = searchPageParams()
        Event("search_box_click", params).trackWithoutContext()
    }

    fun trackSearchCancel() {
        val params = searchPageParams()
        Event("search_cancel", params).trackWithoutContext()
    }

    fun trackSearchConfirm(source: String, query: String) {
        val params = searchPageParams().also {
            // The source is passed through unchanged, so callers decide its values.
            it["search_term_source"] = source
            it["query"] = query
        }
        Event("search_confirm", params).trackWithoutContext()
    }

    fun trackNoSearchResultView(query: String) {
        val params = searchPageParams().also {
            it["query"] = query
        }
        // Carries only the page and the query that produced no results.
        Event("no_search_result_view", params).trackWithoutContext()
    }
}

package tracker

import analytics.Event
import search.bean.SearchCategory

/** The search view model's reports: failed requests and load-more pages. */
object SearchTracker {
    enum class Scene { HOME, SUGGEST }

    fun reportError(scene: Scene, query: String = "", message: String = "") {
        Event("search_error", mutableMapOf("scene" to scene.name.lowercase(), "query" to query, "message" to message)).trackWithoutContext()
    }

    fun reportLoadMore(query: String, category: SearchCategory, count: Int, trigger: String) {
        Event("search_load_more", mutableMapOf("query" to query, "category" to category.name.lowercase(), "count" to count, "trigger" to trigger))
            .trackWithoutContext()
    }
}

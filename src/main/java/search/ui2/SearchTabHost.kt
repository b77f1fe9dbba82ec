/*
 * Adapts the search page to the host's tab interface so a route can display it.
 */
package search.ui2

import androidx.compose.runtime.Composable
import app.compose3.ComposeTabHost
import app.compose3.Placeholder

/**
 * What the page host's "search" route renders (app.meta.App through Koin): the search page with
 * the home page's placeholders as the input's hints; dismissing it is the route's onRefresh.
 */
class SearchTabHost : ComposeTabHost {
    @Composable
    override fun RenderTabs(fragments: List<Placeholder>, onRefresh: () -> Unit) {
        SearchPage(list = fragments, onDismiss = onRefresh)
    }

    /**
     * The host keeps no state of its own, so reset has nothing to clear.
     */
    override fun reset() {}

    /**
     * The host offers no tab titles.
     */
    override val labels: List<String> = emptyList()
}

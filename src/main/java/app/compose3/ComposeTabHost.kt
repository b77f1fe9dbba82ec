/*
 * Contract for a Compose tab host: it renders tabs with a refresh callback, exposes labels, and
 * offers reset.
 */
package app.compose3

import androidx.compose.runtime.Composable

interface ComposeTabHost {

    @Composable
    fun RenderTabs(fragments: List<Placeholder>, onRefresh: () -> Unit)

    fun reset()

    val labels: List<String>

}

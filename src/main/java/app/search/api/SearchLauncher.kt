/*
 * One call, launch, that takes a context and the placeholder texts for the search input.
 */
package app.search.api

import android.content.Context

/** Opens the search page, its input hinting the given placeholders (SearchNavigator is the binding). */
interface SearchLauncher {
    fun launch(context: Context, placeholders: List<String>)
}

/*
 * Implements SearchLauncher by opening SearchActivity with the given placeholder strings.
 * @ComponentBinding ties the class to that interface.
 */
package app.search.nav

import android.content.Context
import android.content.Intent
import annotations.ComponentBinding
import app.search.api.SearchLauncher
import com.pelneren.moss.business.search.impl.core.ui.SearchActivity

@ComponentBinding(SearchLauncher::class)
internal class SearchNavigator : SearchLauncher {
    override fun launch(context: Context, placeholders: List<String>) {
        val intent = Intent(context, SearchActivity::class.java)
        // The list is copied into an ArrayList because this extra needs one, and the activity must
        // read the same key.
        intent.putStringArrayListExtra("extra_placeholders", ArrayList(placeholders))
        context.startActivity(intent)
    }
}

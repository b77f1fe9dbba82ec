/*
 * A tab supplies a key and a login rule. Its holder builds the bar view once with createView, then
 * bind and setSelected update that view.
 */
package home.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** The bottom tabs of home: a tab ([TabKey]) and the view that shows it in the bar ([TabHolder]). */
interface TabContract {
    interface TabKey {
        fun key(): String

        /** Whether switching to the tab needs a signed-in user. */
        fun requiresLogin(): Boolean

        /** The tab's id in home actions and fragment tags: its key. */
        fun getTabId(): String = key()
    }

    interface TabHolder {
        fun createView(layoutInflater: LayoutInflater, container: ViewGroup): View

        fun bind(model: TabKey)

        /**
         * Does nothing unless a holder overrides it to show selection.
         */
        fun setSelected(selected: Boolean) {}

        /** The tab's view was added to [host]'s bar. */
        fun onAttached(host: Fragment) {}
    }
}

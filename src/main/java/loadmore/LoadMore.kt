/*
 * The view model exposes state and visibility as LiveData for the footer to observe, and retry
 * taps come back through ClickHandler.
 */
package loadmore

import androidx.lifecycle.LiveData
import app.list.ListState2

/** What the load-more footer of a list binds to. */
interface LoadMore {
    /** The footer's state (loading, failed ...) and whether it shows. */
    interface ViewModel {
        val state: LiveData<ListState2>
        val visible: LiveData<Boolean>
    }

    /** Told when the user taps the footer to retry a failed load. */
    interface ClickHandler {
        fun onRetryClick()
    }
}

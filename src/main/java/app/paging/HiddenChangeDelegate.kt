package app.paging

import app.common3.whenDestroyedOnce
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Visibility change callback
 */
class HiddenChangeDelegate :
    HiddenChangeCallbacks {
    /**
     * Copy-on-write so a listener may add or remove listeners while a dispatch is iterating
     * without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<BooleanCallback>()

    /**
     * Visible listener lifecycle binding: all listeners are removed once the owner is destroyed
     */
    override fun BaseDialogFragment.clearOnDestroy() {
        // Clears once when the owner is destroyed, so listeners holding the dialog are released.
        whenDestroyedOnce {
            listeners.clear()
        }
    }

    override fun addOnHiddenChangeListener(listener: BooleanCallback) {
        listeners += listener
    }

    override fun removeOnHiddenChangeListener(listener: BooleanCallback) {
        listeners -= listener
    }

    /**
     * Dispatches the show or hide event to all listeners
     */
    override fun dispatchHiddenChanged(hidden: Boolean) {
        // Iterates a snapshot; listeners added during dispatch miss this event.
        listeners.forEach {
            it.onResult(hidden)
        }
    }
}

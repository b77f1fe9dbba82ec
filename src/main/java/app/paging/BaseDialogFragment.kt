package app.paging

import java.util.concurrent.CopyOnWriteArrayList

/** A screen of the app; the screens that bind a layout through [BaseFragment] under this name. */
abstract class BaseDialogFragment : BaseFragment() {
    private val hiddenCallbacks = CopyOnWriteArrayList<BooleanCallback>()

    /** [callback] is told each time the screen is hidden (true) or shown again (false). */
    fun registerBooleanCallback(callback: BooleanCallback) {
        hiddenCallbacks += callback
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenCallbacks.forEach { it.onResult(hidden) }
    }
}

/*
 * Adds to BaseFragment optional EventBus registration for the screen's lifetime, page-view
 * reporting on each resume while the screen is visible, and a list of listeners told about hide
 * and show changes.
 */
package app.paging

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus

/** A screen of the app; the screens that bind a layout through [BaseFragment] under this name. */
abstract class BaseDialogFragment : BaseFragment() {
    /**
     * Copy-on-write, so a callback may register another while onHiddenChanged is iterating;
     * callbacks are never removed, and a callback registered twice is told twice.
     */
    private val hiddenCallbacks = CopyOnWriteArrayList<BooleanCallback>()

    /** [callback] is told each time the screen is hidden (true) or shown again (false). */
    fun registerBooleanCallback(callback: BooleanCallback) {
        hiddenCallbacks += callback
    }

    /** Whether the screen takes EventBus events (its @Subscribe methods) while it is created. */
    open fun isEventBusEnabled(): Boolean = false

    /** Reports the screen as viewed; called each time it is resumed while shown. */
    open fun reportPageView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids EventBus's exception for registering the same subscriber
        // twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) reportPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenCallbacks.forEach { it.onResult(hidden) }
    }
}

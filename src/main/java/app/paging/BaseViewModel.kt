/*
 * Base ViewModel that exposes loading and visibility LiveData, a page size and the identity of the
 * activity current at creation. It also remembers each receiver it registers on the default
 * EventBus so onCleared can unregister them.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common3.ActivityTracker
import app.ui.context.KeyboardAwareContext
import org.greenrobot.eventbus.EventBus
import app.ui.context.LoadingStateProvider

open class BaseViewModel : ViewModel(), LoadingStateProvider {

    private var registered: Boolean = false

    private val models: MutableList<Any> = mutableListOf()

    private val loadingStateLiveData = MutableLiveData(false)

    override fun getLoadingState(): MutableLiveData<Boolean> = loadingStateLiveData

    private val visibleLD = MutableLiveData(true)

    val visible: MutableLiveData<Boolean>
        get() = visibleLD

    val pageSize: Int get() = KeyboardAwareContext.pageSize()

    /**
     * Captured once, when the ViewModel is built: the identity hash of the tracked activity, or
     * null when none is tracked.
     */
    val activityId: Int? =
        ActivityTracker.currentActivity?.let { System.identityHashCode(it) }

    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }

    open fun isEventBusEnabled(): Boolean {
        return registered
    }

    fun registerEventBus(receiver: Any = this) {
        // Does nothing unless isEventBusEnabled is true; the base version returns registered,
        // which starts false.
        if (isEventBusEnabled().not()) return
        if (!EventBus.getDefault().isRegistered(receiver)) {
            models.add(receiver)
            EventBus.getDefault().register(receiver)
        }
    }

    fun unregisterEventBus() {
        for (item in models) {
            if (EventBus.getDefault().isRegistered(item)) {
                EventBus.getDefault().unregister(item)
            }
        }
    }
}

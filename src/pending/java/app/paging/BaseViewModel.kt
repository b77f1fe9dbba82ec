package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelneren.moss.common.util.resolveId
import app.common3.ActivityTracker
import app.ui.context.KeyboardAwareContext
import app.ui.context.LoadingStateProvider

open class BaseViewModel : ViewModel(), LoadingStateProvider {

    /**
     * Starts false and is never set here, so registration only happens when a subclass overrides
     * isEventBusEnabled.
     */
    private var registered: Boolean = false

    private val models: MutableList<Any> = mutableListOf()

    override val loadingState = MutableLiveData(false)

    private val visibleLD = MutableLiveData(true)

    val visible: MutableLiveData<Boolean>
        get() = visibleLD

    val pageSize: Int get() = KeyboardAwareContext.pageSize()

    val activityId: Int? =
        ActivityTracker.currentActivity?.resolveId()

    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }

    open fun isEventBusEnabled(): Boolean {
        return registered
    }

    /**
     * Skips receivers already registered, so a receiver is added to models at most once per
     * registration.
     */
    fun registerEventBus(receiver: Any = this) {
        if (isEventBusEnabled().not()) return
        if (!dw.c_2.f().o(receiver)) {
            models.add(receiver)
            dw.c_2.f().v(receiver)
        }
    }

    /**
     * Runs from onCleared; models is not emptied, and only receivers still registered are
     * unregistered.
     */
    fun unregisterEventBus() {
        for (item in models) {
            if (dw.c_2.f().o(item)) {
                dw.c_2.f().A(item)
            }
        }
    }
}

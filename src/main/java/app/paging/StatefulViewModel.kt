package app.paging

import androidx.lifecycle.MutableLiveData

/**
 * Status host ViewModel, preset with an empty message state
 */
open class StatefulViewModel : BaseViewModel() {
    /**
     * Starts with an empty MessageState, so observers get a non-null value at once.
     */
    val state: MutableLiveData<ViewState> = MutableLiveData(MessageState(""))

    /** [state], as the list view models read it. */
    fun stateLiveData(): MutableLiveData<ViewState> = state

    // Page-level loading flag
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
}

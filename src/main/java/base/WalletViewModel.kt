package base

import androidx.lifecycle.MutableLiveData
import app.paging.MessageState
import app.paging.StatefulViewModel
import app.paging.ViewState

/** Base of the wallet pages' view models: the page's load state and whether its data is in. */
open class WalletViewModel : StatefulViewModel() {
    /** Loading, error (with its retry) or idle, for the page and its purchase. */
    val subscribeState: MutableLiveData<ViewState> = MutableLiveData(MessageState())

    /** True once the page's products are loaded. */
    val subscribeReady: MutableLiveData<Boolean> = MutableLiveData(false)
}

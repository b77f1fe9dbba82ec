/*
 * Keeps a dialog's view model visible flag equal to network availability: on create it takes the
 * current connection state and subscribes to NetworkStateMonitor, and on destroy it unsubscribes.
 */
package app.ui.context

import com.pelneren.moss.common.util.ResourceUtils
import common.whenCreated
import common.whenDestroyed
import app.paging.BaseDialogFragment
import app.paging.BaseViewModel

class NetworkStatusBinder : NetworkListener {
    lateinit var viewModel: BaseViewModel

    override fun BaseDialogFragment.attach() {
        // viewModel must be set before the listener is added, since the callbacks read it without
        // a check.
        this@NetworkStatusBinder.viewModel = provideViewModel()

        whenCreated {
            val isAvailable = ResourceUtils.isNetworkConnected(requireActivity())
            provideViewModel().visible.value = isAvailable

            NetworkStateMonitor.addListener(this@NetworkStatusBinder)
        }

        whenDestroyed {
            NetworkStateMonitor.removeListener(this@NetworkStatusBinder)
        }
    }

    override fun onNetworkAvailable() {
        super.onNetworkAvailable()
        viewModel.visible.value = true
    }

    override fun onNetworkLost() {
        super.onNetworkLost()
        viewModel.visible.value = false
    }
}

package loading

import androidx.fragment.app.Fragment
import app.paging.LoadingState
import com.pelneren.moss.common.ui.dialog.LoadingDialogView

/** Runs [block] with [view]'s loading dialog over [fragment]; the dialog goes when the block ends, however it ends. */
suspend fun <T> withLoading(view: LoadingDialogView, fragment: Fragment, block: suspend () -> T): T {
    view.showLoading(fragment, LoadingState())
    return try {
        block()
    } finally {
        view.hideLoading(fragment)
    }
}

/*
 * Page-level loading and error dialog calls, declared as Fragment extensions so each
 * implementation receives the fragment the call is for.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import app.paging.BaseFragment
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.ViewState
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * A page's loading and error dialogs, and the page-state views bound to its view model's state;
 * PageStateContext implements it for the pages that delegate to one.
 */
interface DialogController {
    fun Fragment.showLoadingDialogInternal(loading: LoadingState = LoadingState())

    fun Fragment.dismissLoadingDialog()

    /**
     * With no arguments, the error dialog gets a null error state and a refresh action that does
     * nothing.
     */
    fun Fragment.showErrorDialogInternal(errorState: NetworkErrorState? = null, onRefresh: () -> Unit = {})

    fun Fragment.dismissErrorDialog()

    /**
     * Kotlin evaluates default arguments on every call, so the loading text is read from resources
     * at call time. The dialog is not cancelable unless the caller passes true.
     */
    suspend fun Fragment.blockLoading(
        loadingText: String = ResourceUtils.getString(R.string.loading),
        cancelable: Boolean = false,
        block: suspend () -> Unit
    )

    /**
     * Works like blockLoading but returns whatever block returns, so a caller can show loading
     * around a suspending fetch and then use its result.
     */
    suspend fun <T> Fragment.blockLoadingResult(
        loadingText: String = ResourceUtils.getString(R.string.loading),
        cancelable: Boolean = false,
        block: suspend () -> T
    ): T

    suspend fun Fragment.updateLoadingText(text: String)

    fun BaseFragment.bindErrorCallbacks(config: ViewState.LoadConfig)

    fun BaseBottomSheetDialogFragment.bindDialogCallbacks(config: ViewState.LoadConfig)
}

/*
 * Exposes a generation screen's items, progress and events as flows, with commands that change it.
 * It also has a composable that shows the confirmation dialog.
 */
package app.generation

import androidx.compose.runtime.Composable
import app.bean.wallet.ValidateAppDiscountCodeResp
import kotlinx.coroutines.flow.Flow

/**
 * State of a generation screen: items and progress are exposed as flows, and cancel, retry, reset
 * and select drive it.
 */
interface GenerationState {
    val items: Flow<ValidateAppDiscountCodeResp>

    val progress: Flow<Int>

    fun cancel()

    fun retry()

    fun reset()

    /**
     * The argument is a number of seconds, passed as an Int.
     */
    fun select(seconds: Int)

    val events: Flow<WalletState>

    /**
     * Composable, so it must be called from composition.
     */
    @Composable
    fun showConfirmDialog(onDismiss: () -> Unit, entrySource: String, templateCover: String, templateAnimatedCover: String, credits: Int)

    /**
     * Accepts null, so callers need not check the item first.
     */
    fun showItem(item: ValidateAppDiscountCodeResp?)
}

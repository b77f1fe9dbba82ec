/*
 * UiState holds every value the page binds, and the click handlers change those values on the main
 * thread. onRedeemClick reads the trimmed code, marks loading and posts the code on the IO
 * dispatcher. Back in viewModelScope it sets the error and button flags from the outcome; on
 * success it also refreshes the wallet's equity and sets redeemed.
 */
package app.wallet.redeem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.executor.AppDispatchers
import com.google.gson.JsonObject
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import io.WalletRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * The gift card page (RedeemGiftCardFragment): the code the user types is sent to the server,
 * which adds the card's credits to the wallet; a code it refuses marks the field as wrong.
 */
class RedeemGiftCardViewModel : ViewModel() {

    /** What the page's binding shows. */
    class UiState {
        val codeText = MutableLiveData("")
        val loading = MutableLiveData(false)
        val redeemEnabled = MutableLiveData(false)
        val giftVisible = MutableLiveData(true)
        val codeError = MutableLiveData(false)
        val redeemButtonText = MutableLiveData(ResourceUtils.getString(R.string.redeem_gift_card_btn))
    }

    val uiState = UiState()

    /** Set once a card was redeemed. */
    val redeemed = MutableLiveData(false)

    /** A new code clears the error; the button needs a code and no request under way. */
    fun onCodeChanged(code: String) {
        uiState.codeError.value = false
        // A null loading counts as not loading; while a request runs, typing never re-enables the
        // button.
        uiState.redeemEnabled.value = code.isNotBlank() && uiState.loading.value != true
    }

    /** Tapping the field clears a refused code's mark. */
    fun onCodeBgClick() {
        uiState.codeError.value = false
    }

    /** Tapping the card art uncovers the code field. */
    fun onGiftClick() {
        uiState.giftVisible.value = false
    }

    fun onRedeemClick() {
        // Example: "  AB12 " is sent as "AB12"; a null or all-space field becomes empty and the
        // tap is ignored.
        val code = uiState.codeText.value?.trim().orEmpty()
        // The loading check keeps a second tap from sending the same code twice.
        if (code.isEmpty() || uiState.loading.value == true) return
        uiState.loading.value = true
        uiState.redeemEnabled.value = false
        viewModelScope.launch {
            val ok = withContext(AppDispatchers.IO) {
                NetworkManager.postJson<JsonObject>(REDEEM_PATH, data = JsonObject().apply { addProperty("code", code) })
                    .isSuccess().also { if (it) WalletRepository.refreshEquity() }
            }
            uiState.loading.value = false
            uiState.codeError.value = !ok
            // After a success the button stays disabled; after a refusal it is enabled again for
            // another try.
            uiState.redeemEnabled.value = !ok
            if (ok) {
                ResourceUtils.showToast(R.string.toast_successful)
                redeemed.value = true
            }
        }
    }

    companion object {
        const val REDEEM_PATH = "/v1/api/charge/gift_card/redeem"
    }
}

/*
 * Extends BaseLoginViewModel for the phone entry screen. buttonText follows the inherited sending
 * flag. phoneInput2 is a PhoneTextWatcher whose listener writes each change into the inherited
 * phoneInput and phoneValid values, judging validity by the current region code. Factory creates
 * the model with no arguments.
 */
package user.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.common3.setValueOrPost
import app.phone.PhoneListener
import app.phone.PhoneTextWatcher
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.common.util.ResourceUtils
import login2.BaseLoginViewModel

class LoginViewModel : BaseLoginViewModel() {

    /**
     * Empty while a code request is sending, otherwise the "get verification code" label.
     */
    val buttonText = this@LoginViewModel.sending.map { if (it) "" else ResourceUtils.getStringRes(R.string.login_get_verification_code)}

    val phoneInput2 = PhoneTextWatcher().apply {
        setListener(object : PhoneListener() {
            override fun onPhoneChanged(value: String?, valid: Boolean) {
                // Mainland numbers rely on the watcher's validation; others only need to be non-empty.
                if (this@LoginViewModel.regionCode.value == "+86") {
                    this@LoginViewModel.phoneValid.setValueOrPost(valid)
                } else {
                    // A null or empty value counts as invalid; any other text counts as valid.
                    this@LoginViewModel.phoneValid.setValueOrPost((value ?: "").isNotEmpty())
                }
                // Null input is stored as an empty string.
                this@LoginViewModel.phoneInput.setValueOrPost(value.orEmpty())
            }
        })
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; the cast is unchecked.
            return LoginViewModel() as T
        }
    }
}

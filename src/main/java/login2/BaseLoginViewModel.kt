/*
 * Holds the phone-login form state: the phone input, the region code, and the derived dial length
 * and phone validity. The region code starts from UserRepository, and each setRegionCode writes it
 * back and revalidates. phoneValid is only recomputed when validatePhone runs, so callers must
 * invoke it after phoneInput changes. fetchRegionCodeByIp runs an IP lookup on the IO dispatcher
 * and applies the result on the view model scope.
 */
package login2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common3.setValueOrPost
import app.paging.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.repository.UserRepository
import app.executor.AppDispatchers
import java.util.regex.Pattern

open class BaseLoginViewModel : BaseViewModel() {
    open val sending = MutableLiveData(false)
    open val loading = MutableLiveData(false)

    open val phoneInput = MutableLiveData<String>()

    val regionCode = MutableLiveData(UserRepository.regionCode)

    /**
     * Gives 13 for "+86" and 17 for every other code.
     */
    open val dialLength: LiveData<Int> = regionCode.map { if (it == "+86") 13 else 17 }

    val phoneValid = MutableLiveData(false)

    fun setRegionCode(code: String) {
        regionCode.value = code
        // regionCode.value was assigned on the line above, so it is non-null here.
        UserRepository.regionCode = regionCode.value!!
        validatePhone()
    }

    fun validatePhone() {
        val phoneInputValue = phoneInput.value

        if (regionCode.value == "+86") {
            // For +86 the input must be exactly 11 digits: "13800000000" passes, ten digits or a
            // null input fail.
            phoneValid.setValueOrPost(Pattern.matches("\\d{11}", phoneInputValue.orEmpty()))
        } else {
            // Any other region accepts any non-empty input.
            phoneValid.setValueOrPost(phoneInputValue.orEmpty().isNotEmpty())
        }
    }

    /**
     * 根据IP地址，自动获取对应的区域代码
     */
    fun fetchRegionCodeByIp() {
        if (!UserRepository.hasAutoFetchedRegionCode) {
            viewModelScope.launch {
                val resp = withContext(AppDispatchers.io()) {
                    UserRepository.getIpLocation()
                }
                if (resp?.isSuccess() == true) {
                    // Only the second component of the response data is used as the new region
                    // code, and null becomes an empty string.
                    val (_, cnCode) = resp.requireData()
                    UserRepository.regionCode = cnCode.orEmpty()
                    setRegionCode(UserRepository.regionCode)

                    // The flag is set only on success, so a failed or null response allows another
                    // attempt on the next call.
                    UserRepository.hasAutoFetchedRegionCode = true
                }
            }
        }
    }

    class LoginViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a BaseLoginViewModel, whatever modelClass asks for.
            return BaseLoginViewModel() as T
        }
    }
}

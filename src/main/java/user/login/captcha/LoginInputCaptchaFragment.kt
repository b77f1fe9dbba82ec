/*
 * Reads the phone, region code and login params from its arguments, builds a CaptchaViewModel from
 * phone and region, and binds it with this fragment as presenter. Entering the last digit calls
 * login, which finishes the host activity on success and clears the input on failure. The base
 * class is handed a LoginViewModel seeded with the same phone and region through the viewModel
 * override.
 */
package user.login.captcha

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.login2.LoginInputCaptchaFragmentBinding
import app.params.BundleKey
import app.params.readValue
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.common.util.finishHostActivity
import user.login.CaptchaViewModel
import user.login.base.BaseLoginFragment

/**
 * The code page of the SMS login: the six-digit code sent to the number, signing in once it is
 * complete, and a resend when the countdown is over.
 */
class LoginInputCaptchaFragment : BaseLoginFragment() {

    companion object {
        private const val KEY_PHONE = "phone"
        private const val KEY_REGION_CODE = "region_code"

        fun newInstance(phone: String, regionCode: String, loginParams: LoginParams<*>?): LoginInputCaptchaFragment =
            LoginInputCaptchaFragment().also {
                // The params are stored under the literal "enter_login_params", which must stay
                // equal to the name in loginParamsKey, or they are written under one key and read
                // under another.
                it.arguments = bundleOf(KEY_PHONE to phone, KEY_REGION_CODE to regionCode, "enter_login_params" to loginParams)
            }
    }

    /**
     * Missing arguments read as empty strings, so the view models get "" rather than null.
     */
    private val phone: String get() = arguments?.getString(KEY_PHONE).orEmpty()
    private val regionCode: String get() = arguments?.getString(KEY_REGION_CODE).orEmpty()

    private val captchaViewModel: CaptchaViewModel by lazy {
        ViewModelProvider(this, CaptchaViewModel.Factory(phone, regionCode))[CaptchaViewModel::class.java]
    }

    /** The phone page's view model under this page's code and region, for the resend. */
    private val phoneViewModel: user.login.LoginViewModel by lazy {
        // The also block runs once, on the first read of the lazy, writing region and phone into
        // the model the provider returns.
        ViewModelProvider(this, user.login.LoginViewModel.Factory())[user.login.LoginViewModel::class.java].also {
            it.regionCode.value = regionCode
            it.phoneInput.value = phone
        }
    }

    override val viewModel: user.login.LoginViewModel get() = phoneViewModel

    override val layoutId: Int get() = R.layout.login_input_captcha_fragment

    /**
     * Null when the binding is absent or of another type; initViews then returns without wiring
     * the input.
     */
    private val captchaBinding: LoginInputCaptchaFragmentBinding? get() = binding as? LoginInputCaptchaFragmentBinding

    override fun createBinding(view: View): ViewBinding = LoginInputCaptchaFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.setViewModel(captchaViewModel)
        it.setPresenter(this)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val binding = captchaBinding ?: return
        binding.captchaInput.setInputFinishCallback { code -> login(code) }
        binding.captchaInput.showKeyboard()
    }

    private fun login(code: String) {
        // With no params in the arguments, a fresh LoginParams is used, so login always gets a
        // non-null value.
        val params = loginParams ?: LoginParams<android.os.Parcelable>()
        captchaViewModel.login(params, code) { success ->
            if (success) {
                finishHostActivity()
            } else {
                // On failure the code is wiped so the user can type it again.
                captchaBinding?.captchaInput?.clear()
            }
        }
    }

    /** Back to the phone page. */
    fun onCaptchaImageClick() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /** Sends a new code once the countdown is over. */
    fun onSubmitClick() {
        // A null resendEnabled counts as disabled; only an explicit true lets the resend through.
        if (captchaViewModel.resendEnabled.value != true) return
        // The number is the region code and phone joined with nothing between them, so "86" and
        // "5550100" give "865550100". The trailing lambda removes this page.
        requestCaptcha(isUserVerify = false, phoneNumberHasRegionCode = "$regionCode$phone") {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    private val loginParamsKey = BundleKey("enter_login_params", LoginParams::class.java)
    override val loginParams: LoginParams<*>? by lazy { arguments?.readValue(loginParamsKey) }
}

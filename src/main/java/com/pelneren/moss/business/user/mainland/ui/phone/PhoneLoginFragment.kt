/*
 * Login page that binds LoginFragmentBinding to a LoginViewModel made with its own factory, and to
 * itself as the phone click target. Text typed into phoneInput reaches the view model through
 * phoneInput2. The region picker writes the chosen code back through setRegionCode. The send path
 * joins the region code and the number before calling BaseLoginFragment's requestCaptcha.
 */
package com.pelneren.moss.business.user.mainland.ui.phone

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.login2.LoginFragmentBinding
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.common.util.ViewUtils
import user.login.LoginViewModel
import user.login.base.BaseLoginFragment

/**
 * The phone number page of the SMS login: the number with its region code, the agreement check and
 * the button that sends the code; the code page (LoginInputCaptchaFragment) follows once it is sent.
 */
class PhoneLoginFragment : BaseLoginFragment() {

    companion object factory {
        fun create(arguments: Bundle): PhoneLoginFragment = PhoneLoginFragment().also { it.arguments = arguments }
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so it is created on first access and kept
     * across configuration changes.
     */
    private val loginViewModel: LoginViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this, LoginViewModel.Factory())[LoginViewModel::class.java]
    }

    override val viewModel: LoginViewModel get() = loginViewModel

    override val layoutId: Int get() = R.layout.login_fragment

    private val loginBinding: LoginFragmentBinding? get() = binding as? LoginFragmentBinding

    override fun createBinding(view: View): ViewBinding = LoginFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.setViewModel(viewModel)
        it.setPhoneViewModel(this)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Leaves the views unset when the binding is not a LoginFragmentBinding.
        val binding = loginBinding ?: return
        binding.phoneInput.addTextChangedListener(viewModel.phoneInput2)
        setupAgreementText(binding.agreementText)
    }

    /** The region code picker. */
    fun onPhoneRegionClick() {
        // Codes come from the login_region_codes array, and the tapped index picks the code
        // stored.
        val codes = resources.getStringArray(R.array.login_region_codes)
        AlertDialog.Builder(requireContext())
            .setItems(codes) { dialog, which ->
                viewModel.setRegionCode(codes[which])
                dialog.dismiss()
            }
            .show()
    }

    /** Ticks or unticks the agreement to the terms. */
    fun onAgreementClick() {
        viewModel.loading.value = viewModel.loading.value != true
    }

    /** Back to the number input. */
    fun onPhoneNextClick() {
        loginBinding?.phoneInput?.let { ViewUtils.showSoftInput(it) }
    }

    /** Sends the SMS code to the number; the code page opens once it is sent. */
    fun onPasswordClick() {
        // Nothing is sent unless phoneValid is true; null counts as invalid.
        if (viewModel.phoneValid.value != true) return
        // For example, regionCode "+1" and phoneInput "5550100" give "+15550100". The completion
        // callback is empty.
        requestCaptcha(phoneNumberHasRegionCode = "${viewModel.regionCode.value}${viewModel.phoneInput.value}") {}
    }
}

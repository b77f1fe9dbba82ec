/*
 * Gates login steps behind acceptance of the privacy terms, sends a phone or email verification
 * code, and opens the code-entry page. `requestCaptcha` checks the network and the in-flight
 * `sending` flag, then asks for consent through `checkTermStatus` when needed, and hands off to
 * `requestCaptchaInternal`. `requestCaptchaInternal` either reuses a still-running
 * `CaptchaCountdown` for the same number or starts the countdown and calls `LoginService`. Consent
 * is stored in the view model's `loading` flag, and `isTermsAccepted` reads it back. Agreement
 * text is built as a `SpannableString` whose titles become clickable links to the setting pages.
 */
package user.login.base

import app.dialog.ConfirmDialogBuilder
import app.account.AccountManager
import login.LoginService
import app.paging.BaseDialogFragment
import user.repository.UserRepository
import login2.BaseLoginViewModel
import user.login.captcha.LoginInputCaptchaFragment
import user.login.countdown.CaptchaCountdown
import login.LoginResultCode
import annotations.ClaymoreServiceLoader
import app.common3.ThreadUtils
import app.params.BundleKey
import app.params.readValue
import app.ui.context.PageStateContext
import app.ui.context.DialogController
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.ResourceUtils
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog control calls are delegated to a `PageStateContext` instance created per fragment.
 */
abstract class BaseLoginFragment : BaseDialogFragment(), DialogController by PageStateContext() {

    /**
     * Read lazily from the fragment arguments once and cached; it is null when there are no
     * arguments or no value under that key. It is forwarded to `LoginInputCaptchaFragment`.
     */
    open val loginParams: LoginParams<*>? by lazy {
        arguments?.readValue(BundleKey("enter_login_params", LoginParams::class.java))
    }

    /**
     * Casts the base view model, so a subclass must supply a `BaseLoginViewModel`, otherwise this
     * getter throws `ClassCastException`.
     */
    override val viewModel: BaseLoginViewModel get() = super.viewModel as BaseLoginViewModel

    fun resetState() {}

    /**
     * Consent is read from the view model's `loading` flag, which `checkTermStatus` writes with
     * the user's dialog choice; null counts as not accepted.
     */
    fun isTermsAccepted(): Boolean = viewModel.loading.value == true

    /**
     * 检查用户是否已经同意隐私政策，用户如果没有同意则弹出隐私政策确认弹窗，
     * 并将用户的选择结果回调给调用方
     */
    fun checkTermStatus(callback: (Boolean) -> Unit) {
        // Skip the dialog entirely once consent is recorded, answering synchronously.
        if (isTermsAccepted()) {
            callback(true)
            return
        }

        // Dialog work runs on the main dispatcher, and `callback` fires later from the dialog
        // button, not from this call.
        lifecycleScope.launch(Dispatchers.Main) {
            // The three titles are formatted into the consent sentence, and each title is then
            // located by `indexOf`, so only its first occurrence gets a link, and a title missing
            // from the sentence simply gets no span.
            val contentText = SpannableString(ResourceUtils.getString(R.string.login_read_and_agree_hailuovideo, ResourceUtils.getString(R.string.login_privacy_policy), ResourceUtils.getString(R.string.login_user_agreement), ResourceUtils.getString(R.string.about_galdelin_video_service_agreement)))
            ResourceUtils.getString(R.string.about_galdelin_user_agreement).let {
                // The span covers [start, start + length) and is exclusive at both ends, so text
                // inserted at either edge would not extend the link.
                contentText.indexOf(it).takeIf { index -> index > -1 }?.let { start ->
                    contentText.setSpan(UserAgreementSpan(), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    contentText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            ResourceUtils.getString(R.string.login_privacy_policy).let {
                contentText.indexOf(it).takeIf { index -> index > -1 }?.let { start ->
                    contentText.setSpan(PrivacyPolicySpan(), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    contentText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            ResourceUtils.getString(R.string.about_galdelin_video_service_agreement).let {
                contentText.indexOf(it).takeIf { index -> index > -1 }?.let { start ->
                    contentText.setSpan(ServiceAgreementSpan(), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    contentText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // If the fragment has no context the coroutine ends here and `callback` is never
            // called. The dialog is not cancelable, so it only closes through one of its two
            // buttons.
            ConfirmDialogBuilder(context ?: return@launch).confirmText(ResourceUtils.getString(R.string.login_agree_and_login)).cancelText(ResourceUtils.getString(R.string.login_disagree)).title(ResourceUtils.getString(R.string.user_login_privacy_dialog_title)).titleSize(13).titleColor(ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_01)).cancelable(false).build(contentText).setCallback { dialog, confirm ->
                viewModel.loading.value = confirm
                dialog.dismiss()
                callback(confirm)
            }.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The region code fetched here is later dereferenced with `!!` in
        // `requestCaptchaInternal`.
        viewModel.fetchRegionCodeByIp()
    }

    fun requestCaptcha(
        isUserVerify: Boolean = true,
        phoneNumberHasRegionCode: String? = null,
        uiCallback: () -> Unit,
    ) {
        // Network is checked before the consent dialog so the user is not asked to agree when
        // sending would fail anyway.
        if (!ResourceUtils.isNetworkAvailable()) {
            ResourceUtils.showToast(R.string.toast_network_issue_check_and_retry)
            return
        }

        // A send already in flight blocks repeated taps until the service callback clears
        // `sending`.
        if (viewModel.sending.value == true) {
            return
        }

        // 需要先确认用户已同意隐私政策，再发送验证码
        if (isUserVerify) {
            // If the user declines, nothing else happens: no code is sent and `uiCallback` is not
            // run.
            checkTermStatus { isAgree ->
                if (isAgree) {
                    requestCaptchaInternal(phoneNumberHasRegionCode, uiCallback)
                }
            }
        } else {
            requestCaptchaInternal(phoneNumberHasRegionCode, uiCallback)
        }
    }

    /**
     * Sends a code or reuses an active countdown. For example, if the countdown phone equals the
     * current input and 42 seconds remain, no request is made and the entry page opens directly.
     * Otherwise the timer restarts and the service is called.
     */
    fun requestCaptchaInternal(phoneNumberHasRegionCode: String? = null, uiCallback: () -> Unit) {
        with(viewModel) {
            // With no countdown value yet, the whole request is silently dropped.
            val countdown = CaptchaCountdown.remainingSeconds.value ?: return
            if (CaptchaCountdown.phone == phoneInput.value && countdown > 0) {
                // 同一号码仍在倒计时中，直接进入验证码输入页
                parentFragmentManager.beginTransaction().add(android.R.id.content, LoginInputCaptchaFragment.newInstance(phoneInput.value!!, regionCode.value!!, loginParams), "LoginInputCaptchaFragment")
                    .commit()
            } else {
                // Network is rechecked because this path can also be reached directly, when
                // `isUserVerify` is false.
                if (!ResourceUtils.isNetworkAvailable(requireContext())) {
                    ResourceUtils.showToast(R.string.toast_network_issue_check_and_retry)
                    return@with
                }
                // The countdown is tied to this number before the request, and it is cleared again
                // on failure so a retry is not treated as an active countdown.
                CaptchaCountdown.setPhone(phoneInput.value)
                CaptchaCountdown.timer.start()
                // `Dispatchers.Main.immediate` sets `sending` without waiting for another
                // main-loop pass, which closes the window for a second tap.
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    sending.value = true

                    // When no `LoginService` is registered the coroutine returns here.
                    val captchaService: LoginService = AccountManager.getService(LoginService::class) ?: return@launch
                    captchaService.loginWithPhoneOrEmail(phoneInput.value, phoneNumberHasRegionCode, regionCode.value!!) { success, errMsg, statusCode ->
                        if (success) {
                            // The reply can arrive after the fragment is gone, so fragment
                            // transactions and `uiCallback` run only while it is still active.
                            if (isFragmentActive()) {
                                uiCallback.invoke()
                                // `commitNow` adds the entry page synchronously, so it is on
                                // screen before the delayed toast below.
                                parentFragmentManager.beginTransaction().add(android.R.id.content, LoginInputCaptchaFragment.newInstance(phoneInput.value!!, regionCode.value!!, loginParams), "LoginInputCaptchaFragment")
                                    .commitNow()
                                // The toast is posted 300 ms later so it appears after the page
                                // switch.
                                ThreadUtils.getMainHandler().postDelayed({
                                    ResourceUtils.showToast(R.string.toast_verification_code_sent)
                                }, 300)
                            }
                        } else {
                            // A specific status code means the account needs an appeal, so the
                            // appeal dialog is shown in addition to the error toast.
                            if (statusCode == LoginResultCode.SHOW_APPEAL_DIALOG.code) {
                                showAccountAppealDialog(phoneInput.value ?: "")
                            }
                            CaptchaCountdown.setPhone(null)
                            // The server message is preferred, and the generic send-failure text
                            // is used only when it is null.
                            ResourceUtils.showToast(errMsg ?: ResourceUtils.getString(R.string.send_sms_failed))
                        }
                        // Reached on both success and failure, re-enabling sends.
                        sending.value = false
                    }
                }
            }
        }
    }

    /**
     * The buttons are told apart by comparing the clicked label with the appeal label, so the two
     * labels must differ.
     */
    fun showAccountAppealDialog(mobile: String) {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val cancelText = ResourceUtils.getString(R.string.action_cancel)
            val appealText = ResourceUtils.getString(R.string.appeal)
            CommonConfirmDialogFragment.show(childFragmentManager, ResourceUtils.getString(R.string.abnormal_account_status), ResourceUtils.getString(R.string.appeal_description), CommonConfirmDialogFragment.createCancelConfirmButtons(cancelText, appealText)) { clickedText ->
                if (appealText == clickedText) {
                    // The appeal is submitted on the IO dispatcher within this fragment's
                    // lifecycle scope, and its result is not reported to the user.
                    lifecycleScope.launch(Dispatchers.IO) {
                        UserRepository.submitBanAppeal(mobile)
                    }
                }
            }
        }
    }

    /**
     * Renders the same consent sentence as `checkTermStatus` into a persistent text view, using
     * anonymous spans that match the inner span classes.
     */
    fun setupAgreementText(textView: TextView) {
        val text = ResourceUtils.getString(R.string.login_read_and_agree_hailuovideo, ResourceUtils.getString(R.string.login_privacy_policy), ResourceUtils.getString(R.string.login_user_agreement), ResourceUtils.getString(R.string.about_galdelin_video_service_agreement))
        val contentText = SpannableString(text)

        ResourceUtils.getString(R.string.about_galdelin_user_agreement).let {
            // Only a title found in the sentence is linked; an index of -1 leaves that part as
            // plain text.
            contentText.indexOf(it).takeIf { index -> index > -1 }?.let { start ->
                contentText.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openUserAgreement(context ?: return, ResourceUtils.getString(R.string.about_galdelin_user_agreement))
                    }

                    // `linkColor` is set before calling super because `ClickableSpan` draws with
                    // `linkColor` and turns underlining on; the underline is removed afterwards.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The foreground color span keeps the title colored even where the link drawing
                // state is not applied.
                contentText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this, R.color.text_00)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        ResourceUtils.getString(R.string.login_privacy_policy).let {
            contentText.indexOf(it).takeIf { index -> index > -1 }?.let { start ->
                contentText.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openPrivacyPolicy(context ?: return, ResourceUtils.getString(R.string.login_privacy_policy))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                contentText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this, R.color.text_00)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        ResourceUtils.getString(R.string.about_galdelin_video_service_agreement).let {
            contentText.indexOf(it).takeIf { index -> index > -1 }?.let { start ->
                contentText.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openUserAgreement(context ?: return, ResourceUtils.getString(R.string.about_galdelin_video_service_agreement))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                contentText.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this, R.color.text_00)), start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        textView.text = contentText
        // `LinkMovementMethod` is required for `ClickableSpan.onClick` to receive taps, and
        // without it the links are inert.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the selection tint that `LinkMovementMethod` draws over a
        // pressed link.
        textView.highlightColor = ResourceUtils.getColor(this, R.color.transparent)
    }

    /**
     * Inner class, so it can reach the fragment's context; a click is ignored once the fragment is
     * detached.
     */
    private inner class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openUserAgreement(context ?: return, ResourceUtils.getString(R.string.about_galdelin_user_agreement))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the privacy policy page with the policy title; styling matches the other agreement
     * spans.
     */
    private inner class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openPrivacyPolicy(context ?: return, ResourceUtils.getString(R.string.login_privacy_policy))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Uses the same `openUserAgreement` entry as `UserAgreementSpan`, and only the title string
     * passed in differs.
     */
    private inner class ServiceAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openUserAgreement(context ?: return, ResourceUtils.getString(R.string.about_galdelin_video_service_agreement))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = ResourceUtils.getColor(this@BaseLoginFragment, R.color.text_00)
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}

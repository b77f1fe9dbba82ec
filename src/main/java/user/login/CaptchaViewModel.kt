/*
 * Runs the captcha step of a phone login. It shows a subtitle with the region code and phone, and
 * derives the resend button's state and label from the shared CaptchaCountdown. login reports the
 * attempt, sets a LoadingState on the main dispatcher, then asks LoginService to log in with the
 * phone, code and region. The service callback goes to handleLoginResult. That function records
 * analytics, shows a toast on failure, calls the caller's callback with the outcome, and then
 * posts a MessageState. Factory builds the model from the phone and region code.
 */
package user.login

import analytics.Event
import app.account.AccountManager
import app.executor.AppDispatchers
import app.network.response.BaseResp2
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.StatefulViewModel
import app.tracking2.LoginCache
import appenv.AppContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.umeng.analytics.MobclickAgent
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.ResourceUtils
import usergrowth.ReportSettings
import user.login.countdown.CaptchaCountdown
import loginkit.LoginReporter
import login.LoginService
import kotlinx.coroutines.launch

class CaptchaViewModel(
    val phone: String,
    val regionCode: String,
) : StatefulViewModel() {

    companion object {
        // Tracks the outcome of a captcha login, then reports success or failure to the caller.
        private fun handleLoginResult(
            function: (Boolean) -> Unit,
            fromPage: String?,
            viewModel: CaptchaViewModel,
            it: BaseResp2<UserBean>?
        ) {
            // A missing response and a response without a payload both count as failure here.
            val payload = it?.payload
            // The pair's first value is logged as "function" and its second as "deeplink", in both
            // the register event and the result event.
            val loginTypeKey = LoginCache.INSTANCE.getCredentials()


            if (payload != null) {
                // The registration events fire only when the payload flags isRegistered; a success
                // without that flag skips straight to the callback.
                if (payload.isRegistered) {
                    MobclickAgent.onEvent(
                        AppContext.app().context(),
                        "__register",
                        mapOf("userid" to payload.userId.toString())
                    )
                    ReportSettings.onCustomConvert()
                    Event("new_user_register").putString("function", loginTypeKey?.first).putString(
                        "deeplink",
                        loginTypeKey?.second
                    ).trackWithoutContext()
                }
                function.invoke(true)
            } else {
                // Uses the server's status message if there is one, otherwise the local captcha
                // error string.
                val message = it?.statusMessage
                    ?: ResourceUtils.getStringRes(R.string.captcha_error)
                ResourceUtils.showToastWithTopActivity(message)
                function.invoke(false)
            }
            // result_type is 1 on success and 2 on failure. Only failures add fail_reason (1 with
            // network, 2 without), plus error_code, which is -1 when the response itself is null.
            Event("login_result").putString("login_type", "mobile").putLong("result_type", if (payload != null) 1L else 2L).apply {
                if (payload == null) {
                    putLong("fail_reason", if (ResourceUtils.isNetworkAvailable()) 1L else 2L).putInt("error_code", if (it != null) it.statusCode else -1).putString("error_msg", it?.statusMessage)
                }
            }.putString("from_page", fromPage)
                .putString("function", loginTypeKey?.first)
                .putString("deeplink", loginTypeKey?.second).trackWithoutContext()

            // postValue may be called from any thread, so this clears the LoadingState set by
            // login whichever thread runs the callback.
            viewModel.state.postValue(MessageState());

        }
    }

    /**
     * The format argument starts with a space, then the region code and phone, such as " +86 123".
     */
    val captchaSubTitle: String = ResourceUtils.getStringRes(
        R.string.input_captcha_sub_title,
        " $regionCode $phone"
    )

    /**
     * Enabled only when the shared countdown reads exactly 0.
     */
    val resendEnabled = CaptchaCountdown.remainingSeconds.map { it == 0 }

    // Shows the remaining seconds while the countdown runs, otherwise the plain resend label.
    val resendText =
        CaptchaCountdown.remainingSeconds.map { if (it > 0) ResourceUtils.getStringRes(R.string.user_login_input_captcha_get_again_timer, it) else ResourceUtils.getStringRes(R.string.user_login_input_captcha_get_again) }

    private fun sendCaptchaRequest(
        clickTag: String?,
        captcha: String,
        function: (Boolean) -> Unit
    ) {
        // If no LoginService is found, no request is sent and neither handleLoginResult nor the
        // callback runs.
        val captchaService = AccountManager.getService(LoginService::class)
        captchaService?.let { service ->
            service.loginWithPhoneCode(
                this@CaptchaViewModel.phone,
                captcha,
                this@CaptchaViewModel.regionCode
            ) {
                // The click tag is passed on as the from_page value of the result event.
                handleLoginResult(function, clickTag, this@CaptchaViewModel, it)
            }
        }
    }


    /**
     * loginType is "wechat" when WeChat auth info is present, otherwise "mobile". The reporter is
     * still given Type.MOBILE in both cases.
     */
    fun login(loginParams: LoginParams<*>, code: String, onEnd: (Boolean) -> Unit) {
        val loginType = if (loginParams.wechatAuthInfo == null) "mobile" else "wechat"
        val loginEventModel = loginParams.loginEventModel
        val loginPage = loginEventModel?.parentPage
        LoginReporter.report(loginType, LoginReporter.Type.MOBILE, loginPage)


        // Main.immediate lets setValue run on the main thread, which setValue requires. The
        // request starts after the loading state is set.
        viewModelScope.launch(AppDispatchers.Main.immediate) {
            state.setValue(LoadingState())


            sendCaptchaRequest(
                loginParams.loginEventModel?.parentPage,
                code,
                onEnd
            );
        }
    }

    class Factory(private val phone: String, val regionCode: String) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always returns a CaptchaViewModel through an
            // unchecked cast.
            return CaptchaViewModel(phone, regionCode) as T
        }
    }
}

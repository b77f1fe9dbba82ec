/*
 * Acts as an in-between screen for one-key login: it reads LoginParams from its launching intent,
 * starts one-key login through LoginHost, and returns the outcome to its caller with setResult as
 * a LoginResultParams under "login_result". A failure result is set first so that any exit reports
 * success=false, and LoginResultCallback, registered with AccountManager for this activity's
 * lifetime, replaces it with success=true and finishes. The LoginListener2 callbacks send
 * analytics events, show toasts, fall back to phone login when a failure is not final, and can
 * show an appeal dialog. A launch callback notes when another activity appears on top, and the
 * next resume with this activity on top finishes it after a short delay.
 */
package com.pelneren.moss.business.user.mainland.ui.onekey

import app.account.AccountManager
import analytics.Event
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.api.LoginResultParams
import com.pelneren.moss.business.user.impl.mainland.R
import com.pelneren.moss.business.user.mainland.ui.phone.PhoneLoginActivity
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.user.WechatAuthInfoBean
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.ActivityObserver
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import common.doOnResume
import app.executor.AppDispatchers
import ui.dialog.legacy.CommonInfoDialog
import usergrowth.ReportSettings
import login.LoginHost
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.log2.Logger
import login.LoginListener2
import loginkit.LoginReporter
import user.repository.UserRepository
import login.LoginResultCode
import app.account.event.LoginSource
import app.tracking2.LoginCache
import app.login.UserApi

/**
 * 一键登录的中转页：拉起一键登录，并通过 setResult 返回登录结果。
 */
class LoginProxyActivity : BaseActivity() {

    companion object {

        const val TAG = "LoginProxyActivity"

        /**
         * The params are nested in a bundle under "enter_login_bundle". The lazy readers below
         * unwrap those same two keys, so the keys must change together.
         */
        fun createIntent(context: Context, loginParams: LoginParams<*>): Intent {
            val intent = Intent(context, LoginProxyActivity::class.java)
            intent.putExtra("enter_login_bundle", bundleOf("enter_login_params" to loginParams))
            return intent
        }
    }

    private val enterBundle: Bundle? by lazy {
        intent.getBundleExtra("enter_login_bundle")
    }

    /**
     * This is read lazily and is null when the intent was not built by createIntent; onCreate
     * finishes in that case. It is public so that LoginResultCallback can echo actionId and data
     * back to the caller.
     */
    val loginParams: LoginParams<Parcelable>? by lazy {
        enterBundle?.getParcelable("enter_login_params")
    }

    private val loginManager: LoginHost? by lazy {
        AccountManager.getService(LoginHost::class)
    }

    private val userService: UserApi by lazy {
        ClaymoreServiceLoader.loadFirst(UserApi::class.java)
    }

    /**
     * Becomes true once any activity other than this one is launched. The resume handler uses it
     * to tell a return from the login popup apart from the first resume.
     */
    private var popupShown = false

    override val transitionConfig: ActivityTransition = ActivityTransition()
    
    /**
     * Always opens PhoneLoginActivity with a copy of loginParams whose isRootPage is false. The
     * non-null assertion relies on onCreate having finished early when loginParams is null, before
     * any listener could call this.
     */
    private fun startPhoneLogin(context: Context?, isRootPage: Boolean) {
        if (context == null) return
        PhoneLoginActivity.start(
            context,
            loginParams!!.copy(isRootPage = false),
        )
    }

    fun onLoginStateChanged(success: Boolean, isFinal: Boolean) {
    }

    /**
     * Overwrites the failure result set in onCreate with the given params and clears the inherited
     * jumpToMainOnFinish flag before finishing. For the Captcha and Wechat sources it also asks
     * LoginHost to dismiss its login page.
     */
    internal fun finishWithResult(loginFrom: LoginSource?, loginParams: LoginResultParams<Parcelable>) {
        jumpToMainOnFinish = false
        setResult(1, Intent().putExtra("login_result", loginParams))
        if (loginFrom == LoginSource.Captcha || loginFrom == LoginSource.Wechat) {
            AccountManager.getService(LoginHost::class)?.dismissLoginPage()
        }
        finish()
    }

    private fun showAppealDialog(activity: Activity, user: UserBean?) {
        CommonInfoDialog(activity)
            .setTitleText(ResourceUtils.getString(R.string.abnormal_account_status))
            .setDescText(ResourceUtils.getString(R.string.appeal_description))
            .setCancelText(ResourceUtils.getString(R.string.action_cancel))
            .setOkText(ResourceUtils.getString(R.string.appeal))
            .setButtonClickListener { commonInfoDoubleButtonLegacyDialog, isConfirm ->
                onAppealDialogResult(user, commonInfoDoubleButtonLegacyDialog, isConfirm)
            }
            .show()
    }

    /**
     * Only the isConfirm == false branch logs the appeal tag and calls submitBanAppeal on a
     * background dispatcher; the dialog is dismissed in both cases.
     */
    private fun onAppealDialogResult(user: UserBean?, dialog: CommonInfoDialog, isConfirm: Boolean) {
        if (!isConfirm) {
            Logger.logInfo("OneKeyLogin") { buildAppealTag(user) }
            // 提交申诉
            lifecycleScope.launch(AppDispatchers.background()) {
                // A null user sends an empty id.
                UserRepository.submitBanAppeal(user?.userId ?: "")
            }
        }
        dialog.dismiss()
    }

    private fun buildAppealTag(user: UserBean?): String {
        val uid = user?.userId ?: ""
        return "appeal:$uid"
    }

    fun onWechatAuth(activity: Activity?, authInfo: WechatAuthInfoBean?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bundle, no params or an account already logged in, the activity finishes before
        // registering anything. Since setResult has not yet been called, the caller gets
        // Activity's default RESULT_CANCELED.
        if (enterBundle == null || loginParams == null || AccountManager.isLoggedIn()) {
            finish()
            return
        }
        // Result code 1 with success=false is preset, using actionId or -1, so that backing out
        // still reports a failure. finishWithResult replaces it when login succeeds.
        setResult(
            1,
            Intent().putExtra("login_result", LoginResultParams(loginParams?.actionId ?: -1, false, loginParams?.data)),
        )

        loginManager?.startOneKeyLogin(
            this,
            object : LoginListener2 {
                override fun onSwitchLogin(
                    canUseSystemOperatorLogin: Boolean,
                    context: Context,
                    platform: LoginListener2.Channel?,
                    isRootPage: Boolean,
                    loginletData: Int,
                ) {
                    // Logged with login_type "mobile" before the switch to phone login.
                    Event("login_popup_view")
                        .putString("from_page", loginParams?.loginEventModel?.parentPage)
                        .putString("login_type", "mobile")
                        .trackWithoutContext()
                    // Both branches open phone login.
                    when (platform) {
                        LoginListener2.Channel.PHONE -> {
                            startPhoneLogin(context, isRootPage)
                        }
                        else -> {
                            startPhoneLogin(context, isRootPage)
                        }
                    }
                }

                override fun onPlatformLogin(activity: Activity, platform: LoginListener2.Channel, listener: LoginListener2.LoadingListener) {
                    Logger.logInfo(TAG) { "unhandled login platform:$platform" }
                }

                override fun onLoginTypeReport(loginType: String) {
                    LoginReporter.report(loginType, LoginReporter.Type.ONE_KEY, loginParams?.loginEventModel?.parentPage)
                }

                override fun onLoginResult(result: Boolean, resultCode: Int, errorMsg: String, user: UserBean?, isFinal: Boolean) {
                    Logger.logInfo("OneKeyLogin") { "$result $resultCode $errorMsg" }
                    // The pair's first value is sent as "function" and its second as "deeplink",
                    // here and in the cancel event below.
                    val credentials = LoginCache.INSTANCE.getCredentials()
                    if (result) {
                        if (user?.isRegistered == true) {
                            // 注册上报
                            ReportSettings.onCustomConvert()
                            Event("new_user_register")
                                .putString("function", credentials?.first)
                                .putString("deeplink", credentials?.second)
                                .trackWithoutContext()
                        }
                        // Posted on the main handler with an 800 ms delay. Finishing with a
                        // success result is left to LoginResultCallback.
                        ThreadUtils.getMainHandler().postDelayed({
                            ResourceUtils.showToastExt(this@LoginProxyActivity, ResourceUtils.getString(R.string.user_login_success))
                        }, 800L)
                    } else {
                        // The appeal dialog is shown on whatever activity is currently tracked on
                        // top, which may not be this one, and is skipped when none is tracked.
                        if (resultCode == LoginResultCode.SHOW_APPEAL_DIALOG.code) {
                            // 账号异常，展示申诉弹窗
                            ActivityTracker.currentActivity?.let {
                                Logger.logInfo("OneKeyLogin") { "show appeal dialog:${ActivityTracker.currentActivity}" }
                                showAppealDialog(it, user)
                            }
                        }

                        // An empty errorMsg is turned into null so that the
                        // switch_to_another_platform string is shown instead.
                        ResourceUtils.showToastExt(
                            this@LoginProxyActivity,
                            errorMsg.ifEmpty { null } ?: ResourceUtils.getString(R.string.switch_to_another_platform),
                        )
                        // On a non-final failure this listener's own onSwitchLogin is called with
                        // PHONE to fall back to phone login, and the same toast is registered
                        // again through an activity callback.
                        if (!isFinal) {
                            onSwitchLogin(false, this@LoginProxyActivity, LoginListener2.Channel.PHONE, false, resultCode)
                            ActivityObserver.addActivityCallback {
                                ResourceUtils.showToastExt(this@LoginProxyActivity, errorMsg.ifEmpty { null } ?: ResourceUtils.getString(R.string.switch_to_another_platform))
                                true
                            }
                        }
                    }
                    // result_type is 1 for success and 2 for failure. On failure, fail_reason is 1
                    // when checkNetWork is true and 2 otherwise; the cancel event below uses 3 for
                    // both fields.
                    Event("login_result")
                        .putString("login_type", "onekey")
                        .putLong("result_type", if (result) 1L else 2L)
                        .apply {
                            if (!result) {
                                putLong("fail_reason", if (ResourceUtils.checkNetWork(this@LoginProxyActivity)) 1L else 2L)
                                    .putInt("error_code", resultCode)
                                    .putString("error_msg", errorMsg)
                            }
                        }
                        .putString("from_page", loginParams?.loginEventModel?.parentPage)
                        .putString("function", credentials?.first)
                        .putString("deeplink", credentials?.second)
                        .trackWithoutContext()
                }
            },
        )
        // The flow exists only for its setup and teardown. The listener stays registered while
        // lifecycleScope is active, and awaitClose runs when that scope is cancelled. It then
        // removes the listener, resets LoginHost state and, if still logged out, logs a cancel
        // event.
        callbackFlow<Unit> {
            val resultCallback = LoginResultCallback(this@LoginProxyActivity)
            AccountManager.addListener(resultCallback)
            awaitClose {
                AccountManager.removeListener(resultCallback)
                AccountManager.getService(LoginHost::class)?.resetLoginState()
                if (!AccountManager.isLoggedIn()) {
                    val credentials = LoginCache.INSTANCE.getCredentials()
                    Event("login_result")
                        .putLong("result_type", 3)    // 1 成功，2 失败，3 取消
                        .putLong("fail_reason", 3)    // 登录失败的原因
                        .putString("from_page", loginParams?.loginEventModel?.parentPage)
                        .putString("function", credentials?.first)
                        .putString("deeplink", credentials?.second)
                        .trackWithoutContext()
                }
            }
        }.launchIn(lifecycleScope)

        // Launches of this activity itself are ignored. Any other launch logs a onekey popup view
        // when LoginHost recognises its auth activity, and then sets popupShown.
        ActivityObserver.addActivityLaunchCallback { activity: Activity ->
            if (activity == this) {
                return@addActivityLaunchCallback false
            }
            if (loginManager?.isLoginAuthActivity(activity) == true) {
                Event("login_popup_view")
                    .putString("from_page", loginParams?.loginEventModel?.parentPage)
                    .putString("login_type", "onekey")
                    .trackWithoutContext()
            }
            popupShown = true
            return@addActivityLaunchCallback true
        }

        doOnResume(this) {
            // 登录弹窗出现过且当前又回到自己时，延迟把自己finish掉
            if (popupShown && ActivityTracker.currentActivity == this) {
                ThreadUtils.getMainHandler().postDelayed({
                    finish()
                }, 330L)
            }
        }
    }
}

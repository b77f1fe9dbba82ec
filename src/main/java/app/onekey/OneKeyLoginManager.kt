/*
 * Runs one-tap phone-number login through the UMVerify SDK and trades the SDK token for a user
 * session via AccountApi. setDependency must succeed before the other entry points, because it
 * stores depend, sets initialized, configures the helper and, when logged out, prefetches.
 * startOneKeyLogin installs a per-attempt token listener and registers two activity lifecycle
 * callbacks. When the authorization page starts, oneKeyDepend takes over the choice of login
 * method, and a token from onTokenSuccess flows through startLogin into handleLoginResult.
 * resetLoginState and onLogin put the dummy listener back in place.
 */
package app.onekey

import android.app.Activity
import android.content.Context
import android.util.Log
import app.account.AccountManager
import login.LoginHost
import app.account.listener.LoginListener
import login.LoginListener2
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.net.AccountDependency
import lifecycle.ActivityLifecycleAdapter
import app.common3.ActivityTracker
import app.log2.Logger
import app.network.response.BaseResp2
import account.runOrNull
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.pelneren.moss.account.AccountApi
import com.pelneren.moss.common.bean.user.UserBean

class OneKeyLoginManager(
    val oneKeyDepend: OneKeyDepend,
) : LoginListener, LoginHost {
    companion object {
        const val TAG = "OneKeyLogin"
        /**
         * In milliseconds; used both for getLoginToken and for the accelerateLoginPage prefetch.
         */
        const val TIMEOUT_MS = 5000
        /**
         * onTokenSuccess returns early on this code, without starting a backend login or closing
         * the page.
         */
        const val SUCCESS_CODE = "600001"
        /**
         * In onTokenFailed, once the page is shown, this code quits the page without reporting a
         * failed login result.
         */
        const val SWITCH_LOGIN_CODE = "700000"
    }

    /**
     * Assigned only inside the setDependency guard, so paths that read it rely on initialization
     * having happened.
     */
    private lateinit var depend: AccountDependency

    private var initialized = false
    /**
     * Set by startLogin and cleared only in handleLoginResult, so a second token arriving while a
     * request is pending is dropped.
     */
    private var loginInProgress = false

    /**
     * Installed whenever no attempt owns the helper, so SDK callbacks outside an attempt only log.
     */
    private val dummyListener = DummyTokenListener()
    /**
     * Created lazily from depend.application, so the first access has to come after depend is
     * assigned; setDependency assigns it before touching the helper.
     */
    val umVerifyHelper: UMVerifyHelper by lazy { createUMVerifyHelper() }
    val loginService: AccountManager by lazy { createLoginService() }

    /**
     * 当前一键登录的回调，在 [startOneKeyLogin] 中设置，在 [resetLoginState] 或取号失败时清空
     */
    private var loginListener: LoginListener2? = null

    // 授权页启动后，交由 [oneKeyDepend] 处理登录方式的选择
    val loginActivityCallback: ActivityLifecycleAdapter = object : ActivityLifecycleAdapter {
        // A null listener means the attempt was reset or has ended, so a late auth page is closed
        // rather than left without a handler.
        override fun onActivityStarted(activity: Activity) {
            if (isLoginAuthActivity(activity)) {
                if (loginListener == null) {
                    depend.log(Log.ERROR, TAG, "activity started but listener = null")
                    activity.finish()
                } else {
                    // Marks the page as visible, which routes later token failures to the
                    // close-the-page branch instead of switching login method.
                    authPageShown = true

                    oneKeyDepend.requestToken(activity, umVerifyHelper, LoginChoiceHandler(this@OneKeyLoginManager, activity))
                }
            }
        }
    }

    private var authPageShown = false

    /**
     * Bridges oneKeyDepend's choice back to the current listener, read through the manager at call
     * time, so a cleared listener silently drops the choice.
     */
    private class LoginChoiceHandler(
        private val manager: OneKeyLoginManager,
        private val activity: Activity,
    ): OneKeyDepend.LoginChoiceListener {
        override fun onSuccess() {
            manager.loginListener?.onLoginTypeReport("wechat")
            // 授权页点击微信登录时，在 LoginAuthActivity 上显示/隐藏 loading
            manager.loginListener?.onPlatformLogin(activity, LoginListener2.Channel.WECHAT, LoadingCallback(activity))
        }

        override fun onResult(isLostAccount: Boolean) {
            manager.loginListener?.onLoginTypeReport("mobile")
            // The switch is issued against the current top activity rather than the captured auth
            // page activity.
            manager.loginListener?.onSwitchLogin(false, ActivityTracker.topActivity()!!, LoginListener2.Channel.PHONE, isLostAccount)
        }

        /**
         * The safe casts make both calls no-ops when the activity is not a LoginAuthActivity.
         */
        private class LoadingCallback(private val activity: Activity): LoginListener2.LoadingListener {
            override fun showLoading() {
                (activity as? LoginAuthActivity)?.showLoadingDialog()
            }

            override fun hideLoading() {
                (activity as? LoginAuthActivity)?.hideLoadingDialog()
            }
        }
    }

    /**
     * 监听 AuthWeb 相关页面的启动，交给 [oneKeyDepend] 处理
     */
    val authWebCallback: ActivityLifecycleAdapter = object : ActivityLifecycleAdapter {
        override fun onActivityStarted(activity: Activity) {
            // Matching is by substring of the simple class name, so any activity whose name
            // contains AuthWeb triggers prepare.
            val name = activity.javaClass.simpleName

            if (name.contains("AuthWeb")) {
                oneKeyDepend.prepare(activity)
            }
        }
    }

    /**
     * On success, stores the user, reports code 1, unregisters both callbacks and closes the page.
     * On failure, the page stays open and the status code is reported, falling back to -2 and an
     * empty message when the response or status is null.
     */
    private fun handleLoginResult(listener: LoginListener2, baseResp: BaseResp2<UserBean>?) {
        if (baseResp != null && baseResp.isSuccessWithData) {
            val result = baseResp.requireData()
            loginService.login(result, LoginSource.OneKey)

            listener.onLoginResult(result = true, resultCode = 1, user = result)
            depend.application.unregisterActivityLifecycleCallbacks(loginActivityCallback)
            depend.application.apply {
                unregisterActivityLifecycleCallbacks(authWebCallback)
            }

            umVerifyHelper.quitLoginPage()
        } else {
            Logger.log(TAG) { "one key login failed:$baseResp" }
            listener.onLoginResult(
                result = false,
                resultCode = baseResp?.status?.statusCode ?: -2,
                errorMsg = baseResp?.status?.errorMessage ?: "",
                user = baseResp?.payload,
            )
        }


        // Runs on both branches, so the loading state is cleared and a new login becomes possible
        // whatever the outcome.
        umVerifyHelper.hideLoginLoading()

        loginInProgress = false
    }

    private fun startLogin(token: String, listener: LoginListener2) {
        if (loginInProgress) return
        loginInProgress = true
        AccountApi.loginByOneKey(token) { baseResp -> handleLoginResult(listener, baseResp) }
    }

    private fun createUMVerifyHelper(): UMVerifyHelper {
        return UMVerifyHelper.getInstance(depend.application, dummyListener)
    }

    private fun createLoginService(): AccountManager {
        return AccountManager
    }

    /**
     * After any login, stray SDK callbacks from an earlier attempt only reach the dummy listener.
     */
    override fun onLogin(loginFrom: LoginSource, user: UserBean) {
        if (!initialized) return
        umVerifyHelper.setAuthListener(dummyListener)
    }

    override fun resetLoginState() {
        umVerifyHelper.setAuthListener(dummyListener)
        depend.application.unregisterActivityLifecycleCallbacks(loginActivityCallback)
        depend.application.unregisterActivityLifecycleCallbacks(authWebCallback)
        loginListener = null
        authPageShown = false
    }

    override fun dismissLoginPage() {
        umVerifyHelper.hideLoginLoading()
        umVerifyHelper.quitLoginPage()
    }

    /**
     * Prefetches again so the next one-tap attempt after logout can start faster.
     */
    override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
        if (!initialized) return

        prefetchPhoneInfo()
    }

    /**
     * Only the first call made while permission is granted takes effect; calls before permission
     * do nothing and may be retried.
     */
    override fun setDependency(depend: AccountDependency) {
        if (loginService.isGrantPermission() && !initialized) {
            initialized = true
            this.depend = depend

            loginService.addListener(this)

            // Runs after depend is assigned because the lazy helper reads depend.application on
            // first access.
            umVerifyHelper.apply {
                setLoggerEnable(false)
                setAuthSDKInfo(oneKeyDepend.getVendorName())
                setAuthListener(dummyListener)
            }

            if (!loginService.isLoggedIn()) {
                prefetchPhoneInfo()
            }
        }
    }

    override fun startOneKeyLogin(context: Context, listener: LoginListener2) {
        if (initialized) depend.log(Log.DEBUG, TAG, "click oneKeyLogin")
        listener.onLoginTypeReport("onekey")
        // Without init the method reports unavailable and returns; depend is only set by init,
        // and reading it before init throws since it is lateinit.
        if (!initialized) {
            Logger.log(TAG) { "one key is unavailable" }
            listener.onSwitchLogin(true, context, null, false, -2)
            return
        }
        // Each attempt starts with the page unseen and replaces any previous listener.
        authPageShown = false
        loginListener = listener

        umVerifyHelper.setAuthListener(object : UMTokenResultListener {
            override fun onTokenFailed(s: String?) {
                depend.log(Log.ERROR, TAG, "failed:$s")
                // A parse failure leaves result null, so the reported code falls back to -1.
                var result: UMTokenRet? = null
                runOrNull { result = UMTokenRet.fromJson(s) }
                // Before the page appears, the failure means one-tap is unavailable, so the caller
                // switches to another login method with the SDK code.
                if (!authPageShown) {
                    listener.onSwitchLogin(true, context, null, false, result?.code?.toIntOrNull() ?: -1)

                    depend.application.apply {
                        unregisterActivityLifecycleCallbacks(loginActivityCallback)
                        unregisterActivityLifecycleCallbacks(authWebCallback)
                    }
                } else {
                    if (result?.code == SWITCH_LOGIN_CODE) {
                        umVerifyHelper.quitLoginPage()
                    } else {
                        umVerifyHelper.hideLoginLoading()

                        umVerifyHelper.quitLoginPage()

                        listener.onLoginResult(
                            result = false, resultCode = result?.code?.toIntOrNull() ?: -1,
                        )
                    }
                }
            }

            override fun onTokenSuccess(s: String?) {
                depend.log(Log.DEBUG, TAG, "success:$s")
                var result: UMTokenRet? = null
                runOrNull { result = UMTokenRet.fromJson(s) }
                val token = result?.token
                // A token "abc" with any code other than 600001 starts the backend login; code
                // 600001 returns with state untouched; a missing token with another code closes
                // the page and ends the attempt.
                if (!token.isNullOrEmpty() && SUCCESS_CODE != result?.code) {
                    startLogin(token, listener)
                    return
                }
                if (result?.code == SUCCESS_CODE) {
                    return
                }
                // 取号失败：关闭授权页并结束本次登录
                umVerifyHelper.hideLoginLoading()
                umVerifyHelper.quitLoginPage()
                loginListener = null
                depend.application.unregisterActivityLifecycleCallbacks(loginActivityCallback)
                depend.application.unregisterActivityLifecycleCallbacks(authWebCallback)
            }
        })

        // Registration precedes getLoginToken so the start of the auth page is not missed.
        depend.application.registerActivityLifecycleCallbacks(loginActivityCallback)
        depend.application.apply {
            registerActivityLifecycleCallbacks(authWebCallback)
        }

        umVerifyHelper.getLoginToken(context, TIMEOUT_MS)
        oneKeyDepend.setHelper(umVerifyHelper)
        depend.log(Log.DEBUG, TAG, "click oneKeyLogin end")
    }

    /**
     * Matching by simple-name substring also accepts subclasses or other activities whose names
     * contain LoginAuthActivity.
     */
    override fun isLoginAuthActivity(activity: Activity): Boolean {
        val name = activity.javaClass.simpleName
        return name.contains("LoginAuthActivity")
    }

    /**
     * Warms up the SDK ahead of a login attempt; its results are only logged.
     */
    private fun prefetchPhoneInfo() {
        depend.log(Log.DEBUG, TAG, "fetchPhoneInfo")
        umVerifyHelper.accelerateLoginPage(TIMEOUT_MS, object : UMPreLoginResultListener {
            override fun onTokenSuccess(msg: String?) {
                depend.log(Log.DEBUG, TAG, "AccelerateLoginPage success:$msg")
            }

            override fun onTokenFailed(vendor: String?, msg: String?) {
                depend.log(Log.DEBUG, TAG, "AccelerateLoginPage error:$vendor $msg")
            }
        })
    }

    /**
     * Placeholder listener that only logs, keeping the SDK's callback slot filled between
     * attempts.
     */
    private class DummyTokenListener : UMTokenResultListener {
        override fun onTokenSuccess(s: String?) {
            Logger.log(TAG) { "dummyListener onTokenSuccess" }
        }

        override fun onTokenFailed(s: String?) {
            Logger.log(TAG) { "dummyListener onTokenFailed" }
        }
    }
}

/*
 * Starts the account SDK only after the user grants privacy permission. The main-thread hook just
 * queues initAccountAsync. That method initializes AccountManager, hands it an AccountDependencies
 * object, and then installs AccountLoginListener. AccountDependencies adapts app settings, logging
 * and NetworkManager calls to the SDK's interfaces. AccountLoginListener registers a user-change
 * callback on login and posts a delayed toast for some logout sources.
 */
package app.init2

import android.app.Application
import android.util.Log
import app.account.AccountManager
import app.account.net.AccountDependency
import app.account.net.JsonHttpClient
import app.common3.ThreadUtils
import app.dialog2.PrivacyController
import app.log2.Logger
import annotations.ClaymoreServiceLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.scaffold.R
import kotlinx.coroutines.CoroutineDispatcher
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import model.UserInfoResp
import startup.AppInitTask
import network.NetworkManager
import retrofit2.Response
import app.executor.AppDispatchers

/**
 * 账号 SDK 初始化任务。
 */
internal class AccountInitTask : AppInitTask {

    override val async: Boolean
        get() = true

    override fun onApplicationCreateMainThread(application: Application) {
        // Nothing account-related runs here directly, so the SDK stays uninitialized until the
        // permission callback fires.
        PrivacyController.whenPermissionGranted { initAccountAsync(application) }
    }

    private fun initAccountAsync(application: Application) {
        AccountManager.initialize()
        // This runs once the user consented, which the account services (one-key login) ask for.
        AccountManager.updateGrantUserPermission()
        initAccountDependencies(application)
        // An account already logged in when initAccount returns gets its user-change registration
        // in initAccountDependencies, with no argument, unlike the restoreLoginSession handler
        // that onLogin passes.
        AccountManager.addListener(AccountLoginListener())
    }

    private fun initAccountDependencies(application: Application) {
        // An optional AccountInitHook found by the service loader gets beforeInit ahead of
        // initAccount; when none is found the call is skipped.
        ClaymoreServiceLoader.loadFirstOrNull(AccountInitHook::class.java)?.beforeInit()
        AccountManager.initAccount(AccountDependencies(application))
        if (AccountManager.isLoggedIn()) {
            AccountManager.registerUserChangeCallback()
        }
    }

    private class AccountDependencies(override val application: Application) : AccountDependency {
        override val scope: CoroutineDispatcher = AppDispatchers.background()

        override fun httpClient(): JsonHttpClient = accountHttp

        /**
         * This is a getter, so each read queries SettingApi again and takes the first element of
         * the onboarding-interest pair; appKeys wraps the second element in a one-item list.
         */
        override val appId: Int
            get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getOnboardingInterest().first

        override val appKeys: List<String>
            get() = listOf(ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getOnboardingInterest().second)

        override val androidId: String?
            get() = PrivacyController.androidIdOrEmpty

        override val context: Application
            get() = application

        /**
         * Maps android.util.Log priorities onto Logger; any other value, such as Log.VERBOSE or
         * Log.ASSERT, matches no branch and is dropped.
         */
        override fun log(priority: Int, tag: String, msg: String) {
            when (priority) {
                Log.DEBUG -> Logger.debug(tag, msgProducer = { msg })
                Log.INFO  -> Logger.info(tag, msgProducer = { msg })
                Log.WARN  -> Logger.warn(tag, msgProducer = { msg })
                Log.ERROR -> Logger.error(tag, msgProducer = { msg })
            }
        }

        private val accountHttp = object : JsonHttpClient {
            override fun getGson(): Gson = json.gson

            // Null-valued parameters are filtered out before forwarding, so the non-null assertion
            // only sees kept values. Retrofit's body() is null for an unsuccessful response, so
            // failures and missing responses both return null.
            override fun getRaw(url: String, params: Map<String, *>?, headers: Map<String, String>?): String? {
                val body: Response<String>? = NetworkManager.getRaw(url, params?.filterValues { it != null }?.mapValues { it.value!! }, headers)
                return when (val b = body?.body()) {
                    is String -> b
                    else      -> null
                }
            }

            override fun deleteJsonRaw(url: String, params: Map<String, *>?, headers: Map<String, String>?): String? {
                val resp = NetworkManager.deleteRaw(url, params?.filterValues { it != null }?.mapValues { it.value!! }, headers)
                // The body is returned only when present and a String, otherwise null; postJsonRaw
                // follows the same rule.
                val b = resp?.body()
                return b?.let { it as? String }
            }

            override fun postJsonRaw(
                url: String,
                params: Map<String, *>?,
                body: JsonObject,
                headers: Map<String, String>?
            ): String? {
                val b = NetworkManager.postJsonRaw(url, params?.filterValues { it != null }?.mapValues { it.value!! }, body, headers)?.body()
                return b?.let { it as? String }
            }
        }

    }

    private class AccountLoginListener : LoginListener {

        override fun onLogin(loginFrom: LoginSource, user: UserBean) {
            super.onLogin(loginFrom, user)
            AccountManager.registerUserChangeCallback { userInfo -> restoreLoginSession(user = userInfo) }
        }

        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            // Only TokenExpired and LogOff show a toast, each posted to the main handler 1000 ms
            // later; other logout sources show nothing.
            if (logoutFrom == LogoutSource.TokenExpired) {
                ThreadUtils.getMainHandler().postDelayed({ showLoginExpiredToast() }, 1000)
            }
            if (logoutFrom == LogoutSource.LogOff) {
                ThreadUtils.getMainHandler().postDelayed({ showLogoffToast() }, 1000)
            }
        }

        private fun restoreLoginSession(user: UserInfoResp?) {
            // Acts only when gender is -1 and interests is a non-null empty list; a null user,
            // userInfo or interests fails a check. Example: gender -1 with interests [] re-saves
            // the current getOnboardingInterest pair, while gender 1 changes nothing.
            if (user?.userInfo?.gender == -1
                && user?.userInfo?.interests?.isEmpty() == true
            ) {
                val appInfo = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getOnboardingInterest()
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(appInfo.first, appInfo.second)
            }
        }

        private fun showLoginExpiredToast() {
            ResourceUtils.showToast(R.string.user_login_expired)
        }

        private fun showLogoffToast() {
            ResourceUtils.showToast(R.string.user_logoff_succeed)
        }
    }
}

/*
 * Runs settings start-up when the application is created: night mode and language are set up at
 * once, and everything else waits for privacy permission. initSettings then loads the config
 * settings, registers a login listener and fetches multi-language data in the background. After a
 * login, the listener may update the profile and can offer a reward dialog on a later activity.
 */
package settings

import app.account.AccountManager
import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.common3.ActivityObserver
import app.common3.NightModeManager
import app.account.event.LoginSource
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.util.ResourceUtils
import app.executor.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.LanguageManager
import popup.SettingRepository
import app.dialog2.PrivacyController
import app.account.listener.LoginListener
import startup.AppInitTask
import ultron.Ultron
import app.login.UserApi

@ComponentBinding(AppInitTask::class)
internal class SettingInitTask : AppInitTask {

    override fun onApplicationCreateMainThread(application: Application) {
        NightModeManager.register(
            SettingRepository.nightMode,
            application
        )

        /**
         * Init language
         */
        LanguageManager.init2(application)

        /**
         * Init initSettings
         */
        PrivacyController.whenPermissionGranted { initSettings() }
    }

    internal companion object {


        fun initSettings() {
            // The token is ensured first, before any setting load is started.
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java).ensureTokenLoaded()

            //通用配置
            Ultron.getSetting("common_config")?.let {
                it.loadSettings(true)
            }

            //ABTest
            PrivacyController.whenDeviceIdAvailable { did, grant ->
                refreshAbTest(did, grant)
            }

            //WEB通用配置
            Ultron.getSetting("web_config")?.let {
                it.loadSettings(true)
            }

            AccountManager.addListener(SettingLoginListener())

            // GlobalScope ties this work to no lifecycle. The multi-language fetch and then the
            // user change callback registration run off the main thread, in that order.
            GlobalScope.launch {
                withContext(AppDispatchers.background()) {
                    SettingRepository.fetchMultiLang()


                    AccountManager.registerUserChangeCallback()
                }
            }
        }

        /**
         * Reloads the abtest setting. The device registration time is stamped with the current
         * time only when grant is true.
         */
        fun refreshAbTest(did: String, grant: Boolean) {
            Ultron.getSetting("abtest")?.let {
                it.loadSettings(true)
            }

            if (grant) {
                SettingRepository.deviceRegisterTime = System.currentTimeMillis()
            }
        }

        internal class SettingLoginListener : LoginListener {

            /**
             * The profile is updated with the stored gender and interest only for registered
             * users. Each call adds a new activity observer, whatever the user state.
             */
            override fun onLogin(loginFrom: LoginSource, user: UserBean) {
                if (user.isRegistered) {
                    SettingRepository.updateProfile(
                        SettingRepository.selectGender,
                        SettingRepository.selectInterestId
                    )
                }

                ActivityObserver.observeActivity {
                    handleVerifyActivity(it)
                }
            }

            companion object {

                private fun handleVerifyActivity(activity: Activity): Boolean {

                    // verify is true only for a FragmentActivity that is not LoginVerifyActivity.
                    // For example, a plain FragmentActivity gives true and LoginVerifyActivity
                    // gives false.
                    val verify = if (activity !is LoginVerifyActivity) {
                        activity is FragmentActivity
                    } else false

                    // The dialog is attempted on the main dispatcher. If no fragment manager can
                    // be found, the coroutine ends without showing anything.
                    CoroutineScope(AppDispatchers.main()).launch {
                        val fragmentManager =
                            ResourceUtils.getFragmentManager(activity) ?: return@launch

                        if (verify) {
                            ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                                .tryShowRewardDialog(fragmentManager)
                        }
                    }

                    // This does not wait for the launched coroutine, so it reflects only the
                    // activity type.
                    return verify
                }
            }
        }
    }
}

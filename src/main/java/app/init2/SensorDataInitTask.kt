/*
 * Starts the Sensors analytics SDK once privacy permission is granted and keeps its identity and
 * super properties in step with device and login state. initSensors works only once: it picks the
 * report URL, sets auto-tracking, channel attribution and foreground checks, starts the SDK and
 * registers base super properties. It then waits for the OAID, which adds device ids, sets the
 * login id from AccountManager, installs a LoginStatusListener for later changes and finally calls
 * Event.reset. Privacy new-device changes update the is_new_device property.
 */
package app.init2

import analytics.Event
import analytics.TrackEventRegistry
import analytics.toInt
import android.app.Application
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.common3.BootUtil
import app.common3.ThreadUtils
import app.debug.WebkitSettings
import app.dialog2.PrivacyController
import app.dialog2.PrivacyListener
import app.log2.Logger
import appenv.AppContext
import startup.AppInitTask
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance
import com.pelneren.moss.common.bean.user.UserBean
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import org.json.JSONObject

class SensorDataInitTask : AppInitTask, LoginListener, PrivacyListener {

    companion object {

        const val SA_SERVER_URL = "https://analytics.example:8106/sa?project=Inspo"

        /**
         * serverUrl and fallbackServerUrl differ only in host, both taken from ServerConfig.
         */
        val serverUrl: String =
            "${ServerConfig.primaryHost}/meerkat-reporter/api/report?project=GaldelinVideo"
        val fallbackServerUrl: String =
            "${ServerConfig.backupHost}/meerkat-reporter/api/report?project=GaldelinVideo"
    }

    private var initialized = false

    /**
     * 初始化神策SDK
     */
    fun initSensors(application: Application) {
        Logger.d("SensorDataInitTask") { "initSensorData" }
        if (initialized) {
            return
        }
        // Set before any setup work, so if a later step throws, later calls still return early and
        // setup is not retried.
        initialized = true
        // 设置服务器地址
        val sensorServerUrl = when (ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).getMode()) {
            -1,
            1,
            2 -> serverUrl
            else -> fallbackServerUrl
        }

        // A WebkitSettings mode of -1, 1 or 2 picks the primary host; any other mode, such as 0,
        // picks the backup host. The chosen URL is the second argument here.
        val saConfigOptions = SAConfigOptions(SA_SERVER_URL, sensorServerUrl).apply {
            //打开自动采集, 并指定追踪哪些 AutoTrack 事件
            enableTrackPageLeave(true, true)
            enableLog(false)
            enableTrackAppCrash()

            // setAutoTrackEventType returns the options object, so the nested apply keeps
            // configuring the same instance; the mask passed equals 11, bits 0, 1 and 3.
            setAutoTrackEventType(
                (1 shl 0)
                        or (1 shl 1)
                        or (1 shl 3)
            ).apply {
                // 打开归因收集
                enableAutoAddChannelCallbackEvent(true)

                setCustomAdChannelUrl("https://sat-b0.sensorsdata.cn")

                //前后台检测预设配置
                setAppFontBackStatusChecker(FontBackStatusChecker())
                enableLog(false)
            }
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions)
        sharedInstance().trackFragmentAppViewScreen()

        // Only env "local_test" reports packageType debug; every other value, null included,
        // reports online.
        val packageType =
            if (AppContext.config.env == "local_test") {
                "debug"
            } else {
                "online"
            }
        // If building the JSON fails, the error is printed and these super properties stay unset
        // while setup continues.
        try {
            val props = JSONObject()
            props.put("anonymous_id", sharedInstance().anonymousId)
            props.put("packageType", packageType)
            props.put("is_new_device", PrivacyController.isNewDevice.toInt())
            sharedInstance().registerSuperProperties(props)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registering here routes new-device changes to onNewDeviceFlagChanged.
        PrivacyController.addListener(this)
        PrivacyController.whenOaidAvailable{
            onOaidReady(it)
        }
    }

    private fun onOaidReady(it: String) {
        val props = JSONObject()
        props.put("oaid", it)
        props.put("android_id", PrivacyController.androidIdOrEmpty)
        sharedInstance().registerSuperProperties(props)
        // The deferred deep link request is sent only when BootUtil reports the first
        // initialization.
        if (BootUtil.isInitialFirstInit()) {
            sharedInstance().requestDeferredDeepLink(JSONObject().apply {
                put("tid", "tps")
            })
        }
        sharedInstance().setTrackEventCallBack(TrackEventRegistry)
        // Logged-in users get status 1 and their userId as login id, or an empty string when no
        // user data is loaded; users with only a cached account get status 2.
        if (AccountManager.isLoggedIn()){
            registerLoginStatus(1)
            sharedInstance().loginWithKey("\$identity_login_id", AccountManager.getUserData().value?.userId ?: "")
        } else if (AccountManager.hasCachedUser()){
            registerLoginStatus(2)
            sharedInstance().loginWithKey("\$identity_login_id", if (AccountManager.isLoggedIn() && AccountManager.hasCachedUser()) {
                AccountManager.getUserData().value?.userId
            } else {
                null
            } )
        }
        AccountManager.addListener(LoginStatusListener(this))
        // Called only after the SDK is started and the identity is set up: sends what was tracked before.
        Event.reset()
    }

    /**
     * Registered as a super property so later events carry it: 0 after logout, 1 after a login, 2
     * for a login from cache.
     */
    private fun registerLoginStatus(status: Int) {
        val props = JSONObject()
        props.put("login_status", status)
        sharedInstance().registerSuperProperties(props)
    }

    private fun onLoggedIn() {
        // Cancels the pending timeoutTask first so it cannot run onLoggedIn a second time; the
        // initialized flag would make a second initSensors a no-op anyway.
        ThreadUtils.getMainHandler().removeCallbacks(timeoutTask)
        AccountManager.removeListener(this)
        PrivacyController.whenPermissionGranted {
            initSensors(AppContext.config.application)
        }
    }

    /**
     * Logs the timeout, then follows the same path as a successful login.
     */
    private val timeoutTask = Runnable {
        Logger.d("SensorDataInitTask") { "initSensorData timeout" }
        onLoggedIn()
    }

    override fun onLoginSuccess(loginFrom: LoginSource, user: UserBean) {
        onLoggedIn()
    }

    override fun onLoginFromCache(loginFrom: LoginSource, user: UserBean) {
        onLoggedIn()
    }

    /**
     * Installed after the OAID step. Each login updates both status and login id, while logout
     * only sets status 0.
     */
    class LoginStatusListener(private val task: SensorDataInitTask): LoginListener {
        override fun onLoginSuccess(loginFrom: LoginSource, user: UserBean) {
            task.registerLoginStatus(1)
            SensorsDataAPI.sharedInstance().loginWithKey("\$identity_login_id", user.userId)
        }

        override fun onLoginFromCache(loginFrom: LoginSource, user: UserBean) {
            task.registerLoginStatus(2)
            SensorsDataAPI.sharedInstance().loginWithKey("\$identity_login_id", user.userId)
        }

        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            task.registerLoginStatus(0)
        }
    }

    override fun onNewDeviceFlagChanged(isNewDevice: Boolean) {
        val props = JSONObject()
        props.put("is_new_device", isNewDevice.toInt())
        sharedInstance().registerSuperProperties(props)
    }

    /**
     * Nothing starts directly here; all setup waits for privacy permission.
     */
    override fun onApplicationCreateMainThread(application: Application) {
        PrivacyController.whenPermissionGranted {
            initSensors(application)
        }
    }
}

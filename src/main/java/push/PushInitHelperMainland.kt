/*
 * Sets up push delivery through the Umeng SDK in the app's main process. init schedules a
 * repeating heartbeat, registers PushAgent and the vendor channels on an IO coroutine, and repeats
 * registration plus an immediate heartbeat after every login. Registration success flows into
 * RegisterCallback, which stores the token on the helper, enables push, binds the current user id
 * as a "uid" alias and reports the token to AppPushManager. Incoming notification messages become
 * PushBean objects in MessageHandler and are shown by NotificationHelper, while ClickHandler
 * routes custom-action clicks to an activity.
 */
package push

import android.content.Context
import android.text.TextUtils
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.account.AccountManager
import app.account.event.LoginSource
import app.common3.ActivityTracker
import app.common3.ActivityObserver
import app.common3.jsonObjectOf
import app.init.AppInitializer
import app.init.AppPushManager
import app.init.NotificationHelper
import app.log2.Logger
import app.account.listener.LoginListener
import network.NetworkManager
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.push.PushBean
import app.executor.AppDispatchers
import app.executor.AppExecutors
import app.debug.WebkitSettings
import appenv.AppContext
import com.google.gson.reflect.TypeToken
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import com.umeng.message.entity.UMessage
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.ui.activity.BaseActivity
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * Bound as an AppInitializer; getDeviceToken returns "" until registration has delivered a
 * non-empty token.
 */
@ComponentBinding(AppInitializer::class)
class PushInitHelperMainland : AppInitializer {

    /**
     * HEARTBEAT_INTERVAL_SECONDS is the fixed-rate period, so a heartbeat goes out at once and
     * then every 600 seconds (ten minutes); UID_KEY is the alias type paired with the user id.
     */
    companion object {
        const val TAG = "PushInitHelperMainland"
        const val UID_KEY = "uid"
        const val HEARTBEAT_INTERVAL_SECONDS = 600L
        const val PLATFORM_UMENG = "umeng"
    }

    /**
     * Kept so scheduleHeartbeat can cancel an earlier schedule before starting a new one, leaving
     * only one repeating heartbeat.
     */
    private var heartbeatFuture: ScheduledFuture<*>? = null

    /**
     * Written only by RegisterCallback.onSuccess with a non-empty token, so an empty value means
     * registration has not succeeded yet.
     */
    private var deviceToken: String = ""

    override fun getDeviceToken(): String {
        return deviceToken
    }

    /**
     * Each scheduled run only hops to the main thread; the network request itself runs later on
     * the IO dispatcher.
     */
    private val heartbeatTask = Runnable { postHeartbeat() }

    /**
     * Uses the same display path as MessageHandler, so externally supplied PushBeans and Umeng
     * messages look alike.
     */
    override fun dispatchMessage(context: Context, pushBean: PushBean) {
        NotificationHelper.sendNotification(context, pushBean)
    }

    /**
     * Other processes skip all setup; the heartbeat is scheduled before registration starts, so
     * the first heartbeat does not wait for a device token.
     */
    override fun init(application: Context) {
        if (UMUtils.isMainProgress(application)) {
            scheduleHeartbeat()
            initUmengPush(application)
            AppPushManager.registerListeners()
            // Registering again on login re-binds the alias to the newly logged-in user id, and
            // the extra heartbeat is sent now instead of at the next 600-second tick.
            AccountManager.addListener(object : LoginListener {
                override fun onLogin(loginFrom: LoginSource, user: UserBean) {
                    initUmengPush(application)
                    postHeartbeat()
                }
            })

            // onAppStart is reported for every activity this observer delivers.
            ActivityObserver.observeActivity { activity ->
                onAppStartRegister(activity)
                true
            }
        }
    }

    /**
     * The message and click handlers are attached before register is called, and notifications are
     * shown even while the app is in the foreground.
     */
    private fun initPushAgent(context: Context) {
        PushAgent.getInstance(context)
            .apply {
                setResourcePackageName(context.packageName)
                displayNotificationNumber = 0
                setNotificationOnForeground(true)
                setPackageListenerEnable(false)
                messageHandler = MessageHandler()
                notificationClickHandler = ClickHandler()

                // The callback gets this agent and this helper so it can re-register, enable push
                // and write deviceToken.
                register(RegisterCallback(context, this, this@PushInitHelperMainland))
            }
    }

    /**
     * Each call starts a new coroutine, so calls from init and from each login may overlap; within
     * one launch the agent is registered before the vendor channels.
     */
    private fun initUmengPush(context: Context) {
        CoroutineScope(AppDispatchers.io()).launch {
            initPushAgent(context)
            registerVendorPush(context)
        }
    }

    private fun onAppStartRegister(context: Context) {
        PushAgent.getInstance(context).onAppStart()
    }

    /**
     * Registers the four vendor-specific channels; three of them take the context as given and one
     * takes the application context.
     */
    private fun registerVendorPush(context: Context) {
        Logger.d(TAG) { "registerDevicePush" }
        //注册小米推送，参数1：上下文，参数2：小米推送的appid，参数3：小米推送的appkey，参数4：调试开关
        MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY", false)
        //注册华为推送
        HuaWeiRegister.register(context.applicationContext)

        //注册oppo推送
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")

        VivoRegister.register(context)
    }

    private fun scheduleHeartbeat() {
        // cancel(true) may interrupt a heartbeat task that is currently running.
        heartbeatFuture?.cancel(true)
        heartbeatFuture = AppExecutors.scheduledExecutor.scheduleAtFixedRate(
            heartbeatTask,
            0,
            HEARTBEAT_INTERVAL_SECONDS,
            TimeUnit.SECONDS
        )
    }

    /**
     * Only moves to the main thread; startHeartbeat then launches its own coroutine, so this
     * returns without waiting for the request.
     */
    private fun postHeartbeat() {
        ActivityTracker.runOnMainThread {
            startHeartbeat()
        }
    }

    /**
     * Both branches use UID_KEY as the alias type, so set and delete act on the same uid alias;
     * the result is only logged.
     */
    private fun setOrDeleteAlias(
        context: Context,
        isSetAlias: Boolean,
        aliasValue: String
    ) {
        val agent = PushAgent.getInstance(context)
        if (isSetAlias) {
            agent.setAlias(aliasValue, UID_KEY) { isSuccess: Boolean, message: String? ->
                logSetAliasResult(isSuccess, message)
            }
        } else {
            agent.deleteAlias(aliasValue, UID_KEY) { isSuccess: Boolean, message: String? ->
                logDeleteAliasResult(isSuccess, message)
            }
        }
    }


    /**
     * Converts Umeng notification messages into PushBean objects; a null context or message is
     * dropped after logging.
     */
    private class MessageHandler : UmengMessageHandler() {
        override fun dealWithNotificationMessage(context: Context?, message: UMessage?) {
            Logger.d(TAG) { "dealWithNotificationMessage: ${message?.raw}" }
            context ?: return
            message ?: return

            // Absent extras become an empty map, so every string field falls back to "". sceneType
            // becomes null when missing or not numeric, for example "3" gives 3 and "x" gives
            // null.
            val extras = message.extra.orEmpty()
            Logger.d(TAG) { "extra keys: ${extras.keys}, values: $extras" }

            val pushBean = PushBean(
                messageId = message.msg_id,
                title = message.title.orEmpty(),
                content = message.text.orEmpty(),
                largeIcon = extras["largeIcon"].orEmpty(),
                imageUrl = extras["imageUrl"].orEmpty(),
                deepLink = extras["deepLink"].orEmpty(),
                extraParams = extras["extra_params"].orEmpty(),
                displayStyle = extras["displayStyle"].orEmpty(),
                userID = extras["userID"].orEmpty(),
                sceneType = extras["sceneType"]?.toIntOrNull()
            )

            NotificationHelper.sendNotification(context, pushBean)

        }
    }


    private class ClickHandler : UmengNotificationClickHandler() {
        /**
         * The click is handled against the current activity if it is a BaseActivity, otherwise
         * against the top of the activity stack.
         */
        override fun dealWithCustomAction(context: Context?, message: UMessage?) {
            message ?: return
            // If both the current activity and the stack yield nothing, the elvis return drops the
            // click without handling it.
            val activityStack = ActivityTracker.activityStack()
            // Prefer the current BaseActivity, otherwise fall back to the top of the activity stack
            handlePushClick(
                (ActivityTracker.currentActivity() as? BaseActivity
                    ?: activityStack.takeIf { it.isNotEmpty() }?.peek()?.get()
                    ?: return)
                , message
            )
        }

        /**
         * Each of these overrides keeps the SDK's default behavior and only adds a log line after
         * it.
         */
        override fun dismissNotification(context: Context, msg: UMessage) {
            super.dismissNotification(context, msg)
            Logger.d(TAG) { "click dismissNotification: ${msg.raw}" }
        }

        override fun launchApp(context: Context, msg: UMessage) {
            super.launchApp(context, msg)
            Logger.d(TAG) { "click launchApp: ${msg.raw}" }
        }

        override fun openActivity(context: Context, msg: UMessage) {
            super.openActivity(context, msg)
            Logger.d(TAG) { "click openActivity: ${msg.raw}" }
        }
    }

    /**
     * Receives the SDK's registration result; on success it drives token storage, enabling push,
     * alias binding and token reporting.
     */
    private class RegisterCallback(
        private val context: Context,
        private val agent: PushAgent,
        private val helper: PushInitHelperMainland
    ) : UPushRegisterCallback {
        override fun onFailure(errCode: String, errDesc: String) {
            Logger.d(TAG) { "register failed! code:$errCode,desc:$errDesc" }
        }

        override fun onSuccess(deviceToken: String) {
            Logger.d(TAG) {
                "register success, deviceToken: $deviceToken\nregistrationId: ${agent.registrationId}"
            }

            // An empty token clears the "AGOO_BIND" preferences and registers again with this same
            // callback, which repeats until a non-empty token arrives.
            if (TextUtils.isEmpty(deviceToken)) {
                val sp = context.getSharedPreferences("AGOO_BIND", Context.MODE_PRIVATE)
                sp.edit().clear().apply()
                agent.register(this)

            } else {
                // The token is handed to WebkitSettings and stored on the helper before push is
                // enabled and the alias is set.
                ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).setDeviceToken(deviceToken)
                helper.deviceToken = deviceToken
                agent.enable(SettingCallback())
                helper.setOrDeleteAlias(context, true, AppContext.getUserInfo().userId)
                AppPushManager.updatePushInfo(deviceToken, PLATFORM_UMENG)
            }

        }
    }

    private class SettingCallback : UPushSettingCallback {
        override fun onSuccess() {
            Logger.d(TAG) { "enable success" }
        }

        override fun onFailure(errCode: String, errDesc: String) {
            Logger.d(TAG) {
                "enable onFailure, errorCode = $errCode, errDesc = $errDesc"
            }
        }

    }


}

/**
 * Log the alias callback result under the helper's tag.
 */
private fun logSetAliasResult(isSuccess: Boolean, message: String?) {
    Logger.d(PushInitHelperMainland.TAG) { "setAlias success = $isSuccess, message = $message" }
}

private fun logDeleteAliasResult(isSuccess: Boolean, message: String?) {
    Logger.d(PushInitHelperMainland.TAG) { "deleteAlias success = $isSuccess, message = $message" }
}

/**
 * Posts the stored login token, or "" when there is none, to the heartbeat endpoint with no query
 * parameters or headers.
 */
private fun startHeartbeat() {
    CoroutineScope(AppDispatchers.Default).launch {
        withContext<Unit>(AppDispatchers.io()) {
            val token = AccountManager.getUserStore().getToken().orEmpty()
            val requestBody = jsonObjectOf("token" to token)
            val queryMap = emptyMap<String, Any>()
            val headers = emptyMap<String, String>()
            try {
                // 使用NetworkManager直接获取API服务
                val apiService = NetworkManager.apiService
                val call = apiService.post(
                    url = "/public/app/heartbeat",
                    params = queryMap.mapValues { it.value.toString() },
                    body = requestBody,
                    headers = headers,
                    requestExt = null
                )
                val jsonParser = NetworkManager.jsonParser
                // execute blocks the current thread, which is why the request is wrapped in the IO
                // context.
                val response = call.execute()
                // 解析成BaseResp类型
                val baseResp = jsonParser.parse<BaseResp2<BaseResp2<String>>>(
                    response.body() ?: response.errorBody()?.string(),
                    object : TypeToken<BaseResp2<BaseResp2<String>>>() {}.type
                )
                // A response that is not successful is reported with its status error message, or
                // "" if it has none.
                if (!baseResp.isSuccess)
                    NetworkManager.errorReporter
                        .report("/public/app/heartbeat", baseResp.status?.errorMessage.orEmpty(), null)
            } catch (e: Exception) {
                // Every exception is printed and forwarded to onRequestException, so no heartbeat
                // failure propagates to the scheduler or to the login listener.
                e.printStackTrace()
                NetworkManager.onRequestException(e, "/public/app/heartbeat", null)
                BaseResp2<BaseResp2<String>>(StatusInfo(-9528), null).setError(e)
            }
        }
    }
}

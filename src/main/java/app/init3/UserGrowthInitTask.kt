/*
 * Starts the user growth reporting SDK once PrivacyController has supplied both a device ID and an
 * OAID. The OAID wait is registered only inside the device ID callback, so init cannot run before
 * both are known. initUserGrowthSdk notifies every Callback2 service, records a start timestamp,
 * and then passes a fixed parameter set plus an AttributionListener to ReportSettings.init. The
 * listener acts as the SDK's host: it supplies dispatchers, the top activity, the user id and a
 * network client whose only working call is postJson, and it routes SDK logs and events into the
 * app's Logger and Event tracking. On a reported conversion it records a deferred_link event, and
 * for a non-empty deeplink it forwards the link to Navigator with the elapsed time since init
 * began.
 */
package app.init3

import android.app.Activity
import android.app.Application
import android.util.Log
import analytics.Event
import analytics.toInt
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.common3.ActivityTracker
import app.common3.BootUtil
import app.data.Callback2
import app.debug.WebkitSettings
import app.dialog2.PrivacyController
import app.log2.Logger
import app.relink.Navigator
import app.relink.Relink
import app.sdk.init.SdkInitParams
import appenv.AppContext
import com.google.gson.JsonObject
import com.pelneren.moss.common.util.StringUtils
import startup.AppInitTask
import growth.api.ApiClient
import growth.api.GrowthHost
import growth.api.AttributionType
import network.NetworkManager
import usergrowth.ReportSettings
import app.executor.AppDispatchers
import app.init2.ServerConfig
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Locale

/**
 * UserGrowth 初始化. 在 PrivacyController 提供设备 ID 和 OAID 后调用 [ReportSettings.init].
 *
 */
class UserGrowthInitTask : AppInitTask {
    override fun onApplicationCreateMainThread(application: Application) {
        super.onApplicationCreateMainThread(application)

        // 等待设备 ID
        PrivacyController.whenDeviceIdAvailable { deviceId, isNewUser ->
            // 等待 OAID
            PrivacyController.whenOaidAvailable {
                // 满足 UserGrowth 初始化条件后才触发初始化
                initUserGrowthSdk(application, isNewUser, deviceId, this, it)
            }
        }
    }

    companion object Companion {
        /**
         * Log Tag
         */
        const val logTag = "UserGrowthInitTask"

        /**
         * UserGrowth 初始化
         */
        private fun initUserGrowthSdk(application: Application, isNewUser: Boolean, deviceId: String, userGrowthInitTask: UserGrowthInitTask, oaid: String) {
            // Sandbox reporting is on for non-overseas configs and off for overseas ones.
            ReportSettings.setUseSandbox(!AppContext.config.isOverseas)
            // Every registered Callback2 is told onDone before the SDK is initialized, in the
            // order the loader returns them.
            ClaymoreServiceLoader.loadAll(Callback2::class.java).forEach { it.onDone() }
            // Conversion durations are measured from this timestamp, so a conversion arriving 1500
            // ms later reports a duration of 1500.
            val startMillis = System.currentTimeMillis()

            // Debug mode is on for any WebkitSettings environment other than 0, and the device
            // counts as new if PrivacyController flagged a new user or WebkitSettings forces it.
            ReportSettings.init(
                SdkInitParams(
                context = application,
                appIdValue = 0,
                isDebugModeValue = ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).environment() != 0,
                isFirstLaunch = BootUtil.isNewInstall(),
                isNewDevice = isNewUser || ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).forceNewUser(),
                deviceIdValue = deviceId,
                oaidValue = oaid,
                channelValue = AppContext.config.channel,
                versionName = "2.18.4",
                versionCode = 21804,
                projectName = "GaldelinVideo",
                systemLanguage = Locale.getDefault().language,
                systemRegion = Locale.getDefault().country,
                monitorIdValue = AppContext.config.applicationId,
                trackChannelId = "101",
                hostValue = ServerConfig.primaryHost,
                ),
                AttributionListener(application, startMillis)
            )
        }

        /**
         * UserGrowth 宿主实现. 使用这个回调处理归因结果
         */
        private class AttributionListener(
            override val context: Application,
            private val startMillis : Long
        ) : GrowthHost {

            override val mainScope: CoroutineDispatcher = AppDispatchers.main()

            override val ioScope: CoroutineDispatcher = AppDispatchers.io()

            /**
             * 网络依赖. 只实现 JSON Post 请求
             */
            override val netDepend: ApiClient = NetworkDependency()

            override val currentActivity: Activity?
                get() = ActivityTracker.topActivity()

            override fun reportEvent(
                eventName: String,
                params: Map<String, Any?>,
            ) {
                // Null-valued params are dropped first, so {a=1, b=null} is tracked as {a=1}, and
                // the following cast to Any cannot fail.
                Event(eventName, params.filterValues { it != null }.mapValues { it.value as Any }.toMutableMap()).trackWithoutContext()
            }

            override val userId: String
                get() = AccountManager.getUserData().value?.userId ?: ""

            override fun log(
                logLevel: Int,
                tag: String,
                msg: String,
            ) {
                // Only the DEBUG, INFO, WARN and ERROR levels of android.util.Log are forwarded,
                // and any other level, such as VERBOSE, is dropped without logging.
                when (logLevel) {
                    Log.DEBUG -> {
                        Logger.debug(tag) { msg }
                    }
                    Log.INFO -> {
                        Logger.info(tag) { msg }
                    }
                    Log.WARN -> {
                        Logger.warn(tag) { msg }
                    }
                    Log.ERROR -> {
                        Logger.error(tag) { msg }
                    }
                }
            }

            override fun notifyConversion(
                attributionName: AttributionType,
                deeplink: String?,
                advertisingInfo: Map<String, Any?>?
            ) {
                Logger.debug(logTag) { "onConversionSuccess:attributionName=$attributionName,deeplink=$deeplink,advertisingInfo=$advertisingInfo" }
                val params = mutableMapOf<String, Any>()
                params["attribution_platform"] = attributionName.key
                params["deeplink"] = deeplink ?: ""
                // The duration is in milliseconds since initUserGrowthSdk took startMillis.
                params["duration"] = System.currentTimeMillis() - startMillis
                params["new_install"] = BootUtil.isNewInstall().toInt()
                // Advertising entries are copied after the fixed keys, so an entry named deeplink
                // or duration overwrites the value set above, and null entries are skipped.
                advertisingInfo?.forEach { (key, value) ->
                    if (value != null) {
                        params[key] = value
                    }
                }
                Event("deferred_link", params).trackWithoutContext()
                // The deeplink!! below depends on this check having ruled out null and empty
                // values.
                if (StringUtils.isNotNullOrEmpty(deeplink)) {
                    ClaymoreServiceLoader.loadFirst(Navigator::class.java).onRelink(
                        Relink(
                            attributionName.key,
                            deeplink!!,
                            System.currentTimeMillis() - startMillis
                        ))
                }
            }

            class NetworkDependency : ApiClient {
                override fun get(
                    host: String,
                    path: String,
                    params: Map<String, Any?>?,
                    heads: Map<String, String>?,
                ): String {
                    // 不使用本接口，直接返回空字符串
                    return ""
                }

                override fun post(
                    host: String,
                    path: String,
                    body: Map<String, Any?>?,
                    heads: Map<String, String>?,
                ): String {
                    // 不使用本接口，直接返回空字符串
                    return ""
                }

                override fun postJson(
                    host: String,
                    path: String,
                    params: Map<String, Any>?,
                    data: JsonObject,
                    heads: Map<String, String>?,
                ): String? {
                    val networkManager = NetworkManager
                    // headMap is null when the SDK passes no headers, and in that case the timeout
                    // marker header is not sent either.
                    val headMap = heads?.toMutableMap()
                    try {
                        // 加上超时标记头
                        headMap?.put("lone-timeout", "1")
                        // Query param values are turned into strings with toString, and any
                        // exception from the request is caught and logged with the path, so the
                        // method returns null instead.
                        return networkManager.apiService.postJsonElement(path, params?.mapValues { it.value.toString() }, data, headMap).execute().body()
                    } catch (e: Exception) {
                        Logger.error("NetworkManager") { "NetworkManager postJsonRelink() error! Msg:${e.message} Url:$path" }
                    }
                    return null
                }
            }
        }
    }
}

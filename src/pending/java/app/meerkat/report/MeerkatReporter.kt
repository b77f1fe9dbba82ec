/*
 * Sends launch-time attribution reports to three meerkat-reporter endpoints: channel conversion,
 * app activation and convert info. Each suspend function switches to Dispatchers.IO and builds a
 * string map, headers and a JSON body with a nested property object. It then executes the call
 * synchronously and parses the body with the shared Gson. Exceptions from the call or the parsing
 * are logged, and the function then returns null. buildAppInfo supplies app and device
 * identifiers, and fetchDeviceInfo caches a device-info string in top-level state for five
 * seconds.
 */
package app.meerkat.report

import android.content.Context
import android.os.Build
import android.util.Log
import app.account.AccountManager
import app.appinfo.AppActiveParam
import app.appinfo.RelinkResponse
import app.common3.addMapToJson
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import app.dialog2.PrivacyController
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager

/**
 * Last string built by fetchDeviceInfo. It is shared top-level state that fetchDeviceInfo reads
 * and replaces.
 */
var deviceInfo: String = ""
/**
 * Lifetime of the deviceInfo cache, in milliseconds.
 */
const val TTL = 5000L
/**
 * Epoch millis of the last refresh. Starting at zero makes the first call always rebuild.
 */
var lastDeviceInfoTime = 0L

/**
 * 请求上报的默认参数
 */
fun buildAppInfo(): AppActiveParam {
    // Language and region are read from the shared network headers by key, so they are null when
    // those headers are absent.
    return AppActiveParam(
        projectName = "GaldelinVideo",
        appIdValue = 3001,
        appVersionName = "2.18.4",
        userAgentValue = PrivacyController.getUserAgent(),
        deviceIdValue = PrivacyController.getDeviceIdOrEmpty(),
        androidIdValue = PrivacyController.getAndroidIdOrEmpty(),
        oaIdValue = PrivacyController.getOaidOrEmpty(),
        channelValue = AppContext.get().channel,
        sysLanguageValue = NetworkManager.config.headers["sys_language"],
        sysRegionAlt = NetworkManager.config.headers["sys_region"],
    )
}

/**
 * 获取部分设备信息
 */
fun fetchDeviceInfo(context: Context): String {
    // For example, after a refresh at t=10000, a call at t=14000 or exactly at t=15000 returns the
    // cache, while a call at t=15001 rebuilds it, because the comparison is strict.
    if (System.currentTimeMillis() - lastDeviceInfoTime > TTL) {
        lastDeviceInfoTime = System.currentTimeMillis()
        deviceInfo = ResourceUtils.buildDeviceInfo(context)
    }
    return deviceInfo
}

/**
 * 上报渠道转化
 */
suspend fun relinkResponse(
    tag: String,
    addOther: (JsonObject) -> Unit
): RelinkResponse? {
    // Assigned inside the IO block. It stays null when the request or parsing throws.
    var reportLaunchResult: RelinkResponse? = null
    withContext(Dispatchers.IO) {
        val appInfo = buildAppInfo()
        // The project name fills both project and appCode, and convertChannel carries the caller's
        // tag.
        val params = appInfo.let {
            mapOf(
                "project" to it.projectName,
                "convertChannel" to tag,
                "appCode" to it.projectName
            )
        }

        val headers = mutableMapOf("User-Agent" to appInfo.userAgentValue)
        val reportLinkJson = JsonObject().apply {
            addProperty("deviceId", appInfo.deviceIdValue)
            addProperty("lib", "Android")
            addProperty("os", "Android")
            addProperty("time", System.currentTimeMillis())
        }
        val properties = JsonObject().apply {
            addProperty("android_id", appInfo.androidIdValue)
            addProperty("ip", "")
            addProperty("ip_region", "")
            addProperty("ua", appInfo.userAgentValue)
            addProperty("app_id", appInfo.appIdValue)
            addProperty("app_version", appInfo.appVersionName)
            addProperty("os_version", Build.VERSION.RELEASE)
            addProperty("sdk_version", appInfo.appVersionName)
        }
        // The callback can add or replace entries in properties before they are attached to the
        // body under the key properties.
        addOther(properties)
        reportLinkJson.add("properties", properties)
        try {
            // headers is mutated in place, so newMap is the same map holding User-Agent plus
            // lone-timeout.
            val newMap = headers.apply {
                put("lone-timeout", "1")
            }
            val service = NetworkManager.mirrorService

            // Converts every value to a string to produce the String map passed as postJson's
            // second argument.
            val body = params?.entries?.map { it.key to it.value.toString() }?.toMap() ?: emptyMap()
            val postJsonCall = service.postJson("meerkat-reporter/api/report/channel-convert", body, reportLinkJson, newMap)
            // execute() blocks the current IO thread until the response arrives, and any exception
            // it or Gson throws lands in the catch block below.
            reportLaunchResult =
                NetworkManager.gson.fromJson(
                    postJsonCall.execute().body(),
                    RelinkResponseType().type
                )
        } catch (e: Exception) {
            NetworkManager.config.log(
                Log.ERROR,
                "NetworkManager",
                "NetworkManager postJsonRelink() error! Msg:${e.message} Url:meerkat-reporter/api/report/channel-convert"
            )
        }
    }
    return reportLaunchResult
}

/**
 * 上报激活
 */
suspend fun reportAppActive(
    appInfo: AppActiveParam,
): RelinkResponse? {
    var reportLaunchResult: RelinkResponse? = null
    withContext(Dispatchers.IO) {
        val params = appInfo.let {
            mapOf(
                "project" to it.projectName,
            )
        }

        // Unlike relinkResponse, the user agent is sent in a header named ua, and properties add
        // oaid, channel, event time, language and region.
        val headers = mutableMapOf("ua" to appInfo.userAgentValue)
        val reportLinkJson = JsonObject().apply {
            addProperty("deviceId", appInfo.deviceIdValue)
            addProperty("lib", "Android")
        }
        val properties = JsonObject().apply {
            addProperty("android_id", appInfo.androidIdValue)
            addProperty("ua", appInfo.userAgentValue)
            addProperty("oaid", appInfo.oaIdValue)
            addProperty("channel", appInfo.channelValue)
            addProperty("app_id", appInfo.appIdValue)
            addProperty("event_time", System.currentTimeMillis())
            // This field holds the cached device-info string, so activations within five seconds
            // of each other reuse one value.
            addProperty("network_type", fetchDeviceInfo(AppContext.get().context))
            addProperty("sys_language", appInfo.sysLanguageValue)
            addProperty("sys_region", appInfo.sysRegionAlt)
            addProperty("\$appVersion", appInfo.appVersionName)
        }
        reportLinkJson.add("properties", properties)
        try {
            val newMap = headers.apply {
                put("lone-timeout", "1")
            }
            val service = NetworkManager.mirrorService
            val body = params?.entries?.map { it.key to it.value.toString() }?.toMap() ?: emptyMap()

            val postJsonCall = service.postJson("meerkat-reporter/api/report/app-active", body, reportLinkJson, newMap)
            reportLaunchResult =
                NetworkManager.gson.fromJson(
                    postJsonCall.execute().body(),
                    AppActiveResponseType().type
                )
        } catch (e: Exception) {
            NetworkManager.config.log(
                Log.ERROR,
                "NetworkManager",
                "NetworkManager postJsonRelink() error! Msg:${e.message} Url:meerkat-reporter/api/report/app-active"
            )
        }
    }
    return reportLaunchResult
}

/**
 * 上报归因参数
 */
suspend fun updateMeerkatRequest(
    appsflyerID: String,
    deviceId: String,
    convertInfoMap: Map<String, Any?>? = null
): Any? {
    // Parsed with ConvertResponseType, so the result has no fixed type and callers must inspect
    // it.
    var reportLaunchResult: Any? = null
    withContext(Dispatchers.IO) {
        val convertUrl = "meerkat-reporter/api/report/convert"

        val params = mapOf(
            "appCode" to "GaldelinVideo"
        )
        // Starts empty, so lone-timeout is the only header sent.
        val headers = HashMap<String, String>()
        val reportLinkJson = JsonObject().apply {
            addProperty("monitorId", 101)
            addProperty("trackChannelId", 53)
            addProperty("deviceId", deviceId)
            addProperty("convertTime", System.currentTimeMillis())
        }
        val properties = JsonObject().apply {
            addProperty("appsflyerId", appsflyerID)
            // user_id falls back to an empty string when no user data is loaded.
            addProperty("user_id", AccountManager.userData.value?.userId ?: "")
            addProperty("\$lib", "Android")
        }
        try {
            // Errors from merging the caller's map are swallowed, so the report still goes out
            // without those entries.
            if (convertInfoMap != null) {
                properties.addMapToJson(convertInfoMap)
            }
        } catch (e: Throwable) {
        }
        // Extras from the first loaded PanelDelegate are merged after the caller's map and outside
        // any try, so a failure here propagates out of the function.
        properties.addMapToJson(ClaymoreServiceLoader.loadFirst(PanelDelegate::class.java).getConvertExtras())
        // The property object goes under convertInfo here, not properties as in the other two
        // reports.
        reportLinkJson.add("convertInfo", properties)
        try {
            val newMap = headers.apply {
                put("lone-timeout", "1")
            }
            val service = NetworkManager.mirrorService

            val body = params?.entries?.map { it.key to it.value.toString() }?.toMap() ?: emptyMap()
            val postJsonCall = service.postJson(convertUrl, body, reportLinkJson, newMap)
            reportLaunchResult =
                NetworkManager.gson.fromJson(
                    postJsonCall.execute().body(),
                    ConvertResponseType().type
                )
        } catch (e: Exception) {
            NetworkManager.config.log(
                Log.ERROR,
                "NetworkManager",
                "NetworkManager postJsonRelink() error! Msg:${e.message} Url:${convertUrl}"
            )
        }
    }
    return reportLaunchResult
}

/**
 * RelinkResponse
 */
class RelinkResponseType : TypeToken<RelinkResponse>()

/**
 * Targets RelinkResponse like RelinkResponseType and is used by reportAppActive.
 */
class AppActiveResponseType : TypeToken<RelinkResponse>()

/**
 * Targets Any and is used by updateMeerkatRequest.
 */
class ConvertResponseType : TypeToken<Any>()

/*
 * Sends three kinds of reports to the meerkat-reporter service: app activation, channel conversion
 * and conversion monitoring. Each one is a JSON POST to a path under initParams.hostValue, with
 * project or app codes in the query and the web user agent repeated in both the "ua" and
 * "User-Agent" headers. Each report function switches to growth.mainScope with withContext, builds
 * a body holding a nested properties or convertInfo object, posts it through growth.netDepend and
 * parses the reply with GSON using a TypeToken subclass. Activation reports read the network type
 * through a top-level cache shared across calls. relinkResponse builds its own AppActiveParam with
 * buildActiveParam, while reportAppActive expects the caller to pass one.
 */
package meerkat.report

import android.content.Context
import android.os.Build
import app.relink.model.AppActiveParam
import app.relink.model.RelinkResponse
import app.sdk.init.DeviceInfo
import app.sdk.init.SdkInitParams
import com.google.gson.JsonObject
import growth.api.GrowthHost
import kotlinx.coroutines.withContext
import usergrowth.ReportSettings
import app.net.json.GSON
import app.net.json.getNetworkType
import app.net.json.populateJson

/**
 * Lifetime of the network-type cache in getDeviceInfo, in milliseconds.
 */
const val REFRESH_INTERVAL_MS = 5000L

/** 缓存的设备信息数据 */
var cachedInfo: String = ""

/** 上次刷新时间 */
var lastRefreshTime: Long = 0

/** 获取网络类型等设备信息，带缓存机制 */
fun getDeviceInfo(context: Context): String {
    // The test is strictly greater-than, and lastRefreshTime starts at 0, so the first call always
    // refreshes. For example, after a refresh at t=10000 the cached value is served through
    // t=15000, and the next refresh happens at t=15001.
    if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
        // The timestamp is taken before getNetworkType runs, so the five-second window counts from
        // the start of the lookup.
        lastRefreshTime = System.currentTimeMillis()
        cachedInfo = getNetworkType(context)
    }
    return cachedInfo
}

/** 构建 AppActiveParam */
suspend fun buildActiveParam(growth: GrowthHost, initParams: SdkInitParams, deviceInfo: DeviceInfo): AppActiveParam {
    // Only the user agent needs a suspending fetch; every other field is copied from initParams or
    // deviceInfo.
    return AppActiveParam(
        projectNameValue = initParams.projectName,
        appIdValue = initParams.appIdValue,
        appVersionValue = initParams.versionName,
        userAgentValue = UserGrowthRepo.fetchWebUa(growth),
        deviceIdValue = deviceInfo.deviceIdentifier,
        androidIdValue = deviceInfo.androidId,
        oaIdValue = deviceInfo.oaid,
        channelValue = initParams.channelValue,
        sysLanguageValue = initParams.systemLanguage,
        sysRegionValue = initParams.systemRegion)
}

/** 上报应用激活事件 */
suspend fun reportAppActive(growth: GrowthHost, initParams: SdkInitParams, appParam: AppActiveParam): RelinkResponse =
    withContext(growth.mainScope) {
        val apiClient = growth.netDepend
        val host = initParams.hostValue
        val queryParams =
            hashMapOf(
                "project" to appParam.projectNameValue,
            )
        val headers =
            mapOf(
                "ua" to appParam.userAgentValue,
                "User-Agent" to appParam.userAgentValue,
            )
        val body =
            JsonObject().apply {
                addProperty("deviceId", appParam.deviceIdValue)
                addProperty("lib", "Android")
                // 构建 properties 字典
                val properties =
                    JsonObject().apply {
                        addProperty("android_id", appParam.androidIdValue)
                        addProperty("ua", appParam.userAgentValue)
                        addProperty("oaid", appParam.oaIdValue)
                        addProperty("channel", appParam.channelValue)
                        addProperty("app_id", appParam.appIdValue)
                        // The event time is the moment the body is built on the client.
                        addProperty("event_time", System.currentTimeMillis())
                        addProperty("network_type", getDeviceInfo(growth.context))
                        addProperty("sys_language", appParam.sysLanguageValue)
                        addProperty("sys_region", appParam.sysRegionValue)
                        addProperty("\$appVersion", appParam.appVersionValue)

                        // 将 ReportSettings 中的参数展开插入到 properties，兼容非 String 值
                        val convertInfo = ReportSettings.activeParams()
                        // Entries from ReportSettings.activeParams are written into this same
                        // properties object after the fixed keys above.
                        populateJson(this, convertInfo)
                    }
                add("properties", properties)
            }
        val responseBody = apiClient.postJson(host, "meerkat-reporter/api/report/app-active", queryParams, body, headers)
        // The reply is deserialized as RelinkResponse through the token's captured generic type.
        GSON.fromJson(responseBody, AppActiveResponseToken().type)
    }

/** 上报渠道转化事件，properties 可由 callback 补充 */
suspend fun relinkResponse(
    growth: GrowthHost,
    initParams: SdkInitParams,
    deviceInfo: DeviceInfo,
    convertChannel: String,
    callback: (JsonObject) -> Unit,
): RelinkResponse =
    withContext(growth.mainScope) {
        // Unlike reportAppActive, this function fetches the user agent itself, inside the
        // mainScope context.
        val appParam = buildActiveParam(growth, initParams, deviceInfo)
        val apiClient = growth.netDepend
        val host = initParams.hostValue
        // Both "project" and "appCode" carry the same project name.
        val queryParams =
            hashMapOf(
                "project" to appParam.projectNameValue,
                "convertChannel" to convertChannel,
                "appCode" to appParam.projectNameValue,
            )
        val headers =
            hashMapOf(
                "ua" to appParam.userAgentValue,
                "User-Agent" to appParam.userAgentValue,
            )
        val body =
            JsonObject().apply {
                addProperty("deviceId", appParam.deviceIdValue)
                addProperty("lib", "Android")
                addProperty("os", "Android")
                addProperty("time", System.currentTimeMillis())
                // 构建 properties 字典
                val properties =
                    JsonObject().apply {
                        this.addProperty("android_id", appParam.androidIdValue)
                        this.addProperty("ip", "")
                        this.addProperty("ip_region", "")
                        this.addProperty("ua", appParam.userAgentValue)

                        this.addProperty("app_id", appParam.appIdValue)
                        this.addProperty("app_version", appParam.appVersionValue)
                        this.addProperty("os_version", Build.VERSION.RELEASE)
                        this.addProperty("sdk_version", appParam.appVersionValue)
                        // The callback runs after all fixed keys are set, so with Gson's
                        // JsonObject any key it adds under an existing name replaces the value
                        // already there.
                        callback.invoke(this)
                    }
                add("properties", properties)
            }
        val responseBody = apiClient.postJson(host, "meerkat-reporter/api/report/channel-convert", queryParams, body, headers)
        GSON.fromJson(responseBody, ConvertResponseToken().type)
    }

/** 上报转化数据到监控平台 */
suspend fun updateMeerkatRequest(
    growth: GrowthHost,
    appsFlyerId: String,
    deviceId: String,
    initParams: SdkInitParams,
    extra: Map<String, Any>? = null,
): Any? =
    withContext(growth.mainScope) {
        val ua = UserGrowthRepo.fetchWebUa(growth)
        val apiService = growth.netDepend
        val baseUrl = initParams.hostValue
        // Only appCode is sent in the query here, taken from the project name.
        val params = hashMapOf("appCode" to initParams.projectName)
        val headers =
            hashMapOf(
                "ua" to ua,
                "User-Agent" to ua,
            )
        val requestBody =
            JsonObject().apply {
                addProperty("monitorId", initParams.monitorIdValue)
                addProperty("trackChannelId", initParams.trackChannelId)
                addProperty("deviceId", deviceId)
                addProperty("convertTime", System.currentTimeMillis())
                val convertInfoObj = JsonObject().apply {
                    addProperty("appsflyerId", appsFlyerId)
                    addProperty("user_id", growth.userId)
                    addProperty("\$lib", "Android")

                    // 将调用方可能附带的 convertInfo 展开
                    if (extra != null) {
                        // Any failure while expanding extra is ignored, and the report still goes
                        // out with whatever populateJson wrote before the failure.
                        try { populateJson(this, extra) } catch (_: Throwable) {}
                    }

                }
                // ReportSettings.convertParams is written after extra and outside the try, so an
                // error here propagates out of updateMeerkatRequest.
                val convertInfo = ReportSettings.convertParams()
                populateJson(convertInfoObj, convertInfo)

                add("convertInfo", convertInfoObj)
            }

        val rawResp = apiService.postJson(baseUrl, "meerkat-reporter/api/report/convert", params, requestBody, headers)
        // Parsed as an untyped Any, so Gson returns maps, lists, strings or numbers depending on
        // the shape of the JSON reply.
        GSON.fromJson<Any>(rawResp, GenericResponseToken().type)
    }

/*
 * Keeps app settings and cached snapshots in one multi-process MMKV store through KvDelegates
 * properties, and wraps blocking NetworkManager calls for device registration, alerts, version
 * checks, popups and account checks. Multi-language config goes from fetchMultiLang, which stores
 * the payload in memory and as JSON in MMKV, to multiLangCache, which serves the memory copy first
 * and the JSON second. downLoadApk runs one download through downloadTaskLiveData: it sets the
 * value on the calling thread, then posts progress, success or error copies from OkHttp's callback
 * threads. Popup history is a persisted ShowedPopupCache that addShowedEntry appends to and
 * hasShowedEntry reads.
 */
package popup

import app.account.AccountManager
import androidx.lifecycle.MutableLiveData
import org.jetbrains.annotations.Blocking
import annotations.Traced
import appenv.AppContext
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.version.CheckVersionResp
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.ActivityTracker
import app.common3.getGson
import app.common3.jsonObjectOf
import app.common3.openUrl
import com.pelneren.moss.common.util.installApk
import app.config3.CheckAlertItem
import app.config3.KingkongEntryBean
import app.config3.OldComboBean
import app.config.model.DeviceRegisterBean
import app.executor.AppDispatchers.backgroundDispatcher
import app.download.DownloadTask
import app.event2.GenderAndInterestChangedEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger
import sydetor.KvDelegates
import model.UserInfoResp
import network.NetworkManager
import app.setting.config.PopupConfigResponse
import app.network.response.BaseResp2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object SettingRepository {

    private const val TAG = "SettingRepository"
    private const val MMKV_ID = "SettingRepository"
    private const val NIGHT_MODE_KEY = "night_mode"
    private const val DEVICE_REGISTER_TIME_KEY = "device_register_time"
    private const val SHOW_PROCESS_FLOATING_VIEW_KEY = "show_process_floating_view"
    private const val MULTI_LANG_CACHE_KEY = "multiLangCache"
    private const val KINGKONG_ENTRIES_SNAPSHOT_KEY = "kingkongEntriesSnapshot"

    /**
     * Opened in multi-process mode, this single instance backs every delegated property below, so
     * all processes of the app read and write the same values under MMKV_ID.
     */
    private val mmkv = MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE)

    var nightMode by KvDelegates.newPrimitiveDelegate(mmkv, NIGHT_MODE_KEY, 2)

    /**
     * Holds the current or last download; downLoadApk reads it to decide whether to start again,
     * and whether it has observers decides if installation runs automatically.
     */
    val downloadTaskLiveData = MutableLiveData<DownloadTask>()

    var deviceRegisterTime by KvDelegates.newPrimitiveDelegate(mmkv, DEVICE_REGISTER_TIME_KEY, 0L)
    var showProcessFloatingView by KvDelegates.newPrimitiveDelegate(mmkv, SHOW_PROCESS_FLOATING_VIEW_KEY, true)

    var selectGender by KvDelegates.newPrimitiveDelegate(mmkv, "selectGender", -1)
    var selectInterestId by KvDelegates.newPrimitiveDelegate(mmkv, "selectInterestId", "")

    var hasShowedIntroCache by KvDelegates.newPrimitiveDelegate(mmkv, "hasShowedIntroCache", "")

    var alertMonth by KvDelegates.newPrimitiveDelegate(mmkv, "hasAlertMonth", -1)

    /**
     * Object delegate that falls back to a fresh ShowedPopupCache; addShowedEntry changes its
     * records list and then assigns the property so the delegate writes it back.
     */
    var showedPopupCache: ShowedPopupCache? by KvDelegates.newObjectDelegate(mmkv, "showedPopupCache", ShowedPopupCache())

    var appLaunchedOnce by KvDelegates.newPrimitiveDelegate(mmkv, "appLaunchedOnce", false)

    // 内存中已解析的多语言缓存，避免重复解析 MMKV 中的 JSON
    private var cachedMultiLang: Map<String, Map<String, String>>? = null

    // 多语言配置的本地 JSON 快照，请求失败时降级使用
    var multiLangCacheJson: String by KvDelegates.newPrimitiveDelegate(mmkv, MULTI_LANG_CACHE_KEY, "")

    // 金刚位列表的本地 JSON 快照
    var kingkongEntriesSnapshotJson: String by KvDelegates.newPrimitiveDelegate(mmkv, KINGKONG_ENTRIES_SNAPSHOT_KEY, "")

    /**
     * 取出本地缓存的金刚位快照，无快照或解析失败时返回 null
     */
    fun getKingkongEntries(): List<KingkongEntryBean>? {
        val json = kingkongEntriesSnapshotJson
        if (!json.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<List<KingkongEntryBean>>() {}.type
                // The TypeToken keeps the element type for Gson; any parse exception is logged and
                // falls through to null, the same result as having no snapshot.
                return getGson().fromJson<List<KingkongEntryBean>>(json, type)
            } catch (e: Exception) {
                Logger.logError(TAG) { "Failed to parse kingkong snapshot: $e" }
            }
        }
        return null
    }

    /**
     * 检查 popupType+popupId 是否已弹窗弹出过
     */
    fun hasShowedEntry(popupType: Int, popupId: Int): Boolean {
        // No cache means nothing has been shown; a match needs both type and id, so the same id
        // under another type counts as not shown.
        val cache = showedPopupCache ?: return false
        return cache.records.any { it.popupType == popupType && it.popupId == popupId }
    }

    /**
     * 清除内存中的多语言缓存，使下次 multiLangCache 重新从 MMKV 读取
     */
    fun clearCachedMultiLang() {
        cachedMultiLang = null
    }

    /**
     * 追加弹过的记录到缓存（persist）
     */
    fun addShowedEntry(popupType: Int, popupId: Int) {
        // A pair is appended only when absent, so records stay free of duplicates, and the
        // property is reassigned only then, so a duplicate call writes nothing.
        val cache = showedPopupCache ?: ShowedPopupCache()
        val list = cache.records
        val exists = list.any { it.popupType == popupType && it.popupId == popupId }
        if (!exists) {
            list.add(ShowedPopupRecord(popupType, popupId))
            showedPopupCache = cache  // setter → persist
        }
    }

    /**
     * 计算字符串的 MD5 哈希值
     * 用于下载 APK 时生成唯一标识
     */
    private fun md5(s: String): String {
        // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros, so
        // padStart restores 32 hex characters; a digest starting with byte 0x0f would otherwise
        // give 31.
        return BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray()))
            .toString(16)
            .padStart(32, '0')
    }

    /**
     * 注册设备信息
     * @param androidID 设备 Android ID
     * @param uuid 设备 UUID
     * @return 设备注册响应，失败时返回 null
     */
    fun registerDevice(androidID: String, uuid: String): DeviceRegisterBean? {
        // A null response and a response without payload both give null to the caller.
        val body = mapOf("androidID" to androidID, "uuid" to uuid)
        val resp = NetworkManager.post<DeviceRegisterBean>(
            "/v1/api/user/device/register", body
        )
        return resp?.payload
    }

    /**
     * 保存金刚位快照到本地（使用 Gson 序列化）
     */
    fun saveKingkongEntries(entries: List<KingkongEntryBean>) {
        try {
            kingkongEntriesSnapshotJson = getGson().toJson(entries)
        } catch (e: Exception) {
            Logger.logError(TAG) { "Failed to save kingkong snapshot: $e" }
        }
    }

    /**
     * 关闭弹窗
     * @param id 弹窗 ID
     * @param closePosition 关闭位置
     * @param actionChecked 是否勾选
     */
    fun closeAlert(id: String, closePosition: Int, actionChecked: Boolean = false): BaseResp2<Any>? {
        val body = jsonObjectOf(
            "id" to id,
            "closePosition" to closePosition,
            "actionChecked" to actionChecked,
        )
        // Returns the whole response wrapper rather than the payload, so callers can inspect the
        // result code; actionChecked is false unless the caller passes it.
        return NetworkManager.postJson<Any>("/v1/api/alert_close", data = body)
    }

    /**
     * 检查充值提醒
     * @return 充值提醒信息，可能为 null
     */
    fun checkChargeAlert(): CheckAlertItem? {
        val resp = NetworkManager.get<CheckAlertItem>(
            "/v1/api/charge/check_alert", emptyMap()
        )
        return resp?.payload
    }

    /**
     * 下载 APK
     * - 同 URL 且未出错 → 直接返回
     * - 否则取消现有 Call，写新任务
     * - 每次读取后把进度写到 downloadTaskLiveData
     * - 完成后若 LiveData 无观察者，交由 ResourceUtils 处理安装文件
     */
    @Traced
    fun downLoadApk(url: String) {
        val existing = downloadTaskLiveData.value
        // Same URL with a task that has not failed returns early, which covers both a download in
        // progress and one that already finished; a failed task or a different URL starts over.
        if (existing?.sourceUrl == url && existing?.error == false) {
            Logger.i(TAG) { "apk is downloading" }
            return
        }
        Logger.i(TAG) { "start download $url" }
        // 取消上一条 Call
        existing?.rawCall?.cancel()

        val request = Request.Builder().url(url).build()
        val call = NetworkManager.createDefaultClient().newCall(request)
        val task = DownloadTask(sourceUrl = url, success = false, error = false, progress = 0, rawCall = call)
        // Set directly, which LiveData allows only on the main thread; the callbacks below use
        // postValue because OkHttp runs them on its own threads.
        downloadTaskLiveData.value = task
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Marking this task as failed lets a later call with the same URL start a new
                // download.
                downloadTaskLiveData.postValue(task.copy(error = true))
            }

            override fun onResponse(call: Call, response: Response) {
                val data = ByteArray(4096)
                var contentLength: Long
                var inputStream: InputStream? = null
                var fos: FileOutputStream? = null
                var totalReadLength = 0L
                try {
                    // A non-2xx status closes the response and posts an error copy before any file
                    // is touched.
                    if (!response.isSuccessful) {
                        Logger.i(TAG) { "download http ${response.code}" }
                        response.close()
                        downloadTaskLiveData.postValue(task.copy(error = true))
                        return
                    }
                    inputStream = response.body!!.byteStream()
                    contentLength = response.body!!.contentLength()
                    // The name comes from the MD5 of the URL, so the same URL always maps to the
                    // same file path.
                    val fileName = buildApkFilePath(url)
                    val file = File(fileName)
                    val parentFile = file.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // 清空整个目录
                    parentFile?.listFiles()?.forEach { it.delete() }

                    // 下载到 .apk 文件
                    if (file.exists()) {
                        file.delete()
                    }
                    val currentFos = FileOutputStream(file)
                    fos = currentFos
                    while (true) {
                        val readLength = inputStream.read(data)
                        if (readLength == -1) {
                            break
                        }
                        totalReadLength += readLength.toLong()
                        currentFos.write(data, 0, readLength)
                        // Progress is a percentage of contentLength after each read of up to 4096
                        // bytes; for example 8192 of 20480 bytes posts 40.
                        downloadTaskLiveData.postValue(
                            task.copy(progress = (totalReadLength * 1.0f / contentLength * 100).toInt())
                        )
                    }
                    currentFos.flush()
                    Logger.i(TAG) { "finish download $url" }
                    downloadTaskLiveData.postValue(
                        task.copy(
                            success = true,
                            progress = 100,
                            file = file,
                        )
                    )
                    // Installation runs here only when nothing observes the LiveData; an observing
                    // screen is left to act on the success value. If installApk reports the file
                    // unhandled, the source URL is opened from the top activity, and nothing
                    // happens when there is no activity or no value.
                    if (!downloadTaskLiveData.hasObservers()) {
                        installApk(file, { handled ->
                            if (!handled) {
                                val topActivity = ActivityTracker.topActivity() ?: return@installApk
                                openUrl(topActivity, downloadTaskLiveData.value?.sourceUrl ?: return@installApk)
                            }
                        })
                    }
                } catch (e: Exception) {
                    Logger.i(TAG) { "download err $e" }
                    downloadTaskLiveData.postValue(task.copy(error = true))
                    e.printStackTrace()
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
        })
    }

    /**
     * 获取多语言配置并缓存，失败时降级到本地缓存
     * @return 多语言配置 Map（语言代码 → key-value map）
     */
    @Blocking
    fun fetchMultiLang(): Map<String, Map<String, String>> {
        // On a payload, both the memory map and the JSON snapshot are updated; a serialization
        // failure is only logged and the fresh result is still returned. Without a payload it
        // falls back to multiLangCache.
        val resp = NetworkManager.get<Map<String, Map<String, String>>>(
            "/public/api/config/app/multi_lang", emptyMap()
        )
        val result = resp?.payload
        if (result != null) {
            cachedMultiLang = result
            try {
                multiLangCacheJson = getGson().toJson(result)
            } catch (e: Exception) {
                Logger.logError(TAG) { "Failed to cache multiLangMap: $e" }
            }
            return result
        }
        return multiLangCache()
    }

    /**
     * 获取旧套餐信息
     */
    fun getOldCombo(): BaseResp2<OldComboBean>? {
        val resp = NetworkManager.get<OldComboBean>(
            "/v1/api/charge/combo/get_old_combo", emptyMap()
        )
        return resp
    }

    /**
     * 获取所有有效的弹窗配置
     */
    @Blocking
    fun getPopupConfigs(): BaseResp2<PopupConfigResponse>? {
        // The popupTypes filter is fixed and sent as the string "[5]".
        val resp = NetworkManager.get<PopupConfigResponse>(
            "/v2/api/operation/list_all_valid_popup_configs", mapOf("popupTypes" to "[5]")
        )
        return resp
    }

    /**
     * 检查版本更新
     * @return 更新信息，失败时返回 null
     */
    @Blocking
    fun checkVersion(): CheckVersionResp? {
        val resp = NetworkManager.get<CheckVersionResp>(
            "/public/app/update_info", emptyMap()
        )
        // A failed request and a response without payload both yield null.
        return resp?.payload
    }

    /**
     * 从 MMKV 缓存获取多语言配置
     */
    fun multiLangCache(): Map<String, Map<String, String>> {
        // The memory copy wins; otherwise the JSON snapshot is parsed and stored in memory so
        // later calls skip Gson. A null parse gives an empty map that is cached, while an
        // exception gives an empty map that is not, so the next call parses again.
        cachedMultiLang?.let { return it }
        val json = multiLangCacheJson
        if (!json.isNullOrEmpty()) {
            return try {
                val type = object : TypeToken<Map<String, Map<String, String>>>() {}.type
                val parsed = getGson().fromJson<Map<String, Map<String, String>>>(json, type) ?: emptyMap()
                cachedMultiLang = parsed
                parsed
            } catch (e: Exception) {
                Logger.logError(TAG) { "Failed to parse multiLangCache: $e" }
                emptyMap()
            }
        }
        return emptyMap()
    }

    /**
     * 构建 APK 本地文件路径
     * @param url 下载地址
     * @return 文件路径（/apk/ + MD5 + .apk）
     */
    private fun buildApkFilePath(url: String): String {
        // Uses the external cache directory when the context has one and the internal cache
        // directory otherwise, then adds the apk subfolder and the MD5 name.
        return "${AppContext.holder.context.externalCacheDir?.absolutePath ?: AppContext.holder.context.cacheDir.absolutePath}/apk/${md5(url)}.apk"
    }

    /**
     * 更新用户资料（性别 + 兴趣）
     * 完成后刷新用户信息、发送事件并回调
     * @param gender 性别
     * @param interestId 兴趣 ID
     */
    fun updateProfile(
        gender: Int, interestId: String, callback: (UserInfoResp) -> Unit = {}
    ) {
        // Runs on GlobalScope, so it is not cancelled with any screen; the update request runs on
        // the background dispatcher and its response is ignored.
        GlobalScope.launch {
            withContext(backgroundDispatcher()) {
                val body = jsonObjectOf(
                    "gender" to gender,
                    "interests" to listOf(interestId)
                )
                NetworkManager.postJson<Any>(
                    "/v1/api/user/galdelin_video/update", data = body
                )
            }

            // Registered only after the update request returns; when AccountManager reports the
            // changed user, the event is posted on EventBus before the caller's callback gets that
            // user.
            AccountManager.registerUserChangeCallback {
                // 通知页面更新
                EventBus.getDefault().post(GenderAndInterestChangedEvent(gender, interestId))

                // 回调通知调用方更新
                callback(it)
            }
        }
    }

    /**
     * 检查账号是否可以注销
     */
    fun checkAccountCancel(): BaseResp2<Any>? {
        // Returns the raw wrapper so the caller decides from its code whether cancellation is
        // allowed.
        val resp = NetworkManager.get<Any>(
            "/v2/api/user/account/cancel/check", emptyMap()
        )
        return resp
    }
}

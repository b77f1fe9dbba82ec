/*
 * Sets up BlackBox logging in two phases. On the main thread it initializes BlackBox with hooks
 * that post log requests through NetworkManager and upload log files through OssUploadManager,
 * then tags logs with the current user id. In the async phase, only when logRetrieveEnable is set,
 * it waits for a valid encryption setting before planting an encrypted LoganTree. It also keeps
 * the log user id in step with login and logout, and after privacy consent sends a FetchTaskReq
 * for each device id reported.
 */
package app.init2

import android.app.Application
import android.os.SystemClock
import app.account.AccountManager
import app.config.model.LogEncryptConfig
import app.dialog2.PrivacyController
import app.log2.Logger
import app.logging.FetchTaskReq
import app.upload2.OSSUploadManager as OssUploadManager
import app.upload2.buildFromFile
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import blackbox.BlackBox
import blackbox.DiskLogConfig
import blackbox.InitConfig
import blackbox.UploadResult
import com.google.gson.JsonObject
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.AppSetting
import com.pelneren.moss.common.bean.user.UserBean
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import app.holder.BuiltInTrees
import app.executor.AppDispatchers
import startup.AppInitTask
import java.io.File

/**
 * 日志初始化任务
 */
class MossLogInitTask : AppInitTask {

    override val async: Boolean
        get() = true

    override fun onApplicationCreateAsync(application: Application) {
        val setting = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting()
        // With log retrieval disabled, no encrypted disk tree, user listener or device id listener
        // is installed.
        if (!setting.logRetrieveEnable) return
        // The getter picks logEncrypt, isValid requires a non-empty key and iv, and onResult
        // plants the tree only for a non-null config, since return@getValidSetting leaves the
        // lambda on null.
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getValidSetting(
            getter = { selectLogEncrypt(config = it) },
            isValid = { c -> isValidLogEncrypt(config = c) },
            onResult = { c -> applyLogConfig(task = this, application, config = c ?: return@getValidSetting) },
        )
        AccountManager.addListener(LogUserListener())
        PrivacyController.whenPermissionGranted { registerDeviceIdListener() }
    }

    override fun onApplicationCreateMainThread(application: Application) {
        val startTime = SystemClock.elapsedRealtime()
        val config = InitConfig(
            debug = false,
            isOversea = false,
            clientAppId = 30011L,
            dispatchIO = AppDispatchers.io(),
            requestBlock = ::postLogRequest,
            uploadFile = { file, extra -> uploadLogFile(file = file, extra = extra) }
        )
        BlackBox.init(application, config)
        if(ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().logRetrieveEnable) {
            // Uses the logged-in user's id, or "0" when logged out, which is the same value
            // LogUserListener writes on logout.
            Logger.setUserId(if(AppContext.accountInfo().isLoggedIn()) AppContext.accountInfo().getUserId() else "0")
        }
        Logger.info("MossLogInitTask", msgProducer = { blackboxInitMessage(startTime) })
    }

    private fun selectLogEncrypt(config: AppSetting): LogEncryptConfig? {
        return config.logEncrypt
    }

    private fun isValidLogEncrypt(config: LogEncryptConfig?): Boolean {
        return config != null && config.key.isNotEmpty() && config.iv.isNotEmpty()
    }

    private fun applyLogConfig(task: MossLogInitTask, application: Application, config: LogEncryptConfig) {
        task.initLogan(application, config)
    }

    fun initLogan(application: Application, config: LogEncryptConfig) {
        // The cache lives in a logan_v1 folder under the app's external files directory; key and
        // iv come from the validated LogEncryptConfig.
        val loganConfig = DiskLogConfig(
            appVersion = "21804",
            cacheDir = File(application.getExternalFilesDir(null), "logan_v1"),
            encryptKey16 = config.key,
            encryptIV16 = config.iv
        )
        BlackBox.settings.plant(
            BuiltInTrees.LoganTree(context = application, diskConfig = loganConfig, registerLifecycle = true)
        )
    }

    private fun registerDeviceIdListener() {
        PrivacyController.whenDeviceIdAvailable { deviceId, ignore -> onDeviceIdChanged(deviceId, ignore) }
    }

    private fun onDeviceIdChanged(deviceId: String, ignore: Boolean) {
        BlackBox.send(FetchTaskReq(deviceId = deviceId))
    }

    private fun postLogRequest(url: String, headers: Map<String, String>, data: JsonObject): String {
        val response = NetworkManager.postJsonRaw(url, data = data, headers = headers)
        // A null response, a non-success status or a non-String body all yield an empty string,
        // never null.
        if (response == null || response.isSuccessful().not()) return ""
        return response.body() as? String ?: ""
    }

    /**
     * runBlocking holds the calling thread until the upload returns; a null response gives an
     * UploadResult whose three fields are all null.
     */
    private fun uploadLogFile(file: File, extra: Map<String, Any>): UploadResult = runBlocking {
        val fileInfo = buildFromFile(file)
        val uploadParam = mapOf("fileScene" to 13)
        val resp = OssUploadManager.uploadFile(fileInfo, uploadParam)
        return@runBlocking UploadResult(
            ossPath = resp?.payload?.ossPath,
            errCode = resp?.status?.statusCode,
            errMsg = resp?.status?.errorMessage
        )
    }

    /**
     * Elapsed milliseconds from SystemClock.elapsedRealtime: a start of 5000 and a current reading
     * of 5042 give "Blackbox initialized in 42". The text is built only when msgProducer is
     * invoked.
     */
    private fun blackboxInitMessage(startTime: Long): String =
        "Blackbox initialized in ${SystemClock.elapsedRealtime() - startTime}"

    private class LogUserListener : LoginListener {

        override fun onLogin(loginFrom: LoginSource, user: UserBean) {
            Logger.setUserId(user.realUserId ?: "0")
        }

        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            Logger.setUserId("0")
        }
    }
}

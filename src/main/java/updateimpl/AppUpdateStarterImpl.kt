/*
 * start hands the URL to SettingRepository and then resets the dialog's update UI; the dialog does
 * the rest.
 */
package updateimpl

import app.setting.update.AppUpdateDialog
import app.setting.update.AppUpdateStarter
import com.pelneren.moss.common.bean.version.CheckVersionResp
import popup.SettingRepository

/**
 * Downloads the new APK through SettingRepository and lets the dialog follow the download; the
 * dialog installs the file when it is done.
 */
class AppUpdateStarterImpl : AppUpdateStarter {
    override fun start(resp: CheckVersionResp, dialog: AppUpdateDialog) {
        val url = resp.apkUrl
        // A null or empty URL returns early, so no download starts and the dialog is left as it
        // was.
        if (url.isNullOrEmpty()) return
        SettingRepository.downLoadApk(url)
        dialog.resetUpdateUi()
    }
}

/*
 * Declares the one call that takes a version-check response together with the dialog that asked
 * for the update.
 */
package app.setting.update

import com.pelneren.moss.common.bean.version.CheckVersionResp

/** Starts the update that the update dialog asks for. */
interface AppUpdateStarter {
    fun start(resp: CheckVersionResp, dialog: AppUpdateDialog)
}

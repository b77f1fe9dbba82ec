/*
 * Initializes MMKV under the app's files directory in an mmkv folder and routes its log output to
 * MmkvLogHelper. If that throws, it falls back to MMKV's default initialization, and in that case
 * the boot is not recorded. The task must run on the main thread.
 */
package app.init2

import android.app.Application
import app.common3.BootUtil
import startup.AppInitTask
import com.tencent.mmkv.MMKV
import mmkvhelper.MmkvLogHelper

class MmkvInitTask : AppInitTask {
    override fun onApplicationCreateMainThread(application: Application) {
        try {
            MMKV.initialize(
                application,
                "${application.filesDir.absolutePath}/mmkv",
            ) {
                initMmkvLog(application, it)
            }
            BootUtil.recordBoot()
        } catch (e: Throwable) {
            MMKV.initialize(application)
        }
    }

    override fun isMainThreadRequired(): Boolean {
        return true
    }

    companion object {
        private fun initMmkvLog(application: Application, content: String) {
            MmkvLogHelper.init(application, content)
        }
    }
}

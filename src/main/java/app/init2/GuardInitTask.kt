/*
 * Runs an app integrity check at startup and reacts to its result. On application create,
 * SuperGuard gets a GuardCallback that supplies the context, an IO coroutine context, the expected
 * signing-certificate SHA1 and a class-name list read from settings. When the check reports back,
 * the result and SuperGuard.signature are tracked once privacy permission is granted. A failed
 * result also posts a dialog whose confirm button opens a download page and, 500 ms later, ends
 * the app.
 */
package app.init2

import analytics.Event
import android.app.Activity
import android.app.Application
import android.content.Context
import annotations.ClaymoreServiceLoader
import app.common3.ActivityObserver
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import app.dialog2.PrivacyController
import app.guard.SuperGuard
import app.log2.Logger
import app.relink.Navigator
import appenv.AppContext
import startup.AppInitTask
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.scaffold.R
import kotlin.coroutines.CoroutineContext
import app.executor.AppDispatchers
import guardapi.GuardListener

class GuardInitTask: AppInitTask {
    override fun onApplicationCreateMainThread(application: Application) {
        SuperGuard.init(GuardCallback(application))
    }

    /**
     * Needs an activity on screen; with none, it registers an observer that re-runs this method
     * and returns true for any activity other than the configured main activity, and returns false
     * for the main activity.
     */
    fun showDownloadDialog() {
        val activity = ActivityTracker.currentActivity()
        if (activity != null) {
            val downloadBtnText = "Download latest app"
            // The ?: return leaves without showing a dialog or adding an observer when the
            // activity yields no fragment manager.
            CommonConfirmDialogFragment.show(
                ResourceUtils.getFragmentManager(activity) ?: return,
                title = downloadBtnText,
                desc = "",
                actionButtons = CommonConfirmDialogFragment.createConfirmButtons(ResourceUtils.getString(R.string.confirm)),
            ) {
                openDownloadPage(activity, it)
            }
        } else {
            ActivityObserver.observeActivity { activity ->
                if (activity::class.java.name != AppContext.guardConfig.mainActivityName) {
                    showDownloadDialog()
                    return@observeActivity true
                } else {
                    return@observeActivity false
                }
            }
        }
    }

    companion object {
        fun openDownloadPage(activity: Activity, content: String) {
            ClaymoreServiceLoader.loadFirst(Navigator::class.java)
                .openUrl(activity, "https://app-download.example/")
            // The kill is queued 500 ms after the open-URL call on the main handler, then
            // killAppDelayed moves it onto ThreadUtils.execute.
            ThreadUtils.getMainHandler().postDelayed({ killAppDelayed(activity) }, 500)
        }

        fun killAppDelayed(activity: Activity) {
            ThreadUtils.execute {
                killApp(activity)
            }
        }

        fun killApp(activity: Activity) {
            // finishAffinity closes this task's activities before killProcess ends the current
            // process.
            activity.finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    class GuardCallback(application: Application): GuardListener {
        private val context: Context = application

        /**
         * Created once per callback, so every getCheckContext call returns the same IO context.
         */
        private val checkContext: CoroutineContext = AppDispatchers.io()

        fun onGuardResult(result: Boolean) {
            Logger.d("Guard") { "guard result:$result sha1:${SuperGuard.signature}" }

            analytics.Event(
                "tech_sign_info",
                mapOf("content" to SuperGuard.signature, "check_result" to result)
            ).trackWithoutContext()
        }

        override fun getContext(): Context {
            return context
        }

        override fun onCheckResult(result: Boolean) {
            // Only the tracking waits for privacy permission; the failure dialog below is posted
            // regardless.
            PrivacyController.whenPermissionGranted {
                onGuardResult(result)
            }
            // A failed check sends the user to reinstall from the download page.
            if (!result) ThreadUtils.getMainHandler().post { GuardInitTask().showDownloadDialog() }
        }

        /**
         * 签名证书的SHA1值
         */
        override fun getSignSha1(): String {
            return "79:25:E4:4E:D9:B8:AE:EC:12:D0:39:83:CA:A9:F3:35:FC:A0:AC:84"
        }

        override fun getCheckContext(): CoroutineContext {
            return checkContext
        }

        /**
         * 需要校验的类名列表
         */
        override fun getCheckClassNames(): List<String> {
            // Read from the settings service on every call, not cached.
            return ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                .getAppSetting().getCheckClzList()
        }
    }
}

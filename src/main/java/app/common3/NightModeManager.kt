/*
 * Keeps the uiMode in the application's and each BaseActivity's resource configuration in step
 * with the chosen AppCompat night mode. register sets the default mode and installs lifecycle
 * callbacks. From then on, each created activity reapplies the app-wide mode. Each resumed
 * BaseActivity first corrects its own resources against its nightMode setting, and then the
 * app-wide mode is applied again. All changes are written into the existing configuration objects
 * and pushed with updateConfiguration.
 */
package app.common3

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import appenv.AppContext
import lifecycle.ActivityLifecycleAdapter
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.ResourceUtils
import theme.NightModeSetting

object NightModeManager {
    /**
     * Each call adds another callbacks instance, so calling it more than once makes every
     * lifecycle event run the same work more than once.
     */
    fun register(nightMode: Int, application: Application) {
        setNightMode(nightMode)
        application.registerActivityLifecycleCallbacks(ActivityNightModeCallbacks())
    }

    /**
     * 同步系统的夜间模式
     */
    private fun syncWithSystemNightMode() {
        // Resources.getSystem() carries the system-wide configuration rather than the app's, so it
        // is the reference when following the system.
        val systemConfig = Resources.getSystem().configuration
        val isSystemNightMode = ResourceUtils.isNightMode(systemConfig)
        val appContext = AppContext.instance().context()
        val appConfig = appContext.resources.configuration
        if (ResourceUtils.isNightMode(appConfig) != isSystemNightMode) {
            appContext.resources.configuration.uiMode =
                if (isSystemNightMode) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            appContext.resources.updateConfiguration(
                appContext.resources.configuration,
                appContext.resources.displayMetrics
            )
        }
    }

    /**
     * FOLLOW_SYSTEM is synced here first because applyAppNightMode skips that mode and would
     * otherwise leave an earlier forced value in the app configuration.
     */
    fun setNightMode(nightMode: Int) {
        if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            syncWithSystemNightMode()
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
        applyAppNightMode()
    }
    /**
     * 设置全局夜间模式（AppCompatDelegate）
     */
    fun applyAppNightMode() {
        val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
        // Any mode other than FOLLOW_SYSTEM and MODE_NIGHT_YES, for example MODE_NIGHT_NO, is
        // written as UI_MODE_NIGHT_NO.
        if (defaultNightMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            val appContext = AppContext.instance().context()
            appContext.resources.configuration.uiMode = if (defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES) {
                Configuration.UI_MODE_NIGHT_YES
            } else {
                Configuration.UI_MODE_NIGHT_NO
            }
            appContext.resources.updateConfiguration(
                appContext.resources.configuration,
                appContext.resources.displayMetrics
            )
        }
    }

    /**
     * 设置指定Activity的夜间模式
     */
    fun BaseActivity.applyActivityNightMode() {
        // Only the three settings tested below can change anything, and only when the current
        // configuration disagrees with them; any other setting or an already matching
        // configuration leaves the resources untouched.
        var setNightMode = false
        var nightModeStatus = 0
        val currentConfig = resources.configuration
        val isNight = ResourceUtils.isNightMode(currentConfig)
        if (nightMode == NightModeSetting.Light && isNight) {
            // 非夜间模式，但是当前在夜间模式，则强制设置为非夜间模式
            setNightMode = true
            nightModeStatus = Configuration.UI_MODE_NIGHT_NO
        } else if (nightMode == NightModeSetting.Night && !isNight) {
            // 夜间模式，但是当前在非夜间模式，则强制设置为夜间模式
            setNightMode = true
            nightModeStatus = Configuration.UI_MODE_NIGHT_YES
        } else if (nightMode == NightModeSetting.FollowAppSetting && ResourceUtils.isSystemNightMode() != isNight) {
            setNightMode = true
            // 跟随应用设置，但是和应用保持的模式不一致，则强制修改
            nightModeStatus = if (ResourceUtils.isSystemNightMode()) {
                Configuration.UI_MODE_NIGHT_YES
            } else {
                Configuration.UI_MODE_NIGHT_NO
            }
        }
        if (setNightMode) {
            resources.configuration.uiMode = nightModeStatus
            resources.updateConfiguration(
                resources.configuration,
                resources.displayMetrics
            )
        }
    }

    class ActivityNightModeCallbacks : ActivityLifecycleAdapter {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            applyAppNightMode()
        }

        override fun onActivityResumed(activity: Activity) {
            (activity as? BaseActivity)?.let {
                it.applyActivityNightMode()
            }
            // 确保全局模式与 UI 保持同步
            applyAppNightMode()
        }
    }
}

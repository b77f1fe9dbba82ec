/*
 * A base Activity that wraps its context through LanguageManager and applies per-screen night
 * mode, enter and exit transitions, portrait locking, a light status bar and optional EventBus
 * registration. It forwards every permission call to a PermissionContext delegate. onCreate sets
 * the transition and local night mode before super.onCreate, and finish plays the exit animation
 * and can relaunch the main screen. Configuration and night-mode changes may trigger recreate().
 */
package com.pelneren.moss.common.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.pelneren.moss.common.util.R
import app.common3.ActivityObserver
import app.common3.NightModeManager
import app.common3.returnToMain
import org.greenrobot.eventbus.EventBus
import language.LanguageManager
import app.ui.context.PermissionContext
import app.ui.context.PermissionHost
import app.ui.context.PermissionRequester
import app.ui.context.PermissionResultListener
import theme.NightModeSetting

abstract class BaseActivity : AppCompatActivity(), PermissionRequester, PermissionHost {

    @SuppressLint("SourceLockedOrientationActivity")
    fun Activity.lockPortrait() {
        // Orientation only changes when ActivityObserver.shouldLockPortrait allows it for this
        // activity; otherwise the current request stays.
        if (ActivityObserver.shouldLockPortrait(this)) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun applyNightMode() {
        // FollowAppSetting leaves the delegate's local mode untouched so the app-wide default
        // applies, while the other two override it for this activity only.
        when (nightMode) {
            // 跟随应用主题模式
            NightModeSetting.FollowAppSetting -> {}
            // 强制夜间模式
            NightModeSetting.Night -> delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            // 强制日间模式
            NightModeSetting.Light -> delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    /**
     * 权限处理代理
     */
    private val permissionDelegate = PermissionContext()

    // Activity 进出场的动画配置
    open val transitionConfig: ActivityTransition = ActivityTransition.default

    // 是否注册事件总线，默认关闭
    protected open val eventBusEnabled: Boolean = false

    /**
     * 标记当前 Activity 是否需要在 finish 后跳转回主界面，默认关闭。
     */
    protected open var jumpToMainOnFinish: Boolean = false

    /**
     * 状态栏效果开关，默认 false。
     */
    protected open val statusBarLight: Boolean = false

    /**
     * Because the default is Night, subclasses that do not override this are forced into night
     * mode.
     */
    open val nightMode: NightModeSetting = NightModeSetting.Night


    override fun requestPermissionsWithCallback(
        requestContext: PermissionHost,
        permissions: Array<String>,
        callbackWhenDeny: Boolean,
        resultListenerAsync: PermissionResultListener
    ) {
        // Every permission method here is a pass-through to permissionDelegate, and the activity
        // itself keeps no permission state.
        permissionDelegate.requestPermissionsWithCallback(
            requestContext,
            permissions,
            callbackWhenDeny,
            resultListenerAsync
        )
    }

    override fun onRequestPermissionsResult2(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        permissionDelegate.onRequestPermissionsResult2(
            requestCode,
            permissions,
            grantResults,
            activity
        )
    }

    override fun checkPermission(context: Context, permission: String): Int {
        return permissionDelegate.checkPermission(context, permission)
    }

    override fun requestPermissionOrShowRationale(
        requestContext: PermissionHost,
        permission: String,
        allowSkip: Boolean,
        onDenialCallback: ((needShowPermissionRationale: Boolean) -> Unit)?,
        grantedExecutor: () -> Unit
    ) {
        permissionDelegate.requestPermissionOrShowRationale(
            requestContext,
            permission,
            allowSkip,
            onDenialCallback,
            grantedExecutor
        )
    }


    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Android 8.0 上设置方向可能抛出异常，此处忽略
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                super.setRequestedOrientation(requestedOrientation)
            } catch (e: IllegalStateException) {

            }
        } else {
            // On every version except API 26, any exception from the base call propagates.
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping before super.attachBaseContext means resources are resolved from the
        // LanguageManager context from the start.
        val context = LanguageManager.wrapContext(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Returns this activity as the PermissionHost context.
     */
    override fun getHostContext(): BaseActivity {
        return this
    }

    override fun finish() {
        super.finish()
        // The condition means API 28 and later; the override runs after super.finish(), pairing
        // the subclass exit animation with the empty animation for the screen underneath.
        if (transitionConfig.enabled && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // 应用退出动画
            overridePendingTransition(R.anim.common_none, transitionConfig.exitAnim)
        }
        //因调用finish 导致需要回到主界面
        if (jumpToMainOnFinish) {
            // This runs after super.finish(), so the activity is already finishing when the main
            // screen is launched.
            returnToMain(this, "JUMP_TO_MAIN_FROM_FINISH")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 默认跟随系统且页面跟随应用设置时重建
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            && nightMode == NightModeSetting.FollowAppSetting
        ) {
            // For example, with the default at MODE_NIGHT_FOLLOW_SYSTEM and nightMode at
            // FollowAppSetting, a system theme switch recreates the activity, while a forced Night
            // or Light activity instead reapplies the app-wide mode.
            recreate()
        } else {
            // 同步应用夜间模式
            NightModeManager.applyAppNightMode()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Like applyNightMode, this runs before super.onCreate.
        if (transitionConfig.enabled && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // 应用进入动画
            overridePendingTransition(transitionConfig.enterAnim, R.anim.common_none)
        }
        // The local night mode is set before super.onCreate, so the theme resolved during creation
        // already reflects it.
        applyNightMode()
        super.onCreate(savedInstanceState)
        this.lockPortrait()
        if (statusBarLight) {
            // 设置状态栏样式
            ActivityObserver.applyLightStatusBar(this)
        }
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration does not check eventBusEnabled, so any registration of this activity,
        // including one made by a subclass, is removed here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onNightModeChanged(mode: Int) {
        // For example, switching to MODE_NIGHT_YES recreates a FollowAppSetting activity, whereas
        // a MODE_NIGHT_FOLLOW_SYSTEM change or an activity forced to Night is left as is.
        if (mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            && nightMode == NightModeSetting.FollowAppSetting
        ) {
            recreate()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the framework's handling, the results are routed through
        // onRequestPermissionsResult2 to the delegate, together with this activity.
        onRequestPermissionsResult2(requestCode, permissions, grantResults, this)
    }

}

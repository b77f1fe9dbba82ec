/*
 * Pre-initializes the analytics SDK as soon as the application is created on the main thread, and
 * leaves the full init to a callback registered with PrivacyController. It also keeps the
 * analytics profile in step with the account. At startup it signs in the current user if one is
 * logged in, then registers a listener that signs in or off on later login and logout events.
 * initUmeng is guarded by the instance flag initialized, so repeated callbacks run the setup only
 * once. That setup also initializes the Navigator service, asks the SDK for an OAID when
 * PrivacyController has none, and turns on automatic page collection.
 */
package app.init3

import app.account.listener.LoginListener
import app.account.event.LoginSource
import app.account.event.LogoutSource
import android.app.Application
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.dialog2.PrivacyController
import app.relink.Navigator
import appenv.AppContext
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.pelneren.moss.common.bean.user.UserBean
import startup.AppInitTask

/**
 * 友盟初始化任务. 在 PrivacyController 权限授权完成后调用 [UMConfigure.init].
 *
 */
class UmengInitTask : AppInitTask {
    override fun runInAllProcesses(): Boolean {
        return true
    }

    override fun onApplicationCreateMainThread(application: Application) {
        UMConfigure.setLogEnabled(false)
        // 友盟预初始化
        UMConfigure.preInit(application, UmengKeys.appKey, AppContext.config.channel)

        // 权限授权完成后再正式初始化
        PrivacyController.whenPermissionGranted {
            // The full init runs only inside this callback, so PrivacyController decides when it
            // happens, while preInit above runs unconditionally.
            initUmeng(application)
        }

        // 已登录时同步当前用户
        if (AccountManager.isLoggedIn()) {
            // userBean can be null even when logged in, and then a null id is passed to
            // onProfileSignIn.
            val userBean: UserBean? = AccountManager.getUserData().value
            MobclickAgent.onProfileSignIn(userBean?.userId)
        }
        // 监听登录状态变更事件
        AccountManager.addListener(object : LoginListener {
            override fun onLogout(
                logoutFrom: LogoutSource,
                user: UserBean,
            ) {
                MobclickAgent.onProfileSignOff()
            }

            override fun onLogin(
                loginFrom: LoginSource,
                user: UserBean
            ) {
                MobclickAgent.onProfileSignIn(user.userId.toString())
            }
        })
    }

    fun initUmeng(application: Application) {
        // 判断是否已经初始化，防止重复初始化
        if (!initialized) {
            UMConfigure.setLogEnabled(false)
            // 初始化友盟 SDK，传递 appKey 和渠道信息
            val channel: String = AppContext.config.channel
            UMConfigure.init(
                application, // Context
                UmengKeys.appKey, // appkey
                channel, // apk渠道名称
                UMConfigure.DEVICE_TYPE_PHONE, // 设备类型
                UmengKeys.appSecret // Push SecretKey
            )

            // 初始化 Navigator
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).init(application)

            // 没有 OAID 时向友盟查询，结果交给 PrivacyController
            if (PrivacyController.oaidOrEmpty.isEmpty()) {
                // The OAID is fetched only when PrivacyController holds an empty one, and the
                // result is handed back to it.
                UMConfigure.getOaid(application) {
                    PrivacyController.onOaidReceived(it)
                }
            }

            // 设置页面采集模式为自动
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            initialized = true
        }
    }

    /**
     * 获取友盟 key
     */
    companion object UmengKeys {
        const val appStoreAppKey = "YOUR_UMENG_APP_KEY"

        const val appStoreAppSecret = "YOUR_UMENG_MESSAGE_SECRET"

        const val pushAppKey = "YOUR_UMENG_PUSH_APP_KEY"

        const val pushAppSecret = "YOUR_UMENG_PUSH_MESSAGE_SECRET"

        /**
         * appKey and appSecret always resolve to the app-store pair, and the push pair is not read
         * by this class.
         */
        val appKey: String
            get() = appStoreAppKey

        val appSecret: String
            get() = appStoreAppSecret
    }

    // 标记UmengSDK已经完成初始化
    @JvmField
    var initialized = false
}

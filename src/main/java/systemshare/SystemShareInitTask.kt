/*
 * Runs on application create and fills the ConfigManager registry inside one configure block,
 * adding the WeChat module first and the QQ manager second.
 */
package systemshare

import android.app.Application
import app.build2.WeChatShareModule
import app.core.ConfigManager
import app.wait.AppConfig
import qqshare.LoginManager
import startup.AppInitTask
import util.handlers.WechatPayHandler

/**
 * Sets up the share engine at start: registers the social apps (WeChat with WeChat Moments, QQ
 * with QZone) whose channels the share panel's WeChat and QQ items go through.
 */
class SystemShareInitTask : AppInitTask {

    override fun onApplicationCreate(application: Application) {
        ConfigManager.configure {
            // The WeChat entry takes its id from WechatPayHandler.appId, so sharing and payment
            // use the same app id.
            addApp(WeChatShareModule(application, AppConfig(WechatPayHandler.appId)))
            // Only the QQ manager is started here, before it is added; the WeChat module gets no
            // start call.
            addApp(LoginManager(application, AppConfig(QQ_APP_ID)).apply { start() })
        }
    }

    companion object {
        /** The app's id with the QQ open platform (a placeholder, like the WeChat one). */
        const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    }
}

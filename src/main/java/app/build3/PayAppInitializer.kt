/*
 * Startup task that initializes the WeChat Pay handler with the Application; MainlandPay reads
 * that handler's api when checking availability.
 */
package app.build3

import android.app.Application
import annotations.ComponentBinding
import startup.AppInitTask
import util.handlers.WechatPayHandler

@ComponentBinding(AppInitTask::class)
class PayAppInitializer : AppInitTask {
    override fun initSdk(application: Application) {
        WechatPayHandler.init(application)
    }
}

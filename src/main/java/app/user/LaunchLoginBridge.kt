/*
 * Answers common.launchLogin by starting a login through the current screen and responding once
 * the launcher reports the outcome. The launcher is reached only when the context is a
 * ReactApplicationContext whose current activity is an RNContainerActivity whose fragment is a
 * LoginLauncher. Any break in that chain fails with login not available.
 */
package app.user

import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.reactnative.impl.container.RNContainerActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import app.ui.context.LoginLauncher
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class LaunchLoginBridge : Bridge<LaunchLoginReq> {
    override val methodName: String = "common.launchLogin"

    override val paramsClass: KClass<LaunchLoginReq> get() = LaunchLoginReq::class

    override fun call(context: BridgeContext, params: LaunchLoginReq?) {
        val activity = context.context as? ReactApplicationContext
        val container = activity?.currentActivity as? RNContainerActivity
        val launcher = container?.fragment as? LoginLauncher

        if (launcher == null) {
            context.respond(RNBridgeResult.failure("login not available"))
            return
        }

        try {
            // A custom config is built only if a title or subtitle is non-empty, the other
            // becoming empty text. Example: title "Sign in" alone gives LoginConfig("Sign in",
            // ""), while both empty gives null.
            val loginConfig = if (params != null && (!params.titleValue.isNullOrEmpty() || !params.subtitleValue.isNullOrEmpty())) {
                LoginConfig(
                    title = params.titleValue.orEmpty(),
                    subTitle = params.subtitleValue.orEmpty()
                )
            } else {
                null
            }
            // The callback answers success or login cancelled; the source string is empty when
            // params are null.
            launcher.doAfterLogin(
                loginConfig,
                params?.loginFromValue.orEmpty()
            ) { success ->
                context.respond(
                    if (success) {
                        RNBridgeResult.success()
                    } else {
                        RNBridgeResult.failure("login cancelled")
                    }
                )
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException while starting the login becomes login failed.
            context.respond(RNBridgeResult.failure("login failed"))
        }
    }
}

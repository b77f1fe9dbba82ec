/*
 * Builds the WeChat share channel from one WeChatSdk, which serves as channelState and as the
 * delegate of its single WeChatHandler.
 */
package app.build2

import android.content.Context
import app.fileprovider.FileProviderConfig
import app.wait.AppConfig
import app.wait.BaseShareChannel
import app.wait.ThirdPartMediaChannelHandler
import com.tencent.mm.opensdk.openapi.IWXAPI

internal class WeChatShareModule(
    context: Context,
    appConfig: AppConfig,
    shareFileProviderConfig: FileProviderConfig? = null,
    wechatApi: IWXAPI? = null,
) : BaseShareChannel(context, appConfig, shareFileProviderConfig) {
    /**
     * Declared before channelHandlers, so it is already set when the handler below is built. An
     * injected wechatApi is handed on to WeChatSdk.
     */
    override val channelState: WeChatSdk = WeChatSdk(context, appConfig, wechatApi)

    override val channelHandlers: Set<ThirdPartMediaChannelHandler> =
        setOf(
            WeChatHandler(
                context = context,
                delegate = channelState,
                shareFileProviderConfig = getDefaultFileProvider(),
            ),
        )
}

/*
 * Sets up the QQ sharing channel around one QQShareDelegate, which serves as the channel state.
 * Two handlers, session and zone, share that state. start() asks the delegate to grant permission.
 */
package qqshare

import android.content.Context
import app.fileprovider.FileProviderConfig
import app.wait.AppConfig
import app.wait.BaseShareChannel
import app.wait.ThirdPartMediaChannelHandler
import com.tencent.tauth.Tencent

class LoginManager(
    context: Context,
    appConfig: AppConfig,
    fileProviderConfig: FileProviderConfig? = null,
    mTencent: Tencent? = null
) : BaseShareChannel(context, appConfig, fileProviderConfig) {
    /**
     * 三方平台
     */
    val qqPlatform = QQShareDelegate(context, appConfig, sdk = mTencent)

    /**
     * qqPlatform is declared before this set because channelState reads it. The session handler
     * gets getDefaultFileProvider(), while the zone handler gets the possibly null
     * fileProviderConfig.
     */
    val platforms: Set<ThirdPartMediaChannelHandler> = setOf(
        QQSessionShareHandler(context, channelState, getDefaultFileProvider()),
        QQZoneShareHandler(context, channelState, fileProviderConfig)
    )

    override val channelState: QQShareDelegate get() = qqPlatform

    override val channelHandlers: Set<ThirdPartMediaChannelHandler> get() = platforms

    fun start() {
        channelState.grantPermission()
    }
}

/*
 * Wraps the WeChat IWXAPI in the shared BaseShareDelegate. newSdk creates the API, onSdkCreated
 * registers the app and records the outcome, and canShare decides per channel from the install
 * state and the API level.
 */
package app.build2

import android.content.Context
import app.wait.AppConfig
import app.wait.BaseShareDelegate
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import share.SharePlatform
import share.ShareType2

internal open class WeChatSdk(
    context: Context,
    appConfig: AppConfig,
    sdk: IWXAPI? = null,
) : BaseShareDelegate<IWXAPI>(context, appConfig,sdk) {
    override fun newSdk(context: Context, config: AppConfig): IWXAPI {
        // The third argument asks the SDK to check signatures; registration is done separately in
        // onSdkCreated.
        return WXAPIFactory.createWXAPI(context, config.appKey, true)
    }

    var isRegistered: Boolean = false

    override fun onSdkCreated(sdk: IWXAPI) {
        // Records whether registration succeeded; newSdk does not register on its own.
        this.isRegistered = sdk.registerApp(appConfig.appKey)
        super.onSdkCreated(sdk)
    }

    public override fun canShare(
        channel: SharePlatform,
        mimeType: ShareType2,
    ): Boolean {
        // When WeChat is not installed, the result is false for every channel before the channel
        // is looked at.
        if (!getSdk().isWXAppInstalled()) {
            return false
        }
        return when (channel) {
            SharePlatform.WeChat, SharePlatform.WeChatMoments -> {
                if (SharePlatform.WeChatMoments == channel) {                    // WeChat Moments specific conditions
                    // Minimum WeChat API level that can share to Moments
                    val wxSupport = getSdk().wxAppSupportAPI >= 0x21020001
                    // Plain WeChat needs only the install check; Moments also needs
                    // wxAppSupportAPI at or above the given constant.
                    if (!wxSupport) {
                        return false
                    }
                }
                true
            }

            else -> false
        }
    }
}

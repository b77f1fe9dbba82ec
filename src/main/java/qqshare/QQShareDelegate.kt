/*
 * Supplies the Tencent SDK instance used for QQ sharing and reports whether sharing is possible.
 */
package qqshare

import android.content.Context
import app.media2.isPackageInstalled
import app.wait.AppConfig
import app.wait.BaseShareDelegate
import com.tencent.tauth.Tencent
import share.SharePlatform
import share.ShareType2

class QQShareDelegate(
    context: Context,
    appConfig: AppConfig,
    sdk: Tencent?
) : BaseShareDelegate<Tencent>(context, appConfig, sdk) {

    /**
     * The SDK instance is keyed by the configured appKey.
     */
    override fun newSdk(context: Context, config: AppConfig): Tencent {
        return Tencent.createInstance(config.appKey, context)
    }

    /**
     * Ignores channel and mimeType; the answer depends only on whether QQ is installed.
     */
    public override fun canShare(channel: SharePlatform, mimeType: ShareType2): Boolean {
        ensureInitialized()
        return context.isPackageInstalled("com.tencent.mobileqq")
    }

    fun grantPermission() {
        // Sets a process-wide SDK flag rather than per-instance state.
        Tencent.setIsPermissionGranted(true)
    }
}

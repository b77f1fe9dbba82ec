package qqshare

import android.content.Context
import app.media2.PackageUtils
import app.wait.AppConfig
import app.wait.BaseShareDelegate
import com.tencent.tauth.Tencent
import share.SharePlatform
import share.ShareType2

/**
 * Share delegate that owns the Tencent SDK instance used for QQ sharing.
 */
class QQShareDelegate(
    context: Context,
    appConfig: AppConfig,
    sdk: Tencent?
) : BaseShareDelegate<Tencent>(context, appConfig, sdk) {

    override fun createTencent(context: Context, appConfig: AppConfig): Tencent {
        val tencent = Tencent.createInstance(appConfig.appKey, context)
        return tencent
    }

    /**
     * Ignores channel and type: QQ counts as available whenever the QQ app package is installed.
     */
    override fun isAvailable(channel: SharePlatform, mimeType: ShareType2): Boolean {
        ensureSdk()
        return PackageUtils.isPackageInstalled(context, "com.tencent.mobileqq")
    }

    /**
     * Marks the SDK permission as granted; this is a static flag on Tencent, so it applies
     * process-wide.
     */
    fun grantPermission() {
        Tencent.setIsPermissionGranted(true)
    }
}

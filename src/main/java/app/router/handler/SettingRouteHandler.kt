/*
 * Opens the settings screen for URIs with the host "setting" and returns false for any other host.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi

public class SettingRouteHandler : UriHandler {
    override public fun handle(context: Context, uri: Uri): Boolean {
        if (uri.getHost() != "setting") {
            return false
        }
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openSettings(context)
        return true
    }
}

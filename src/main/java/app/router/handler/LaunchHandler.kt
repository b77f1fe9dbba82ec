/*
 * Handles the "launchApp" host the same way HomePageHandler handles "home": it starts the main
 * screen and copies each query parameter into the intent as a string extra.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.launchMain

class LaunchHandler : UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        val path = uri.host
        val handled = if ("launchApp" == path) {
            launchMain(context) {
                // 从uri里把参数传到main的intent中
                ResourceUtils.runSafely {
                    val paramsNames = uri.queryParameterNames
                    paramsNames.forEach {
                        putExtra(it, uri.getQueryParameter(it))
                    }
                }
            }
            true
        } else {
            false
        }
        return handled
    }
}

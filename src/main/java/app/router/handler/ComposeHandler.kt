/*
 * Opens a compose web page for compose URIs. Only openUrl is required; the other parameters set
 * animation, insets, system back and the parent page recorded in the event model.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import app.webview3.WebNavigator
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.web.api.model.ComposeArgs
import com.pelneren.moss.business.web.api.model.ComposeEventModel
import com.pelneren.moss.common.util.StringUtils

internal class ComposeHandler: UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        if (uri.host == "compose") {
            // An openUrl that StringUtils.isValid rejects declines the URI and lets other handlers
            // try.
            val openUrl = uri.getQueryParameter("openUrl").takeIf { StringUtils.isValid(it) } ?: return false
            val anim = uri.getQueryParameter("anim")
            val insetTop = uri.getQueryParameter("insetTop")?.toFloatOrNull()
            val insetBottom = uri.getQueryParameter("insetBottom")?.toFloatOrNull()
            // System back stays enabled unless the value parses to 0, so missing or non-numeric
            // values keep it on. Insets are null when absent or not a float.
            val enableSystemBack = uri.getQueryParameter("enableSystemBack")?.toIntOrNull() != 0
            val parentPage = uri.getQueryParameter("parentPage").orEmpty()
            loadFirst<WebNavigator>().openCompose(
                context = context,
                args = ComposeArgs(
                    openUrl = openUrl,
                    activityAnim = anim,
                    insetTop = insetTop,
                    insetBottom = insetBottom,
                    enableSystemBack = enableSystemBack,
                    composeEventModel = ComposeEventModel(parentPage = parentPage)
                )
            )
            return true
        }
        return false
    }

}

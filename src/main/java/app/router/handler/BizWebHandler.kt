/*
 * Opens a bundled H5 page for bizH5 URIs. It maps query parameters to WebNavigator options and
 * forwards the rest as biz parameters; a bundle name is required.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import app.common3.intOrDefault
import app.common3.stringOrDefault
import app.webview3.WebNavigator
import com.zalmevel.app.claymore.loadFirst

/**
 * bizH5Url路由
 */
internal class BizWebHandler: UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        if (uri.host == "bizH5") {
            val title = uri.getQueryParameter("title").orEmpty()
            val bundleName = uri.getQueryParameter("bundleName").orEmpty()
            // 文件名
            val assetPath = uri.getQueryParameter("assetPath")
            // zip包下的entrypath
            val entryPath = uri.getQueryParameter("entryPath")
            val pageImmersive = uri.getQueryParameter("pageImmersive")?.toIntOrNull().intOrDefault()
            // Color parameters fall back from the navbar names to the older toolbar names.
            val navBarBackgroundColor = uri.navbarBgColor()
            val navBarTintColor = uri.navbarTintColor()
            val statusBarTextType = uri.getQueryParameter("statusBarTextType").stringOrDefault("")
            val showHome = uri.getQueryParameter("showHome")?.toIntOrNull()?.let { it != 0 } ?: false
            val activityTag = uri.getQueryParameter("activityTag")
            val activityAnim = uri.getQueryParameter("activityAnim")
            // Every query name except activityTag is forwarded, including ones already passed on
            // their own such as title and bundleName, and a name with several values keeps only
            // its first. Example: ?bundleName=b&x=1&activityTag=t gives {bundleName=b, x=1}.
            val otherParams = uri.queryParameterNames
                .filter { it != "activityTag" }
                .associate { it to uri.getQueryParameter(it).orEmpty() }
            // Without a bundle name the URI is declined even though the host matched, so another
            // handler may still claim it.
            if (bundleName.isNotEmpty()) {
                loadFirst<WebNavigator>().openBizWebPage(
                    context = context,
                    title = title,
                    bundleName = bundleName,
                    entryPath = entryPath,
                    pageImmersive = pageImmersive,
                    toolbarBgColor = navBarBackgroundColor,
                    toolbarTintColor = navBarTintColor,
                    activityTag = activityTag,
                    statusBarTextType = statusBarTextType,
                    enableMainPage = false,
                    bizParams = otherParams
                )
                return true
            }
            return false
        }

        return false
    }
}

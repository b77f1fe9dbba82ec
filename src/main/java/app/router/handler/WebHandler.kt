/*
 * Opens a web page for the "web" host, using the url and optional title query parameters, through
 * the first WebNavigator the service loader finds.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.common.util.StringUtils
import app.webview3.WebNavigator

class WebHandler: UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        if ("web" == uri.host) {
            // A missing url returns false, which leaves the URI unhandled.
            val url = uri.getQueryParameter("url") ?: return false
            val title = uri.getQueryParameter("title")
            // A blank url still returns true but opens nothing. A missing title is passed as an
            // empty string.
            if (StringUtils.isNotBlank(url)) {
                ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title.orEmpty(), false)
            }
            return true
        }
        return false
    }
}

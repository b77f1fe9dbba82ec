/*
 * For URIs with the host "setting", shows the special offer with the source "no_credits" from a
 * coroutine.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import annotations.ClaymoreServiceLoader
import app.wallet2.ConfigService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public class SpecialOfferRouteHandler : UriHandler {
    override public fun handle(context: Context, uri: Uri): Boolean {
        if (uri.getHost() != "setting") {
            return false
        }
        // The coroutine runs in GlobalScope, so handle returns true before the offer is shown.
        GlobalScope.launch {
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).showSpecialOffer(context, from = "no_credits")
        }
        return true
    }
}

/*
 * Builds a React Native launch option from "tools" or "rn" URIs and launches it. Other hosts, or a
 * builder returning null, give false so the URI stays unhandled.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import annotations.ClaymoreServiceLoader
import app.lorberia.LorbeRiaBuilder
import app.lorberia.ReactNative

public class RnRouteHandler : UriHandler {
    override public fun handle(context: Context, uri: Uri): Boolean {
        val opt = when(uri.getHost()) {
            "tools" -> LorbeRiaBuilder.buildPageLaunch(uri)
            "rn" -> LorbeRiaBuilder.buildPageTypeLaunch(uri)
            else -> return false
        }
        if (opt == null) {
            return false
        }
        ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(context, opt)
        return true
    }
}

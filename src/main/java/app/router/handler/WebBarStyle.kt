/*
 * Reads navbar colors from the query, falling back to the toolbar-named parameter and then to an
 * empty string.
 */
package app.router.handler

import android.net.Uri

/**
 * @Description 兼容 toolbar 迁移到 navbar 后仍需支持旧链路参数。
 */
internal fun Uri.navbarBgColor(): String {
    return getQueryParameter("navbarBgColor")
        ?: getQueryParameter("toolbarBgColor")
        ?: ""
}

internal fun Uri.navbarTintColor(): String {
    return getQueryParameter("navbarTintColor")
        ?: getQueryParameter("toolbarTintColor")
        ?: ""
}

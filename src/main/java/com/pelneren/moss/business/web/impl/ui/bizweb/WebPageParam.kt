/*
 * Parcelable page settings that BizWebActivity.start builds and attaches to its launch intent;
 * only pageImmersive and the two navbar colours lack defaults.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebPageParam constructor(
    val pageImmersive: Int,
    val title: String = "",
    val url: String? = null,
    val entryPath: String? = null,
    val bundleName: String? = null,
    val navbarBgColor: Int,
    val navbarTintColor: Int,
    val statusBarTextType: String = "dark",
    val showBack: Boolean = false,
    val showHome: Boolean = false,
    val bizParams: Map<String, String> = emptyMap(),
) : Parcelable

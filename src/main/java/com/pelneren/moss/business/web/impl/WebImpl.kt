/*
 * Implements WebNavigator, bound through ComponentBinding, by forwarding each request to a
 * concrete web activity, fragment, view or container. The methods keep no state between calls.
 * createWebFragment packs the parsed colors and page fields into a Bundle for BizWebFragment, and
 * newWebSession builds a container around a WebView supplier. openComposeUrl turns the query
 * parameters of a URL into ComposeArgs before starting ComposeContainerActivity.
 */
package com.pelneren.moss.business.web.impl

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.activity.EventBridge
import app.activity.setActivityTag
import app.params.putContainerData
import com.pelneren.moss.common.util.getColorInActivity
import app.webview.WebContainerConfig
import app.webview.WebContainer
import web.container.WebContainer as WebContainerImpl
import app.webview3.WebNavigator
import annotations.ComponentBinding
import com.mm.uniapp.webview.container.MMWebView
import com.pelneren.moss.business.web.api.model.ComposeArgs
import com.pelneren.moss.business.web.api.model.ComposeEventModel
import com.pelneren.moss.business.web.impl.ui.WebActivity
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebActivity
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebFragment
import com.pelneren.moss.business.web.impl.ui.bizweb.WebPageParam
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity
import com.pelneren.moss.business.web.impl.ui.widget.BizWebView
import app.bridge.ButtonAction

@ComponentBinding(WebNavigator::class)
public class WebImpl : WebNavigator {

    override fun createWebFragment(
        title: String,
        bundleName: String,
        assetPath: String,
        entryPath: String?,
        pageImmersive: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        activityTag: String?,
        bizParams: Map<String, String>
    ): Fragment {
        // Fall back to the default text color when the given color cannot be parsed
        val toolbarBgColor =
            runCatching { Color.parseColor(toolbarBgColor) }.getOrNull()
                ?: R.color.text_00.getColorInActivity()
        // Same fallback as the background color: "#FF0000" parses to opaque red and a color name
        // such as "red" also parses, but an empty string or "#GGG" throws, so the default is used.
        val toolbarTintColor =
            runCatching {
                Color.parseColor(
                    toolbarTintColor
                )
            }.getOrNull() ?: R.color.text_00.getColorInActivity()
        val params = WebPageParam(
            pageImmersive = pageImmersive,
            title = title,
            entryPath = entryPath,
            bundleName = bundleName,
            navbarBgColor = toolbarBgColor,
            navbarTintColor = toolbarTintColor,
            statusBarTextType = statusBarTextType,
            bizParams = bizParams
        )
        // The container data and the activity tag travel together in one Bundle, which is handed
        // to BizWebFragment.newInstance.
        val extras = Bundle()
        extras.putContainerData(params)
        extras.setActivityTag(activityTag)
        return BizWebFragment.newInstance(bundle = extras)
    }

    override fun newWebSession(
        context: Context,
        config: WebContainerConfig,
        viewProvider: (() -> MMWebView)?
    ): WebContainer {
        // When no supplier is passed, each call of the supplier creates a new BizWebView for the
        // given context through createBizWebView.
        val viewProvider = viewProvider ?: { createBizWebView(context) }
        return WebContainerImpl(
            context,
            config,
            viewProvider
        )
    }

    override fun createBizWebView(context: Context): MMWebView {
        return BizWebView(context)
    }

    override fun getAppId(): String {
        return "123"
    }

    override fun openComposeUrl(context: Context, openUrl: String) {
        val uri = Uri.parse(openUrl)
        val arg = ComposeArgs(
            openUrl = uri.getQueryParameter("openUrl") ?: openUrl,
            activityAnim = uri.getQueryParameter("anim"),
            insetTop = uri.getQueryParameter("insetTop")?.toFloatOrNull(),
            insetBottom = uri.getQueryParameter("insetBottom")?.toFloatOrNull(),
            // Any value other than "0" enables the system back
            enableSystemBack = uri.getQueryParameter("enableSystemBack")?.let {
                it != "0"
            },
            composeEventModel = ComposeEventModel(uri.getQueryParameter("parentPage") ?: "")
        )
        ComposeContainerActivity.start(context, arg)
    }

    override fun openCompose(context: Context, args: ComposeArgs) {
        ComposeContainerActivity.start(context, args)
    }

    /**
     * A null activity yields false, since the is check fails on null.
     */
    override fun isComposeActivity(activity: Activity?): Boolean {
        return activity is ComposeContainerActivity
    }

    override fun createEventBridge(): EventBridge {
        return ButtonAction()
    }

    override fun openWebPage(context: Context, url: String, title: String, enableMainPage: Boolean) {
        WebActivity.start(context, url, title, enableMainPage)
    }

    override fun openBizWebPage(
        context: Context,
        title: String,
        bundleName: String,
        entryPath: String?,
        pageImmersive: Int,
        toolbarBgColor: String,
        toolbarTintColor: String,
        statusBarTextType: String,
        activityTag: String?,
        enableMainPage: Boolean,
        bizParams: Map<String, String>
    ) {
        // Unlike createWebFragment, which parses the color strings itself, this passes them on
        // unparsed.
        BizWebActivity.start(
            context,
            title,
            bundleName,
            entryPath,
            pageImmersive,
            toolbarBgColor,
            toolbarTintColor,
            statusBarTextType,
            activityTag,
            enableMainPage,
            bizParams
        )
    }
}

/*
 * Shows a biz H5 page described by a WebPageParam in its arguments. initViews parses the param,
 * binds the toolbar model and opens a web session whose own view fills the layout's container. It
 * then wires the tracker, the JS bridge and the online or offline source. onDestroyView closes the
 * session.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import app.activity.WebPageContext
import app.paging.BaseDialogFragment
import app.params.getParcelableValue
import app.rennotro.OfflineConfig
import app.rennotro.RennoTroConfig
import app.webbinding.WebBizWebFragmentBinding
import app.webview.WebContainer
import app.webview.WebContainerConfig
import app.webview.WebPageTracker
import app.webview3.WebNavigator
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.util.finishHostActivity
import web.jsb.WebContext

/**
 * A biz H5 page: the page of an offline bundle ([WebPageParam.bundleName] / entryPath) or an
 * online url, in a web container whose JS bridge [WebContext] serves.
 */
class BizWebFragment : BaseDialogFragment(), WebPageContext by WebContext() {

    /**
     * Parsed once, on first use; null when there are no arguments or no param in them.
     */
    private val param: WebPageParam? by lazy { arguments?.getParcelableValue() }

    var webContainer: WebContainer? = null
        private set

    override val layoutId: Int = R.layout.web_biz_web_fragment_layout

    override fun createBinding(view: View): ViewBinding = WebBizWebFragmentBinding.bind(view)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Without a param the host is finished and no session is made, so webContainer stays null.
        val param = param ?: return finishHostActivity()
        val binding = binding as WebBizWebFragmentBinding
        // The toolbar's nav icon goes back in the page history, or finishes the host at the first
        // page.
        binding.viewModel = BizWebViewModel(param) { if (!onBackPressed()) finishHostActivity() }
        val container = ClaymoreServiceLoader.loadFirst(WebNavigator::class.java)
            .newWebSession(requireContext(), WebContainerConfig(WEB_APP_NAME))
        webContainer = container
        binding.webContainer.addView(
            container.containerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        container.setPageListener(WebPageTracker(this))
        setup(container)
        // An offline bundle is used only when the bundle name is not empty: a null or empty
        // bundleName leaves only the online url, with bizParams as the extra query parameters.
        container.setEventListener(
            RennoTroConfig(
                onlineUrl = param.url,
                offlineConfig = param.bundleName?.takeIf { it.isNotEmpty() }?.let { OfflineConfig(it, param.entryPath) },
                extraQueryParameter = param.bizParams,
            )
        )
    }

    /** Goes back in the page's history first. */
    override fun onBackPressed(): Boolean {
        val webView = webContainer?.webView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    override fun onDestroyView() {
        // Closed before super; back presses after this find no container and return false.
        webContainer?.close()
        webContainer = null
        super.onDestroyView()
    }

    companion object {
        /** The name the page's JS bridge objects carry: window.appNativeBridge / window.appH5Bridge. */
        const val WEB_APP_NAME = "app"

        /**
         * A null bundle makes initViews finish the host.
         */
        fun newInstance(bundle: Bundle?): BizWebFragment = BizWebFragment().apply { arguments = bundle }
    }
}

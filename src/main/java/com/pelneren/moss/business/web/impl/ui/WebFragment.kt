/*
 * Shows one web page in the layout's web view, with a toolbar and a more-actions sheet. initViews
 * opens a web session around that view and keeps it in webContainer until onDestroyView closes it.
 * Back, copy, share and browser actions all go through that session or through url. Back walks the
 * page history before the host is finished.
 */
package com.pelneren.moss.business.web.impl.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import app.activity.WebPageContext
import app.paging.BaseDialogFragment
import app.rennotro.RennoTroConfig
import app.webbinding.WebFragmentBinding
import app.webbinding.WebMoreActionLayoutBinding
import app.webview.WebContainer
import app.webview.WebContainerConfig
import app.webview.WebPageTracker
import app.webview3.WebNavigator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.uniapp.webview.container.MMWebView
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.business.web.impl.ui.bizweb.BizWebFragment
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.showResToastTopActivity
import web.jsb.WebContext

/**
 * A plain web page: the url of its arguments in the layout's web view, under the given title, with
 * the JS bridge of [WebContext] and a more-actions panel (copy or share the link, open it in the
 * browser).
 */
class WebFragment : BaseDialogFragment(), WebFragmentActions, WebMoreActionsHandler,
    WebPageContext by WebContext() {

    var webContainer: WebContainer? = null
        private set

    /**
     * The web view's current address once it has one, else the argument, else an empty string;
     * after in-page navigation, copy and share use the page now shown.
     */
    private val url: String get() = webContainer?.webView?.url ?: arguments?.getString(KEY_URL).orEmpty()

    override val layoutId: Int = R.layout.web_fragment

    override fun createBinding(view: View): ViewBinding = WebFragmentBinding.bind(view)

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val binding = binding as WebFragmentBinding
        binding.viewModel = this
        binding.titleView.text = arguments?.getString(KEY_TITLE).orEmpty()
        val webView = binding.webView as MMWebView
        // The factory hands the session the layout's own web view, whereas BizWebFragment lets the
        // session make its own view.
        val container = ClaymoreServiceLoader.loadFirst(WebNavigator::class.java)
            .newWebSession(requireContext(), WebContainerConfig(BizWebFragment.WEB_APP_NAME)) { webView }
        webContainer = container
        container.setPageListener(WebPageTracker(this))
        setup(container)
        // Only an online url is given, with no offline bundle; a missing argument gives an empty
        // url.
        container.setEventListener(RennoTroConfig(onlineUrl = arguments?.getString(KEY_URL).orEmpty()))
    }

    override fun onBackPressed(): Boolean {
        val webView = webContainer?.webView ?: return false
        // With no history left, false tells the caller the press was not used.
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    override fun onBackClick() {
        // At the first page, the toolbar back closes the whole host activity.
        if (!onBackPressed()) finishHostActivity()
    }

    override fun onMoreActionsClick() {
        val dialog = BottomSheetDialog(requireContext())
        val panel = WebMoreActionLayoutBinding.inflate(layoutInflater)
        // The wrapper runs each action on the fragment and then closes the sheet.
        panel.setViewModel(object : WebMoreActionsHandler by this {
            override fun onShareMore() = this@WebFragment.onShareMore().also { dialog.dismiss() }
            override fun onSharePanel() = this@WebFragment.onSharePanel().also { dialog.dismiss() }
            override fun onCopyLink() = this@WebFragment.onCopyLink().also { dialog.dismiss() }
            override fun onOpenInBrowser() = this@WebFragment.onOpenInBrowser().also { dialog.dismiss() }
        })
        // Applies the bound model to the panel's views before the sheet is shown.
        panel.executePendingBindings()
        dialog.setContentView(panel.root)
        dialog.show()
    }

    override fun onCopyLink() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url))
        showResToastTopActivity(R.string.web_link_copied)
    }

    override fun onOpenInBrowser() {
        // A failure, such as no app to view the link, is dropped with no message.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    /** The system share sheet with the page's link. */
    override fun onShareMore() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        runCatching { startActivity(Intent.createChooser(send, getString(R.string.web_share_link))) }
    }

    /**
     * Both share buttons open the same system share sheet.
     */
    override fun onSharePanel() = onShareMore()

    override fun onDestroyView() {
        // Closed before super so the session ends with the view; back presses after this report
        // nothing consumed.
        webContainer?.close()
        webContainer = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_ENABLE_MAIN_PAGE = "enableMainPage"

        /**
         * WebActivity passes its intent extras here, so the keys are the ones WebActivity.start
         * writes.
         */
        fun newInstance(args: Bundle): WebFragment = WebFragment().apply { arguments = args }
    }
}

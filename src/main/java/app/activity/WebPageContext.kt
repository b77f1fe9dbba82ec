/*
 * Implemented by a page's context. setup is an extension on BaseDialogFragment, so it runs with
 * the fragment as receiver while attaching the WebContainer. bridgeManager and bundle are vars, so
 * they can be assigned after creation.
 */
package app.activity

import app.bridge.BridgeManager2
import app.paging.BaseDialogFragment
import app.webview.WebContainer
import com.mm.uniapp.base.AppBundle

/**
 * What a web page fragment hands its container's bridge: the JS bridge methods, the user, common
 * config and network params, and the bundle the page runs from. WebContext implements it.
 */
interface WebPageContext {
    var bridgeManager: BridgeManager2

    var bundle: AppBundle?

    /** Params sent to the page with the network's common params. */
    val commonParams: MutableMap<String, String>

    /** Binds this page context to [webContainer], shown by this fragment. */
    fun BaseDialogFragment.setup(webContainer: WebContainer)
}

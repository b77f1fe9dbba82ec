/*
 * Panel callbacks that WebFragment implements; onMoreActionsClick wraps them so each one also
 * dismisses the sheet.
 */
package com.pelneren.moss.business.web.impl.ui

/** The actions of a web page's more-actions panel (web_more_action_layout). */
interface WebMoreActionsHandler {
    fun onShareMore()

    fun onSharePanel()

    fun onCopyLink()

    fun onOpenInBrowser()
}

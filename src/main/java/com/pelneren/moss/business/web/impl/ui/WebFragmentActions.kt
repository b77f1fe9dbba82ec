/*
 * Toolbar callbacks that WebFragment implements for its layout.
 */
package com.pelneren.moss.business.web.impl.ui

/** The toolbar clicks of a plain web page (web_fragment). */
interface WebFragmentActions {
    fun onMoreActionsClick()

    fun onBackClick()
}

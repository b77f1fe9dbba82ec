/*
 * Read-only toolbar state taken straight from a WebPageParam, plus the nav icon click, which is
 * handed back to the fragment.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

/**
 * The toolbar of a biz H5 page (web_biz_web_fragment_layout): its title, colours, the back or close
 * icon and the window mode (0 normal, 1 immersive: no top inset, no bottom bar).
 */
class BizWebViewModel(
    private val param: WebPageParam,
    private val onNavIcon: () -> Unit,
) {
    /**
     * Every getter reads the param on each access; nothing is cached.
     */
    val title: String get() = param.title

    /** A back arrow when the page asked for one, else a close icon. */
    val showBackIcon: Boolean get() = param.showBack

    /** The biz page shows no more-actions button. */
    val showMoreOption: Boolean get() = false

    val backgroundColor: Int get() = param.navbarBgColor

    val tintColor: Int get() = param.navbarTintColor

    val windowMode: Int get() = param.pageImmersive

    fun onNavIconClick() = onNavIcon()

    /**
     * No more button is shown, so this click does nothing.
     */
    fun onMoreClick() {}
}

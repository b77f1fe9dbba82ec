/*
 * Sets up the panel's pages through callbacks that take the panel as a parameter, plus
 * receiver-style aliases for call sites inside the panel. Each alias forwards unchanged, so
 * loadAlbum passes its album id, -1 included, straight to onTick.
 */
package app.creator.permission

import select_panel.MediaSelectionState
import select_panel.SelectMediaPanelFragment

/**
 * The panel's pages: [onReady] sets up the pager and tabs, [onStateChanged] styles the shown tab,
 * [onTick] shows an album (-1: all media), [onRetry] rebinds and reloads the asset lists.
 */
interface TaskCallback {
    fun onReady(panel: SelectMediaPanelFragment)

    fun onTick(panel: SelectMediaPanelFragment, album: Long)

    fun onRetry(panel: SelectMediaPanelFragment)

    fun onStateChanged(panel: SelectMediaPanelFragment, tab: MediaSelectionState.Tab)

    // The names the panel calls the members above under.
    fun SelectMediaPanelFragment.initTabs() = onReady(this)

    fun SelectMediaPanelFragment.switchTab(tab: MediaSelectionState.Tab) = onStateChanged(this, tab)

    fun SelectMediaPanelFragment.loadAlbum(albumId: Long) = onTick(this, albumId)
}

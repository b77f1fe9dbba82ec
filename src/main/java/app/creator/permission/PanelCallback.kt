/*
 * Splits the panel's confirm flow into two member extensions that confirmSelection runs in a fixed
 * order, onBind always before onOpen.
 */
package app.creator.permission

import select_panel.SelectMediaPanelFragment

/**
 * The panel's "next": [onBind] gives the flow its panel, [onOpen] waits for the uploads and hands
 * the selection back.
 */
interface PanelCallback {
    fun SelectMediaPanelFragment.onOpen()

    fun SelectMediaPanelFragment.onBind()

    /** The name the panel calls the flow under. */
    fun SelectMediaPanelFragment.confirmSelection() {
        onBind()
        onOpen()
    }
}

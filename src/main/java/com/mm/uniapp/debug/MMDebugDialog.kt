/*
 * Builds a plain list dialog from the rows on each call.
 */
package com.mm.uniapp.debug

import android.app.AlertDialog
import android.content.Context
import com.mm.uniapp.base.AppBundle
import ui.adapter.DebugAdapter

/**
 * The container's debug dialog: the bundle the page runs from, then one "title: subtitle" row per
 * item.
 */
object MMDebugDialog {
    data class DebugInfo(val bundle: AppBundle?)

    /** The adapter of the dialog's row list (the mpbase_layout_debug_dialog binding). */
    val adapter = DebugAdapter()

    fun create(context: Context, info: DebugInfo, items: List<DebugItemModel.DebugItemData>): AlertDialog {
        /**
         * The bundle row always comes first, printed with AppBundle's data-class string, or online
         * when there is none; a null subtitle prints as empty.
         */
        val rows = listOf(DebugItemModel.DebugItemData("bundle", info.bundle?.toString() ?: "online")) + items
        /**
         * No click listener is passed, so the rows are only shown.
         */
        return AlertDialog.Builder(context)
            .setItems(rows.map { "${it.title}: ${it.subtitle ?: ""}" }.toTypedArray(), null)
            .create()
    }
}

/*
 * The fixed styling is set once in init; bind rewrites the text each time it is called.
 */
package com.mm.uniapp.debug

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.base.BundleConfig
import com.mm.uniapp.base.AppBundle

/**
 * The small tag a container shows in debug builds: which bundle the page runs from (or "online"),
 * its kind, and whether the debug panel's page is loaded. Tapping it opens the debug dialog.
 */
class DebugTag(context: Context) : TextView(context) {
    init {
        textSize = 10f
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        setPadding(8, 4, 8, 4)
    }

    fun bind(bundle: AppBundle?, config: BundleConfig, debugPageLoaded: Boolean) {
        // For example, a bundle named home at version 3 gives home v3; no bundle gives online.
        val source = bundle?.let { "${it.bundleName} v${it.version}" } ?: "online"
        // config appears through its string form.
        text = if (debugPageLoaded) "$config $source (debug page)" else "$config $source"
    }
}

/*
 * The callback carries no data, so a listener must look up the current picks itself.
 */
package com.pelneren.moss.business.feed.impl.asset.selection

/** Told by an asset list in a picker when its picked cards change (AssetFeedDialog, over AssetFeedFragment). */
interface AssetSelectionListener {
    fun onSelectionChanged()
}

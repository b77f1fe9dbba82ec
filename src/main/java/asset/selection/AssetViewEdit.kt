/*
 * setFragment, an extension on AssetFragment, binds the delegate to its page; the other three
 * calls then act on that page.
 */
package asset.selection

import feed.asset.AssetFragment

/**
 * The my-assets page's selection mode: entering it shows the action bar (download, favourite, add
 * to folder, delete, remove from folder) over the picked cards; leaving it drops the picks.
 */
interface AssetViewEdit {
    /** Hands the delegate the page it acts for; the page calls it when its views exist. */
    fun AssetFragment.setFragment()

    fun onSelectionClick()

    fun onExitSelection()

    fun onFragmentStop()
}

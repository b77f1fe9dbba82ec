/*
 * Adapts the album browser's selection API to DataLoader. Each DataLoader query is forwarded to
 * the method named for the browser, and confirming a cell toggles it. The overrides fix the asset
 * and upload answers to false, so implementers supply only the browser-named abstract members and
 * onItemPreview.
 */
package app.selectpanel.grid

import app.list.ListItem
import app.media.MediaItem
import asset.AssetItem
import cell.EntryCellBinder

/**
 * A grid's selection controller under the names the album browser (album/browser) gives it: the
 * grid reads it as the [DataLoader] it hands its cells to. The album browser shows local media
 * only, so no asset is disabled and nothing uploads; its "allow more photos" cell asks for
 * access again.
 */
interface IListItemSelectController : DataLoader {
    fun isItemSelected(id: Long): Boolean

    /** 1-based place in the selection, 0 when not selected. */
    fun getItemSelectedIndex(id: Long): Int

    /** Whether nothing more can be picked (the item itself not picked). */
    fun isItemDisabled(id: Long): Boolean

    /** Whether the item is disabled in the grid: a limit is reached or the item does not fit. */
    fun canSelectItem(item: MediaItem): Boolean

    fun onItemToggled(item: ListItem)

    /** Asks for read access again (the grid's "allow more photos" cell). */
    fun requestPermissions()

    override fun isSelected(id: Long): Boolean = isItemSelected(id)

    override fun getItemSelectIndex(id: Long): Int = getItemSelectedIndex(id)

    /**
     * Returns canSelectItem's answer unchanged, so the inherited isSelectable yields its negation
     * and isDisabled yields the same value.
     */
    override fun isItemDisabled(item: MediaItem): Boolean = canSelectItem(item)

    override fun isAssetDisabled(item: AssetItem): Boolean = false

    override fun isUploading(id: Long): Boolean = false

    /**
     * Only confirming toggles; previewing stays with the abstract onItemPreview.
     */
    override fun onItemConfirm(item: ListItem) = onItemToggled(item)

    override fun onEntryClick(type: EntryCellBinder.Type) {
        // Every other entry type falls through without action, which replaces DataLoader's empty
        // default with this one check.
        if (type == EntryCellBinder.Type.ADD_MORE) requestPermissions()
    }
}

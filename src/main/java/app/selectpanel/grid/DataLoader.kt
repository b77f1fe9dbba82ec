/*
 * Declares what a media grid asks its panel and what it reports back. Implementers supply only the
 * abstract members. The default methods give the grids' own names for the same answers by
 * delegating to getItemSelectIndex or isItemDisabled, so both names always agree.
 */
package app.selectpanel.grid

import app.list.ListItem
import app.media.MediaItem
import asset.AssetItem

/**
 * What a grid of the media panel asks its panel (SelectMediaPanelFragment): whether an item is
 * selected, at which place, and whether it may be picked; and what a tap on it does.
 */
interface DataLoader {
    fun isItemDisabled(item: MediaItem): Boolean

    fun isAssetDisabled(item: AssetItem): Boolean

    fun isSelected(id: Long): Boolean

    /** 1-based place in the selection, 0 when not selected. */
    fun getItemSelectIndex(id: Long): Int

    fun isUploading(id: Long): Boolean

    fun onItemPreview(item: ListItem)

    fun onItemConfirm(item: ListItem)

    /** A tap on an entry cell (camera, files, more photos). */
    fun onEntryClick(type: cell.EntryCellBinder.Type) {}

    // The names the grids read the members above under.
    fun getSelectedPosition(id: Long): Int = getItemSelectIndex(id)

    fun indexOfMedia(id: Long): Int = getItemSelectIndex(id)

    /**
     * Negates isItemDisabled, so an item is selectable exactly when it is not disabled.
     */
    fun isSelectable(item: MediaItem): Boolean = !isItemDisabled(item)

    fun isDisabled(item: MediaItem): Boolean = isItemDisabled(item)
}

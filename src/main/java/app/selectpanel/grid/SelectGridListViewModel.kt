/*
 * Supplies the shared base for the selection grids: paging is switched on, and a builder turns a
 * loaded page into grid rows. On a refresh it puts entry cells first, then wraps each media item
 * with its selection state taken from a DataLoader. A nested factory picks the concrete view model
 * from a list-type string and, for assets, applies the requested tab and type.
 */
package app.selectpanel.grid

import app.media.MediaItem

import app.list.PageData
import app.list.ListViewModel
import app.list.LabelState
import app.list.RefreshState

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam

import cell.EntryCellBinder
import select.panel.adapter.SelectMediaBinder

import album.browser.AlbumMediaGridViewModel

import asset.AssetGridListViewModel
import asset.AssetPanel.AssetTab
import asset.AssetType

import app.list.ListItem

/**
 * Grid 式列表 ViewModel 基类：在 [ListViewModel] 之上提供通用的 [ListItem] 构建逻辑。
 * 具体的加载/分页逻辑由各子类实现。
 */
abstract class SelectGridListViewModel : ListViewModel() {

    /** 启用分页加载。 */
    override val loadMoreEnabled: Boolean = true

    /**
     * 将 [MediaItem] 数据构建为 [ListItem] 列表；
     * 刷新时按需在头部插入 camera / file_picker / add_more 占位项。
     *
     * @param includeAdd 是否插入 add_more 占位项。
     * @param includeSpecialCells 是否插入 camera 占位项。
     * @param showFilePickerPlaceholder 是否插入 file_picker 占位项。
     */
    /** One grid page again, as after a refresh; [forceRefresh] skips the caches. */
    fun reload(forceRefresh: Boolean = false) = refresh(false, forceRefresh)

    /**
     * Public entry for subclasses; it forwards unchanged to the private builder, with defaults of
     * camera on and file picker off.
     */
    fun buildMediaBinderItems(
        data: PageData,
        loadType: LabelState,
        includeAdd: Boolean,
        checker: DataLoader?,
        includeSpecialCells: Boolean = true,
        showFilePickerPlaceholder: Boolean = false,
    ): List<ListItem> = buildBinderItems(data, loadType, includeAdd, checker, includeSpecialCells, showFilePickerPlaceholder)

    private fun buildBinderItems(
        data: PageData,
        loadType: LabelState,
        includeAdd: Boolean,
        checker: DataLoader?,
        includeSpecialCells: Boolean,
        showFilePickerPlaceholder: Boolean,
    ): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // Entry cells are added only for a refresh, so they head the first page and never repeat
        // on appended pages; their order is camera, file picker, add more.
        if (loadType is RefreshState) {
            if (includeSpecialCells) {
                items += EntryCellBinder.Item(EntryCellBinder.Type.CAMERA)
            }
            if (showFilePickerPlaceholder) {
                items += EntryCellBinder.Item(EntryCellBinder.Type.FILE_PICKER)
            }
            if (includeAdd) {
                items += EntryCellBinder.Item(EntryCellBinder.Type.ADD_MORE)
            }
        }
        data.items.forEach { item ->
            if (item is MediaItem) {
                // With no checker every media row is unselected, has index 0 and is disabled,
                // since selectionEnabled becomes false.
                val selected = checker?.isSelected(item.mediaId) == true
                val selectedPosition = checker?.getSelectedPosition(item.mediaId) ?: 0
                val selectionEnabled = checker?.isSelectable(item) == true
                items += SelectMediaBinder.SelectMediaItem(
                    mediaItem = item,
                    selected = selected,
                    index = selectedPosition,
                    disabled = !selectionEnabled
                )
            }
        }
        return items
    }

    /**
     * 统一的 ViewModel Factory：根据 [listType] / [viewMode] / [assetType]
     * 创建对应的 ViewModel 实例。
     *
     * listType:
     *  - "media"        -> [MediaGridViewModel]
     *  - "portrait"     -> [PortraitGridListViewModel]
     *  - "asset"        -> [AssetGridListViewModel]
     *  - "album_media"  -> [AlbumMediaGridViewModel]
     *  - 其他           -> [MediaGridViewModel]
     */
    class SelectGridViewModelFactory(
        private val listType: String,
        private val param: SelectMediaPanelParam,
        private val viewMode: String? = null,
        private val assetType: String? = null,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested modelClass is not consulted; listType alone decides, and the unchecked
            // cast means a mismatch surfaces only where the result is used.
            return when (listType) {
                "portrait" -> PortraitGridListViewModel(param) as T
                "asset" -> {
                    val vm = AssetGridListViewModel(param)
                    // 绑定入口应用对应的 tab/type
                    if (viewMode != null) {
                        try {
                            // Enum valueOf throws for a name that is not an exact constant; the
                            // exception is swallowed, leaving tab as the view model set it.
                            vm.tab = AssetTab.valueOf(viewMode)
                        } catch (e: Exception) {}
                    }
                    if (assetType != null) {
                        try {
                            // The same holds for type: an unmatched name keeps whatever type the
                            // view model already holds.
                            vm.type = AssetType.valueOf(assetType)
                        } catch (e: Exception) {}
                    }
                    vm as T
                }
                "album_media" -> AlbumMediaGridViewModel(param) as T
                "media" -> MediaGridViewModel(param) as T
                else -> MediaGridViewModel(param) as T
            }
        }
    }
}

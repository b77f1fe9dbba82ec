/*
 * Loads device media page by page for the grid, limited to the MIME types the panel parameters
 * accept, and turns each page into grid items through the base class builder. The page counter is
 * reset by a refresh and advanced after every loader call, so a refresh must come first for paging
 * to restart from the beginning.
 */
package app.selectpanel.grid

import app.paging.LoadingState

import app.list.PageData
import app.list.LabelState
import app.list.RefreshState

import android.os.Bundle

import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam

import appenv.AppContext

import app.common3.setIfChanged as setValueSafely

import app.log2.Logger

import app.media.LocalMediaLoader

import app.list.ListItem

import select_panel.hasAudioCountLimit
import select_panel.isImageDisabled

/**
 * 「media」列表类型的 ViewModel：按 MIME 过滤分页读取本地媒体。
 */
class MediaGridViewModel(
    private val param: SelectMediaPanelParam
) : SelectGridListViewModel() {

    companion object {
        const val PAGE_SIZE = 50
    }

    private var page: Int = 0

    var hasMore: Boolean = false

    var selector: DataLoader? = null

    override suspend fun processLoadResult(data: PageData, loadType: LabelState): List<ListItem> {
        // The camera cell is shown only when images are not disabled, and the add-more cell
        // follows the hasMore field rather than the page result.
        return buildMediaBinderItems(data, loadType, includeAdd = hasMore, checker = selector, includeSpecialCells = !param.isImageDisabled(), showFilePickerPlaceholder = param.showFilesTab)
    }

    override suspend fun fetchPage(loadType: LabelState, isRefresh: Boolean, params: Bundle?): PageData {
        if (loadType is RefreshState) {
            state.setValueSafely(LoadingState())
            page = 0
        }

        val mimes = param.getAcceptedMimeTypes()

        Logger.i("ListViewModel") { "loadDataAsync: page=$page, videoMaxCount=${param.videoConfig.maxCount}, mimeFilter=$mimes" }

        // No accepted types yields an empty final page without calling the loader or advancing
        // page.
        if (mimes.isEmpty()) {
            return PageData(
                success = true,
                hasMore = false,
                items = emptyList(),
            )
        }

        val items = LocalMediaLoader.loadMedia(
            context = AppContext.instance().context(),
            page = page,
            includeAudio = param.hasAudioCountLimit,
            mimeTypeFilter = mimes,
        )
        // The loader is not given PAGE_SIZE; 50 or more returned items mark more pages, while 37
        // would end paging.
        val more = items.size >= PAGE_SIZE
        page++
        return PageData(
            success = true,
            hasMore = more,
            items = items,
        )
    }
}

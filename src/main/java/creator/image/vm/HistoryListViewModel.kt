/*
 * Loads one tab's image history page by page and turns each page into list items. fetchPage maps
 * the tab to a numeric image type, sends the stored cursor with a fixed page size, and moves the
 * cursor to the last returned image's id. The cursor is state shared between calls: a refresh
 * clears it, and later pages continue from it. processLoadResult turns a page's items into tab
 * items. The nested factory supplies the tab when the ViewModel is created.
 */
package creator.image.vm

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.list.ListItem
import app.assets.TabListItem
import app.assets.TabType
import app.common3.setIfChangedWithCallbackDefault
import app.list.ListViewModel as BaseListViewModel
import app.list.PageData as LoadResult
import app.list.LabelState as LoadType
import app.list.RefreshState as RefreshLoadType
import app.media.model.GetUserImageByTypeReq as ListRequest
import app.media.model.UserImage

import app.network.response.isSuccess
import app.network.response.requireData
import app.paging.LoadingState
import app.status.CreateType
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import creator.repo.UgcRepo

/**
 * 历史记录列表ViewModel - 处理分页加载逻辑
 *
 * - 继承BaseListViewModel实现分页
 *
 * @property tab 标签类型（已上传/创作）
 */
class HistoryListViewModel(
    private val tab: TabType
) : BaseListViewModel() {

    /** 游标（用于分页） */
    var cursor: String? = null

    /** 由外部设置，随请求传入 QueryOptions */
    var hasMore: Boolean = false

    /**
     * 启用分页
     */
    override val loadMoreEnabled: Boolean = true

    /**
     * 构建列表项
     *
     * 将 UserImage 转换为 TabItemModel，其余类型的条目被忽略
     */
    override suspend fun processLoadResult(
        result: LoadResult,
        loadType: LoadType
    ): List<ListItem> {
        // Only UserImage entries become list items. Others are dropped, so the list can be shorter
        // than itemList.
        return result.items.mapNotNull { item ->
            if (item is UserImage) {
                // Each kept image becomes an I2V tab item. The file id falls back from
                // fileInfo.fileId to the image id and then to an empty string. A missing url
                // becomes an empty string.
                TabListItem.TabItemModel(
                    createdType = CreateType.I2V,
                    data = NativeMedia(
                        fileId = item.fileInfo?.fileId ?: item.id ?: "",
                        url = item.url ?: "",
                        type = item.fileInfo?.fileType
                    )
                )
            } else {
                null
            }
        }
    }

    /**
     * 加载一页数据
     *
     * @param loadType 加载类型
     * @param byDispatch byDispatch
     * @param extra extra
     * @return 加载结果
     */
    override suspend fun fetchPage(loadType: LoadType, byDispatch: Boolean, extra: Bundle?): LoadResult {
        // A refresh resets the loading state and drops the cursor, so the request starts over.
        // Other load types keep the cursor left by the last successful page.
        if (loadType is RefreshLoadType) {
            state.setIfChangedWithCallbackDefault(LoadingState())
            cursor = null
        }

        // 将TabType映射为创作类型
        val creationType = when (tab) {
            TabType.UPLOADED -> 1
            TabType.CREATION -> 2
        }

        // Each request asks for at most 30 images. After a refresh, currentID is null.
        val request = ListRequest(
            imageType = creationType,  // 创作类型
            currentID = cursor,  // 游标（用于分页）
            limit = 30,  // 每页数量
            filter = null
        )

        val response = UgcRepo.fetchUserHistoryAssets(request)
        return if (response.isSuccess) {
            val r = response.requireData()
            // The cursor moves only when images come back. For example, if a page returns ids a, b
            // and c, the next request sends c. A null or empty list leaves the cursor unchanged.
            r.images?.lastOrNull()?.let { cursor = it.id }
            val hasPre = r.hasPre

            LoadResult(
                success = true,
                hasMore = r.hasNext,
                hasBefore = hasPre,
                items = r.images ?: emptyList()
            )
        } else {
            // A failed response leaves the cursor untouched, so the next non-refresh load repeats
            // the same request.
            LoadResult(success = false)
        }
    }

    // ===== Factory for creating ViewModel with parameters =====

    /**
     * Factory for creating HistoryListViewModel with TabType parameter
     */
    class HistoryListViewModelFactory(private val tab: TabType) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the unchecked cast only fits when a HistoryListViewModel
            // or one of its supertypes is requested.
            return HistoryListViewModel(tab) as T
        }
    }
}

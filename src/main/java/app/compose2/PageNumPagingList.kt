package app.compose2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.list.ListState2
import app.list.LoadBefore
import app.list.LoadMore
import app.list.LoadMoreAvailable
import app.list.LoadMoreExhausted
import app.list.PageData
import app.paging.NetworkErrorState

/**
 * 页码分页无限滚动列表
 *
 * 适用于页码分页模式：
 * - 客户端维护当前页码 (pageNum)
 * - 加载下一页时使用 pageNum + 1
 * - 刷新时重置为第 1 页
 *
 * @param modifier Modifier
 * @param key 转发给 PagingList 的 key
 * @param onLoadPage 页加载函数：(isInitial, page) -> PageData
 * @param itemMapper 数据映射函数：raw data -> T
 * @param loadingContent 加载中占位
 * @param itemContent 每项内容
 * @param itemKey key 提取函数（需要逐项 key 时提供）
 * @param state LazyListState
 * @param refreshable 是否支持下拉刷新（默认 false）
 * @param loadMoreEnabled 是否支持加载更多（默认 true）
 * @param prefetchDistance 预取距离
 * @param headerContent 头部内容
 * @param emptyContent 空状态内容
 * @param footerContent 尾部内容
 * @param errorContent 错误显示
 */
@Composable
fun <T> PageNumPagingList(
    modifier: Modifier = Modifier,
    key: Any? = null,
    onLoadPage: suspend (isInitial: Boolean, page: Int) -> PageData,
    itemMapper: (Any) -> T?,
    loadingContent: @Composable () -> Unit = {},
    itemContent: @Composable (T, Boolean) -> Unit,
    itemKey: ((T) -> Any?)? = null,
    state: LazyListState = rememberLazyListState(),
    refreshable: Boolean = false,
    loadMoreEnabled: Boolean = true,
    prefetchDistance: Int = 3,
    headerContent: (@Composable () -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    footerContent: (@Composable () -> Unit)? = null,
    errorContent: (@Composable (NetworkErrorState) -> Unit)? = null,
) {
    // 页码追踪状态
    var pageNum by remember { mutableIntStateOf(1) }

    // 定义页加载逻辑，onLoadPage 变化时重新创建
    val loadPage: suspend (ListState2) -> PageData = remember<suspend (ListState2) -> PageData>(onLoadPage) {
        { loadStatus ->
            when (loadStatus) {
                is LoadMoreAvailable, is LoadMoreExhausted -> {
                    // 首次加载或重新加载：使用第 1 页
                    val result = onLoadPage(true, 1)
                    // The page counter is reset only when the first page loads successfully, so a
                    // failed refresh leaves pageNum where it was.
                    if (result.success) {
                        pageNum = 1
                    }
                    result
                }

                is LoadMore -> {
                    // 加载下一页：使用当前页码 + 1
                    val nextPage = pageNum + 1
                    // Page 1 is requested with isInitial true, and every later page with false.
                    // With pageNum at 3, this requests page 4.
                    val result = onLoadPage(false, nextPage)
                    if (result.success) {
                        // The counter advances only after a successful load, so a failed page is
                        // asked for again on the next LoadMore. For example, if page 4 fails,
                        // pageNum stays 3 and the retry requests 4 again.
                        pageNum += 1
                    }
                    // The result is passed back whether it succeeded or not, so PagingList
                    // receives the failure.
                    result
                }

                is LoadBefore -> {
                    // 不支持向前加载
                    PageData(success = false)
                }

                else -> PageData(success = false)
            }
        }
    }

    // 转发到 PagingList
    PagingList(
        modifier = modifier,
        key = key,
        onLoadData = loadPage,
        itemMapper = itemMapper,
        itemContent = itemContent,
        itemKey = itemKey?.let { keyOf -> { item: T -> keyOf(item) ?: item.hashCode() } },
        listState = state,
        enableRefresh = refreshable,
        enableLoadMore = loadMoreEnabled,
        enableLoadBefore = false,
        loadMoreThreshold = prefetchDistance,
        headerContent = headerContent ?: {},
        noMoreFooter = footerContent,
        emptyContent = emptyContent,
        errorContent = errorContent
    )
}

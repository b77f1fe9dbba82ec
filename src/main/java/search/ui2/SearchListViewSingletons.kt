package search.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 单例函数宿主，用于缓存列表 item 的内容
 */
object SearchListViewSingletons {
    /**
     * 列表 item 内容，显示 CommonLoadMoreView
     */
    val getFirstItemContent: @Composable LazyItemScope.() -> Unit = {
        CommonLoadMoreView()
    }
    
    /**
     * 列表 item 内容，显示 CommonEndView
     */
    val getSecondItemContent: @Composable LazyItemScope.() -> Unit = {
        CommonEndView()
    }
}

package app.ui.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelneren.moss.common.uikit.widget.PageIndicator

/**
 * 绑定ViewPager2
 *
 * @receiver 页面指示器
 * @param viewPager ViewPager2
 * @param smooth 是否平滑滚动
 * @return 页面变化回调
 */
fun PageIndicator.bindViewPager(viewPager: ViewPager2, smooth: Boolean = true): ViewPager2.OnPageChangeCallback {
    // The count is taken from the adapter present at bind time. An adapter set on the pager after
    // this call is neither counted nor observed.
    val adapter = viewPager.adapter
    // 设置总页数
    if (adapter != null) {
        pageCount = adapter.itemCount
    }

    // 创建页面变化回调
    val callback = object : ViewPager2.OnPageChangeCallback() {
        // Forwards the reported position to the indicator with the smooth flag chosen at bind
        // time.
        override fun onPageSelected(position: Int) {
            selectPage(position, smooth)
        }
    }

    // 注册回调
    viewPager.registerOnPageChangeCallback(callback)

    // 如果有适配器，监听数据变化
    if (adapter != null) {
        // Each override re-reads the full itemCount instead of applying the change delta, so any
        // data change leaves pageCount equal to the adapter size.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pageCount = adapter.itemCount
            }

            override fun onItemRangeInserted(pos: Int, count: Int) {
                pageCount = adapter.itemCount
            }

            override fun onItemRangeRemoved(pos: Int, count: Int) {
                pageCount = adapter.itemCount
            }
        }
        adapter.registerAdapterDataObserver(observer)
    }

    // Keep this instance; unregisterPageCallback needs the same object to detach it from the
    // pager.
    return callback
}

/**
 * 获取当前进度
 *
 * @return 当前页面索引百分比（0.0-1.0）
 */
fun PageIndicator.getProgress(): Float {
    // A single page or no pages counts as complete, which also avoids dividing by zero. For
    // example, page 2 of 5 gives 2 / 4 = 0.5.
    return if (pageCount <= 1) {
        1f
    } else {
        currentPage.toFloat() / (pageCount - 1)
    }
}

/**
 * 是否是第一页
 *
 * @return 如果当前是第一页，返回true；否则，返回false
 */
fun PageIndicator.isFirstPage(): Boolean {
    return currentPage == 0
}

/**
 * 是否是最后一页
 *
 * @return 如果当前是最后一页，返回true；否则，返回false
 */
fun PageIndicator.isLastPage(): Boolean {
    // With pageCount 0 this is true only if currentPage is -1.
    return currentPage == pageCount - 1
}

/**
 * 移动到下一页
 *
 * @param smooth 是否平滑滚动
 * @return 如果移动到下一页成功，返回true；否则，返回false
 */
fun PageIndicator.moveToNextPage(smooth: Boolean = true): Boolean {
    val nextPage = currentPage + 1
    // The upper bound is exclusive, so on the last page this returns false and leaves the
    // selection unchanged.
    return if (nextPage < pageCount) {
        selectPage(nextPage, smooth)
        true
    } else {
        false
    }
}

/**
 * 移动到上一页
 *
 * @param smooth 是否平滑滚动
 * @return 如果移动到上一页成功，返回true；否则，返回false
 */
fun PageIndicator.moveToPreviousPage(smooth: Boolean = true): Boolean {
    val prevPage = currentPage - 1
    return if (prevPage >= 0) {
        selectPage(prevPage, smooth)
        true
    } else {
        false
    }
}


/**
 * 设置总页数和当前页
 *
 * @param count 总页数
 * @param currentPage 当前页
 * @param smooth 是否平滑滚动
 */
fun PageIndicator.setPageCountAndPage(count: Int, currentPage: Int = 0, smooth: Boolean = true) {
    // The count is set first so the selection below is checked against the new total rather than
    // the old one.
    pageCount = count
    selectPage(currentPage, smooth)
}

/**
 * 关联ViewPager2
 *
 * @param viewPager ViewPager2
 * @param smooth 是否平滑滚动
 */
fun PageIndicator.attachViewPager(viewPager: ViewPager2, smooth: Boolean = true) {
    // The returned callback is dropped here, so this binding cannot later be passed to
    // unregisterPageCallback.
    bindViewPager(viewPager, smooth)
}

/**
 * 解绑ViewPager2
 *
 * @param viewPager ViewPager2
 * @param callback 页面变化回调
 */
fun PageIndicator.unregisterPageCallback(viewPager: ViewPager2, callback: ViewPager2.OnPageChangeCallback) {
    viewPager.unregisterOnPageChangeCallback(callback)
}

/** The indicator's page selection, under the name these helpers call it by. */
private fun PageIndicator.selectPage(position: Int, smooth: Boolean) = setCurrentPage(position, smooth)

package search.ui2

import androidx.compose.runtime.Composable
import app.autocomplete.SearchResultItem
import tracker.SearchTracker

/**
 * 单例函数宿主，用于缓存热门推荐项的渲染 lambda
 */
object SearchPageSingletons {
    /**
     * 用于渲染热门推荐项
     */
    val getHotRecommendItemContent: @Composable (SearchResultItem, Float, Int) -> Unit = { item, width, position ->
        FeedCardView(item, width, SearchTracker.Source.HOT_RECOMMEND, position, "", null)
    }
}

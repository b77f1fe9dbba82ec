package search.ui2

import androidx.compose.runtime.Composable
import app.autocomplete.SearchResultItem
import app.feed.FeedCard

/**
 * 单例函数宿主，用于缓存热门推荐项的渲染 lambda
 */
object SearchPageSingletons {
    /**
     * 用于渲染热门推荐项
     */
    val getHotRecommendItemContent: @Composable (SearchResultItem, Float, Int) -> Unit = { item, width, position ->
        feedCardView(item, width, FeedCard.FeedCardType.HOT_RECOMMEND, position, "", null)
    }
}

/*
 * Loads AI edit history pages from AssetRepository by cursor and flattens every batch's feeds into
 * display items. attach stores the receiver model as host.
 */
package asset.selection

import app.feed3.FeedDisplayItem
import app.feed3.toDisplayItemAt
import app.list.PageData
import app.list.LabelState
import app.list.RefreshState
import feed.asset.AssetFeedModel
import feed.asset.AssetRepository

/**
 * AI 编辑历史数据加载器
 *
 * 通过 [AssetRepository.getHistoryFeeds] 拉取作品列表，并展平到
 * [FeedDisplayItem] 列表。
 */
class AiEditHistoryDataLoader : AssetModelDataLoader {

    private lateinit var host: AssetFeedModel
    private var nextCursor = ""

    override fun AssetFeedModel.attach() {
        host = this
    }

    override suspend fun doLoadDataAsync(loadType: LabelState, byDispatch: Boolean): PageData {
        // A refresh clears the cursor so the request starts from the beginning again.
        if (loadType is RefreshState) nextCursor = ""
        val resp = AssetRepository.getHistoryFeeds(
            cursor = nextCursor,
            size = 0
        )
        val data = resp?.payload
        val batches = data?.batchFeedList.orEmpty()
        val feedList = buildList { batches.forEach { addAll(it.feedList) } }
        // 转换为展示项
        val displayItems = feedList.map {
            it.toDisplayItemAt()
        }
        // The next cursor comes from the first batch only. With no batches, it becomes empty.
        nextCursor = batches.firstOrNull()?.cursor.orEmpty()
        // This succeeds only when a response exists and reports success. A missing payload means
        // no next page.
        return PageData(
            isSuccess = resp?.isSuccess == true,
            hasNextPage = data?.hasNextPage == true,
            itemList = displayItems
        )
    }
}

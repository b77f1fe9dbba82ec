package video.detail

import app.feed3.FeedDetailResp
import app.network.response.BaseResp2
import detail.repo.DetailRepo

// Loads the detail of the view model's current item.
internal suspend fun fetchItemDetailCoroutine(viewModel: DetailItemViewModel): BaseResp2<FeedDetailResp> {
   // Passes both the feed's key and the display item's key; they are separate fields on different
   // objects.
   return DetailRepo.getFeedDetail(viewModel.detailItem.feed.feedKey, viewModel.detailItem.feedKey)
}

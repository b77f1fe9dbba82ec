package video.detail

import app.feed3.GetFeedDetailResp
import app.network.response.BaseResp2
import detail.repo.DetailRepo

// Loads the detail of the view model's current item.
internal suspend fun fetchItemDetailCoroutine(viewModel: VideoDetailItemViewModel): BaseResp2<GetFeedDetailResp>? {
   // Passes the item's feed key and the scene the page was opened from.
   return DetailRepo.getFeedDetail(viewModel.detailItem.displayItem.feedKey, viewModel.detailItem.entranceScene)
}

package interceptor

import app.ui.state.StateContext
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem

fun FeedDisplayItem.toLikeState(): StateWrapper<VideoLikeState> {
   val state = VideoLikeState(
      this.feedKey,
      isLike = this.feedSource.likeInfo.likeStatus == 1L,
      likeCount = this.feedSource.likeInfo.likeCount,
      authorId = this.feedSource.author.id
   )
   // Wraps the state with the tag "VideoLikeState", with both context flags false.
   return StateWrapper(
      state,
      StateContext(
         state,
         false,
         false
      ),
      "VideoLikeState"
   )
}

/*
 * Builds a like state from a feed item, keyed by feedKey and liked only when likeStatus is 1. It
 * wraps that state with a StateContext under the "VideoLikeState" tag.
 */
package interceptor

import app.ui.state.StateContext
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem

fun FeedDisplayItem.toLikeState(): StateWrapper<VideoLikeState> {
   val state = VideoLikeState(
      this.feedKey,
      isLike = this.feed.like.likeStatus == 1L,
      likeCount = this.feed.like.likes,
      authorId = this.feed.author.userID
   )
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

/*
 * Turns a feed display item into a wrapped VideoPostState keyed by its feed key, marked posted
 * only when post status equals 1.
 */
package post

import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getPostStatus
import app.ui.state.StateContext
import app.ui.state.StateWrapper

fun FeedDisplayItem.fromFeedItem(): StateWrapper<VideoPostState> {
    val state = VideoPostState(this.feedKey, this.feed.getPostStatus() == 1)
    return StateWrapper(state, StateContext(state, false, false), "VideoPostState")
}

/*
 * Wraps a feed item as a favorite state, taking its feed key as the video id and its bookmark
 * flag; the count is always 0 here.
 */
package events

import app.ui.state.StateContext
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.isBookmarked

fun FeedDisplayItem.toVideoFavoriteState(): StateWrapper<VideoFavoriteState> {
    val state = VideoFavoriteState(
        videoId = feedKey,
        isFavorite = feed.isBookmarked(),
        favoriteCount = 0
    )
    return StateWrapper(
        state = state,
        stateContext = StateContext(state, false, false),
        stateName = "VideoFavoriteState"
    )
}

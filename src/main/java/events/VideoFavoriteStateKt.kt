package events

import app.ui.state.StateContext
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem

fun FeedDisplayItem.toVideoFavoriteState(): StateWrapper<VideoFavoriteState> {
    val state = VideoFavoriteState(
        videoId = feedKey,
        isFavorite = feed.permissionInfo.isBookmarked,
        favoriteCount = 0
    )
    return StateWrapper(
        state = state,
        stateContext = StateContext(state, false, false),
        stateName = "VideoFavoriteState"
    )
}

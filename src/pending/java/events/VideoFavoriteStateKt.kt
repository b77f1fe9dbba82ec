package events

import app.ui.state.StateContext
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.isNsfwFlag

fun FeedDisplayItem.toVideoFavoriteState(): StateWrapper<VideoFavoriteState> {
    val state = VideoFavoriteState(
        videoId = getFeedKey(),
        isFavorite = getFeedSource().isNsfwFlag(),
        favoriteCount = 0
    )
    return StateWrapper(
        state = state,
        context = StateContext(state, false, false),
        name = "VideoFavoriteState"
    )
}

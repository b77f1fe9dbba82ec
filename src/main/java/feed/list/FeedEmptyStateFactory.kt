/*
 * Picks the empty state from config.startIndex alone: 2 and 3 each get a string-resource title,
 * and any other value gets a NoContentState built with its defaults.
 */
package feed.list

import app.paging.NoContentState
import com.pelneren.moss.business.feed.api.VideoFeedConfig
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * Creates the empty state shown by the video feed for the given config.
 */
object FeedEmptyStateFactory {
    fun createEmptyState(
        model: VideoFeedModel,
        config: VideoFeedConfig
    ): NoContentState {
        // Only startIndex decides the result; for example, startIndex 3 yields the liked-videos
        // title and startIndex 0 falls through to the else branch.
        return when (config.startIndex) {
            2 -> NoContentState(
                title = ResourceUtils.getStringRes(R.string.no_videos_posted)
            )
            3 -> NoContentState(
                title = ResourceUtils.getStringRes(R.string.no_videos_liked),
            )
            else -> NoContentState()

        }
    }
}

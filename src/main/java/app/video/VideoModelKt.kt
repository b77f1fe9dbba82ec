package app.video

import app.feed3.getDescription
import app.feed3.getHeight
import app.feed3.getUriOrEmpty
import app.feed3.getWidth
import app.video.model.PlayerViewModel
import app.video.model.VideoInfo
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getSeed

/**
 * Non-positive width or height becomes -1. The cover URL takes getDescription(). The
 * resolution is the seed of the feed.
 */
internal fun FeedDisplayItem.toVideoItem() = PlayerViewModel(
    VideoInfo(
        videoId = feedKey,
        videoUrl = getUriOrEmpty(),
        videoWidth = getWidth().takeIf { it > 0 } ?: -1,
        videoHeight = getHeight().takeIf { it > 0 } ?: -1,
        videoCoverUrl = getDescription(),
        resolution = feed.getSeed(),
    )
)

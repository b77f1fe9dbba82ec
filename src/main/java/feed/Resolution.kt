/*
 * Builds a "W:H" text from the item's media size, falling back to the feed's own aspect ratio.
 */
package feed

import app.feed3.getHeight
import app.feed3.getWidth
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getAspectRatio

/**
 * The item's "W:H" dimension ratio: its media's width and height when both are known, else the
 * feed's aspect ratio.
 */
fun getResolution(item: FeedDisplayItem): String {
    val width = item.getWidth()
    val height = item.getHeight()
    // A 1080 by 1920 item gives "1080:1920"; a zero or negative side uses the feed's ratio
    // instead.
    return if (width > 0 && height > 0) "$width:$height" else item.feed.getAspectRatio()
}

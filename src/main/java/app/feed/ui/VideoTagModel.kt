/*
 * Wraps a FeedTag under a video ID for binding; isNotNormal is true for any tag type other than
 * "normal".
 */
package app.feed.ui

import com.pelneren.moss.common.bean.video.FeedTag

class VideoTagModel(val videoId: String, val tag: FeedTag) {
    val tags: List<String>? = tag.tagIconList
    val name: String = tag.tagText
    val kind: String = tag.type
    val isNotNormal: Boolean = tag.type != "normal"
}

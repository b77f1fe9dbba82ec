package app.feed.ui

import com.pelneren.moss.common.bean.video.FeedTag

class VideoTagModel(val videoId: String, val tag: FeedTag) {
    val tags: List<String>? = tag.tags
    val name: String = tag.name
    val kind: String = tag.kind
    /**
     * Any kind other than exactly "normal", including an empty kind, counts as not normal.
     */
    val isNotNormal: Boolean = tag.kind != "normal"
}

/*
 * Immutable record pairing a tool's Feed with its schema, type and four cover URLs.
 */
package feed.home.repo

import com.pelneren.moss.common.bean.video.Feed

data class ToolEntry(
    val feed: Feed,
    val schema: String,
    val type: Int = 0,
    val staticCoverUrl: String = "",
    val animatedCoverUrl: String = "",
    val staticLargeCoverUrl: String = "",
    val animatedLargeCoverUrl: String = ""
)

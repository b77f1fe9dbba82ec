package com.pelneren.moss.business.share.api

import app.paging.BaseFragment
import com.pelneren.moss.common.bean.video.FeedDisplayItem

/**
 * Supplies what a share panel shares: the feed, its items, and the link, video or image content,
 * produced asynchronously when a target is picked.
 */
interface ShareContentGenerator {
    fun getShareFeedId(): String

    fun getDisplayItems(): List<FeedDisplayItem>

    /** The page the share panel is shown over, or null when it has none. */
    fun getHostFragment(): BaseFragment?

    fun generateUrlContent(result: (ShareUrl.Content) -> Unit)

    fun generateVideoContent(result: (ShareVideo.Content?) -> Unit)

    fun generateImageContent(result: (ShareImage.Content?) -> Unit)
}

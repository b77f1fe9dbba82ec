/*
 * The contract a share panel uses to get what it shares: the feed and its items, the host page, a
 * loading dialog and event params. It also has three producers, for link, video and image content.
 * Each producer reports through a callback, so it may finish later; a null passed to that callback
 * means no content of that kind.
 */
package com.pelneren.moss.business.share.api

import app.paging.BaseFragment
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.bean.video.FeedDisplayItem

/**
 * Supplies what a share panel shares: the feed, its items, and the link, video or image content,
 * produced asynchronously when a target is picked.
 */
interface ShareContentGenerator {
    /** The shared feed's id; empty when the content is no feed. */
    fun getShareFeedId(): String = ""

    /**
     * The items of the shared feed, as the panel reads them.
     */
    fun getDisplayItems(): List<FeedDisplayItem>

    /** The page the share panel is shown over, or null when it has none. */
    fun getHostFragment(): BaseFragment?

    /** The dialog that shows while the content is prepared; null shows none. */
    fun getLoadingDialog(): LoadingDialogView?

    /** Event params the share adds to its events; none by default. */
    fun getShareEventParams(): MutableShareEventParamsModel = MutableShareEventParamsModel()

    /** The content's type in share events; empty when unnamed. */
    fun getTypeName(): String = ""

    fun generateUrlContent(result: (ShareUrl.Content?) -> Unit)

    fun generateVideoContent(result: (ShareVideo.Content?) -> Unit)

    fun generateImageContent(result: (ShareImage.Content?) -> Unit)
}

package app.feed3

import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.VideoURLsBean
import com.pelneren.moss.common.bean.video.getAspectRatio
import com.pelneren.moss.common.bean.video.getDownloadUrl
import com.pelneren.moss.common.bean.video.getFeedKey
import com.pelneren.moss.common.bean.video.getHeight
import com.pelneren.moss.common.bean.video.getMediaUrl
import com.pelneren.moss.common.bean.video.getSourceUrl
import com.pelneren.moss.common.bean.video.getToolNameOrEmpty
import com.pelneren.moss.common.bean.video.getVideoUrls
import com.pelneren.moss.common.bean.video.getWidth
import com.pelneren.moss.common.bean.video.toVideoUrls

/**
 * Builds display items for image template feeds that carry multiple media entries.
 *
 * Returns null if the feed is not an image-template feed with at least two media.
 *
 * @return Ordered list with one [FeedDisplayItem] per media entry, indexed by its position.
 */
fun Feed.toImageTemplateDisplayItems(): List<FeedDisplayItem>? {
    // Both the feed type and the presence of the template's media list must hold; either failing
    // returns null.
    if (feedType != FeedType.ImageTemplateFeed.value) return null
    val mediaInfo = metaInfo.imageTemplateMetaInfo?.mediaInfoList2 ?: return null
    // A single media entry returns null rather than a one-item list, so callers fall back to the
    // plain feed display for that case.
    if (mediaInfo.size <= 1) return null
    // Each item stores the feed and its position; for three media this yields items at indexes 0,
    // 1 and 2, all sharing the same feed.
    return mediaInfo.mapIndexed { index, _ -> FeedDisplayItem(this, index) }
}

/** Aspect ratio string like `w:h` for the current media, falling back to the feed's. */
val FeedDisplayItem.resolution: String
    get() = currentMedia?.takeIf { it.widthAlias > 0 && it.heightAlias > 0 }
        ?.let { "${it.widthAlias}:${it.heightAlias}" }
        ?: feed.getAspectRatio()

/** Feed key, falling back to the display item's own key when empty. */
val FeedDisplayItem.title: String
    get() = feed.getFeedKey().ifEmpty { displayKey }

/** Original asset URL. */
val FeedDisplayItem.description: String
    get() = feed.getSourceUrl()

/**
 * Without-watermark URL of the current media, falling back to the feed's download URL.
 */
val FeedDisplayItem.videoUrl: String
    get() = currentMedia?.downloadUrlAlias?.withoutWatermarkUrlAlias ?: feed.getDownloadUrl()

/**
 * fileId of current media, falling back to the feed's media URL.
 */
val FeedDisplayItem.previewUrl: String
    get() = currentMedia?.downloadUrlAlias?.fileIdAlias ?: feed.getMediaUrl()

/** Media height. Positive value or feed default. */
val FeedDisplayItem.height: Int
    get() = currentMedia?.heightAlias?.takeIf { it > 0 }?.toInt() ?: feed.getHeight()

/** Image media URL. Non-empty value or feed sourceUrl. */
val FeedDisplayItem.uri: String
    get() = currentMedia?.urlAlias?.takeIf { it.isNotEmpty() } ?: feed.getSourceUrl()

/** File type (toolName). */
val FeedDisplayItem.fileType: String
    get() = feed.getToolNameOrEmpty()

/** Image media URL, fallback to empty string. */
val FeedDisplayItem.uriOrEmpty: String
    get() = currentMedia?.urlAlias ?: ""

/**
 * Video URLs of the current media, falling back to feed.getVideoUrls().
 */
val FeedDisplayItem.videoUrls: VideoURLsBean
    get() = currentMedia?.downloadUrlAlias?.toVideoUrls() ?: feed.getVideoUrls()

/** Media width. Positive value or feed default. */
val FeedDisplayItem.width: Int
    get() = currentMedia?.widthAlias?.takeIf { it > 0 }?.toInt() ?: feed.getWidth()

/** Wrap a batch feed into a single display item exposing the first feed, batch title and create time. */
fun BatchFeed.toFeedDisplayItem(): FeedDisplayItem {
    // An empty batch still yields an item, built on a default Feed, so callers never get null
    // here.
    val backing = feeds.firstOrNull() ?: Feed()
    // Only commonInfo is replaced, so every other field of the first feed carries through to the
    // displayed item unchanged.
    val renamed = backing.copy(
        commonInfo = backing.commonInfo.copy(
            batchId = title.ifEmpty { backing.commonInfo.batchIdValue },
            createTime = createTime.takeIf { it > 0 } ?: backing.commonInfo.createTimeValue
        )
    )
    // Only the feed is passed, so the item's index is whatever FeedDisplayItem defaults to.
    return FeedDisplayItem(feed = renamed)
}

/**
 * Index 0 is the default, so a plain feed maps to its first media position.
 */
fun Feed.toDisplayItemAt(index: Int = 0): FeedDisplayItem {
    return FeedDisplayItem(this, index)
}

package app.feed3

import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.VideoURLsBean
import com.pelneren.moss.common.bean.video.getAspectRatio
import com.pelneren.moss.common.bean.video.getDownloadUrl
import com.pelneren.moss.common.bean.video.getFeedKey
import com.pelneren.moss.common.bean.video.getHeight
import com.pelneren.moss.common.bean.video.getMediaId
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
    val mediaInfo = metaInfo.imageTemplateMetaInfo?.mediaInfoList ?: return null
    // A single media entry returns null rather than a one-item list, so callers fall back to the
    // plain feed display for that case.
    if (mediaInfo.size <= 1) return null
    // Each item stores the feed and its position; for three media this yields items at indexes 0,
    // 1 and 2, all sharing the same feed.
    return mediaInfo.mapIndexed { index, _ -> FeedDisplayItem(this, index) }
}

/** Aspect ratio string like `w:h` for the current media, falling back to the feed's. */
val FeedDisplayItem.resolution: String
    get() = currentMedia?.takeIf { it.width > 0 && it.height > 0 }
        ?.let { "${it.width}:${it.height}" }
        ?: feed.getAspectRatio()

/** Feed key, falling back to the display item's own key when empty. */
fun FeedDisplayItem.getTitle(): String =
    feed.getFeedKey().ifEmpty { feedKey }

/** Original asset URL. */
fun FeedDisplayItem.getDescription(): String =
    feed.getSourceUrl()

/**
 * Without-watermark URL of the current media, falling back to the feed's download URL.
 */
val FeedDisplayItem.videoUrl: String
    get() = currentMedia?.downloadURL?.withoutWatermarkURL ?: feed.getDownloadUrl()

/**
 * fileId of current media, falling back to the feed's media URL.
 */
fun FeedDisplayItem.getPreviewUrl(): String =
    currentMedia?.downloadURL?.fileID ?: feed.getMediaId()

/** Media height. Positive value or feed default. */
fun FeedDisplayItem.getHeight(): Int =
    currentMedia?.height?.takeIf { it > 0 }?.toInt() ?: feed.getHeight()

/** Image media URL. Non-empty value or feed sourceUrl. */
fun FeedDisplayItem.getUri(): String =
    currentMedia?.url?.takeIf { it.isNotEmpty() } ?: feed.getSourceUrl()

/** File type (toolName). */
val FeedDisplayItem.fileType: String
    get() = feed.getToolNameOrEmpty()

/** Image media URL, fallback to empty string. */
fun FeedDisplayItem.getUriOrEmpty(): String =
    currentMedia?.url ?: ""

/**
 * Video URLs of the current media, falling back to feed.getVideoUrls().
 */
fun FeedDisplayItem.getVideoUrls(): VideoURLsBean =
    currentMedia?.downloadURL?.toVideoUrls() ?: feed.getVideoUrls()

/** Media width. Positive value or feed default. */
fun FeedDisplayItem.getWidth(): Int =
    currentMedia?.width?.takeIf { it > 0 }?.toInt() ?: feed.getWidth()

/** Wrap a batch feed into a single display item exposing the first feed, batch id and create time. */
fun BatchFeed.toFeedDisplayItem(): FeedDisplayItem {
    // An empty batch still yields an item, built on a default Feed, so callers never get null
    // here.
    val backing = feeds.firstOrNull() ?: Feed()
    // Only commonInfo is replaced, so every other field of the first feed carries through to the
    // displayed item unchanged.
    val renamed = backing.copy(
        commonInfo = backing.commonInfo.copy(
            batchID = batchID.ifEmpty { backing.commonInfo.batchID },
            createTime = batchCreateTime.takeIf { it > 0 } ?: backing.commonInfo.createTime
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

/** The batch the item's feed was generated in. */
fun FeedDisplayItem.batchId(): String = feed.commonInfo.batchID

/** The id of the shown item. */
fun FeedDisplayItem.selectedId(): String = feedKey

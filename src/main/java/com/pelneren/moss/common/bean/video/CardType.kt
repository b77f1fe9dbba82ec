/*
 * Maps a feed type code to the card it is shown as. Each card's code is the value of the FeedType
 * with the same name, so FeedType and CardType convert one to one.
 */
package com.pelneren.moss.common.bean.video

/**
 * Card a feed item is shown as; typeValue is the feed type or generator type code it matches.
 */
enum class CardType(val typeValue: Int) {
    VideoFeed(FeedType.VideoFeed.value),
    ImageFeed(FeedType.ImageFeed.value),
    TemplateFeed(FeedType.TemplateFeed.value),
    ImageTemplateFeed(FeedType.ImageTemplateFeed.value),
    AudioFeed(FeedType.AudioFeed.value),
    VideoTool(FeedType.VideoTool.value),
    ImageTool(FeedType.ImageTool.value),
    NotSupported(FeedType.NotSupported.value);

    val isSupported: Boolean get() = this != NotSupported
    val isVideo: Boolean get() = this == VideoFeed || this == TemplateFeed || this == VideoTool
    val isAudio: Boolean get() = this == AudioFeed
    /** Audio results and unsupported cards offer no download. */
    val isDownloadDisabled: Boolean get() = this == NotSupported || this == AudioFeed

    companion object {
        /**
         * Searches the codes in order and falls back to NotSupported for unknown ones. For
         * example, 5 gives AudioFeed, which is supported but not downloadable, and 9 gives
         * NotSupported.
         */
        @JvmStatic
        fun fromType(type: Int): CardType = entries.firstOrNull { it.typeValue == type } ?: NotSupported
    }
}

/*
 * Lists the feed kinds the server sends, each with its code. It groups them into video kinds
 * (video, template, video tool) and image kinds (image, image template, image tool). Most
 * predicates are other names for these two groups.
 */
package com.pelneren.moss.common.bean.video

/**
 * Kind of a feed, as the server sends it in Feed.feedType.
 */
enum class FeedType(val value: Int, val isTriggering: Boolean = true) {
    VideoFeed(1),
    ImageFeed(2),
    TemplateFeed(3),
    ImageTemplateFeed(4),
    AudioFeed(5),
    VideoTool(6),
    ImageTool(7),
    /**
     * The only kind whose isTriggering is false.
     */
    NotSupported(-1, isTriggering = false);

    /** Video results: these can be saved as a video file. */
    fun isVideoType(): Boolean = this == VideoFeed || this == TemplateFeed || this == VideoTool

    fun isImageType(): Boolean = this == ImageFeed || this == ImageTemplateFeed || this == ImageTool

    /**
     * This and the other video-named checks below all return isVideoType, so changing that set
     * changes every one of them.
     */
    fun isDownloadable(): Boolean = isVideoType()

    /** Tool results are not generated again by retry. */
    fun isRetryUnsupported(): Boolean = this == VideoTool || this == ImageTool

    /** Results made from a template (video or image). */
    val isTemplate: Boolean get() = this == TemplateFeed || this == ImageTemplateFeed

    /** Image results: these can be opened again in an image tool. */
    fun isSupportedByTool(): Boolean = this == ImageFeed || this == ImageTemplateFeed || this == ImageTool

    /** The detail page's names: a video or image result. */
    fun isVideo(): Boolean = isVideoType()

    /** Kinds an upscale can be made of (videos): their detail page plays the before/after wipe. */
    fun isEnhanceable(): Boolean = isVideoType()

    fun isImage(): Boolean = isImageType()

    /** Video results are used whole as the reference of an all-reference (omni) creation. */
    fun isReference(): Boolean = isVideoType()

    val supportsOmniReference: Boolean get() = isVideoType()

    val isOmni: Boolean get() = isVideoType()

    /** Image results: paged one image each in the detail page, and used as an image reference from the user's assets. */
    fun isBookmarkable(): Boolean = isImageType()

    fun isUserContent(): Boolean = isImageType()

    companion object {
        // Unknown codes become NotSupported. For example, 3 gives TemplateFeed, which is both a
        // video and a template kind, and 7 gives ImageTool, an image kind that retry skips.
        @JvmStatic
        fun fromValue(value: Int): FeedType = entries.firstOrNull { it.value == value } ?: NotSupported
    }
}

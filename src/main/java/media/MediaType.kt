/*
 * isVideo and isImage split the five layouts into two disjoint groups, and every value falls in
 * exactly one of them.
 */
package media

/** How a campaign feed's media is laid out: a video in one of three shapes, or one or more images. */
enum class MediaType {
    VIDEO_9_16,
    VIDEO_1_1,
    VIDEO_16_9,
    SINGLE_IMAGE,
    MULTI_IMAGE;

    fun isVideo(): Boolean = this == VIDEO_9_16 || this == VIDEO_1_1 || this == VIDEO_16_9

    fun isImage(): Boolean = this == SINGLE_IMAGE || this == MULTI_IMAGE
}

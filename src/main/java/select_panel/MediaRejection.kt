package select_panel

/**
 * Reasons without data are objects. The others carry the limit that was hit, in bytes or
 * milliseconds, taken from the config that applied.
 */
sealed class MediaRejection {
    /** MIME type does not match any pattern in the media config. */
    object UnsupportedType : MediaRejection()

    /** Single file exceeds the media config file size limit. */
    data class FileSizeTooLarge(val maxBytes: Long) : MediaRejection()

    /** Video/audio clip is shorter than the media config minimum duration. */
    data class DurationTooShort(val minMs: Long) : MediaRejection()

    /** Video/audio clip exceeds the media config maximum duration. */
    data class DurationTooLong(val maxMs: Long) : MediaRejection()

    /** Image/video aspect ratio outside the allowed range. */
    object AspectRatioViolation : MediaRejection()

    /** Total audio/video duration would exceed the max total duration limit. */
    data class TotalDurationTooLong(val maxTotalMs: Long) : MediaRejection()
}

/*
 * Decides which media items a selection panel accepts, using the image, video and audio configs on
 * SelectMediaPanelParam. getIneligibilityReason checks one item (MIME type, file size, aspect
 * ratio, clip duration), and isEligible reduces that to a boolean. canAddMediaItem adds
 * selection-wide limits on top (total count, per-type count, total duration) and logs a warning
 * naming the first check that failed. isSelectionComplete and getAcceptedMimeTypes derive panel
 * state from the same configs, and the wrappers expose these rules under other names.
 */
package select_panel

import annotations.ClaymoreServiceLoader
import app.log2.Logger
import app.media.MediaItem
import app.setting.config.UploadVideoThreshold
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.setting.api.SettingApi
import java.util.Locale

private const val TAG = "SelectMediaPanelParam"

// Aspect ratio bounds for images; videos use getAspectRatioRange()
private const val MIN_ASPECT_RATIO: Float = 0.4f
private const val MAX_ASPECT_RATIO: Float = 2.5f

// Aliases of the WAV MIME type that are treated as equivalent
private val WAV_MIME_TYPES: Set<String> = setOf("audio/wav", "audio/x-wav", "audio/wave", "audio/vnd.wave")

/**
 * Video aspect bounds come from the app settings when they are present; any exception while
 * loading them is swallowed and treated as no settings. Each bound falls back to the default on
 * its own when it is missing or not positive, e.g. settings min 0 and max 1.8 give (default min,
 * 1.8).
 */
fun getAspectRatioRange(): Pair<Float, Float> {
    val default = UploadVideoThreshold.defaultAspectRatioRange
    val settingsThreshold = runCatching {
        ClaymoreServiceLoader.loadFirstOrNull(
            SettingApi::class.java,
        )?.getAppSetting()?.referMediaThresholdConfig?.video?.uploadVideoThreshold
    }.getOrNull()

    val min = settingsThreshold?.minVideoAspectRatio?.takeIf { it > 0f } ?: default.first
    val max = settingsThreshold?.maxVideoAspectRatio?.takeIf { it > 0f } ?: default.second
    return min to max
}

fun SelectMediaPanelParam.isImageDisabled(): Boolean = imageConfig.maxCount <= 0

/** Whether audio items can be selected at all. */
val SelectMediaPanelParam.hasAudioCountLimit: Boolean
    get() = audioConfig.maxCount > 0

fun SelectMediaPanelParam.isEligible(
    item: MediaItem,
): Boolean = getIneligibilityReason(item) == null

fun SelectMediaPanelParam.getIneligibilityReason(
    item: MediaItem,
): MediaRejection? {
    // Checks run in a fixed order and the first failure is returned, so an item with a wrong MIME
    // type and an oversized file reports only UnsupportedType.
    if (!matchesMimePatterns(item)) return MediaRejection.UnsupportedType
    // An item that is neither image nor video is held to the audio size limit here, while
    // matchesMimePatterns tests the same item against image patterns; a limit of 0 or less
    // disables the size check.
    val maxSize = when {
        item.isImage -> imageConfig.maxFileSizeBytes
        item.isVideo -> videoConfig.maxFileSizeBytes
        else -> audioConfig.maxFileSizeBytes
    }
    if (maxSize > 0 && item.fileSize > maxSize) {
        return MediaRejection.FileSizeTooLarge(maxSize)
    }
    // The ratio check is skipped when either dimension is 0 or less. Example: 1080x1920 gives
    // 0.5625, inside the image range 0.4 to 2.5, while 400x1200 gives 0.333 and is rejected.
    if ((item.isImage || item.isVideo) && item.width > 0 && item.height > 0) {
        val aspectRatio = item.width / item.height.toFloat()
        val range = if (item.isVideo) getAspectRatioRange() else
            (MIN_ASPECT_RATIO to MAX_ASPECT_RATIO)
        if (aspectRatio < range.first || aspectRatio > range.second) {
            return MediaRejection.AspectRatioViolation
        }
    }
    // Clip duration limits apply only to video and audio, and a minimum or maximum of 0 or less
    // means no limit.
    if (item.isVideo) {
        if (videoConfig.minDurationMs > 0 && item.duration < videoConfig.minDurationMs) {
            return MediaRejection.DurationTooShort(videoConfig.minDurationMs)
        }
        if (videoConfig.maxDurationMs > 0 && item.duration > videoConfig.maxDurationMs) {
            return MediaRejection.DurationTooLong(videoConfig.maxDurationMs)
        }
    } else if (item.isAudio) {
        if (audioConfig.minDurationMs > 0 && item.duration < audioConfig.minDurationMs) {
            return MediaRejection.DurationTooShort(audioConfig.minDurationMs)
        }
        if (audioConfig.maxDurationMs > 0 && item.duration > audioConfig.maxDurationMs) {
            return MediaRejection.DurationTooLong(audioConfig.maxDurationMs)
        }
    }
    return null
}

private fun SelectMediaPanelParam.matchesMimePatterns(
    item: MediaItem,
): Boolean {
    val patterns = when {
        item.isVideo -> videoConfig.mimeTypes
        item.isAudio -> audioConfig.mimeTypes
        else -> imageConfig.mimeTypes
    }
    // With no configured patterns, every MIME type of that kind is accepted.
    if (patterns.isEmpty()) return true
    return patterns.any { pattern ->
        if (pattern.endsWith("*")) {
            item.mimeType.startsWith(pattern.dropLast(1))
        } else {
            item.mimeType.equals(pattern, ignoreCase = true) ||
                    isWavMimeMatch(item.mimeType, pattern)
        }
    }
}

/** True when both MIME types are WAV aliases, ignoring case. */
fun isWavMimeMatch(actual: String, allowed: String): Boolean {
    val actualLower = actual.lowercase(Locale.ROOT)
    val allowedLower = allowed.lowercase(Locale.ROOT)
    return WAV_MIME_TYPES.contains(actualLower) && WAV_MIME_TYPES.contains(allowedLower)
}

fun SelectMediaPanelParam.canAddMediaItem(
    currentSelection: List<MediaItem>,
    item: MediaItem,
    pendingExtraAudioDurationMs: Long = 0,
): Boolean {
    // Checks stop at the first block: total count, then per-type count, then item eligibility,
    // then total duration. Each warning text is passed to Logger.logWarn as a lambda.
    if (currentSelection.size >= getEffectiveMaxTotalCount()) {
        Logger.logWarn(TAG) { buildTotalCountBlockedMessage(currentSelection) }
        return false
    }
    // Items that are neither video nor audio count against the image limit, and a type maxCount of
    // 0 blocks that type outright.
    val typeCountExceeded = when {
        item.isVideo -> currentSelection.count { it.isVideo } >= videoConfig.maxCount
        item.isAudio -> currentSelection.count { it.isAudio } >= audioConfig.maxCount
        else -> currentSelection.count { it.isImage } >= imageConfig.maxCount
    }
    if (typeCountExceeded) {
        Logger.logWarn(TAG) { buildTypeBlockedMessage(item) }
        return false
    }
    if (!isEligible(item)) {
        Logger.logWarn(TAG) { buildIneligibleBlockedMessage(item) }
        return false
    }
    if (!fitsDurationLimits(currentSelection, item, pendingExtraAudioDurationMs)) {
        val currentAudioDuration = currentSelection.filter { it.isAudio }.sumOf { it.duration }
        val currentVideoDuration = currentSelection.filter { it.isVideo }.sumOf { it.duration }
        Logger.logWarn(TAG) {
            buildDurationBlockedMessage(
                item,
                pendingExtraAudioDurationMs,
                currentAudioDuration,
                currentVideoDuration
            )
        }
        return false
    }
    return true
}

/**
 * Returns the total duration limit that adding [item] (plus the extra duration) would exceed,
 * or null when it fits. Only video and audio items are checked.
 */
fun SelectMediaPanelParam.getTotalDurationViolation(
    currentSelection: List<MediaItem>,
    item: MediaItem,
    pendingExtraAudioDurationMs: Long = 0,
): MediaRejection.TotalDurationTooLong? {
    // A total limit of 0 or more is enforced and a negative one disables the check, so a limit of
    // 0 rejects any clip with positive duration. The pending extra duration is added in both
    // branches. Example: 20000 ms of audio selected, extra 5000, item 10000 and limit 30000 sum to
    // 35000, which returns TotalDurationTooLong(30000).
    if (item.isVideo && videoConfig.maxTotalDurationMs >= 0) {
        val currentVideoDuration = currentSelection.filter { it.isVideo }.sumOf { it.duration }
        if (currentVideoDuration + pendingExtraAudioDurationMs + item.duration > videoConfig.maxTotalDurationMs) {
            return MediaRejection.TotalDurationTooLong(videoConfig.maxTotalDurationMs)
        }
    } else if (item.isAudio && audioConfig.maxTotalDurationMs >= 0) {
        val currentAudioDuration = currentSelection.filter { it.isAudio }.sumOf { it.duration }
        if (currentAudioDuration + pendingExtraAudioDurationMs + item.duration > audioConfig.maxTotalDurationMs) {
            return MediaRejection.TotalDurationTooLong(audioConfig.maxTotalDurationMs)
        }
    }
    return null
}

private fun SelectMediaPanelParam.fitsDurationLimits(
    currentSelection: List<MediaItem>,
    item: MediaItem,
    pendingExtraAudioDurationMs: Long = 0,
): Boolean = getTotalDurationViolation(currentSelection, item, pendingExtraAudioDurationMs) == null

private fun SelectMediaPanelParam.buildTotalCountBlockedMessage(
    currentSelection: List<MediaItem>,
): String = buildString {
    append("canAddMediaItem: BLOCKED by totalCount")
    append(", current=")
    append(currentSelection.size)
    append(", max=")
    append(getEffectiveMaxTotalCount())
}

private fun SelectMediaPanelParam.buildDurationBlockedMessage(
    item: MediaItem,
    pendingExtraAudioDurationMs: Long,
    currentAudioDuration: Long,
    currentVideoDuration: Long,
): String = buildString {
    append("canAddMediaItem: BLOCKED by totalDuration")
    append(", itemDuration=")
    append(item.duration)
    append(", extraMs=")
    append(pendingExtraAudioDurationMs)
    append(", currentAudioDur=")
    append(currentAudioDuration)
    append(", currentVideoDur=")
    append(currentVideoDuration)
    append(", audioMaxTotal=")
    append(audioConfig.maxTotalDurationMs)
    append(", videoMaxTotal=")
    append(videoConfig.maxTotalDurationMs)
}

private fun buildTypeBlockedMessage(item: MediaItem): String = buildString {
    append("canAddMediaItem: BLOCKED by typeCount")
    append(", isVideo=")
    append(item.isVideo)
    append(", isAudio=")
    append(item.isAudio)
}

/**
 * Re-runs getIneligibilityReason, so the logged reason is the first failing check for the item.
 */
private fun SelectMediaPanelParam.buildIneligibleBlockedMessage(item: MediaItem): String {
    return buildString {
        append("canAddMediaItem: BLOCKED by ineligible")
        append(", reason=")
        append(getIneligibilityReason(item))
    }
}

/** Whether the selection is complete (no more items can be added). */
fun SelectMediaPanelParam.isSelectionComplete(
    currentSelection: List<MediaItem>,
): Boolean {
    // A type whose maxCount is 0 counts as full at once, so a panel with only images enabled
    // completes when the image count is reached.
    if (currentSelection.size >= getEffectiveMaxTotalCount()) return true
    val imagesFull = currentSelection.count { it.isImage } >= imageConfig.maxCount
    val videosFull = currentSelection.count { it.isVideo } >= videoConfig.maxCount
    val audiosFull = currentSelection.count { it.isAudio } >= audioConfig.maxCount
    return imagesFull && videosFull && audiosFull
}

/** Returns the list of accepted MIME types based on the image and video config, without duplicates. */
fun SelectMediaPanelParam.getAcceptedMimeTypes(): List<String> {
    // Audio never appears in this list. Only image and video configs with a positive maxCount
    // contribute, each falling back to a wildcard when it lists no MIME types, and distinct keeps
    // the first occurrence of each entry.
    val hasImages = imageConfig.maxCount > 0
    val hasVideos = videoConfig.maxCount > 0

    if (!hasImages && !hasVideos) {
        return emptyList()
    }

    return buildList {
        if (hasImages) {
            val imageMimes = imageConfig.mimeTypes
            if (imageMimes.isNotEmpty()) {
                addAll(imageMimes)
            } else {
                add("image/*")
            }
        }
        if (hasVideos) {
            val videoMimes = videoConfig.mimeTypes
            if (videoMimes.isNotEmpty()) {
                addAll(videoMimes)
            } else {
                add("video/*")
            }
        }
    }.distinct()
}

// The rules above under the names and forms the album browser (album/browser) calls.
val SelectMediaPanelParam.effectiveMaxTotalCount: Int get() = getEffectiveMaxTotalCount()
val SelectMediaPanelParam.videoConfigValue get() = videoConfig
val SelectMediaPanelParam.audioConfigValue get() = audioConfig
val SelectMediaPanelParam.imageConfigRef get() = imageConfig

/**
 * The wrapper calls the extension form without a pending extra duration, so that value is 0.
 */
@JvmName("canAddMediaItemTo")
fun canAddMediaItem(param: SelectMediaPanelParam, current: List<MediaItem>, item: MediaItem): Boolean = param.canAddMediaItem(current, item)

/**
 * The extension isSelectionComplete compiles to the same JVM signature as this wrapper, so the
 * wrapper needs its own JVM name to avoid a clash.
 */
@JvmName("isSelectionCompleteFor")
fun isSelectionComplete(param: SelectMediaPanelParam, current: List<MediaItem>): Boolean = param.isSelectionComplete(current)

@JvmName("hasAudioCountLimitOf")
fun hasAudioCountLimit(param: SelectMediaPanelParam): Boolean = param.hasAudioCountLimit

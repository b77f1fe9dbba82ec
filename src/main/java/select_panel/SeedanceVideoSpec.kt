/*
 * Checks and adjusts video size, frame rate and file size against an UploadVideoThreshold, and
 * estimates a bitrate. loadThreshold fetches the limits from app settings; the other functions
 * take them as a parameter defaulting to an empty UploadVideoThreshold(). Throughout, a null or
 * non-positive limit counts as unset and passes. fitPixelArea scales a size into range while
 * keeping its aspect ratio, and floorToEven and ceilToEven turn the sides into even integers of at
 * least 2.
 */
package select_panel

import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi
import app.setting.config.UploadVideoThreshold
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object SeedanceVideoSpec {
    const val DEFAULT_FPS = 30f
    const val ZERO_VALUE = 0
    const val MIN_SIDE = 300
    const val MAX_SIDE = 6000
    const val BITRATE_BASE = 2_500_000.0
    const val REFERENCE_PIXELS = 1_280.0 * 720.0
    const val REFERENCE_FPS = 30.0
    const val MIN_BITRATE = 500_000

    fun loadThreshold(): UploadVideoThreshold {
        // Any exception or null step in the settings lookup yields a default
        // UploadVideoThreshold().
        return runCatching {
            ClaymoreServiceLoader.loadFirstOrNull(SettingApi::class.java)
                ?.getAppSetting()
                ?.referMediaThresholdConfig
                ?.video
                ?.uploadVideoThreshold
        }.getOrNull() ?: UploadVideoThreshold()
    }

    fun resolveFps(sourceFps: Float, threshold: UploadVideoThreshold = UploadVideoThreshold()): Float {
        // Non-positive source fps becomes 30, then min and max clamp in that order; e.g. with
        // limits 24..60, an input of 0 gives 30 and 120 gives 60.
        var targetFps = if (sourceFps > 0f) sourceFps else DEFAULT_FPS
        threshold.minVideoFps?.takeIf { it > 0f }?.let { targetFps = targetFps.coerceAtLeast(it) }
        threshold.maxVideoFps?.takeIf { it > 0f }?.let { targetFps = targetFps.coerceAtMost(it) }
        return targetFps
    }

    fun isFpsInBounds(fps: Float, threshold: UploadVideoThreshold = UploadVideoThreshold()): Boolean {
        val minFps = threshold.minVideoFps
        val maxFps = threshold.maxVideoFps
        val needsFpsCheck = minFps.isValid() || maxFps.isValid()
        // With no positive limit any fps passes, even zero; with one, fps must also be above zero.
        if (!needsFpsCheck) return true
        val minValid = minFps == null || minFps <= ZERO_VALUE || fps >= minFps
        val maxValid = maxFps == null || maxFps <= ZERO_VALUE || fps <= maxFps
        return fps > ZERO_VALUE && minValid && maxValid
    }

    fun isPixelAreaInBounds(
        width: Int,
        height: Int,
        threshold: UploadVideoThreshold = UploadVideoThreshold(),
    ): Boolean {
        if (width <= ZERO_VALUE || height <= ZERO_VALUE) return false
        // Long math avoids Int overflow: 50000 by 50000 is 2,500,000,000, above Int.MAX_VALUE.
        val pixelArea = width.toLong() * height
        return threshold.minVideoPixelArea.isUnsetOr { pixelArea >= it } &&
            threshold.maxVideoPixelArea.isUnsetOr { pixelArea <= it }
    }

    // True when the video breaks any configured limit; invalid sizes yield false.
    fun isNonCompliant(
        width: Int,
        height: Int,
        fps: Float,
        fileSize: Long,
        threshold: UploadVideoThreshold = UploadVideoThreshold(),
    ): Boolean {
        if (width <= ZERO_VALUE || height <= ZERO_VALUE) return false
        val pixelArea = width.toLong() * height.toLong()
        val shortSide = min(width, height)
        val longSide = max(width, height)
        val minArea = threshold.minVideoPixelArea
        val maxArea = threshold.maxVideoPixelArea
        val maxFileSize = threshold.maxVideoFileSize

        var compliant = true
        compliant = compliant && (minArea == null || minArea <= ZERO_VALUE || pixelArea >= minArea)
        compliant = compliant && (maxArea == null || maxArea <= ZERO_VALUE || pixelArea <= maxArea)
        // The side rules hang on the area limits: the short side must reach 300 only when a min
        // area is set, and the long side must stay within 6000 only when a max area is set.
        compliant = compliant && (minArea == null || minArea <= ZERO_VALUE || shortSide >= MIN_SIDE)
        compliant = compliant && (maxArea == null || maxArea <= ZERO_VALUE || longSide <= MAX_SIDE)
        // A file size of zero or less passes the file size check.
        compliant = compliant && (maxFileSize == null || maxFileSize <= ZERO_VALUE || fileSize <= ZERO_VALUE || fileSize <= maxFileSize)

        if (compliant && fps > 0f) {
            compliant = isFpsInBounds(fps, threshold)
        }
        return !compliant
    }

    fun fitPixelArea(
        width: Int,
        height: Int,
        threshold: UploadVideoThreshold = UploadVideoThreshold(),
    ): Pair<Int, Int> {
        val origW = width.toDouble()
        val origH = height.toDouble()
        // Non-positive input yields the smallest even size, 2 by 2.
        if (origW <= 0.0 || origH <= 0.0) return 2 to 2

        val minArea = threshold.minVideoPixelArea?.takeIf { it > 0 }
        val maxArea = threshold.maxVideoPixelArea?.takeIf { it > 0 }
        if (minArea == null && maxArea == null) return width to height

        var curW = origW
        var curH = origH
        var curArea = curW * curH
        var roundAtEnd = false

        // Steps run shrink to max area, grow to min area, clamp the long side to 6000, then raise
        // the short side to 300; each scales both sides by one factor, so the aspect ratio holds
        // and a later step overrides an earlier one.
        if (maxArea != null && curArea > maxArea) {
            val r = sqrt(maxArea / curArea)
            curW *= r
            curH *= r
            curArea = curW * curH
        }
        // Example: 100 by 100 with min area 90000 gives r = 3, so 300 by 300, and roundAtEnd makes
        // the result round up.
        if (minArea != null && curArea < minArea) {
            val r = sqrt(minArea / curArea)
            curW *= r
            curH *= r
            roundAtEnd = true
        }
        if (maxArea != null && max(curW, curH) > MAX_SIDE) {
            val r = MAX_SIDE / max(curW, curH)
            curW *= r
            curH *= r
        }
        if (minArea != null && min(curW, curH) < MIN_SIDE) {
            val r = MIN_SIDE / min(curW, curH)
            curW *= r
            curH *= r
            roundAtEnd = true
        }

        var outputW = if (roundAtEnd) ceilToEven(curW) else floorToEven(curW)
        var outputH = if (roundAtEnd) ceilToEven(curH) else floorToEven(curH)

        val scaledAreaAboveMin = (minArea == null || outputW * outputH >= minArea)
        val scaledShortSideAboveMin = (minArea == null || min(outputW, outputH) >= MIN_SIDE)
        // Flooring can drop just under the minimums, so the result is then rounded up instead.
        if (!scaledAreaAboveMin || !scaledShortSideAboveMin) {
            outputW = ceilToEven(curW)
            outputH = ceilToEven(curH)
        }
        return outputW to outputH
    }

    fun estimateBitrate(pixelCount: Int, fps: Float): Int {
        val pixelRatio = pixelCount / REFERENCE_PIXELS
        val fpsRatio = max(1.0, fps.toDouble()) / REFERENCE_FPS
        // Example: 1920 by 1080 at 60 fps is 2.25 times the reference pixels and 2 times the
        // reference fps, so 2,500,000 × 4.5 = 11,250,000; small inputs floor at 500,000, and fps
        // below 1 counts as 1.
        return max(MIN_BITRATE, (BITRATE_BASE * pixelRatio * fpsRatio).toInt())
    }

    fun floorToEven(value: Double): Int {
        val floor = value.toInt()
        // and -2 clears the lowest bit: 7.9 → 7 → 6, and 1.5 → 1 → 0, which is raised to 2.
        return max(2, floor and -2)
    }

    fun ceilToEven(value: Double): Int {
        val ceil = ceil(value).toInt()
        // Adds 1 to odd values: 6.2 → 7 → 8, while 7.1 → 8 stays 8.
        return max(2, ceil + (ceil and 1))
    }

    // Passes when the limit is unset or non-positive, otherwise defers to [predicate].
    inline fun <T : Number> T?.isUnsetOr(predicate: (T) -> Boolean): Boolean =
        this == null || toDouble() <= 0.0 || predicate(this)

    fun <T : Number> T?.isValid(): Boolean = this?.let { it.toDouble() > 0.0 } ?: false
}

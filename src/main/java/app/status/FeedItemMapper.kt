/*
 * Maps a feed's raw status code and ratio index onto a Status2 variant, reading the error message,
 * error code, progress and first file through extension getters on the feed. The display-item
 * overload runs the same mapping on its wrapped feed.
 */
package app.status

import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getErrorCode
import com.pelneren.moss.common.bean.video.getErrorMessage
import com.pelneren.moss.common.bean.video.getProgressPercent
import com.pelneren.moss.common.bean.video.getFileList
import com.pelneren.moss.common.bean.video.ratioIndex
import com.pelneren.moss.common.bean.video.getStatusValue

/**
 * Convert a [Feed] to a [Status2] by its raw
 * status value and ratio index.
 * Unknown status or ratio values fall back to [Status2.Success].
 */
fun Feed.toItem(): Status2 {
    // Status picks the branch; ratio only matters for the preparing and generating codes, where it
    // picks one of three variants.
    val status = getStatusValue()
    val ratio = ratioIndex

    return when (status) {
        // Ratio 0, 1 and 2 give the first, second and third variant; any other ratio, such as 3,
        // falls back to success.
        11, 12 -> when (ratio) { 0 -> Status2.Preparing.PreparingFirst(getErrorMessage()); 1 -> Status2.Preparing.PreparingSecond(getErrorMessage()); 2 -> Status2.Preparing.PreparingThird(getErrorMessage()); else -> Status2.Success(getErrorMessage()) }
        1 -> {
            val firstFile = getFileList().firstOrNull()
            // If there is no first file or its url is null, the output is an empty string.
            val output = firstFile?.url ?: ""
            when (ratio) { 0 -> Status2.Generating.GeneratingFirst(getProgressPercent(), getErrorMessage(), output); 1 -> Status2.Generating.GeneratingSecond(getProgressPercent(), getErrorMessage(), output); 2 -> Status2.Generating.GeneratingThird(getProgressPercent(), getErrorMessage(), output); else -> Status2.Success(getErrorMessage()) } }
        // Several raw codes share one result, and every unlisted code also ends as success.
        2, 6, 10 -> Status2.Success(getErrorMessage())
        3 -> Status2.Failure.GeneralFailure(getErrorMessage(), getErrorCode())
        5, 14 -> Status2.Failure.SensitiveContent(getErrorMessage(), getErrorCode())
        7 -> Status2.Failure.AppealInProgress(getErrorMessage(), getErrorCode())
        8 -> Status2.Failure.FaceDetectFail(getErrorMessage(), getErrorCode())
        9 -> Status2.Failure.AppealRejected(getErrorMessage(), getErrorCode())
        16 -> Status2.Failure.AppealPending(getErrorMessage(), getErrorCode())
        else -> Status2.Success(getErrorMessage())
    }
}

/**
 * Convert [FeedDisplayItem] to [Status2] through the underlying [Feed].
 */
fun FeedDisplayItem.toItem(): Status2 = feed.toItem()

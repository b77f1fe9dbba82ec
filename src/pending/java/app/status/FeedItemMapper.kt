package app.status

import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.errorCode
import com.pelneren.moss.common.bean.video.errorMessage
import com.pelneren.moss.common.bean.video.generatingType
import com.pelneren.moss.common.bean.video.originFiles
import com.pelneren.moss.common.bean.video.ratioIndex
import com.pelneren.moss.common.bean.video.statusValue

/**
 * Convert a [Feed] to a [Status2] by its raw
 * status value and ratio index.
 * Unknown status or ratio values fall back to [Status2.Success].
 */
fun Feed.toItem(): Status2 {
    val status = statusValue
    val ratio = ratioIndex

    return when (status) {
        // Statuses 11 and 12 both map to a preparing stage picked by ratio index 0 to 2; any other
        // ratio index falls through to Success.
        11, 12 -> when (ratio) { 0 -> Status2.Preparing.PreparingFirst(errorMessage); 1 -> Status2.Preparing.PreparingSecond(errorMessage); 2 -> Status2.Preparing.PreparingThird(errorMessage); else -> Status2.Success(errorMessage) }
        1 -> {
            // Only the first origin file's URL is passed on; with no files or a null URL the
            // output is an empty string.
            val firstFile = originFiles.firstOrNull()
            val output = firstFile?.url ?: ""
            when (ratio) { 0 -> Status2.Generating.GeneratingFirst(generatingType, errorMessage, output); 1 -> Status2.Generating.GeneratingSecond(generatingType, errorMessage, output); 2 -> Status2.Generating.GeneratingThird(generatingType, errorMessage, output); else -> Status2.Success(errorMessage) } }
        // Statuses 2, 6 and 10 all count as success, as does any status not matched below.
        2, 6, 10 -> Status2.Success(errorMessage)
        3 -> Status2.Failure.GeneralFailure(errorMessage, errorCode)
        // Statuses 5 and 14 both map to SensitiveContent.
        5, 14 -> Status2.Failure.SensitiveContent(errorMessage, errorCode)
        7 -> Status2.Failure.InAppeal(errorMessage, errorCode)
        8 -> Status2.Failure.FaceDetectFail(errorMessage, errorCode)
        9 -> Status2.Failure.AppealDenied(errorMessage, errorCode)
        16 -> Status2.Failure.AppealSuccess(errorMessage, errorCode)
        else -> Status2.Success(errorMessage)
    }
}

/**
 * Convert [FeedDisplayItem] to [Status2] through the underlying [Feed].
 */
fun FeedDisplayItem.toItem(): Status2 = feedSource.toItem()

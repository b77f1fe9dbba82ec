package asset

import app.common3.formatMillisAsMmSs
import app.list.ListItem
import app.upload.UploadFileItem
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.getDownloadUrl
import com.pelneren.moss.common.bean.video.getDurationMs
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getMediaId
import com.pelneren.moss.common.bean.video.getMetaDuration

data class AssetItem(
    val uploadFile: UploadFileItem? = null,
    val feed: Feed? = null,
    val fileType: AssetType = AssetType.IMAGE,
) : ListItem {
    val title: String get() {
        return uploadFile?.name ?: feed?.contentInfo?.title ?: ""
    }

    val durationText: String get() {
        // Gated on whole seconds, so a 500 ms upload gets 0 seconds here and shows no text, though
        // getDurationMs would return 500.
        return if (durationSeconds > 0L) {
            formatMillisAsMmSs(durationMs)
        } else {
            ""
        }
    }

    val url: String get() {
        return uploadFile?.id ?: feed?.getDownloadUrl() ?: ""
    }

    val coverUrl: String get() {
        return if (isVideo) {
            // Videos use the video URL itself as the cover.
            videoUrl
        } else if (isSound) {
            uploadFile?.resourceURL ?: feed?.metaInfo?.audioMetaInfo?.mediaInfo?.url ?: ""
        } else {
            uploadFile?.resourceURL
                ?: feed?.feedCoverInfo?.coverURL
                ?: feedCoverUrl
        }
    }

    val videoUrl: String get() {
        return uploadFile?.resourceURL ?: feed?.getMediaId()?.takeIf { it.isNotEmpty() } ?: ""
    }

    val durationSeconds: Long get() {
        // A positive millisecond duration wins over the plain duration, even when it rounds down to zero seconds
        return feed?.getMetaDuration()?.takeIf { it > 0 }
            ?: (uploadFile?.durationMs ?: 0L).takeIf { it > 0 }?.let { it / 1000 }
            ?: uploadFile?.duration
            ?: 0
    }

    /**
     * Upload milliseconds win, and the feed's own milliseconds count only for videos. Otherwise
     * seconds are scaled up, so a meta duration of 65 gives 65000.
     */
    val durationMs: Long get() {
        return uploadFile?.durationMs.takeIf { it != null && it > 0 }
            ?: (if (isVideo) feed?.getDurationMs().takeIf { it != null && it > 0L } else null)
            ?: (durationSeconds * 1000)
    }

    val isVideo: Boolean get() = fileType == AssetType.VIDEO

    val isSound: Boolean get() = fileType == AssetType.SOUND

    @get:JvmName("hasDuration")
    val hasDuration: Boolean get() {
        // Images never report a duration, even if the feed or upload carries one.
        return (isVideo || isSound) && durationSeconds > 0
    }

    val feedCoverUrl: String get() {
        return uploadFile?.coverURL
            ?: feed?.feedCoverInfo?.coverURL
            ?: ""
    }

    /**
     * Feeds are keyed by item id (getFeedTitle gives commonInfo.id), so each feed has its own id.
     * Uploads are keyed by item id.
     */
    override val id: Long
        get() = (feed?.getFeedTitle() ?: uploadFile?.id ?: "").hashCode().toLong()

    // The names the media panel reads the members above under.
    val isAudio: Boolean get() = isSound

    val isImage: Boolean get() = fileType == AssetType.IMAGE

    val name: String get() = title

    val fileTypeRef: AssetType get() = fileType

    val mediaUrl: String get() = videoUrl

    /** The file itself: the video for a video, else the image or sound (see [coverUrl]). */
    val resourceUrl: String get() = if (isVideo) videoUrl else coverUrl
}

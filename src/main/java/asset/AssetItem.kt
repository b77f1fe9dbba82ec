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
    fun getTitle(): String {
        return uploadFile?.name ?: feed?.contentInfo?.title ?: ""
    }

    fun getDurationText(): String {
        // Gated on whole seconds, so a 500 ms upload gets 0 seconds here and shows no text, though
        // getDurationMs would return 500.
        return if (getDurationSeconds() > 0L) {
            formatMillisAsMmSs(getDurationMs())
        } else {
            ""
        }
    }

    fun getUrl(): String {
        return uploadFile?.id ?: feed?.getDownloadUrl() ?: ""
    }

    fun getCoverUrl(): String {
        return if (isVideo()) {
            // Videos use the video URL itself as the cover.
            getVideoUrl()
        } else if (isSound()) {
            uploadFile?.resourceURL ?: feed?.metaInfo?.audioMetaInfo?.mediaInfo?.url ?: ""
        } else {
            uploadFile?.resourceURL
                ?: feed?.feedCoverInfo?.coverURL
                ?: getFeedCoverUrl()
        }
    }

    fun getVideoUrl(): String {
        return uploadFile?.resourceURL ?: feed?.getMediaId()?.takeIf { it.isNotEmpty() } ?: ""
    }

    fun getDurationSeconds(): Long {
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
    fun getDurationMs(): Long {
        return uploadFile?.durationMs.takeIf { it != null && it > 0 }
            ?: (if (isVideo()) feed?.getDurationMs().takeIf { it != null && it > 0L } else null)
            ?: (getDurationSeconds() * 1000)
    }

    fun isVideo(): Boolean = fileType == AssetType.VIDEO

    fun isSound(): Boolean = fileType == AssetType.SOUND

    fun hasDuration(): Boolean {
        // Images never report a duration, even if the feed or upload carries one.
        return (isVideo() || isSound()) && getDurationSeconds() > 0
    }

    fun getFeedCoverUrl(): String {
        return uploadFile?.coverURL
            ?: feed?.feedCoverInfo?.coverURL
            ?: ""
    }

    /**
     * Feeds are keyed by title, so two feeds with the same title get the same id. Uploads are
     * keyed by item id.
     */
    override val id: Long
        get() = (feed?.getFeedTitle() ?: uploadFile?.id ?: "").hashCode().toLong()
}

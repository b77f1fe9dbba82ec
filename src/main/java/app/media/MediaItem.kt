package app.media

import android.net.Uri
import app.common3.formatMillisAsMmSs
import app.list.ListItem

data class MediaItem(
    /** 媒体文件ID */
    val mediaId: Long,

    /** 媒体文件URI */
    val uri: Uri,

    /** 显示名称 */
    val displayName: String,

    /** 媒体文件的 MIME 类型 */
    val mimeType: String,

    /** 时长 */
    val duration: Long = 0,

    /** 文件大小 */
    val fileSize: Long = 0,

    /** 宽度 */
    val width: Int = 0,

    /** 高度 */
    val height: Int = 0,

    /** 修改时间 */
    val dateModified: Long,

    /** 是否为视频 */
    val isVideo: Boolean,

    /** 是否为音频 */
    val isAudio: Boolean = false,

    /** 上传文件 ID */
    val uploadFileId: String? = null,

    /** 上传到的 OSS 路径 */
    val uploadOssPath: String? = null,

    /** 是否存在人脸 */
    val hasFace: Boolean? = null,

    /** 上传用的本地文件 URI */
    val uploadLocalUri: String? = null,

    val coverUrl: String? = null,

    val portraitCharacterId: String? = null,
    val portraitFileId: String? = null,
    val portraitCharacterUrl: String? = null,

    /** The subject found on the uploaded image (its cut-out URL), once detected. */
    val faceInfo: String? = null,

    ) : ListItem {

    /**
     * The list id is the media id, so items sharing a mediaId compare as the same entry.
     */
    override val id: Long
        get() {
            return mediaId
        }

    /**
     * Duration is taken as milliseconds; the default 0 yields the zero-time text.
     */
    val durationText: String
        get() {
            return formatMillisAsMmSs(duration)
        }

    /**
     * True only when both flags are false, so an item flagged as both video and audio is not
     * other.
     */
    val isOther: Boolean
        get() {
            return !isVideo && !isAudio
        }

    /** The name the media panel's rules read [isOther] under. */
    val isImage: Boolean
        get() = isOther

}

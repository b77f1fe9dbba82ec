/*
 * Wraps a media item together with its position in the preview list. id comes only from the media
 * id, while equality and hashCode also include the position. So the same media at two positions
 * shares an id but compares unequal.
 */
package creator.preview

import app.media.MediaItem
import app.list.ListItem

/**
 * 媒体预览页 RecyclerView 的列表项，包装单个 [MediaItem] 与其相对位置索引。
 */
data class MediaPreviewItem(
    val mediaItem: MediaItem,
    val position: Int,
) : ListItem {
    /** Binder 绑定目标：暴露媒体对象。 */
    val media: MediaItem get() = mediaItem

    /** 相对于列表的位置索引。 */
    val positionIndex: Int get() = position

    override val id: Long get() = mediaItem.mediaId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaPreviewItem) return false
        if (mediaItem != other.mediaItem) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mediaItem.hashCode()
        // For example, a mediaItem hash of h at position 3 gives 31*h + 3.
        result = HASH_SEED * result + position.hashCode()
        return result
    }
}

/** [hashCode] 组合用种子素数。 */
private const val HASH_SEED = 31

/*
 * Pairs one picked media entry with its selection options and list position, supplying the list id
 * and the URL to display.
 */
package creator.preview2

import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import app.list.ListItem

/**
 * Image preview item data structure
 */
data class ImagePreviewItem(
    val nativeMedia: NativeMedia,
    val option: SelectImageParam,
    val position: Int = 0
) : ListItem {

    /**
     * Mixes fileId with position before hashing, so one file at two positions can get different
     * ids. Different pairs may still collide.
     */
    override val id: Long
        get() = (nativeMedia.fileId + position).hashCode().toLong()

    /**
     * Get current display URL
     */
    fun getPreviewUrl(): String {
        // With subject detection on, a missing characterUrl gives an empty string rather than
        // falling back to url.
        return if (option.subjectDetect) {
            nativeMedia.characterUrl ?: ""
        } else {
            nativeMedia.url
        }
    }
}

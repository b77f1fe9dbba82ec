package mediapreview

import upload.MediaUploader
import app.media.MediaItem
import com.pelneren.moss.business.creator.api.bean.TargetSize

/**
 * Configuration for replacing media items in the preview screen.
 */
data class MediaPreviewChangeConfig(
    val uploadFileScene: Int,
    val targetSize: TargetSize? = null,
    /**
     * Callback when a media item has been replaced.
     * @param index The index of the replaced media.
     * @param newItem The new MediaItem.
     */
    val onChanged: (index: Int?, newItem: MediaItem) -> Unit,
    /**
     * Callback when a media item has been clipped.
     */
    val onMediaClipped: ((index: Int?, item: MediaItem) -> Unit)? = null,
    /**
     * Clip/duration constraints.
     */
    val clipConfig: ClipConfig? = null,
    /**
     * Optional trim delegate.
     */
    val trimDelegate: MediaUploader? = null
)

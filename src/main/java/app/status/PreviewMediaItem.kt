/*
 * Describes one previewable media file and derives its kind and wildcard mime type from
 * assetFileType.
 */
package app.status

data class PreviewMediaItem(
    val id: String = "",
    val url: String,
    // 0 = video, 1 = image, 2 = audio
    val assetFileType: Int = 1,
    val coverUrl: String? = null,
    val durationMs: Long? = null,
) {
    val mimeType: String
        get() = when {
            isVideo -> "video/*"
            isAudio -> "audio/*"
            else -> "image/*"
        }

    val isVideo: Boolean
        get() = assetFileType == 0

    val isAudio: Boolean
        get() = assetFileType == 2

    /**
     * Any value other than 0 or 2, such as 5, counts as an image.
     */
    val isImage: Boolean
        get() = !isVideo && !isAudio
}

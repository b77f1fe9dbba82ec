package app.video

import android.net.Uri

/**
 * cachedHashCode comes from the data-class hash of uri and audioUri, computed once.
 */
data class VideoModel(
    val uri: Uri,
    val audioUri: Uri? = null,
) {
    // 构造时按 uri 和 audioUri 计算一次的哈希值
    val cachedHashCode = hashCode().toLong()
}

/*
 * Holds a video id with an optional URL list and a uri, both defaulted.
 */
package detail.video

class VideoSource(
    val videoId: String,
    val urls: List<String>? = null,
    val uri: String = ""
)

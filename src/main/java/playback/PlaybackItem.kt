package playback

/** One thing the shared player plays: [key] tells the items apart, [uri] is what is played. */
data class PlaybackItem(
    val key: String,
    val uri: String,
)

package media.model

import androidx.compose.runtime.O3_2

/**
 * The source is kept as a plain string.
 */
@O3_2
data class SubtitleTrack(val label: String, val language: String, val src: String)

/*
 * Value-compared subtitle track: display label, language and source.
 */
package media.model

import androidx.compose.runtime.Stable

@Stable
data class SubtitleTrack(val label: String, val language: String, val src: String)

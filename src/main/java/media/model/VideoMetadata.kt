/*
 * Optional video and audio stream properties, each null until known and settable after
 * construction.
 */
package media.model

import androidx.compose.runtime.Stable

@Stable
data class VideoMetadata(
  var title: String? = null,
  var duration: Long? = null,
  var width: Int? = null,
  var height: Int? = null,
  var bitrate: Long? = null,
  var frameRate: Float? = null,
  var mimeType: String? = null,
  var audioChannels: Int? = null,
  var audioSampleRate: Int? = null
) {
  /**
   * True only when all nine fields are null; one set field, even a zero, makes it false.
   */
  val isEmpty: Boolean
    get() = title == null && duration == null && width == null && height == null &&
        bitrate == null && frameRate == null && mimeType == null &&
        audioChannels == null && audioSampleRate == null
}

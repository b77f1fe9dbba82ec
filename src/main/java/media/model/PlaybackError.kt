/*
 * A closed set of four playback failure kinds, each carrying a message, so a when over
 * PlaybackError can cover every case.
 */
package media.model

sealed class PlaybackError {

  /**
   * 网络错误
   */
  data class NetworkError(
    private val message: String
  ) : PlaybackError() {
    /**
     * Exposes the private constructor message without adding it to the public API.
     */
    val errorMessage: String get() = message
  }

  /**
   * 视频源错误
   */
  data class SourceError(
    private val message: String
  ) : PlaybackError() {
    val errorMessage: String get() = message
  }

  /**
   * 编解码器错误
   */
  data class CodecError(
    private val message: String
  ) : PlaybackError() {
    val errorMessage: String get() = message
  }

  /**
   * 未知错误
   */
  data class UnknownError(
    private val message: String
  ) : PlaybackError() {
    val errorMessage: String get() = message
  }
}

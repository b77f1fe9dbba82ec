/*
 * Progress, success and error state of one story's video save.
 */
package video.save

data class VideoSaveData(
    val storyId: String,
    var success: Boolean = false,
    var error: Boolean = false,
    var progress: Int = 0,
)

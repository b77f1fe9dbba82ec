/*
 * Pairs a save's data with the LiveData that reports it.
 */
package video.save

import androidx.lifecycle.MutableLiveData

data class VideoSaveTask(
    val data: VideoSaveData
) {

    val liveData = MutableLiveData(data)

}

package app.video.model

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common3.intOrDefault
import app.common3.parseUriOrNull
import app.video.VideoModel

class PlayerViewModel(
    val info: VideoInfo,
    private val stateManager: PlayerStateStore = PlayerStateStore()
) {

    val progress = stateManager.progress()
    val playState = stateManager.playState()
    val duration = stateManager.duration()
    val controlsVisible = stateManager.controlsVisible()

    val loading = stateManager.loading()
    val buffering = stateManager.buffering()

    val seeking: MutableLiveData<Boolean> = MutableLiveData(false)
    val durationText: LiveData<String> = duration.map { totalMs ->
        formatTime(totalMs)
    }
    /**
     * Progress minus duration is never positive once clamped, so this text reads 00:00 unless time
     * runs past the end, and it updates only when duration emits.
     */
    val progressText: LiveData<String> = duration.map { totalMs ->
        val remaining = formatTime(
            (this@PlayerViewModel.progress.value.intOrDefault(0) - totalMs).coerceAtLeast(0)
        )
        remaining
    }

    val positionText: LiveData<String> = progress.map { currentMs ->
        formatTime(currentMs)
    }

    fun refresh() {
        stateManager.refresh()
    }

    /**
     * An unparseable video URL falls back to Uri.EMPTY instead of null; a bad audio URL gives
     * null.
     */
    fun getMediaUris(): VideoModel {
        return VideoModel(
            uri = parseUriOrNull(info.videoUrl) ?: Uri.EMPTY,
            audioUri = info.audioUrl?.let { parseUriOrNull(it) },
        )
    }

    /**
     * Adds 400 ms before truncating, so 59,700 ms shows 01:00 rather than 00:59.
     */
    private fun formatTime(millis: Int): String {
        return TimeFormatter.formatTime(millis, 400)
    }
}

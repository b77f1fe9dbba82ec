/*
 * Wraps a PlayerStateStore, exposing its LiveData streams and deriving formatted time strings from
 * progress and duration. It also builds media URIs from the VideoInfo. All streams are taken from
 * the store once, at construction, and refresh is simply passed on to the store.
 */
package app.video.model

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common3.mergeTwo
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

    /**
     * Unlike the other state, seeking is held here rather than taken from the store, and it starts
     * false.
     */
    val seeking: MutableLiveData<Boolean> = MutableLiveData(false)
    val durationText: LiveData<String> = duration.map { totalMs ->
        formatTime(totalMs)
    }
    /**
     * The time left, duration minus progress clamped at zero; it updates when either emits.
     */
    val progressText: LiveData<String> = MediatorLiveData<String>().mergeTwo(progress, duration) { currentMs, totalMs ->
        val remaining = formatTime(
            (totalMs - currentMs).coerceAtLeast(0)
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
     * If parseUriOrNull returns null for videoUrl, Uri.EMPTY is used instead. audioUri is null
     * when audioUrl is null or when parseUriOrNull returns null for it.
     */
    fun getMediaUris(): VideoModel {
        return VideoModel(
            uri = parseUriOrNull(info.videoUrl) ?: Uri.EMPTY,
            audioUri = info.audioUrl?.let { parseUriOrNull(it) },
        )
    }

    /**
     * Adds 400 ms before truncating to whole seconds. For example, 59700 ms becomes 60100 and
     * shows 01:00 instead of 00:59. The offset applies to the duration, position and
     * remaining-time texts alike.
     */
    private fun formatTime(millis: Int): String {
        return TimeFormatter.formatTime(millis, 400)
    }
}

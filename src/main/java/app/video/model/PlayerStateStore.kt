/*
 * Each value lives in its own LiveData starting at 0, IDLE or false. The getters return the
 * mutable objects themselves, so any caller can both observe and write them.
 */
package app.video.model

import androidx.lifecycle.MutableLiveData

/**
 * The live state of one player (position and duration in ms, play state, controls, loading and
 * buffering), written by the player and read by PlayerViewModel.
 */
class PlayerStateStore {
    private val progress = MutableLiveData(0)
    private val playState = MutableLiveData(PlaybackState.IDLE)
    private val duration = MutableLiveData(0)
    private val controlsVisible = MutableLiveData(false)
    private val loading = MutableLiveData(false)
    private val buffering = MutableLiveData(false)

    fun progress(): MutableLiveData<Int> = progress

    fun playState(): MutableLiveData<PlaybackState> = playState

    fun duration(): MutableLiveData<Int> = duration

    fun controlsVisible(): MutableLiveData<Boolean> = controlsVisible

    fun loading(): MutableLiveData<Boolean> = loading

    fun buffering(): MutableLiveData<Boolean> = buffering

    /** Emits every value again, so observers that rebuild their views redraw them. */
    fun refresh() {
        // postValue hands each value to the main thread for delivery, so refresh can run on any
        // thread; LiveData notifies even when the value is unchanged.
        listOf(progress, duration).forEach { it.postValue(it.value) }
        playState.postValue(playState.value)
        listOf(controlsVisible, loading, buffering).forEach { it.postValue(it.value) }
    }
}

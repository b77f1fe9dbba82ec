/*
 * Keeps the current controls mode and turns each change into visibility of the seek bar and both
 * button groups, then tells an optional listener. Play-state changes come in through
 * onPlayerStateChanged, which picks the mode. The config is read only there, so applyConfig must
 * come before PLAYING arrives for its stateOnPlay to apply.
 */
package app.video.model

import android.view.View
import garnovex.databinding.GarnoVexViewBinding

/**
 * Shows the player's controls as the [ControlsState] asks: nothing, the progress bar, or the
 * progress bar with the buttons (also while the user seeks, the progress bar). While playing, the
 * controls follow the config's state on play; a pause brings the buttons back.
 */
class ControlsStateManager(private val binding: GarnoVexViewBinding) {
    private var state = ControlsState.NOTHING
    private var config: PlayerConfig? = null
    private var stateListener: ((ControlsState) -> Unit)? = null

    fun setStateListener(listener: (ControlsState) -> Unit) {
        stateListener = listener
    }

    fun getCurrentState(): ControlsState = state

    fun applyConfig(config: PlayerConfig) {
        this.config = config
    }

    fun applyState(newState: ControlsState) {
        state = newState
        val buttons = newState == ControlsState.SHOW_PROGRESS_AND_BTN
        binding.progressSeekBar.visibility = if (newState == ControlsState.NOTHING) View.GONE else View.VISIBLE
        binding.leftControls.visibility = if (buttons) View.VISIBLE else View.GONE
        binding.rightControls.visibility = if (buttons) View.VISIBLE else View.GONE
        // playerControls may be absent, so the flag is written only when both it and
        // controlsVisible exist.
        binding.playerControls?.controlsVisible?.value = buttons
        // Called on every applyState, even when the state did not change.
        stateListener?.invoke(newState)
    }

    fun showControls() = applyState(ControlsState.SHOW_PROGRESS_AND_BTN)

    fun onPlayerStateChanged(playState: PlaybackState) {
        when (playState) {
            // Before applyConfig, or with a null config, playing hides everything because NOTHING
            // is the fallback.
            PlaybackState.PLAYING -> applyState(config?.stateOnPlay ?: ControlsState.NOTHING)
            PlaybackState.PAUSE -> applyState(ControlsState.SHOW_PROGRESS_AND_BTN)
            else -> Unit
        }
    }
}

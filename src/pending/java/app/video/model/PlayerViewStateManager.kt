/*
 * Switches overlay views on a GarnoVexViewBinding between ControlsState groups. Each state maps to
 * a list of views, and applying a state shows that list and hides every other listed view.
 * Entering SHOW_PROGRESS_AND_BTN posts a 3000 ms hide on the root view, which falls back to
 * NOTHING; any other state cancels that hide. Playback state changes drive the transitions.
 * applyConfig edits the button group in place, so its effect shows on the next applyState.
 */
package app.video.model

import android.view.View
import garnovex.databinding.GarnoVexViewBinding

class PlayerViewStateManager(private val binding: GarnoVexViewBinding) {
    var currentState = ControlsState.NOTHING
        private set
    /**
     * Only the SHOW_PROGRESS_AND_BTN list is mutable, which is what lets applyConfig edit it.
     */
    private val viewsByState = mutableMapOf<ControlsState, List<View>>()
    /**
     * One shared instance is needed because removeCallbacks only cancels the same Runnable that
     * was posted.
     */
    private val hideRunnable: Runnable by lazy { createHideAction(this) }
    private var stateListener: ((ControlsState) -> Unit)? = null

    init {
        viewsByState[ControlsState.NOTHING] = emptyList()
        viewsByState[ControlsState.SHOW_PROGRESS] = listOf(binding.errorText)
        viewsByState[ControlsState.USER_SEEK] =
            listOf(binding.topShadow, binding.leftControls, binding.loadingProgress)
        viewsByState[ControlsState.SHOW_PROGRESS_AND_BTN] = mutableListOf(
            binding.videoBackIv,
            binding.videoMoreIv,
            binding.videoPlayIv,
            binding.progressAndDurationLeftLyt,
            binding.videoProgressBarBottom,
            binding.topControlMask,
            binding.bottomControlMask,
        )
    }

    private fun createHideAction(manager: PlayerViewStateManager): Runnable {
        return Runnable {
            hideControlsIfPlaying(manager)
        }
    }

    /**
     * Checks the state when it runs, so a hide that is still pending does nothing once the
     * controls have moved to another state.
     */
    private fun hideControlsIfPlaying(manager: PlayerViewStateManager) {
        if (manager.currentState == ControlsState.SHOW_PROGRESS_AND_BTN) {
            manager.applyState(ControlsState.NOTHING)
        }
    }

    fun cancelHide() {
        binding.root.removeCallbacks(hideRunnable)
    }

    /**
     * Removing first keeps at most one hide pending, so repeated calls restart the 3000 ms
     * countdown instead of stacking.
     */
    fun scheduleHide() {
        binding.root.removeCallbacks(hideRunnable)
        binding.root.postDelayed(hideRunnable, 3000L)
    }

    /**
     * PLAYING and BUFFERING only restart the hide timer while buttons are shown. PAUSE shows the
     * buttons, and LOADING and IDLE hide everything.
     */
    fun onPlayerStateChanged(state: PlaybackState) {
        when (state) {
            PlaybackState.PLAYING -> {
                if (currentState == ControlsState.SHOW_PROGRESS_AND_BTN) {
                    scheduleHide()
                }
            }

            PlaybackState.PAUSE -> applyState(ControlsState.SHOW_PROGRESS_AND_BTN)
            PlaybackState.LOADING -> applyState(ControlsState.NOTHING)
            PlaybackState.IDLE -> applyState(ControlsState.NOTHING)
            PlaybackState.BUFFERING -> {
                if (currentState == ControlsState.SHOW_PROGRESS_AND_BTN) {
                    scheduleHide()
                }
            }
        }
    }

    fun setStateListener(listener: (ControlsState) -> Unit) {
        stateListener = listener
    }

    /**
     * Skipping the reapply when the buttons are already shown stops a repeat call from restarting
     * the hide timer.
     */
    fun showControls() {
        if (currentState != ControlsState.SHOW_PROGRESS_AND_BTN) {
            applyState(ControlsState.SHOW_PROGRESS_AND_BTN)
        }
    }

    /**
     * When the back button leaves the group, it is set to GONE here because applyState only
     * touches listed views. The same holds for the more button, which is kept only when loop is
     * set. The contains checks stop repeated calls from adding duplicates.
     */
    fun applyConfig(config: PlayerConfig) {
        listOf(
            ControlsState.SHOW_PROGRESS_AND_BTN,
        ).forEach { state ->
            // Only mutable view lists can be adjusted by the config
            val views = viewsByState[state] as? MutableList<View> ?: return@forEach

            if (config.fullscreen) {
                if (!views.contains(binding.videoBackIv)) {
                    views.add(binding.videoBackIv)
                }
            } else {
                views.remove(binding.videoBackIv)
                binding.videoBackIv.visibility = View.GONE
            }
            if (config.loop) {
                if (!views.contains(binding.videoMoreIv)) {
                    views.add(binding.videoMoreIv)
                }
            } else {
                views.remove(binding.videoMoreIv)
                binding.videoMoreIv.visibility = View.GONE
            }
        }
    }

    /**
     * Visibility is set by membership in the target list. For example, USER_SEEK shows topShadow,
     * leftControls and loadingProgress, and sets errorText and all seven button views to GONE. The
     * listener fires last, after the views and the timer match the new state.
     */
    fun applyState(state: ControlsState) {
        currentState = state
        val visibleViews = viewsByState[state] ?: emptyList()
        viewsByState.values.forEach { views ->
            views.forEach { view ->
                view.visibility = if (visibleViews.contains(view)) View.VISIBLE else View.GONE
            }
        }
        if (state == ControlsState.SHOW_PROGRESS_AND_BTN) {
            scheduleHide()
        } else {
            cancelHide()
        }
        stateListener?.invoke(state)
    }

}

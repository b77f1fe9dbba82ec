/*
 * Only PLAYING and PAUSE move the controls in ControlsStateManager; the rest leave them as they
 * are.
 */
package app.video.model

/** State of a player, as the player views show it. */
enum class PlaybackState {
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSE,
}

/*
 * USER_SEEK, like SHOW_PROGRESS, shows only the progress bar in ControlsStateManager.
 */
package app.video.model

/** Which player controls are shown. */
enum class ControlsState {
    NOTHING,
    SHOW_PROGRESS,
    SHOW_PROGRESS_AND_BTN,
    USER_SEEK,
}

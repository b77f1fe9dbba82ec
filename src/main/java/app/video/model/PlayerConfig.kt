/*
 * Player settings where only pageName and sourcePage lack defaults, so every construction must
 * pass both.
 */
package app.video.model

class PlayerConfig(
    val showControls: Boolean = false,
    val fullscreen: Boolean = false,
    val loop: Boolean = false,
    val aspectRatio: Float = 1.3333334f,
    val stateOnPlay:  ControlsState = ControlsState.NOTHING,
    val pageName:  String ,
    val sourcePage:  String,
)

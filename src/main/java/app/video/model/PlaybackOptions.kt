/*
 * Immutable playback settings with defaults; muted, keepScreenOn, showControls and source are
 * private and can only be read through their getter functions.
 */
package app.video.model

import player.AudioPlayer

class PlaybackOptions(
    val autoPlay: Boolean = false,
    val startPositionMs: Long = 0,
    private val muted: Boolean = false,
    private val keepScreenOn: Boolean = true,
    private val showControls: Boolean = true,
    private val source: AudioPlayer.ScaleType? = null,
    val fullscreen: Boolean = false,
    val preload: Boolean = false
) {


    fun getMuted(): Boolean = muted

    /**
     * Null unless a scale type was passed in.
     */
    fun getSource(): AudioPlayer.ScaleType? = source

    fun getKeepScreenOn(): Boolean = keepScreenOn

    fun getShowControls(): Boolean = showControls

}

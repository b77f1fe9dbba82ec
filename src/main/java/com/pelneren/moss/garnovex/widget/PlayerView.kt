package com.pelneren.moss.garnovex.widget

import android.view.SurfaceView
import android.view.TextureView
import android.widget.ImageView
import app.video.model.ControlsState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel

/**
 * A view that shows a video: the surface the player draws on, the cover shown before the first
 * frame, and the controls, whose taps and seeks go to the [listeners].
 */
interface PlayerView {
    val listeners: MutableList<PlayerViewListener>

    val surfaceView: SurfaceView?
        get() = null

    val textureView: TextureView?
        get() = null

    val coverView: ImageView?

    fun addListener(listener: PlayerViewListener) {
        listeners += listener
    }

    fun removeListener(listener: PlayerViewListener) {
        listeners -= listener
    }

    /** Shows [model]'s video with [viewConfig]'s controls. */
    fun bind(model: PlayerViewModel, viewConfig: PlayerConfig)

    /** Forgets the bound video. */
    fun reset()

    fun setStateCallback(callback: StateCallback)

    /** What the user does on the player's controls. */
    interface PlayerViewListener {
        fun onProgressChanged(progress: Int) {}
        fun onSeekStart() {}
        fun onSeekStop(progress: Int) {}
        fun onSingleTap() {}
        fun onDoubleTap(x: Float, y: Float) {}
        fun onPrev() {}
        fun onNext() {}
        fun onPlayingChanged(isPlaying: Boolean) {}
    }

    /** Told when the controls change between hidden, progress only, and progress with buttons. */
    fun interface StateCallback {
        fun onStateChanged(state: ControlsState)
    }
}

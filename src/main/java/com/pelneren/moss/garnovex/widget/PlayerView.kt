/*
 * The contract a video view gives the player code. An implementation supplies a SurfaceView or a
 * TextureView for drawing, a cover image, and a listener list. The default members derive the
 * surface kind and context from whichever drawing view exists. bind attaches a video and its
 * config, reset undoes it, and control events go out through PlayerViewListener and StateCallback.
 */
package com.pelneren.moss.garnovex.widget

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import android.widget.ImageView
import app.video.model.ControlsState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.model.SurfaceType

/**
 * A view that shows a video: the surface the player draws on, the cover shown before the first
 * frame, and the controls, whose taps and seeks go to the [listeners].
 */
interface PlayerView {
    /**
     * The list is mutable so the default add and remove methods can change it. Each implementation
     * owns the storage.
     */
    val listeners: MutableList<PlayerViewListener>

    val surfaceView: SurfaceView?
        get() = null

    /**
     * Both drawing views default to null, so an implementation must override at least one of them.
     */
    val textureView: TextureView?
        get() = null

    val coverView: ImageView?

    /** The kind of view the player draws on: the surface view when there is one. */
    val surfaceType: SurfaceType
        get() = if (surfaceView != null) SurfaceType.SurfaceView else SurfaceType.TextureView

    /** The context the player is built in: that of the view it draws on. */
    val surfaceContext: Context
        get() = requireNotNull(surfaceView ?: textureView).context

    fun addListener(listener: PlayerViewListener) {
        // Duplicates are kept: adding the same listener twice stores it twice, and each remove
        // takes out one copy.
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
        // Every callback has an empty default, so a listener overrides only the ones it needs.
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

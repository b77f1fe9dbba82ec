/*
 * Attaches the holder's surface to the player when it is created and detaches that same surface
 * when it is destroyed; size changes need nothing.
 */
package com.pelneren.moss.business.creator.impl.video_trim

import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer

/** Hands the preview's surface to the player while it exists. */
class PlayerSurfaceCallback(private val player: ExoPlayer) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) = player.setVideoSurface(holder.surface)

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) = player.clearVideoSurface(holder.surface)
}

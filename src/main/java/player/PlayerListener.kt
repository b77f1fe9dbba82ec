/*
 * Every callback has an empty body, so an owner overrides only what it needs. PlayerManager, for
 * one, overrides onStateChanged alone to catch the End state.
 */
package player

import androidx.media3.common.Player
import app.video.VideoModel

/** What a player tells its owner; each callback does nothing unless the owner overrides it. */
interface PlayerListener {
    fun onStateChanged(state: AudioPlayer.PlayerState) {}

    fun onModelChanged(model: VideoModel) {}

    fun onError(error: String) {}

    fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    fun onVideoSizeChanged(width: Int, height: Int) {}

    fun onPrepared() {}

    fun onFirstFrame() {}
}

/*
 * play builds the player on first use and reuses it for every later item until releaseAll drops
 * it; the next play then builds a new one. Each notification passes current with a playing flag.
 * stop and resume keep current, so listeners can tell a pause from a new item.
 */
package player

import android.net.Uri
import app.video.VideoModel
import appenv.AppContext
import java.util.concurrent.CopyOnWriteArrayList
import playback.PlaybackItem

/**
 * The one player the preview pages share for audio: one [PlaybackItem] at a time; its listeners
 * hear each start and stop (a played-out item counts as stopped). [releaseAll] lets the player go.
 */
object PlayerManager {

    interface PlayerListener {
        fun onPlayStateChanged(item: PlaybackItem?, isPlaying: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<PlayerListener>()
    private var player: AudioPlayer? = null
    private var current: PlaybackItem? = null

    fun addListener(listener: PlayerListener) {
        // The membership check keeps a listener from being added twice, so it hears each change
        // once.
        if (listener !in listeners) listeners += listener
    }

    fun removeListener(listener: PlayerListener) {
        listeners -= listener
    }

    fun play(item: PlaybackItem) {
        val p = player ?: AudioPlayer.Builder().build(AppContext.get().context).also { created ->
            created.addListener(object : player.PlayerListener {
                override fun onStateChanged(state: AudioPlayer.PlayerState) {
                    // Reaching End reports stopped but leaves the item current.
                    if (state == AudioPlayer.PlayerState.End) notifyState(false)
                }
            })
            player = created
        }
        current = item
        p.setModel(VideoModel(Uri.parse(item.uri)))
        p.prepare()
        p.play()
        notifyState(true)
    }

    fun resume() {
        val p = player ?: return
        p.play()
        notifyState(true)
    }

    fun stop() {
        val p = player ?: return
        p.pause()
        // This pauses rather than stops, so resume continues from the same position.
        notifyState(false)
    }

    fun isPlaying(): Boolean = player?.isPlaying() == true

    fun currentItem(): PlaybackItem? = current

    /**
     * A negative duration from the player reads as 0, and so does having no player.
     */
    fun duration(): Long = player?.duration?.coerceAtLeast(0L) ?: 0L

    fun position(): Long = player?.currentPosition ?: 0L

    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    fun releaseAll() {
        player?.release()
        player = null
        current = null
    }

    private fun notifyState(playing: Boolean) {
        listeners.forEach { it.onPlayStateChanged(current, playing) }
    }
}

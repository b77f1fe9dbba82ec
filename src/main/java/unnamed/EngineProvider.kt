/*
 * Keeps one lazily built audio player, configured from the playback options passed on the first
 * request. Later calls return that same instance and ignore new options until releaseEngine frees
 * it and clears the field, so the next call builds a fresh one.
 */
package unnamed

import android.content.Context
import player.AudioPlayer
import app.video.model.PlaybackOptions

class EngineProvider {

    var engine: AudioPlayer? = null
        private set

    fun getOrCreateEngine(context: Context, config: PlaybackOptions): AudioPlayer {
        if (engine == null) {
            engine = AudioPlayer.Builder()
                .build(context, config.getMuted()).apply {
                    setPlayWhenReady(config.autoPlay)
                    setKeepScreenOn(config.getKeepScreenOn())
                    config.getSource()?.let { source ->
                        setScaleType(source)
                    }
                    setPreload(config.preload)
                }
        }
        return engine!!
    }

    fun releaseEngine() {
        engine?.release()
        engine = null
    }
}

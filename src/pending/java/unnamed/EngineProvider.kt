package unnamed

import android.content.Context
import app.player.AudioPlayer
import app.video.model.PlaybackOptions

class EngineProvider {

    var engine: AudioPlayer? = null
        private set

    /**
     * The config is applied only when the engine is built; later calls return the cached engine
     * and ignore a different config.
     */
    fun getOrCreateEngine(context: Context, config: PlaybackOptions): AudioPlayer {
        if (engine == null) {
            engine = AudioPlayer.Builder()
                .build(context, config.muted).apply {
                    setAutoPlay(config.autoPlay)
                    setKeepScreenOn(config.keepScreenOn)
                    config.source?.let { source ->
                        setSource(source)
                    }
                    setPreload(config.preload)
                }
        }
        return engine!!
    }

    fun releaseEngine() {
        // Clearing the reference lets the next getOrCreateEngine build a fresh player.
        engine?.release()
        engine = null
    }
}

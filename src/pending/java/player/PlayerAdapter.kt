package player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import ba.G1_2
import ba.K1_2
import ba.W0_2
import ba.n_2
import ba.p_2
import ba.u_2
import ca.b_2
import da.e_2
import eb.z_2
import Ja.I_2
import Ja.T_2
import Ja.a0_2
import Za.D_2
import Za.r_2
import app.video.VideoModel
import media.loader.VideoLoader
import playback.AudioPlayer
import playback.AudioPlayer.PlayerState
import playback.AudioPlayer.ScaleType
import options.LoaderConfig
import callback.PlayerEventListener
import callback.PlayerListener

class PlayerAdapter(
    val context: Context,
    val config: LoaderConfig,
    // 分离音频控制
    private val separateAudio: Boolean = false
) : AudioPlayer {

    var loadControl: n_2
    private val player: u_2
    private var currentModel: VideoModel? = null
    private var savedVolume: Float = -1F

    /**
     * The buffer values are ordered: minimum 3000 up to maximum 50000, with 1000 needed to start
     * playing and 2000 as the last argument. The loadControl must be built before the player,
     * because the player builder takes it.
     */
    init {
        loadControl = n_2.a_2()
            .d(
                3000, /* 最小缓冲区 */
                50000, /* 最大缓冲区 */
                /* 刚开始播放时的缓冲区大小 */1000,
                2000
            )
            .a()

        /* 当主要解码渲染初始化失败时，尝试使用解码扩展渲染 */
        val renderersFactory = p_2(context).apply { q(true) }
        player = u_2.c_2(context, renderersFactory)
            .apply { d0(loadControl) }
            .w()
    }

    private class PlayerEventForwarder(
        private val listener: PlayerListener,
        private val adapter: PlayerAdapter
    ) : K1_2.g_2 {

        /**
         * Unknown states send no change but are still logged.
         */
        override fun I(playbackState: Int) {
            when (playbackState) {
                1 -> listener.onStateChanged(PlayerState.Idle)
                3 -> listener.onStateChanged(PlayerState.Ready)
                2 -> listener.onStateChanged(PlayerState.Buffering)
                4 -> listener.onStateChanged(PlayerState.End)
            }
            // The id is taken from the last path segment of the current item's uri. It is null
            // when there is no current item.
            val videoId = adapter.player.x1()?.c?.a?.lastPathSegment
            adapter.config.log(Log.DEBUG, "GarnoVex", "videoId: $videoId onPlaybackStateChanged $playbackState")
        }

        /**
         * Only the repeat reason is forwarded. It reports the same currentModel again, and nothing
         * is sent if setModel was never called.
         */
        override fun f0(mediaItem: W0_2?, reason: Int) {
            when (reason) {
                // MEDIA_ITEM_TRANSITION_REASON_REPEAT
                0 -> {
                    val model = adapter.currentModel ?: return
                    listener.onModelChanged(model)
                }
            }
        }

        override fun s0(error: G1_2) {
            listener.onError(error.toString())
        }

        override fun d(
            oldPosition: K1_2.k_2,
            newPosition: K1_2.k_2,
            reason: Int
        ) {
            listener.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun u(playWhenReady: Boolean, reason: Int) {
            listener.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        override fun D(videoSize: z_2) {
            listener.onVideoSizeChanged(videoSize.a, videoSize.b)
        }
    }

    override fun setPlayWhenReady(b: Boolean) {
        player.w0(b)
    }

    /**
     * currentModel is set first so that the repeat callback reports this model.
     */
    override fun setModel(model: VideoModel) {
        this.currentModel = model
        val dataSourceFactory = D_2
            .a_2(context, PlayerCache.getCacheDataSourceFactory())

        // Without separate audio, only the model's main uri is played. Any audio uri is ignored.
        if (!separateAudio) {
            val mediaSource = buildMediaSource(dataSourceFactory, model.uriValue)
            player.b2(mediaSource)
        } else {
            // The audio attributes and focus handling are set again on every setModel call in this
            // mode.
            player.f0(
                e_2.e_3()
                    .c(2) // AUDIO_CONTENT_TYPE_MUSIC
                    .f(1) // USAGE_MEDIA
                    .a(),
                true /* handleAudioFocus */
            )
            val videoSource = buildMediaSource(dataSourceFactory, model.uriValue)
            val audioSource =
                model.getAudioUriOrNull()?.let { buildMediaSource(dataSourceFactory, it) }

            // When there is no audio uri, the video source plays alone rather than failing.
            val finalMediaSource = if (audioSource != null) {
                T_2(videoSource, audioSource)
            } else {
                videoSource
            }
            player.b2(finalMediaSource)
        }
        // 已经设置后，取消就不管了
        VideoLoader.instance.cancel(model)
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun seekTo(time: Long) {
        player.m(time)
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * The size is read twice, so the two values can come from different reads.
     */
    override fun getVideoSize(): Pair<Int, Int> {
        return player.r().a to player.r().b
    }

    /**
     * CENTER fits the whole frame and CENTER_CROP fills the view by cropping, as the labels below
     * say.
     */
    override fun setScaleType(scaleType: ScaleType) {
        when (scaleType) {
            // VIDEO_SCALING_MODE_SCALE_TO_FIT
            ScaleType.CENTER -> player.o(1)
            // VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            ScaleType.CENTER_CROP -> player.o(2)
        }
    }

    override fun setSurfaceView(surfaceView: SurfaceView) {
        player.u(surfaceView)
    }

    override fun clearSurfaceView(surfaceView: SurfaceView) {
        player.M(surfaceView)
    }

    override fun setTextureView(textureView: TextureView) {
        player.A(textureView)
    }

    override fun clearTextureView(textureView: TextureView) {
        player.I(textureView)
    }

    override fun setPauseAtEndOfMedia(pause: Boolean) {
        player.G(pause)
    }

    // 单曲循环或关闭循环
    override fun setLooping(looping: Boolean) {
        // Per the comment above, 1 loops the current item and 0 turns looping off. No other mode
        // is reachable from here.
        if (looping) {
            player.l(1)
        } else {
            player.l(0)
        }
    }

    override fun prepare() {
        player.f()
    }

    // 当前位置是否处在正在缓存的状态
    override fun isLoading(): Boolean {
        return player.a0()
    }

    override fun mute() {
        // The volume is saved before it is set to 0 so that unmute can put it back.
        savedVolume = player.J()
        player.n(0F)
    }

    override fun addListener(listener: PlayerEventListener) {
        // Each call adds a new listener object and never removes one, so calling it twice gives
        // duplicate events.
        player.h2(object : b_2 {
            // Durations are measured from the latest load-started event. Before any such event,
            // they are measured from when this listener was registered.
            var lastTimeMs = SystemClock.elapsedRealtime()

            @SuppressLint("SwitchIntDef")
            override fun d0(player: K1_2, events: b_2.c_2) {
                // Every flag in the batch is logged before any is handled.
                if (events.e() > 0) {
                    for (index in 0 until events.e()) {
                        val eventTime = events.d(events.c(index))
                        config.log(
                            Log.DEBUG, "GarnoVex",
                            "onEvents flag:${events.c(index)} ${eventTime.j} ${eventTime.e}"
                        )
                    }
                }

                val currentMediaItem = this@PlayerAdapter.player.x1()
                val videoId = currentMediaItem?.c?.a?.lastPathSegment

                // The flags are handled in the order the events object returns them. A single
                // batch can report several milestones with the same duration.
                if (events.e() > 0) {
                    for (index in 0 until events.e()) {
                        when (events.c(index)) {
                            // EVENT_LOAD_STARTED
                            1000 -> {
                                lastTimeMs = SystemClock.elapsedRealtime()
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_LOAD_STARTED"
                                )
                                listener.onPlayerEvent(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.EventType.loadStarted()
                                    )
                                )
                            }
                            // EVENT_AUDIO_DECODER_INITIALIZED
                            1008 -> {
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_AUDIO_DECODER_INITIALIZED duration:$duration"
                                )
                                listener.onPlayerEvent(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.EventType.audioDecoderInitialized(),
                                        duration
                                    )
                                )
                            }
                            // EVENT_RENDERED_FIRST_FRAME
                            26 -> {
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_RENDERED_FIRST_FRAME duration:$duration"
                                )
                                listener.onPlayerEvent(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.EventType.renderedFirstFrame(),
                                        duration
                                    )
                                )
                            }
                            // EVENT_VIDEO_DECODER_INITIALIZED
                            1016 -> {
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_VIDEO_DECODER_INITIALIZED duration:$duration"
                                )
                                listener.onPlayerEvent(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.EventType.videoDecoderInitialized(),
                                        duration
                                    )
                                )
                            }
                            // EVENT_VIDEO_ENABLED
                            1015 -> {
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_VIDEO_ENABLED duration:$duration"
                                )
                            }
                            // EVENT_PLAYER_RELEASED
                            1028 -> {
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_PLAYER_RELEASED"
                                )
                                listener.onPlayerEvent(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.EventType.playerReleased(),
                                        duration
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    override fun pause() {
        player.pause()
    }

    override fun stop() {
        player.stop()
    }

    override fun play() {
        player.g()
    }

    override fun getState(): PlayerState {
        // Any state value outside 1 to 4 reads as Idle.
        return when (player.e()) {
            1 -> PlayerState.Idle
            3 -> PlayerState.Ready
            2 -> PlayerState.Buffering
            4 -> PlayerState.End
            else -> PlayerState.Idle
        }
    }

    override fun release() {
        player.release()
    }

    override fun unmute() {
        // -1 marks "no saved volume", so unmute without a prior mute does nothing. Calling mute
        // twice saves 0 the second time, and unmute then restores 0, not the first volume.
        if (savedVolume != -1F) {
            player.n(savedVolume)
            savedVolume = -1F
        }
    }

    /**
     * Each call wraps the listener in a new forwarder. Adding the same listener twice delivers
     * every callback twice.
     */
    override fun addEventListener(listener: PlayerListener) {
        val eventForwarder = PlayerEventForwarder(listener, this)
        player.f2(eventForwarder)
    }

    fun buildMediaSource(
        dataSourceFactory: r_2.a_2,
        uri: Uri
    ): I_2 {
        // Any scheme starting with "http" (so https too) takes the first branch; a null scheme or
        // any other scheme, such as file or content, takes the second.
        return if (uri.scheme?.startsWith("http") == true) {
            a0_2.b_2(dataSourceFactory)
                .e(W0_2.e(uri))
        } else {
            val factory = Ja.p_2(context)
            factory.e(W0_2.e(uri))
        }
    }
}

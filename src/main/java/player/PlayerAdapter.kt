/*
 * Wraps a Media3 ExoPlayer behind the AudioPlayer interface, so callers can drive playback,
 * surfaces, volume and looping without touching the player directly. setModel turns a VideoModel
 * into a media source and can merge in a separate audio track. Playback starts once prepare runs,
 * either at once when preload is set or when the caller calls prepare. Player callbacks reach the
 * app in two ways: addListener wraps a PlayerListener in PlayerEventForwarder, which maps Media3
 * states and events onto PlayerListener calls, and addEventListener installs an analytics listener
 * that times startup milestones from the last load start and reports them as PlayerEvent codes.
 * The attached view, the keep-screen-on flag and the saved volume are kept in fields, so settings
 * made before a view is attached or before a mute still apply afterwards.
 */
package player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.protocol.PlayerEventListener
import app.video.VideoModel
import config.LoaderConfig
import media.loader.VideoLoader
import player.AudioPlayer.PlayerState
import player.AudioPlayer.ScaleType

/**
 * separateAudio decides in setModel whether the model's audioUri is merged in as its own track;
 * with the default false, audioUri is ignored.
 */
class PlayerAdapter(
    val context: Context,
    val config: LoaderConfig,
    // 分离音频控制
    private val separateAudio: Boolean = false
) : AudioPlayer {

    /**
     * The four durations are, in order, minimum buffer, maximum buffer, buffer needed to start
     * playback and buffer needed after a rebuffer, all in milliseconds. Loading continues until at
     * least 3 s is buffered and stops at 50 s, and playback starts once 1 s is ready, or 2 s after
     * a stall. The instance is handed to the player builder in init, so assigning a new one later
     * does not change the running player.
     */
    var loadControl: DefaultLoadControl
    private val player: ExoPlayer
    private var currentModel: VideoModel? = null
    /**
     * -1 means no volume is saved; mute stores the current volume here, and unmute restores it
     * only when it is not -1 and then resets it, so unmute without a prior mute does nothing.
     */
    private var savedVolume: Float = -1F
    /**
     * Remembered so that a view attached after setKeepScreenOn still receives the flag.
     */
    private var keepScreenOn = false
    private var preload = false
    /**
     * Last view passed to setSurfaceView or setTextureView; the clear methods do not reset it, so
     * setKeepScreenOn keeps acting on that view.
     */
    private var surface: android.view.View? = null

    init {
        loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                3000, /* 最小缓冲区 */
                50000, /* 最大缓冲区 */
                /* 刚开始播放时的缓冲区大小 */1000,
                2000
            )
            .build()

        /* 当主要解码渲染初始化失败时，尝试使用解码扩展渲染 */
        val renderersFactory = DefaultRenderersFactory(context).apply { setEnableDecoderFallback(true) }
        // The single ExoPlayer instance is created here and reused for every model set on this
        // adapter until release.
        player = ExoPlayer.Builder(context, renderersFactory)
            .apply { setLoadControl(loadControl) }
            .build()
    }

    /**
     * Each instance binds one PlayerListener to this adapter; it reads the adapter's player and
     * currentModel, which is why it takes the adapter as well as the listener.
     */
    private class PlayerEventForwarder(
        private val listener: PlayerListener,
        private val adapter: PlayerAdapter
    ) : Player.Listener {

        /**
         * The numbers are Media3's playback states: 1 idle, 2 buffering, 3 ready, 4 ended; any
         * other value sends no state change but is still logged.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                1 -> listener.onStateChanged(PlayerState.Idle)
                3 -> listener.onStateChanged(PlayerState.Ready)
                2 -> listener.onStateChanged(PlayerState.Buffering)
                4 -> listener.onStateChanged(PlayerState.End)
            }
            // The logged id is the last path segment of the current item's URI, so a URI ending in
            // /v/abc.mp4 logs abc.mp4; it is null when no item is set.
            val videoId = adapter.player.currentMediaItem?.localConfiguration?.uri?.lastPathSegment
            adapter.config.log(Log.DEBUG, "GarnoVex", "videoId: $videoId onPlaybackStateChanged $playbackState")
        }

        /**
         * Only repeat transitions are forwarded, reporting again the model last given to setModel;
         * other reasons are ignored, and nothing is sent if no model has been set.
         */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            when (reason) {
                // MEDIA_ITEM_TRANSITION_REASON_REPEAT
                0 -> {
                    val model = adapter.currentModel ?: return
                    listener.onModelChanged(model)
                }
            }
        }

        /**
         * The listener receives only the exception's string form, not the exception itself or its
         * error code.
         */
        override fun onPlayerError(error: PlaybackException) {
            listener.onError(error.toString())
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            listener.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            listener.onPlayWhenReadyChanged(playWhenReady, reason)
        }

        override fun onRenderedFirstFrame() {
            listener.onFirstFrame()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            listener.onVideoSizeChanged(videoSize.width, videoSize.height)
        }
    }

    override fun setPlayWhenReady(b: Boolean) {
        player.playWhenReady = b
    }

    override fun getPlayWhenReady(): Boolean {
        return player.playWhenReady
    }

    /**
     * The model is stored first so that a later repeat transition can report it. The data source
     * factory wraps the shared cache data source factory from VideoCacheManager, but
     * buildMediaSource uses it only for http and https URIs.
     */
    override fun setModel(model: VideoModel) {
        this.currentModel = model
        val dataSourceFactory = DefaultDataSource
            .Factory(context, VideoCacheManager.cacheDataSourceFactory)

        if (!separateAudio) {
            val mediaSource = buildMediaSource(dataSourceFactory, model.uri)
            player.setMediaSource(mediaSource)
        } else {
            // In separate-audio mode the player declares media usage with music content and
            // handles audio focus itself; the single-source branch above sets no audio attributes.
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(2) // AUDIO_CONTENT_TYPE_MUSIC
                    .setUsage(1) // USAGE_MEDIA
                    .build(),
                true /* handleAudioFocus */
            )
            val videoSource = buildMediaSource(dataSourceFactory, model.uri)
            val audioSource =
                model.audioUri?.let { buildMediaSource(dataSourceFactory, it) }

            // MergingMediaSource plays the video and audio sources side by side as one item; when
            // the model has no audioUri, only the video source is used.
            val finalMediaSource = if (audioSource != null) {
                MergingMediaSource(videoSource, audioSource)
            } else {
                videoSource
            }
            player.setMediaSource(finalMediaSource)
        }
        // Without preload the source stays unprepared and nothing buffers until prepare is called.
        // With preload, loading starts at once, and playWhenReady decides whether it also plays.
        // VideoLoader.cancel runs in both cases, after the source is set.
        if (preload) player.prepare()
        // 已经设置后，取消就不管了
        VideoLoader.cancel(model)
    }

    override fun getCurrentPosition(): Long {
        return player.currentPosition
    }

    override fun getDuration(): Long {
        return player.duration
    }

    override fun seekTo(time: Long) {
        player.seekTo(time)
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun getVideoSize(): Pair<Int, Int> {
        return player.videoSize.width to player.videoSize.height
    }

    /**
     * CENTER fits the whole video inside the surface, while CENTER_CROP fills the surface and
     * crops the overflow.
     */
    override fun setScaleType(scaleType: ScaleType) {
        when (scaleType) {
            // VIDEO_SCALING_MODE_SCALE_TO_FIT
            ScaleType.CENTER -> player.videoScalingMode = 1
            // VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            ScaleType.CENTER_CROP -> player.videoScalingMode = 2
        }
    }

    /**
     * Attaching a view also records it, so the current keep-screen-on flag applies to it now and
     * later setKeepScreenOn calls reach it too.
     */
    override fun setSurfaceView(surfaceView: SurfaceView) {
        player.setVideoSurfaceView(surfaceView)
        onSurfaceAttached(surfaceView)
    }

    /**
     * Detaches the view from the player only; the view remains the keep-screen-on target.
     */
    override fun clearSurfaceView(surfaceView: SurfaceView) {
        player.clearVideoSurfaceView(surfaceView)
    }

    override fun setTextureView(textureView: TextureView) {
        player.setVideoTextureView(textureView)
        onSurfaceAttached(textureView)
    }

    private fun onSurfaceAttached(view: android.view.View) {
        surface = view
        view.keepScreenOn = keepScreenOn
    }

    /**
     * Works in either order with view attachment: the flag is stored for views attached later and
     * applied at once to the current view, if there is one.
     */
    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        this.keepScreenOn = keepScreenOn
        surface?.keepScreenOn = keepScreenOn
    }

    override fun setPreload(preload: Boolean) {
        this.preload = preload
    }

    override fun clearTextureView(textureView: TextureView) {
        player.clearVideoTextureView(textureView)
    }

    /**
     * When true, the player pauses on reaching the end of each media item instead of moving on or
     * looping.
     */
    override fun setPauseAtEndOfMedia(pause: Boolean) {
        player.pauseAtEndOfMediaItems = pause
    }

    // 单曲循环或关闭循环
    override fun setLooping(looping: Boolean) {
        // repeatMode 1 repeats the current item and 0 turns repeat off; each repeat fires
        // onMediaItemTransition with reason 0, which the forwarder reports as onModelChanged.
        if (looping) {
            player.repeatMode = 1
        } else {
            player.repeatMode = 0
        }
    }

    override fun prepare() {
        player.prepare()
    }

    // 当前位置是否处在正在缓存的状态
    override fun isLoading(): Boolean {
        return player.isLoading
    }

    override fun mute() {
        savedVolume = player.volume
        player.volume = 0F
    }

    /**
     * Each call registers a new analytics listener with its own start timestamp, so calling it
     * twice makes every event reach the app twice.
     */
    override fun addEventListener(listener: PlayerEventListener) {
        player.addAnalyticsListener(object : AnalyticsListener {
            // Start of the current load: set at registration, reset on every load-started event,
            // and used as the base for every duration below.
            var lastTimeMs = SystemClock.elapsedRealtime()

            @SuppressLint("SwitchIntDef")
            override fun onEvents(player: Player, events: AnalyticsListener.Events) {
                // The first pass logs every event in the batch with its buffered duration and
                // playback position, before the second pass reacts to the ones it knows.
                if (events.size() > 0) {
                    for (index in 0 until events.size()) {
                        val eventTime = events.getEventTime(events.get(index))
                        config.log(
                            Log.DEBUG, "GarnoVex",
                            "onEvents flag:${events.get(index)} ${eventTime.totalBufferedDurationMs} ${eventTime.eventPlaybackPositionMs}"
                        )
                    }
                }

                val currentMediaItem = this@PlayerAdapter.player.currentMediaItem
                val videoId = currentMediaItem?.localConfiguration?.uri?.lastPathSegment

                // Durations are elapsed-clock milliseconds since the last load start: if loading
                // began at 10000 and the first frame arrives at 10850, secondCode carries 850.
                // Events not listed here are ignored.
                if (events.size() > 0) {
                    for (index in 0 until events.size()) {
                        when (events.get(index)) {
                            // EVENT_LOAD_STARTED
                            1000 -> {
                                lastTimeMs = SystemClock.elapsedRealtime()
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_LOAD_STARTED"
                                )
                                listener.handle(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.baseCode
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
                                listener.handle(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.firstCode,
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
                                listener.handle(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.secondCode,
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
                                listener.handle(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.thirdCode,
                                        duration
                                    )
                                )
                            }
                            // EVENT_VIDEO_ENABLED
                            1015 -> {
                                // Video-enabled is only logged with its duration; no event reaches
                                // the listener.
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_VIDEO_ENABLED duration:$duration"
                                )
                            }
                            // EVENT_PLAYER_RELEASED
                            1028 -> {
                                // Release is reported as fourthCode, carrying the time since the
                                // last load start.
                                val duration = SystemClock.elapsedRealtime() - lastTimeMs
                                config.log(
                                    Log.DEBUG, "GarnoVex",
                                    "videoId: $videoId onEvents EVENT_PLAYER_RELEASED"
                                )
                                listener.handle(
                                    this@PlayerAdapter,
                                    PlayerEventListener.PlayerEvent(
                                        PlayerEventListener.fourthCode,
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
        player.play()
    }

    /**
     * Uses the same state mapping as the forwarder and falls back to Idle for any unknown value.
     */
    override fun getState(): PlayerState {
        return when (player.playbackState) {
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
        if (savedVolume != -1F) {
            player.volume = savedVolume
            savedVolume = -1F
        }
    }

    /**
     * Each call wraps the listener in a new forwarder, so adding the same listener twice delivers
     * every callback to it twice.
     */
    override fun addListener(listener: PlayerListener) {
        val eventForwarder = PlayerEventForwarder(listener, this)
        player.addListener(eventForwarder)
    }

    /**
     * URIs whose scheme starts with http, which covers http and https, get a progressive source
     * that reads through the given factory and its cache. Any other scheme, or no scheme, goes
     * through a DefaultMediaSourceFactory built from the context, which does not use the passed
     * factory.
     */
    fun buildMediaSource(
        dataSourceFactory: DataSource.Factory,
        uri: Uri
    ): MediaSource {
        return if (uri.scheme?.startsWith("http") == true) {
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        } else {
            val factory = DefaultMediaSourceFactory(context)
            factory.createMediaSource(MediaItem.fromUri(uri))
        }
    }
}

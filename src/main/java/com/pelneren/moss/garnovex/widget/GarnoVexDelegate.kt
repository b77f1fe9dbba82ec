/*
 * Plays one video at a time through a single reused player engine, drawing into a PlayerView and
 * mirroring the engine's state into the current PlayerViewModel's LiveData fields. playVideo binds
 * the view, creates the engine on first use, detaches any previous model and view, attaches the
 * new surface, starts progress polling and finally prepares playback. Engine callbacks read the
 * mutable model and listener fields when they fire, so they always act on whichever video is
 * current. When an owner is given, its lifecycle and an optional fullscreen callback toggle
 * playWhenReady, and destroying the owner releases the engine.
 */
package com.pelneren.moss.garnovex.widget

import android.content.Context
import android.graphics.PixelFormat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.common.util.ViewUtils
import app.paging.BaseDialogFragment
import app.paging.BooleanCallback
import app.executor.AppDispatchers
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.common3.mergeTwo
import app.log2.Logger
import player.AudioPlayer
import playback.PlaybackResources
import app.protocol.PlayerEventListener
import player.PlayerListener
import app.jalrotro.VideoPlayPerformanceUtil
import unnamed.EngineProvider
import app.video.model.PlaybackOptions
import app.video.model.PlaybackState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.model.SurfaceType

class GarnoVexDelegate(
    private val lifecycleOwner: LifecycleOwner? = null,
) {
    /**
     * Source of the engine: ensurePlayer asks it for an engine only while player is null, and
     * release() tells it to release that engine.
     */
    private val playerFactory = EngineProvider()
    var player: AudioPlayer? = null
    private var listener: PlayerListener? = null
    private var model: PlayerViewModel? = null
    private var view: PlayerView? = null
    private var progressJob: Job? = null
    /**
     * onResume resets this to false; while a caller keeps it true, onPause leaves playback allowed
     * (onStop still blocks it).
     */
    var attached = false
    /**
     * Reset for each new model in playVideo and set at the first Ready state, so
     * listener.onPrepared fires once per model, not on every re-buffer.
     */
    var started: Boolean = false
    /**
     * Captured in onSeekStart and read in onSeekStop, so a seek only resumes playback that was
     * running when the drag began.
     */
    private var wasPlayingBeforePause: Boolean = false
    var page: String = ""
    var sourcePage: String = ""

    init {
        bindLifecycle()
    }

    fun onBeforePlay(model: PlayerViewModel) {
    }

    /**
     * Joins sourcePage, page and the video id, e.g. "feed", "detail" and id 42 give
     * "feed_detail_42"; with no argument it uses the current model, and with neither it returns an
     * empty string.
     */
    fun buildPlayerKey(playViewModel: PlayerViewModel? = null): String {
        return (playViewModel ?: model)?.let { "${sourcePage}_${page}_${it.info.videoId}" } ?: ""
    }

    private fun bindLifecycle() {
        val canPlay = MutableLiveData(false)
        val fullscreen = MutableLiveData(false)
        // The lambda yields true only when the lifecycle allows playback and fullscreen is not
        // true; a null fullscreen value counts as not fullscreen.
        MediatorLiveData<Boolean>().mergeTwo(canPlay, fullscreen) { allow, fs -> allow == true && fs != true }
            .observe(lifecycleOwner ?: return) {
                if (it) {
                    player?.setPlayWhenReady(true)
                } else {
                    // A playing engine is paused outright; an engine that is not yet playing only
                    // has playWhenReady cleared, so it will not start once it becomes ready.
                    if (player?.isPlaying() == true) {
                        player?.pause()
                    } else {
                        player?.setPlayWhenReady(false)
                    }
                }
            }

        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Coming back to the foreground clears attached and allows playback again.
                attached = false
                canPlay.value = true
            }

            override fun onPause(owner: LifecycleOwner) {
                if (!attached) {
                    canPlay.value = false
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }

            // Unlike onPause, stopping always blocks playback, whatever attached holds.
            override fun onStop(owner: LifecycleOwner) {
                canPlay.value = false
            }
        })
        (lifecycleOwner as? BaseDialogFragment)?.registerBooleanCallback(object : BooleanCallback {
            override fun onResult(value: Boolean) {
                fullscreen.value = value
            }
        })
    }

    // ---------------- Playback orchestration ----------------
    fun playVideo(
        model: PlayerViewModel,
        view: PlayerView,
        playerConfig: PlaybackOptions,
        viewConfig: PlayerConfig,
        playerListener: PlayerListener? = null,
    ) {
        onBeforePlay(model)
        // Calling again with the same model skips all rebinding and only restarts playback if it
        // had been held.
        if (model == this.model) {
            resumeIfNotLoading()
            return
        }

        // Page names must be stored before buildPlayerKey runs, because the key used by every
        // later performance event is built from them.
        page = viewConfig.pageName
        sourcePage = viewConfig.sourcePage

        VideoPlayPerformanceUtil.startRecord(buildPlayerKey(model), model.info, viewConfig.pageName, viewConfig.sourcePage)
        Logger.debug("sss") { buildPlayLog(model) }
        ensureNetworkReady(playerConfig)

        // Order matters: the view is bound first, the engine is created from the view's context,
        // the old model is detached, started is reset and the listener is set, and only then does
        // prepare run, so the first Ready callback finds the new model and listener.
        applyViewConfig(model, view, viewConfig)
        ensurePlayer(view.surfaceContext, playerConfig)
        attachPlayerToView(model, view)
        started = false
        attachViewListener(view, playerListener)
        applyPlayerConfig(playerConfig)
    }

    /**
     * Stops and detaches the current video, releases the engine, nulls player so the next
     * playVideo builds a fresh one, and releases PlaybackResources.
     */
    fun release() {
        releasePlayer()
        playerFactory.releaseEngine()
        player = null
        PlaybackResources.release()
    }

    // ---------------- Private helpers ----------------
    private fun resumeIfNotLoading() {
        // A null player or one already set to play is left unchanged.
        if (player?.getPlayWhenReady() == false) {
            player?.setPlayWhenReady(true)
        }
    }

    private fun buildPlayLog(model: PlayerViewModel): String {
        return "playVideo: ${model.info.videoId} on page: $page, sourcePage: $sourcePage"
    }

    private fun ensureNetworkReady(config: PlaybackOptions) {
        // Resources are acquired only when controls are shown; release() calls
        // PlaybackResources.release() without this check.
        if (config.getShowControls()) {
            PlaybackResources.acquire()
        }
    }

    private fun applyViewConfig(model: PlayerViewModel, view: PlayerView, config: PlayerConfig) {
        view.bind(model, config)
        ViewUtils.showIfNotNull(view.coverView)
        // applyAspectRatio returns true only when the video's aspect ratio matches the configured
        // one, so seeking is set to true in every other case.
        val ok = applyAspectRatio(view, config, model.info.videoWidth, model.info.videoHeight)
        model.seeking.value = !ok
    }

    private fun ensurePlayer(context: Context, config: PlaybackOptions) {
        // The engine is built and its listener registered only once; later calls reuse it, which
        // is why the callbacks read the model and listener fields instead of capturing them.
        if (player == null) {
            val newPlayer = playerFactory.getOrCreateEngine(context, config)
            newPlayer.addListener(object : PlayerListener {
                override fun onStateChanged(state: AudioPlayer.PlayerState) {
                    when (state) {
                        AudioPlayer.PlayerState.Ready -> {
                            Logger.debug("sss") { "onReady: ${model?.getMediaUris()?.cachedHashCode}" }
                            model?.controlsVisible?.value = false
                            if (player?.getPlayWhenReady() == true) {
                                model?.controlsVisible?.value = false
                                model?.playState?.value = PlaybackState.PLAYING
                            } else {
                                model?.playState?.value = PlaybackState.PAUSE
                            }
                            // The engine's Long duration is narrowed to Int for the model.
                            model?.duration?.value = newPlayer.getDuration().toInt()
                            Logger.debug("GarnoVex") {
                                "currentModel?.videoDuration?.value:${model?.duration?.value}--" +
                                        "$model----${model?.duration}--getDuration():${newPlayer.getDuration()}"
                            }
                            if (!started) {
                                started = true
                                listener?.onPrepared()
                            }
                            VideoPlayPerformanceUtil.onReady(buildPlayerKey())
                        }
                        AudioPlayer.PlayerState.Buffering -> {
                            model?.playState?.value = PlaybackState.BUFFERING
                            VideoPlayPerformanceUtil.onBuffering(buildPlayerKey())
                        }
                        // Idle and End both map to IDLE; the boolean tells the performance tracker
                        // which of the two occurred.
                        AudioPlayer.PlayerState.Idle,
                        AudioPlayer.PlayerState.End,
                            -> {
                            model?.playState?.value = PlaybackState.IDLE
                            VideoPlayPerformanceUtil.onIdleOrEnd(buildPlayerKey(), state == AudioPlayer.PlayerState.Idle)
                        }
                    }
                    // The external listener is told only after the model has been updated, so it
                    // sees the new playState.
                    listener?.onStateChanged(state)
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    listener?.onVideoSizeChanged(width, height)
                }

                override fun onError(playerError: String) {
                    model?.playState?.value = PlaybackState.IDLE
                    VideoPlayPerformanceUtil.onError(buildPlayerKey(), playerError)
                    listener?.onError(playerError)
                    classifyError(playerError)
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    Logger.debug("VideoDetailItemFragment") {
                        "onPlayWhenReadyChanged playWhenReady:$playWhenReady reason:$reason"
                    }
                    // playState changes only while the engine is Ready, so a playWhenReady change
                    // during buffering or idle does not overwrite BUFFERING or IDLE.
                    if (player?.getState() == AudioPlayer.PlayerState.Ready) {
                        model?.playState?.value = if (playWhenReady) PlaybackState.PLAYING else PlaybackState.PAUSE
                    }
                    // Only pauses are reported to the tracker, and a reason code of 1 is excluded.
                    if (!playWhenReady && reason != 1) {
                        VideoPlayPerformanceUtil.onPlayWhenReadyChanged(buildPlayerKey(), reason)
                    }
                    listener?.onPlayWhenReadyChanged(playWhenReady, reason)
                }
            })
            // No-op event listener
            newPlayer.addEventListener(object : PlayerEventListener {
                override fun handle(audioPlayer: AudioPlayer, playerEvent: PlayerEventListener.PlayerEvent) {}
            })
            player = newPlayer
        }
        // The scale type is set only for fullscreen configs and is never reset here, so a reused
        // engine keeps CENTER afterwards.
        if (config.fullscreen) {
            player?.setScaleType(AudioPlayer.ScaleType.CENTER)
        }
    }

    private fun attachPlayerToView(newModel: PlayerViewModel, newView: PlayerView) {
        player?.let { p ->
            if (p.isPlaying() || model != null) {
                releasePlayer()
            }
            model = newModel
            view = newView
            p.setModel(newModel.getMediaUris())
            // The view must provide the surface that matches its surfaceType, otherwise the
            // non-null assertion throws; clearing before setting avoids attaching the same surface
            // twice.
            if (newView.surfaceType == SurfaceType.SurfaceView) {
                p.clearSurfaceView(newView.surfaceView!!)
                p.setSurfaceView(newView.surfaceView!!)
            } else {
                p.clearTextureView(newView.textureView!!)
                p.setTextureView(newView.textureView!!)
            }
        }
    }

    private fun attachViewListener(newView: PlayerView, listener: PlayerListener?) {
        this.listener = listener
        registerViewListener(newView)
        startProgressUpdates()
    }

    private fun startProgressUpdates() {
        // Cancelling the old job keeps at most one polling loop per delegate.
        progressJob?.cancel()
        progressJob = CoroutineScope(AppDispatchers.main()).launch {
            while (isActive) {
                player?.let { video ->
                    val position = video.getCurrentPosition()
                    model?.progress?.value = position.toInt()
                }
                // Polls about every 30 ms, roughly 33 progress updates per second, on the main
                // dispatcher.
                delay(30L)
            }
        }
    }

    /**
     * A single shared instance, so the containment check in registerViewListener can stop
     * duplicate registration across repeated playVideo calls.
     */
    val viewListener = object : PlayerView.PlayerViewListener {
        override fun onProgressChanged(progress: Int) {
            model?.progress?.value = progress
            player?.seekTo(progress.toLong())
        }

        override fun onSeekStart() {
            VideoPlayPerformanceUtil.onUserSeek(buildPlayerKey())
            // Polling stops during a drag so it cannot overwrite the progress the user is
            // choosing.
            progressJob?.cancel()
            wasPlayingBeforePause = player?.isPlaying() == true
            player?.pause()
        }

        fun onOverlayVisibilityChanged(visible: Boolean) {
            if (visible) {
                player?.pause()
            } else {
                player?.play()
            }
        }

        // Seeks to the final position, resumes only if playback was running at seek start, and
        // restarts the polling stopped in onSeekStart.
        override fun onSeekStop(progress: Int) {
            player?.seekTo(progress.toLong())
            if (wasPlayingBeforePause) {
                player?.play()
            }
            startProgressUpdates()
        }
    }

    private fun registerViewListener(newView: PlayerView) {
        if (viewListener !in newView.listeners) newView.addListener(viewListener)
    }

    private fun applyPlayerConfig(config: PlaybackOptions) {
        player?.let { p ->
            p.setPlayWhenReady(config.autoPlay)
            // Zero or negative start positions leave the engine at its own starting point.
            if (config.startPositionMs > 0) {
                p.seekTo(config.startPositionMs)
            }
            // prepare comes after playWhenReady and the seek, so the engine loads with both
            // already set.
            p.prepare()
            VideoPlayPerformanceUtil.onLoadStart(buildPlayerKey())
        }
    }

    private fun classifyError(playerError: String) {
        when {
            playerError.contains("network") -> Unit
            playerError.contains("decode") -> Unit
            else -> Unit
        }
    }

    private fun releasePlayer() {
        // Polling is cancelled before stopping so it no longer reads the engine or the model that
        // is about to be cleared.
        progressJob?.cancel()
        player?.stop()

        (view?.surfaceView)?.let { sv ->
            player?.clearSurfaceView(sv)
            val h = sv.holder
            h.setFormat(PixelFormat.TRANSPARENT)
            h.setFormat(PixelFormat.OPAQUE)
        }
        (view?.textureView)?.let { tv ->
            player?.clearTextureView(tv)
        }

        // The model and view are reset and then dropped, so the next attachPlayerToView sees model
        // as null and does not release again.
        model?.refresh()
        view?.reset()
        model = null
        view = null
    }

    /**
     * For each of the surface, texture and cover views that have ConstraintLayout params, compares
     * width/height with config.aspectRatio; e.g. 1920x1080 gives 1.7777778, which matches a target
     * of 1.7777 within 0.001, so the ratio is set and true is returned at once, skipping the other
     * views, while a target of 0.5625 sets "1.7777778" on each view and returns false.
     */
    private fun applyAspectRatio(playerView: PlayerView, config: PlayerConfig, playWidth: Int, playHeight: Int): Boolean {
        (playerView.surfaceView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            val viewWidth = playWidth
            val viewHeight = playHeight
            val videoAspect = viewWidth.toFloat() / viewHeight
            val targetAspect = config.aspectRatio
            if (abs(targetAspect - videoAspect) < 0.001) {
                layoutParams.dimensionRatio = videoAspect.toString()
                return true
            } else if (videoAspect > targetAspect) {
                layoutParams.dimensionRatio = videoAspect.toString()
            } else {
                layoutParams.dimensionRatio = videoAspect.toString()
            }
            // Assigning the params back makes the view request a new layout with the ratio.
            playerView.surfaceView?.layoutParams = layoutParams
        }
        (playerView.textureView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            val viewWidth = playWidth
            val viewHeight = playHeight
            val videoAspect = viewWidth.toFloat() / viewHeight
            val targetAspect = config.aspectRatio
            if (abs(targetAspect - videoAspect) < 0.001) {
                layoutParams.dimensionRatio = videoAspect.toString()
                return true
            } else if (videoAspect > targetAspect) {
                layoutParams.dimensionRatio = videoAspect.toString()
            } else {
                layoutParams.dimensionRatio = videoAspect.toString()
            }
            playerView.textureView?.layoutParams = layoutParams
        }
        (playerView.coverView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            val viewWidth = playWidth
            val viewHeight = playHeight
            val videoAspect = viewWidth.toFloat() / viewHeight
            val targetAspect = config.aspectRatio
            // On a match the cover's ratio is left unchanged and true is returned.
            if (abs(targetAspect - videoAspect) < 0.001) {
                return true
            } else if (videoAspect > targetAspect) {
                layoutParams.dimensionRatio = videoAspect.toString()
            } else {
                layoutParams.dimensionRatio = videoAspect.toString()
            }
            playerView.coverView?.layoutParams = layoutParams
        }
        return false
    }
}

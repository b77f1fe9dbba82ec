/*
 * Shows one video in a media preview list, with a cover image, a play button, pinch-to-zoom and
 * panning. The binder only creates holders and hands each one the same three optional callbacks.
 * In each holder, binding an item resets it to the cover state, and a player is built only once
 * the TextureView's surface exists; destroying the surface releases it. A play request made before
 * the player is ready is stored in playWhenReady and carried out on the Ready state. While
 * playing, a posted runnable reports progress, and the video container is sized to fit the parent
 * while keeping the video's aspect ratio.
 */
package creator.preview

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.setThrottledClickListener
import app.creator.databinding.MediaPreviewVideoItemBinding
import player.PlayerListener
import app.log2.Logger
import app.video.VideoModel
import player.AudioPlayer

/**
 * Video preview binder with pinch-to-zoom and pan support.
 */
class VideoPreviewBinder(
    private val onPlayingChanged: ((Boolean) -> Unit)? = null,
    private val onProgressChanged: ((position: Long, duration: Long) -> Unit)? = null,
    private val onPreviewClick: (() -> Unit)? = null
) : ItemBinder<MediaPreviewItem, VideoPreviewBinder.VideoViewHolder>() {

    /**
     * Every holder gets the binder's own callbacks, so all items report playing state, progress
     * and clicks to the same listeners.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VideoViewHolder {
        val binding = MediaPreviewVideoItemBinding.inflate(inflater, parent, false)
        return VideoViewHolder(binding, onPlayingChanged, onProgressChanged, onPreviewClick)
    }

    /**
     * Holds at most one player at a time; the field is set only after prepare() returns without
     * throwing, and releasePlayer clears it along with the ready, ended and pending-play flags.
     */
    class VideoViewHolder(
        val binding: MediaPreviewVideoItemBinding,
        private val onPlayingChanged: ((Boolean) -> Unit)?,
        private val onProgressChanged: ((Long, Long) -> Unit)?,
        private val onPreviewClick: (() -> Unit)?
    ) : ItemViewHolder<MediaPreviewItem>(binding.root) {

        private companion object {
            private const val TAG = "VideoPreviewBinder"
            /**
             * Pinch zoom may drop below 1 during a gesture, but onScaleEnd snaps it back to 1.
             */
            private const val MIN_SCALE = 0.5f
            private const val MAX_SCALE = 5f
        }

        private var player: AudioPlayer? = null
        /**
         * Set when the player reports Ready; requestPlayback uses it to choose between starting
         * now and deferring.
         */
        private var isPlayerReady = false
        private var isPlaying = false
        /**
         * Set on the End state so that resumePlayer rewinds to zero before playing again.
         */
        private var playedToEnd = false
        /**
         * Pending play request; it survives the release inside initPlayer and is used up once, on
         * the first Ready state.
         */
        private var playWhenReady = false
        /**
         * Only one polling loop is kept, so stopProgressUpdate can always cancel the current one.
         */
        private var progressRunnable: Runnable? = null
        private var currentItem: MediaPreviewItem? = null
        private var videoWidth = 0
        private var videoHeight = 0

        // Zoom/pan state
        private var scale = 1f
        /**
         * Translation in pixels applied to videoContainer; it changes by panning only while scale
         * is above 1.
         */
        private var offsetX = 0f
        private var offsetY = 0f
        private var lastTouchX = 0f
        private var lastTouchY = 0f
        /**
         * Pointer that drives panning; it is handed to the remaining finger when it lifts during
         * multi-touch.
         */
        private var activePointerId = MotionEvent.INVALID_POINTER_ID
        /**
         * isScaling is true only during an active pinch; scaledInGesture stays true from the pinch
         * start until the next ACTION_DOWN, so lifting the last finger after a pinch is not taken
         * as a tap.
         */
        private var isScaling = false
        private var scaledInGesture = false

        private val scaleDetector = ScaleGestureDetector(
            binding.root.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The scale is multiplied, not added: 2 with factor 1.5 gives 3, while 4 with
                    // factor 1.5 gives 6, which is clamped to 5.
                    scale *= detector.scaleFactor
                    scale = scale.coerceIn(MIN_SCALE, MAX_SCALE)
                    updateTransform()
                    return true
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    isScaling = true
                    scaledInGesture = true
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    // A zoom that ends below 1 resets to 1 and recentres; a zoom at or above 1
                    // keeps its scale and offsets.
                    if (scale < 1f) {
                        scale = 1f
                        offsetX = 0f
                        offsetY = 0f
                        updateTransform()
                    }
                    isScaling = false
                }
            }
        )

        /**
         * Each bind resets the zoom, the playback flags and the UI to the cover state and installs
         * fresh listeners; the player itself is created later, when the surface is available.
         */
        override fun setItem(item: MediaPreviewItem) {
            super.setItem(item)
            binding.item = item
            binding.executePendingBindings()
            currentItem = item

            // Reset zoom state
            scale = 1f
            offsetX = 0f
            offsetY = 0f
            updateTransform()

            // Use metadata dimensions if available, video will be played by TextureView
            videoWidth = item.media.width
            videoHeight = item.media.height

            // Hide TextureView until player is initialized, show cover image and dark overlay
            binding.textureView.alpha = 0f
            isPlaying = false
            playedToEnd = false
            playWhenReady = false
            // A null or empty coverUrl falls back to the media uri, which Glide then loads as the
            // cover.
            val coverUrl = item.media.coverUrl?.takeIf { it.isNotEmpty() } ?: item.media.uri
            Glide.with(binding.coverImage)
                .load(coverUrl)
                .fitCenter()
                .into(binding.coverImage)
            binding.coverImage.isVisible = true
            binding.darkOverlay.isVisible = true
            binding.playBtn.isVisible = true
            binding.playBtn.setImageResource(R.drawable.creator_ic_play_circle)

            // Play button click
            setThrottledClickListener(binding.playBtn) {
                togglePlayback()
            }

            // Touch handling for zoom and pan (with click detection)
            setupTouchListener()

            // Setup TextureView surface listener
            setupSurfaceListener(item)

            // Apply initial dimensions if known from metadata
            if (videoWidth > 0 && videoHeight > 0) {
                applyVideoAspect(videoWidth, videoHeight)
            }

        }

        private fun setupTouchListener() {
            // Every event goes to the scale detector first so it can track pinches; returning true
            // consumes the whole stream, so taps are detected by hand on ACTION_UP.
            binding.videoContainer.setOnTouchListener { view, event ->
                scaleDetector.onTouchEvent(event)

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = event.x
                        lastTouchY = event.y
                        activePointerId = event.getPointerId(0)
                        // A new gesture clears the pinch marker left by the previous one.
                        scaledInGesture = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Panning happens only when zoomed and not mid-pinch; it uses deltas from
                        // the last position, so moving from x=100 to x=130 adds 30 to offsetX.
                        if (!isScaling && scale > 1f) {
                            val pointerIndex = event.findPointerIndex(activePointerId)
                            if (pointerIndex >= 0) {
                                val x = event.getX(pointerIndex)
                                val y = event.getY(pointerIndex)
                                offsetX += x - lastTouchX
                                offsetY += y - lastTouchY
                                updateTransform()
                                lastTouchX = x
                                lastTouchY = y
                            }
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        activePointerId = MotionEvent.INVALID_POINTER_ID
                        // A finger lift with no pinch since ACTION_DOWN counts as a tap and
                        // toggles playback.
                        if (!isScaling && !scaledInGesture) {
                            // On click, toggle playback directly
                            togglePlayback()
                        }
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        val pointerIndex = event.actionIndex
                        val pointerId = event.getPointerId(pointerIndex)
                        if (pointerId == activePointerId) {
                            // When the tracked pointer lifts, the other of the first two pointers
                            // becomes the anchor, and the last position is reset to it so the view
                            // does not jump.
                            val newPointerIndex = if (pointerIndex == 0) 1 else 0
                            lastTouchX = event.getX(newPointerIndex)
                            lastTouchY = event.getY(newPointerIndex)
                            activePointerId = event.getPointerId(newPointerIndex)
                        }
                    }
                }
                true
            }
        }

        /**
         * Scale and translation are set on the container, so the texture and the views inside it
         * transform together.
         */
        private fun updateTransform() {
            binding.videoContainer.scaleX = scale
            binding.videoContainer.scaleY = scale
            binding.videoContainer.translationX = offsetX
            binding.videoContainer.translationY = offsetY
        }

        /**
         * The listener captures the bound item. Returning true from onSurfaceTextureDestroyed lets
         * the TextureView release its SurfaceTexture after the player is released.
         */
        private fun setupSurfaceListener(item: MediaPreviewItem) {
            binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    initPlayer(item, surface)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    releasePlayer()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }

        /**
         * Replaces any existing player. playWhenReady is saved first because releasePlayer clears
         * it.
         */
        private fun initPlayer(item: MediaPreviewItem, surface: SurfaceTexture) {
            val pendingPlay = playWhenReady
            releasePlayer()
            playWhenReady = pendingPlay
            Logger.logDebug(TAG) { describeSource(item) }
            // Any exception during building or setup is logged and leaves player null, so
            // initPlayerIfReady can try again later.
            try {
                val newPlayer = AudioPlayer.Builder()
                    .build(binding.root.context)

                // Set media source
                val videoModel = VideoModel(item.media.uri)
                newPlayer.setModel(videoModel)
                newPlayer.setTextureView(binding.textureView)
                newPlayer.setLooping(false)
                // The pending request is also passed to the player itself; the Ready handler then
                // switches the UI to playing.
                if (playWhenReady) {
                    newPlayer.setPlayWhenReady(true)
                }

                newPlayer.addListener(object : PlayerListener {
                    override fun onStateChanged(state: AudioPlayer.PlayerState) {
                        when (state) {
                            // Ready reports the first position clamped to the duration, so
                            // position 12000 with duration 10000 is reported as 10000.
                            AudioPlayer.PlayerState.Ready -> {
                                isPlayerReady = true
                                // Update progress with actual duration
                                val duration = newPlayer.getDuration()
                                if (duration > 0) {
                                    val position = getCurrentPosition().coerceIn(0L, duration)
                                    onProgressChanged?.invoke(position, duration)
                                }
                                if (playWhenReady) {
                                    playWhenReady = false
                                    // Auto-play when ready
                                    startPlayback()
                                }
                            }
                            // End restores the paused UI and reports position equal to duration,
                            // so progress shows as full.
                            AudioPlayer.PlayerState.End -> {
                                isPlaying = false
                                playedToEnd = true
                                binding.playBtn.setImageResource(R.drawable.creator_ic_play_circle)
                                binding.playBtn.isVisible = true
                                binding.darkOverlay.isVisible = true
                                onPlayingChanged?.invoke(false)
                                // Report progress at the end
                                val duration = newPlayer.getDuration()
                                if (duration > 0) {
                                    onProgressChanged?.invoke(duration, duration)
                                }
                                stopProgressUpdate()
                            }
                            else -> {}
                        }
                    }

                    // Non-positive sizes are ignored; the resize is posted so it runs on the
                    // view's message queue rather than inside the player callback.
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        if (width > 0 && height > 0) {
                            videoWidth = width
                            videoHeight = height
                            binding.root.post {
                                applyVideoAspect(width, height)
                            }
                        }
                    }
                })

                // Initialize the player after all listeners are set up
                newPlayer.prepare()
                player = newPlayer
            } catch (e: Exception) {
                Logger.logError(TAG) { describeInitError(e) }
            }
        }

        private fun describeSource(item: MediaPreviewItem): String {
            return "initPlayer: uri=${item.media.uri}, isVideo=${item.media.isVideo}, " +
                "mimeType=${item.media.mimeType}"
        }

        private fun describeInitError(e: Exception): String {
            return "Failed to init video player\n${e.stackTraceToString()}"
        }

        private fun describeReleaseError(e: Exception): String {
            return "Failed to release video player\n${e.stackTraceToString()}"
        }

        /**
         * Clearing the pending request stops a later Ready from starting playback; the UI is
         * changed only if the player reports it is playing.
         */
        fun pausePlayback() {
            playWhenReady = false
            player?.setPlayWhenReady(false)
            player?.let { current ->
                if (current.isPlaying()) {
                    current.pause()
                    isPlaying = false
                    binding.playBtn.setImageResource(R.drawable.creator_ic_play_circle)
                    binding.playBtn.isVisible = true
                    binding.darkOverlay.isVisible = true
                    onPlayingChanged?.invoke(false)
                    stopProgressUpdate()
                }
            }
        }

        /**
         * Does nothing when no player exists; it does not create one.
         */
        fun resumeIfPaused() {
            val current = player ?: return
            if (!current.isPlaying()) {
                resumePlayer(current)
                startPlayback()
            }
        }

        /**
         * A player is created only when none exists, an item is bound, and the texture has an
         * available surface.
         */
        fun initPlayerIfReady() {
            if (player != null) return
            val item = currentItem ?: return
            val surface = binding.textureView.surfaceTexture ?: return
            if (!binding.textureView.isAvailable) return
            initPlayer(item, surface)
        }

        /**
         * Releases the player and returns to the cover state; releasePlayer also resets
         * isPlayerReady and the pending request.
         */
        fun showPlaceholder() {
            releasePlayer()
            isPlaying = false
            binding.textureView.alpha = 0f
            binding.coverImage.isVisible = true
            binding.darkOverlay.isVisible = true
            binding.playBtn.setImageResource(R.drawable.creator_ic_play_circle)
            binding.playBtn.isVisible = true
            onPlayingChanged?.invoke(false)
        }

        /**
         * Can be called with no player present; a release error is logged, and the state is reset
         * either way.
         */
        fun releasePlayer() {
            stopProgressUpdate()
            try {
                player?.release()
            } catch (e: Exception) {
                Logger.logError(TAG) { describeReleaseError(e) }
            }
            player = null
            isPlayerReady = false
            playedToEnd = false
            playWhenReady = false
        }

        /**
         * Reports 0 when no player exists.
         */
        fun getCurrentPosition(): Long = player?.currentPosition ?: 0L

        fun getDuration(): Long = player?.getDuration() ?: 0L

        /**
         * Seeking before the end clears playedToEnd so the next play does not rewind; with
         * duration 10000, a seek to 10000 keeps the flag, and an unknown duration (0 or less)
         * always clears it.
         */
        fun seekTo(position: Long) {
            val totalDuration = getDuration()
            if (totalDuration <= 0 || position < totalDuration) {
                playedToEnd = false
            }
            player?.seekTo(position)
        }

        /**
         * While paused the button stays visible whatever value is passed.
         */
        fun setControlsVisible(visible: Boolean) {
            // Only toggle the play button while playing
            if (isPlaying) {
                binding.playBtn.isVisible = visible
            }
        }

        /**
         * Shared by the play button and taps; it does nothing when no player exists.
         */
        private fun togglePlayback() {
            val current = player ?: return
            if (current.isPlaying()) {
                current.pause()
                isPlaying = false
                binding.playBtn.setImageResource(R.drawable.creator_ic_play_circle)
                binding.playBtn.isVisible = true
                binding.darkOverlay.isVisible = true
                onPlayingChanged?.invoke(false)
                stopProgressUpdate()
            } else {
                resumePlayer(current)
                startPlayback()
            }
        }

        /**
         * If the player is ready, play now; otherwise store the request, which the Ready handler
         * carries out.
         */
        fun requestPlayback() {
            val current = player
            if (current != null && isPlayerReady) {
                if (!current.isPlaying()) {
                    resumePlayer(current)
                    startPlayback()
                }
            } else {
                playWhenReady = true
                current?.setPlayWhenReady(true)
            }
        }

        /**
         * After the end, rewind to zero and report zero progress before playing.
         */
        private fun resumePlayer(current: AudioPlayer) {
            if (playedToEnd) {
                playedToEnd = false
                current.seekTo(0L)
                val totalDuration = getDuration()
                if (totalDuration > 0) {
                    onProgressChanged?.invoke(0L, totalDuration)
                }
            }
            current.play()
        }

        /**
         * Switches the UI to playing right after play() is called, without waiting for the player
         * to confirm.
         */
        private fun startPlayback() {
            isPlaying = true
            binding.textureView.alpha = 1f
            binding.coverImage.isVisible = false
            binding.playBtn.setImageResource(R.drawable.creator_ic_pause_circle)
            binding.darkOverlay.isVisible = false
            onPlayingChanged?.invoke(true)
            startProgressUpdate()
        }

        /**
         * Polls every 200 ms; the loop stops itself once the player is gone or not playing, and
         * calling stop first keeps a single loop.
         */
        private fun startProgressUpdate() {
            stopProgressUpdate()
            progressRunnable = object : Runnable {
                override fun run() {
                    player?.let { p ->
                        if (p.isPlaying()) {
                            onProgressChanged?.invoke(p.currentPosition, p.getDuration())
                            binding.root.postDelayed(this, 200)
                        }
                    }
                }
            }
            binding.root.post(progressRunnable!!)
        }

        private fun stopProgressUpdate() {
            progressRunnable?.let { binding.root.removeCallbacks(it) }
            progressRunnable = null
        }

        /**
         * Fits the video inside the parent while keeping its ratio, and returns early if the
         * parent has no size yet. A 1920x1080 video (ratio 1.778) in a 1080x1920 parent (ratio
         * 0.5625) gets h = 1080 / 1.778 = 607 and w = 1080. A 720x1280 video has the same ratio as
         * that parent, so w = 1920 × 0.5625 = 1080. The layout params cast requires FrameLayout
         * params.
         */
        private fun applyVideoAspect(srcWidth: Int, srcHeight: Int) {
            val container = binding.videoContainer
            val parent = container.parent as? View ?: return
            var w = parent.width
            var h = parent.height
            if (w <= 0 || h <= 0) return

            val videoRatio = srcWidth.toFloat() / srcHeight.toFloat()
            val parentRatio = w.toFloat() / h.toFloat()

            if (videoRatio > parentRatio) {
                h = (w / videoRatio).toInt()
            } else {
                w = (h * videoRatio).toInt()
            }

            val lp = container.layoutParams as FrameLayout.LayoutParams
            lp.width = w
            lp.height = h
            lp.gravity = android.view.Gravity.CENTER
            container.layoutParams = lp
        }
    }
}

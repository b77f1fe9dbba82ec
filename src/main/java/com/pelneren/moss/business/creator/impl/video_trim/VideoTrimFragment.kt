/*
 * Runs the video trim screen: it reads a MediaTrimParam and a launch id from the arguments, gives
 * the uploader registered under that id in TrimTokenStore to VideoTrimViewModel, and starts the
 * view model's pipeline. The view model's LiveData drives the UI from then on. The source uri
 * builds an ExoPlayer preview, the duration sets up VideoTrimRangeView, the phase switches the
 * progress dialog and buttons, and a result goes back through setResult under KEY_RESULT before
 * the activity finishes. A Choreographer frame callback runs between onResume and onPause or
 * onDestroyView and copies the player position into the range view every frame. Scrubbing writes
 * the range back to the view model and seeks the shared player, and seekPending and
 * wasPlayingBeforePause carry playback state between callbacks.
 */
package com.pelneren.moss.business.creator.impl.video_trim

import android.net.Uri
import android.os.Bundle
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.viewbinding.ViewBinding
import app.paging.BaseFragment
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.setDebouncedClickListener
import app.creator.databinding.AbstractVideoTrimBinding
import app.dialog.LoadingDialog
import app.log2.Logger
import app.trim2.TrimTokenStore
import app.trim.TrimPhase
import upload.MediaUploader

/**
 * 视频裁剪 Fragment。
 *
 * <ul>
 *   <li>从 Arguments 读取 [MediaTrimParam]，由 [VideoTrimViewModel] 接管业务。</li>
 *   <li>通过 Activity result（_key_video_trim_result）把 [MediaTrimResult] 回传给宿主。</li>
 * </ul>
 */
class VideoTrimFragment : BaseFragment() {

    // ---------- State ----------

    private val paramLazy = lazy { readParam() }
    /**
     * Read from the arguments on first access and cached after that; a null value makes initViews
     * finish the activity.
     */
    private val param: MediaTrimParam? by paramLazy

    /** 宿主侧 [TrimTokenStore] 的 key，从 Arguments 中读取 */
    private val launchIdLazy = lazy { readLaunchId() }
    /**
     * Passed unchanged, even when null, to TrimTokenStore.getDelegate in initViews and to
     * TrimTokenStore.unregister in onDestroyView.
     */
    private val launchId: String? by launchIdLazy

    /**
     * The factory comes from createViewModelFactory, which substitutes a placeholder param when
     * the arguments carry none.
     */
    override val viewModel: VideoTrimViewModel by viewModels { createViewModelFactory() }

    /**
     * Null when the base binding is missing or is not an AbstractVideoTrimBinding, so every use
     * below goes through safe calls.
     */
    override val binding: AbstractVideoTrimBinding?
        get() = super.binding as? AbstractVideoTrimBinding

    private val missingParamMessage: String
        get() = "initViews: missing MediaTrimParam, finish"

    /**
     * Returns a fresh lambda on each access, and that lambda reads launchId when it runs.
     */
    private val initViewsMessage: (uploader: MediaUploader?, param: MediaTrimParam) -> String
        get() = { uploader, param ->
            "initViews: launchId=$launchId, hasDelegate=${uploader != null}, srcUri=${param.uri}"
        }

    /** 从 Arguments 中读取宿主侧 [TrimTokenStore] 的 key。 */
    private fun readLaunchId(): String? {
        return arguments?.getString(KEY_LAUNCH_ID)
    }

    /** 从 Arguments 中读取裁剪参数。 */
    private fun readParam(): MediaTrimParam? {
        return arguments?.getParcelable(KEY_PARAM)
    }

    // ---------- Views ----------

    private var player: ExoPlayer? = null
    /**
     * Set by pausePlayback once the player is parked at the selection end, so the next play press
     * seeks back to startMs; scrubbing and restartIfFinished clear it.
     */
    private var seekPending = false
    /**
     * Captured in onPause and read in onResume; releasePlayer resets it so a rebuilt player does
     * not auto-resume.
     */
    private var wasPlayingBeforePause = false
    /**
     * Remembers whether the hint was shown, because updateScrubLabel hides durationText and
     * updateVisibility must restore it afterwards.
     */
    private var hasTitleText = false
    /**
     * One dialog instance is reused across phases; dismissProgressDialog clears the reference.
     */
    private var loadingDialog: LoadingDialog? = null

    override val layoutId = R.layout.creator_video_trim_fragment

    // ---------- Lifecycle ----------

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        val param = param
        // Without a param nothing can be trimmed, so the screen closes before any view or player
        // setup.
        if (param == null) {
            Logger.logError(TAG) { missingParamMessage }
            closeScreen()
            return
        }

        // The delegate may be null; it is handed over as is and logged as hasDelegate.
        val uploader = TrimTokenStore.getDelegate(launchId)
        viewModel.setUploadDelegate(uploader)

        Logger.logDebug(TAG) { initViewsMessage(uploader, param) }

        bindTitle(param)
        loadCoverImage(param)
        bindClickListeners()
        observeViewModel()
        setupPlayClick()

        // 驱动裁剪状态机初始化
        viewModel.startPipeline(requireContext())
    }

    override fun createBinding(view: View): ViewBinding {
        // Binds the fragment and the trim view model as layout variables; executePendingBindings
        // applies them right away rather than on the next frame.
        return AbstractVideoTrimBinding.bind(view).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@VideoTrimFragment)
            setTrimViewModel(this@VideoTrimFragment.viewModel)
            executePendingBindings()
        }
    }

    private fun closeScreen() {
        activity?.finish()
    }

    // ---------- Click callbacks ----------

    /** 取消按钮点击 — 关闭页面 */
    private fun onCancelClicked(view: View) {
        // Cancels the pipeline first and then finishes the activity whatever the pipeline is
        // doing.
        viewModel.cancelPipeline()
        closeScreen()
    }

    /** 确认按钮点击 */
    private fun onConfirmClicked(view: View) {
        viewModel.confirmTrim()
    }

    private fun bindClickListeners() {
        // startTimeText acts as the cancel control and endTimeText as the confirm control, and
        // both go through the debounced listener.
        binding?.startTimeText?.setDebouncedClickListener { onCancelClicked(it) }
        binding?.endTimeText?.setDebouncedClickListener { onConfirmClicked(it) }
    }

    // ---------- ViewModel observation ----------

    /** 订阅 ViewModel 的 LiveData，驱动 UI 响应 */
    private fun observeViewModel() {
        // Every observer uses viewLifecycleOwner, so the handlers stop when the view is destroyed
        // and are attached again for a recreated view.
        viewModel.sourceUri.observe(viewLifecycleOwner, ::onSourceUriChanged)
        viewModel.durationMs.observe(viewLifecycleOwner, ::onDurationChanged)
        viewModel.sourceErrorMessage.observe(viewLifecycleOwner, ::onDurationError)
        viewModel.framesLiveData.observe(viewLifecycleOwner, ::onThumbnailsChanged)
        viewModel.phase.observe(viewLifecycleOwner, ::onTaskStateChanged)
        viewModel.result.observe(viewLifecycleOwner, ::onResultReady)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onExportError)
        viewModel.cancelled.observe(viewLifecycleOwner, ::onFinishedChanged)
    }

    private fun onSourceUriChanged(uri: Uri?) {
        // A null uri is ignored; initPlayer itself refuses to build a second player.
        uri?.let(::initPlayer)
    }

    private fun onDurationChanged(durationMs: Long?) {
        // Zero or negative durations are ignored, so a 0 ms emission leaves the range view
        // unconfigured until a positive value arrives.
        durationMs
            ?.takeIf { it > 0L }
            ?.let(::setupRangeView)
    }

    private fun onDurationError(message: String?) {
        // A failure to resolve the duration ends the screen: the raw message is only logged, and
        // the user sees the generic export-failed text.
        message ?: return
        Logger.logError(TAG) { "durationResolveError: $message" }
        ResourceUtils.showToast(getString(R.string.video_trim_export_failed))
        closeScreen()
    }

    private val thumbnailsMessage: (frames: List<android.graphics.Bitmap>, view: VideoTrimRangeView?) -> String
        get() = { frames, view ->
            "observe thumbnails: frameCount=${frames.size}, trimViewNull=${view == null}, " +
                "trimViewSize=${view?.width}x${view?.height}"
        }

    private val exportErrorMessage: (message: String) -> String
        get() = { message -> "exportError: $message" }

    private fun onThumbnailsChanged(frames: List<android.graphics.Bitmap>?) {
        val rangeView = binding?.rangeView

        // A null frame list is logged as frameCount=0 and then leaves the thumbnails untouched.
        Logger.logDebug(TAG) { thumbnailsMessage(frames.orEmpty(), rangeView) }

        rangeView?.let { view ->
            frames?.let(view::setThumbnails)
        }
    }

    private fun onTaskStateChanged(phase: TrimPhase?) {
        // Idle re-enables both controls, while Downloading disables only the confirm control and
        // pauses playback. Validating and Exporting release the player, so a later Idle finds
        // player null and rebuilds it from sourceUri.
        when (phase) {
            TrimPhase.Idle -> {
                dismissProgressDialog()
                binding?.endTimeText?.isEnabled = true
                binding?.startTimeText?.isEnabled = true
                // 兜底：播放器尚未创建时，在此初始化播放器
                if (player == null) viewModel.sourceUri.value?.let(::initPlayer)
            }
            TrimPhase.Downloading -> {
                // The downloading dialog is shown with an empty message; a later phase replaces
                // the text through updateContent.
                showProgressDialog("")
                binding?.endTimeText?.isEnabled = false
                player?.pause()
            }
            TrimPhase.Validating,
            TrimPhase.Exporting -> {
                showProgressDialog(getString(R.string.app_text_triming))
                binding?.endTimeText?.isEnabled = false
                releasePlayer()
            }
            null -> Unit
        }
    }

    private fun onResultReady(result: MediaTrimResult?) {
        result ?: return
        // The result is stored on the host activity before it finishes, so the caller receives
        // RESULT_OK with the MediaTrimResult under KEY_RESULT.
        activity?.setResult(
            android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(KEY_RESULT, result),
        )
        closeScreen()
    }

    private fun onExportError(message: String?) {
        // Unlike a duration error, an export error keeps the screen open; a blank message is
        // replaced by the generic failure string.
        message ?: return
        Logger.logError(TAG) { exportErrorMessage(message) }
        ResourceUtils.showToast(
            message.ifBlank {
                getString(R.string.video_trim_export_failed)
            },
        )
    }

    private fun onFinishedChanged(finished: Boolean?) {
        // Only an explicit true closes the screen; null and false are ignored.
        if (finished == true) closeScreen()
    }

    // ---------- Player ----------

    private val playerSetupMessage: (uri: Uri?) -> String
        get() = { uri -> "setupPlayer: srcUri=$uri" }

    @OptIn(markerClass = [UnstableApi::class])
    private fun initPlayer(uri: Uri) {
        // Only one player exists at a time; after releasePlayer sets it to null, the next call
        // builds a new one.
        if (player != null) return

        Logger.logDebug(TAG) { playerSetupMessage(uri) }

        // With decoder fallback enabled, ExoPlayer tries the next decoder in the list that
        // DECODER_SELECTOR returns when one fails to initialize.
        val renderersFactory = DefaultRenderersFactory(requireContext())
            .setMediaCodecSelector(DECODER_SELECTOR)
            .setEnableDecoderFallback(true)

        val exoPlayer = ExoPlayer.Builder(requireContext(), renderersFactory)
            .build()

        // 记录 Surface 初始状态（Surface 可能已创建但不可绘制）
        val holder = binding?.videoSurface?.holder
        // The surface may exist but not be valid yet; only a valid surface is attached at once,
        // and the registered callback handles the later cases.
        val canAttachNow = holder?.surface != null && holder.surface.isValid

        // 始终注册回调；若 Surface 已就绪则立即绑定
        holder?.addCallback(PlayerSurfaceCallback(exoPlayer))
        if (canAttachNow) {
            exoPlayer.setVideoSurface(holder?.surface)
        }

        exoPlayer.apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()

            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) = onPlayingChanged()

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) onPlaybackEnded()
                }

                override fun onRenderedFirstFrame() {
                    // 首帧已渲染，隐藏封面图
                    binding?.playIcon?.visibility = View.GONE
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    applyVideoSize(videoSize)
                }

                // Playback errors are only logged, and the screen and trim pipeline carry on.
                override fun onPlayerError(error: PlaybackException) {
                    Logger.logError(TAG) { "exo onPlayerError: ${error.errorCodeName} ${error.message}" }
                }
            })
        }

        player = exoPlayer
        // Called before playback starts, so closeIcon becomes visible as the idle indicator.
        updatePlayIcon()
    }

    private fun onPlayingChanged() = updatePlayIcon()

    private fun onPlaybackEnded() {
        // At the natural end the player is parked at the selection end and marked for a restart
        // from startMs.
        pausePlayback()
    }

    private fun applyVideoSize(videoSize: VideoSize) {
        val width = videoSize.width
        val height = videoSize.height
        // Zero or negative sizes are skipped; the layout work is posted so that the container has
        // been measured first.
        if (width <= 0 || height <= 0) return

        binding?.previewContainer?.let { container ->
            binding?.videoSurface?.let { surface ->
                container.post {
                    layoutSurface(container, width, height, surface)
                }
            }
        }
    }

    /** 根据视频尺寸动态调整 SurfaceView 的尺寸，实现 FIT_CENTER 效果。 */
    private fun layoutSurface(
        container: FrameLayout,
        videoWidth: Int,
        videoHeight: Int,
        surface: android.view.SurfaceView,
    ) {
        val containerW = container.width
        val containerH = container.height
        // An unmeasured container leaves the surface params unchanged.
        if (containerW <= 0 || containerH <= 0) return

        // For 1920x1080 video (ratio 1.778) in a 1080x1920 container (ratio 0.5625), the video is
        // wider, giving 1080x607. For 720x1280 video (0.5625) in a 1080x1080 container (1.0), the
        // result is 607x1080.
        val videoRatio = videoWidth.toFloat() / videoHeight
        val containerRatio = containerW.toFloat() / containerH

        val (targetW, targetH) = if (videoRatio > containerRatio) {
            containerW to (containerW / videoRatio).toInt()
        } else {
            (containerH * videoRatio).toInt() to containerH
        }

        // Assumes the surface sits directly in a FrameLayout; any other parent type makes this
        // cast throw.
        val lp = surface.layoutParams as FrameLayout.LayoutParams
        lp.width = targetW
        lp.height = targetH
        lp.gravity = Gravity.CENTER
        surface.layoutParams = lp
    }

    // ---------- UI binding ----------

    private fun bindTitle(param: MediaTrimParam) {
        // durationText serves as the title holder here; its visibility is later switched by the
        // scrub label and updateVisibility.
        binding?.durationText?.let { title ->
            if (param.hint.isNotEmpty()) {
                title.text = param.hint
                title.visibility = View.VISIBLE
                hasTitleText = true
            } else {
                title.visibility = View.GONE
                hasTitleText = false
            }
        }
    }

    private fun loadCoverImage(param: MediaTrimParam) {
        // Only MediaType.Video carries a cover url; any other type gives an empty string, which
        // clears Glide and hides playIcon.
        val coverUrl = (param.mediaType as? MediaType.Video)?.coverUrl.orEmpty()
        binding?.playIcon?.let { imageView ->
            if (coverUrl.isNotEmpty()) {
                Glide.with(this).load(coverUrl).into(imageView)
                imageView.visibility = View.VISIBLE
            } else {
                Glide.with(this).clear(imageView)
                imageView.visibility = View.GONE
            }
        }
    }

    private fun setupPlayClick() {
        binding?.touchOverlay?.setOnClickListener(::onPlayPauseClicked)
    }

    private fun onPlayPauseClicked(view: View) {
        // No player yet means taps do nothing; otherwise playback toggles and the indicator
        // updates right away.
        player?.let { exoPlayer ->
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            } else {
                restartIfFinished(exoPlayer)
                exoPlayer.play()
            }
            updatePlayIcon()
        }
    }

    private fun restartIfFinished(exoPlayer: ExoPlayer) {
        // Example: with startMs 2000 and endMs 8000, a position of 8000 counts as at the end, so
        // play seeks to 2000 first; seekPending or STATE_ENDED force the same restart.
        val shouldRestart = seekPending || isAtEnd(exoPlayer.currentPosition) || exoPlayer.playbackState == Player.STATE_ENDED
        if (shouldRestart) {
            seekPending = false
            // A missing startMs restarts from 0.
            exoPlayer.seekTo(viewModel.startMs.value ?: 0L)
        }
    }

    private fun isAtEnd(positionMs: Long): Boolean {
        val duration = getEffectiveDurationMs()
        // An unknown duration (0) never counts as the end, so restarts then depend only on
        // seekPending or STATE_ENDED.
        return duration > 0L && positionMs >= duration
    }

    private fun getEffectiveDurationMs(): Long {
        // Takes the selection end first, then param.duration, then a positive player duration,
        // otherwise 0. For example, endMs null and param.duration 15000 give 15000.
        return viewModel.endMs.value ?: param?.duration ?: player?.duration?.takeIf { it > 0L } ?: 0L
    }

    // ---------- Trimming UI ----------

    private fun setupRangeView(durationMs: Long) {
        val param = param ?: return

        binding?.rangeView?.let { trimView ->
            if (trimView.durationMs > 0L) return // already set up

            trimView.durationMs = durationMs
            trimView.minDurationMs = param.minDuration
            trimView.maxDurationMs = param.maxDuration

            // The selection starts at 0 and ends at the view model's endMs, or at the full
            // duration if endMs is not set yet.
            trimView.setSelection(0L, viewModel.endMs.value ?: durationMs)
            trimView.listener = object : VideoTrimRangeView.Listener {
                override fun onScrub(startMs: Long, endMs: Long, positionFraction: Float, positionMs: Long) {
                    // While dragging, the range is pushed live, playback pauses and the preview
                    // seeks to the dragged position, with a time label following the cursor.
                    seekPending = false
                    viewModel.setRange(startMs, endMs)
                    player?.pause()
                    player?.seekTo(positionMs)
                    updateScrubLabel(positionFraction, positionMs)
                }

                override fun onScrubFinished(startMs: Long, endMs: Long) {
                    // On release the preview restarts from the new start, and the scrub label
                    // gives way to the title again.
                    seekPending = false
                    viewModel.setRange(startMs, endMs)
                    player?.seekTo(startMs)
                    player?.play()
                    updateVisibility()
                    updatePlayIcon()
                }
            }
        }
    }

    // ---------- Progress dialog ----------

    private fun showProgressDialog(msg: String) {
        val existing = loadingDialog
        // A dialog that is still added only has its text updated, so moving from Downloading to
        // Exporting does not stack two dialogs.
        if (existing != null && existing.isAdded) {
            existing.updateContent(msg)
            return
        }
        loadingDialog = LoadingDialog.show(msg, parentFragmentManager)
    }

    // ---------- Scrub label (time display) ----------

    private fun updateScrubLabel(positionFraction: Float, positionMs: Long) {
        binding?.durationText?.visibility = View.GONE

        binding?.controlsLayout?.let { controls ->
            binding?.currentTimeText?.let { currentTime ->
                controls.visibility = View.VISIBLE
                // Example: 83500 ms gives 83 s, which is 1 min 23 s, shown as 01:23.
                val totalSec = positionMs / 1000
                val min = totalSec / 60
                val sec = totalSec % 60
                currentTime.text = String.format("%02d:%02d", min, sec)
                // Posted so that the controls' width is measured after they become visible.
                controls.post { positionCursor(controls, positionFraction) }
            }
        }
    }

    private fun positionCursor(controls: LinearLayout, positionFraction: Float) {
        controls.translationX = positionFraction - (controls.width / 2f)
    }

    // ---------- Playback helpers ----------

    private fun pausePlayback() {
        val exoPlayer = player ?: return
        // seekPending makes the next play press restart from startMs rather than resume at the
        // end.
        seekPending = true

        val duration = getEffectiveDurationMs()
        if (duration > 0L) {
            // The player and the range view cursor both go to the selection end; with an unknown
            // duration, only the pause happens.
            exoPlayer.seekTo(duration)
            binding?.rangeView?.playbackPositionMs = duration
        }

        exoPlayer.pause()
        updatePlayIcon()
    }

    private fun updateVisibility() {
        // Restores the title only if bindTitle showed a hint, and hides the scrub time controls.
        binding?.durationText?.visibility = if (hasTitleText) View.VISIBLE else View.GONE

        binding?.controlsLayout?.visibility = View.GONE
    }

    private fun updatePlayIcon() {
        val isPlaying = player?.isPlaying == true
        // closeIcon serves as the paused indicator: it is visible whenever there is no player or
        // the player is not playing.
        binding?.closeIcon?.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    private fun syncPlaybackPosition() {
        val exoPlayer = player ?: return
        val position = exoPlayer.currentPosition
        // Example: with endMs 8000, a position of 8016 while playing calls pausePlayback, which
        // seeks back to 8000 and skips the cursor update for this frame.
        if (exoPlayer.isPlaying && isAtEnd(position)) {
            pausePlayback()
            return
        }
        binding?.rangeView?.playbackPositionMs = position
    }

    // ---------- Release ----------

    private fun releasePlayer() {
        player?.release()
        // Setting player to null lets the Idle phase or a new source uri build a fresh player.
        player = null
        wasPlayingBeforePause = false
        updatePlayIcon()
    }

    private fun dismissProgressDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state is saved;
        // the reference is dropped either way.
        loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    // ---------- Lifecycle hooks ----------

    override fun onDestroyView() {
        // The frame loop re-posts itself, so it has to be removed here or it would keep running
        // after the view is gone.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        dismissProgressDialog()
        releasePlayer()
        // Thumbnails are recycled only when the activity finishes, since a recreated view still displays them.
        if (activity?.isFinishing == true) viewModel.framesLiveData.value?.forEach { it.recycle() }
        // 清理 TrimTokenStore 中的 uploader 引用
        if (activity?.isFinishing == true) TrimTokenStore.unregister(launchId)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Recorded before pausing; reading it after pause would always give false.
        wasPlayingBeforePause = player?.isPlaying == true
        player?.pause()
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    override fun onResume() {
        super.onResume()
        val exoPlayer = player
        // 视频已准备好（phase=Idle 且播放器存在）时，恢复暂停前的播放状态
        if (viewModel.phase.value == TrimPhase.Idle && exoPlayer != null && wasPlayingBeforePause && !seekPending && !isAtEnd(exoPlayer.currentPosition) && exoPlayer.playbackState != Player.STATE_ENDED) {
            exoPlayer.play()
        }
        // Starts the per-frame position sync; onPause removes it again.
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    // ---------- Frame callback ----------

    private val frameCallback = object : Choreographer.FrameCallback {
        // Re-posts itself after each run, so the sync runs once per frame until
        // removeFrameCallback is called.
        override fun doFrame(frameTimeNanos: Long) {
            syncPlaybackPosition()
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    // ---------- ViewModel factory ----------

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // The placeholder only lets the view model be created; initViews still finishes the
        // activity when the real param is missing.
        val param = param ?: MediaTrimParam(srcUri = Uri.EMPTY, type = MediaType.Video(), durationMs = 0L)
        return VideoTrimViewModel.ViewModelFactory(param)
    }

    companion object {
        const val TAG = "VideoTrimFragment"

        /** Arguments key: MediaTrimParam（Parcelable）。 */
        private const val KEY_PARAM = "_key_video_trim_param"

        /** Arguments key: 宿主侧 [TrimTokenStore] 的 key。 */
        private const val KEY_LAUNCH_ID = "_key_video_trim_launch_id"

        /** 结果 Intent 的 extra key: 裁剪结果（Parcelable）。 */
        const val KEY_RESULT = "_key_video_trim_result"

        /**
         * Passed to DefaultRenderersFactory in initPlayer, so every decoder lookup for the preview
         * goes through filterDecoders.
         */
        private val DECODER_SELECTOR = MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
            filterDecoders(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        }

        /**
         * 取默认解码器列表；H.264 时只保留标志 `i` 为 true 的解码器，
         * 若一个都没有则返回原列表。
         */
        private fun filterDecoders(
            mimeType: String,
            requiresSecureDecoder: Boolean,
            requiresTunnelingDecoder: Boolean,
        ): List<MediaCodecInfo> {
            val decoders = MediaCodecSelector.DEFAULT.getDecoderInfos(
                mimeType,
                requiresSecureDecoder,
                requiresTunnelingDecoder,
            )

            // For video/avc, only entries whose softwareOnly is true are kept; an empty filter
            // result falls back to the default list, and every other mime type gets the default
            // list unchanged.
            if (mimeType == "video/avc") {
                val preferredDecoders = decoders.filter { it.softwareOnly }
                return preferredDecoders.ifEmpty { decoders }
            }

            return decoders
        }
    }
}

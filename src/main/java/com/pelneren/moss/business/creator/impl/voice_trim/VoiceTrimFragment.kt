/*
 * Plays an audio source with ExoPlayer, lets the user pick a trim range on a range view, and
 * returns the trimmed result to the hosting activity. initViews reads the argument bundle,
 * attaches an upload delegate from TrimTokenStore, registers the view model observers and then
 * starts the pipeline. A sourceUri emission creates the player, the first positive durationMs sets
 * up the range view, phase drives the loading dialog and buttons, and result finishes the activity
 * with RESULT_OK. A self-reposting Choreographer callback, posted in onResume and removed in
 * onPause and onDestroyView, moves the playhead every frame and stops playback at the trim end.
 */
package com.pelneren.moss.business.creator.impl.voice_trim

import app.trim2.TrimTokenStore
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Choreographer
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.creator.databinding.VoiceTrimFragmentBinding
import app.dialog.LoadingDialog
import app.log2.Logger
import app.paging.BaseFragment
import app.trim.TrimPhase
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils

class VoiceTrimFragment : BaseFragment() {
    companion object {
        const val TAG = "VoiceTrimFragment"

    }
    override val layoutId: Int
        get() = R.layout.creator_voice_trim_fragment

    /**
     * When this is null, initViews finishes the activity before anything else is set up.
     */
    private val mediaParam: MediaTrimParam? by lazy { arguments?.getParcelable<MediaTrimParam>("_key_voice_trim_param") }
    private val launchId: String? by lazy { arguments?.getString("_key_voice_trim_launch_id") }

    /**
     * Falls back to a placeholder param with Uri.EMPTY and zero duration, so the view model can
     * still be built when the argument is missing.
     */
    override val viewModel: VoiceTrimViewModel by viewModels {
        VoiceTrimViewModel.VoiceTrimViewModelFactory(mediaParam ?: MediaTrimParam(Uri.EMPTY, MediaType.Audio(), 0L))
    }

    private var player: ExoPlayer? = null
    /**
     * The callback reposts itself after each frame, so onFrame keeps running until the callback is
     * removed.
     */
    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            onFrame()
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    // 播放到达裁剪终点后置为 true，下次开始播放时先回到裁剪起点；拖动范围时清除。
    private var seekPending = false
    /**
     * Set by showTitle so that updateViewVisibility can show the hint again after scrubbing hid
     * it.
     */
    private var hasTitle = false

    private var dialogFragment: LoadingDialog? = null
    /**
     * The end is the trim end when the view model has one, not the full media length. A result of
     * 0 means unknown and never counts as past the end. Example: with an end of 5000, positions
     * 5000 and 5200 are past it.
     */
    private fun isPastEnd(position: Long): Boolean {
        val end = resolveDurationMs()
        return end > 0L && position >= end
    }

    override val binding: VoiceTrimFragmentBinding?
        get() = super.binding as? VoiceTrimFragmentBinding

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val param = mediaParam
        if (param == null) {
            finishActivity()
            return
        }
        // The delegate may be null, which is logged as hasDelegate=false.
        val delegate = TrimTokenStore.getDelegate(launchId)
        viewModel.setUploadDelegate(delegate)
        Logger.logVerbose(TAG) { "initViews: launchId=$launchId, hasDelegate=${delegate?.let { true } ?: false}, srcUri=${param.uri}" }
        bindMedia(param)
        showTitle(param)
        setupActions()
        observeViewModel()
        viewModel.startPipeline(requireContext())
    }

    fun bindMedia(param: MediaTrimParam) {
        // The preview click listener is set only when the binding has ivBackground. A cover is
        // loaded only for Audio params with a non-empty coverUrl.
        binding?.ivBackground?.let { img ->
            val url = (param.mediaType as? MediaType.Audio)?.coverUrl.orEmpty()
            if (url.isNotEmpty()) {
                Glide.with(this)
                    .load(url)
                    .into(img)
            }
            binding?.previewArea?.setOnClickListener { togglePlayback() }
        }
    }

    /**
     * Does nothing until setupPlayer has created the player. Before resuming, applyPlayerPosition
     * rewinds to the trim start if the last playback stopped at the trim end.
     */
    fun togglePlayback() {
        val player = player ?: return
        if (player.isPlaying) {
            player.pause()
        } else {
            applyPlayerPosition(player)
            player.play()
        }
        updatePlayButton()
    }



    private fun showTitle(param: MediaTrimParam) {
        binding?.tvHint?.apply {
            if (param.hint.isNotEmpty()) {
                text = param.hint
                visibility = View.VISIBLE
                hasTitle = true
            } else {
                visibility = View.GONE
                hasTitle = false
            }
        }
    }

    private fun setupActions() {
        binding?.btnCancel?.let {
            ViewUtils.setOnDebouncedClickListener(it) { onCancelClick(it) }
        }
        binding?.btnDone?.let {
            ViewUtils.setOnDebouncedClickListener(it) { onDoneClick(it) }
        }
    }

    /**
     * Finishes without setting a result, so the caller receives the activity's default result.
     */
    private fun onCancelClick(view: View) {
        viewModel.cancelPipeline()
        finishActivity()
    }

    /**
     * Only asks the view model to confirm. The activity is finished later, when result emits.
     */
    private fun onDoneClick(view: View?) {
        viewModel.confirmTrim()
    }


    private fun observeViewModel() {
        viewModel.sourceUri.observe(viewLifecycleOwner) { uri ->
            if (uri != null) {
                setupPlayer(uri)
            }
        }
        viewModel.durationMs.observe(viewLifecycleOwner) { duration ->
            if (duration != null && duration > 0 && binding?.trimRangeView?.durationMs == 0L) {
                setupRangeView(duration)
            }
        }
        // A source error is fatal and closes the screen. An export error (errorMessage below) only
        // shows a toast, and the user stays on the screen.
        viewModel.sourceErrorMessage.observe(viewLifecycleOwner) { err ->
            err ?: return@observe
            val toast = getString(R.string.voice_trim_export_failed)
            ResourceUtils.showToast(toast)
            finishActivity()
        }

        viewModel.getWaveform().observe(viewLifecycleOwner) {
            binding?.trimRangeView?.setAmplitudes(it)
        }
        viewModel.phase.observe(viewLifecycleOwner) {
            applyViewState(it)

        }
        viewModel.cancelled.observe(viewLifecycleOwner) { shouldFinish ->
            if (shouldFinish == true) {
                finishActivity()
            }
        }
        // An upload error is only logged. The result is still returned as RESULT_OK under
        // "_key_voice_trim_result".
        viewModel.result.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            if (result.uploadError != null) {
                Logger.logWarn(TAG) { "Upload failed but result returned: ${result.uploadError}" }
            }
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("_key_voice_trim_result", result) }
            )
            finishActivity()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { err ->
            err ?: return@observe
            val toast = getString(R.string.voice_trim_export_failed)
            ResourceUtils.showToast(toast)
            Logger.logWarn(TAG) { "Export error: $err" }
        }
    }

    private fun setupPlayer(uri: Uri) {
        // Only the first source URI creates a player. Later emissions are ignored while one
        // exists.
        if (player != null) return
        Logger.logVerbose(TAG) { "setupPlayer: srcUri=$uri" }
        player = ExoPlayer.Builder(requireContext()).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            play()
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Reaching the natural end is handled like reaching the trim end, so the
                    // player stays at the end and the next play starts from the trim start.
                    if (playbackState == Player.STATE_ENDED) {
                        pausePlayback()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    updatePlayButton()
                }
            })
        }
    }

    private fun setupRangeView(durationMs: Long) {
        val param = mediaParam ?: return
        binding?.trimRangeView?.apply {
            // A second guard, in addition to the one in the durationMs observer, so the range view
            // is configured only once.
            if (this.durationMs > 0) return
            this.durationMs = durationMs
            minDurationMs = param.minDuration
            maxDurationMs = param.maxDuration
            // Starts from the view model's start and end when it has them, otherwise the full length.
            setRange(viewModel.startMs.value ?: 0L, viewModel.endMs.value ?: durationMs)
            listener = object : VoiceTrimRangeView.Listener {
                // Each drag step updates the view model's range, pauses playback and previews the
                // dragged position with a time label.
                override fun onScrubbing(startMs: Long, endMs: Long, anchorX: Float, playMs: Long) {
                    seekPending = false
                    viewModel.setRange(startMs, endMs)
                    player?.pause()
                    player?.seekTo(playMs)
                    updateTimeLabel(anchorX, playMs)
                }

                // Releasing the handle restarts playback from the new trim start and restores the
                // hint.
                override fun onScrubFinished(startMs: Long, endMs: Long) {
                    seekPending = false
                    viewModel.setRange(startMs, endMs)
                    player?.seekTo(startMs)
                    player?.play()
                    updateViewVisibility()
                    updatePlayButton()
                }
            }
        }
    }
    private fun updateViewVisibility() {
        binding?.tvHint?.apply {
            visibility = if (hasTitle) View.VISIBLE else View.GONE
        }
        binding?.positionIndicator?.visibility = View.GONE
    }

    private fun updateTimeLabel(anchorX: Float, ms: Long) {
        binding?.tvHint?.visibility = View.GONE
        val indicator = binding?.positionIndicator ?: return
        val label = binding?.tvPosition ?: return

        indicator.visibility = View.VISIBLE
        // Example: 75500 ms gives totalSec 75, which shows as 01:15. Minutes are not wrapped, so
        // 3725 s shows as 62:05.
        val totalSec = ms / 1000
        val min = totalSec / 60
        val sec = totalSec % 60
        label.text = String.format("%02d:%02d", min, sec)

        // Posted so the label is placed after the new text has been laid out and its width is
        // known.
        indicator.post { positionTimeLabel(indicator, anchorX) }
    }

    // 以 anchorX 为中心放置时间标签，并限制在父布局范围内。
    private fun positionTimeLabel(label: LinearLayout, anchorX: Float) {
        val parent = label.parent as? View ?: return
        val labelWidth = label.width
        // The label is centered on anchorX and clamped to the parent's width. Example: anchorX 20
        // with a label 100 wide gives -30, which is clamped to 0. If the parent is narrower than
        // the label, the upper bound becomes 0.
        val offset = (anchorX - labelWidth / 2f)
            .coerceIn(0f, (parent.width - labelWidth).coerceAtLeast(0).toFloat())
        label.translationX = offset
    }

    private fun pausePlayback() {
        val player = player ?: return
        // Marks the player as stopped at the end, so the next play begins from the trim start.
        seekPending = true
        val duration = resolveDurationMs()
        if (duration > 0) {
            // Leaves the player and the playhead exactly on the trim end, rather than slightly
            // past it.
            player.seekTo(duration)
            binding?.trimRangeView?.playbackPositionMs = duration
        }
        player.pause()
        updatePlayButton()
    }

    private fun applyPlayerPosition(player: ExoPlayer) {
        // Any one of the three conditions rewinds playback to the view model's start, or to 0 if
        // there is none.
        if (seekPending || isPastEnd(player.currentPosition) || player.playbackState == Player.STATE_ENDED) {
            seekPending = false
            player.seekTo(viewModel.startMs.value ?: 0L)
        }
    }

    private fun resolveDurationMs(): Long {
        // Priority order: the trim end from the view model, then the param's duration, then the
        // player's duration if positive, otherwise 0. Example: with no endMs and a param duration
        // of 30000, the result is 30000.
        return viewModel.endMs.value ?: mediaParam?.duration
        ?: player?.duration?.takeIf { it > 0L }
        ?: 0L
    }

    private fun updatePlayButton() {
        val playing = player?.isPlaying == true
        binding?.ivPlayBtn?.visibility = if (playing) View.GONE else View.VISIBLE
    }

    private fun onFrame() {
        val player = player ?: return
        val position = player.currentPosition
        // Playback is stopped only while it is playing. A paused player that sits past the end
        // just has its playhead updated.
        if (player.isPlaying && isPastEnd(position)) {
            pausePlayback()
            return
        }
        binding?.trimRangeView?.playbackPositionMs = position
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        // Stops the per-frame polling while the fragment is not resumed.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    override fun onResume() {
        super.onResume()
        // Auto-play resumes only in the Idle phase and only if playback was not parked at the end.
        // Otherwise it waits for the user to tap.
        player?.takeUnless { viewModel.phase.value != TrimPhase.Idle }?.takeIf {
            !seekPending && !isPastEnd(it.currentPosition) && it.playbackState != Player.STATE_ENDED
        }?.let { it.play() }
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }
    override fun createBinding(view: View): VoiceTrimFragmentBinding {
        return VoiceTrimFragmentBinding.bind(view).apply {
            // The layout binds to both this fragment and the view model, and pending bindings run
            // at once so the views are ready before initViews.
            lifecycleOwner = viewLifecycleOwner
            setTrimListener(this@VoiceTrimFragment)
            setRangeListener(this@VoiceTrimFragment.viewModel)
            executePendingBindings()
        }
    }


    private fun applyViewState(state: TrimPhase) {
        when (state) {
            TrimPhase.Idle -> {
                dismissDialog()
                binding?.btnDone?.isEnabled = true
                binding?.btnCancel?.isEnabled = true
            }
            // During download the dialog has no text. Only the done button is disabled, and cancel
            // stays enabled in every phase.
            TrimPhase.Downloading -> {
                showLoading("")
                binding?.btnDone?.isEnabled = false
                player?.pause()
            }
            TrimPhase.Validating, TrimPhase.Exporting -> {
                showLoading(getString(R.string.app_text_triming))
                binding?.btnDone?.isEnabled = false
                player?.pause()
            }
        }
    }

    private fun showLoading(text: String) {
        // An existing dialog is reused while it is still added. Otherwise a new one is shown and
        // kept for dismissDialog.
        dialogFragment?.takeIf { it.isAdded } ?: run {
            dialogFragment = LoadingDialog.show(text, parentFragmentManager)
        }
    }

    private fun dismissDialog() {
        // Dismissing while allowing state loss lets this also run after state has been saved, for
        // example from onDestroyView.
        dialogFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialogFragment = null
    }

    private fun finishActivity() {
        activity?.finish()
    }

    override fun onDestroyView() {
        // The frame loop is stopped before the player is released, so onFrame never reads a
        // released player.
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        dismissDialog()
        player?.release()
        player = null
        // The token is unregistered only when the activity is really finishing, so a view
        // recreated in the same activity can still fetch its delegate.
        if (activity?.isFinishing == true) {
            TrimTokenStore.unregister(launchId)
        }
        super.onDestroyView()
    }

}

package com.pelneren.moss.business.detail.impl.ui.item.audio

import android.os.SystemClock
import android.view.animation.LinearInterpolator
import app.paging.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import video.detail.VideoDetailItemViewModel
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import app.feed3.getUriOrEmpty
import java.lang.ref.WeakReference
import kotlin.math.pow
import app.log2.Logger

/**
 * Audio waveform animation controller — handles event listeners and waveform extraction, and maps the
 * amplitude to the Lottie view's scaleY.
 *
 * ## Observe (with [BaseFragment.viewLifecycleOwner])
 * - ownerViewModel.currentItem: trigger waveform extraction when this is the current page
 * - ownerViewModel.position: update the waveform level at the playback position
 * - pageViewModel.playing: when playback stops, cancel the animation and reset the waveform unless this is the current page
 *
 * @param tuning waveform animation parameters (attack/release, amplitude range, curve shape)，controlling wave amplitude and response speed
 */
internal class AudioWaveformController(
    private val tuning: WaveTuning = WaveTuning.DEFAULT
) : AnimatedItemContract.AnimationListener {
    companion object {
        const val LOG_TAG = "AudioWaveform"

        /** Throttle log output: emit at most once per 1000ms */
        const val THROTTLE_INTERVAL_MS = 1000L
    }

    override fun bindAnimation(
        fragment: BaseFragment,
        lottie: LottieAnimationView,
        pageViewModel: DetailAudioPageViewModel,
        ownerViewModel: VideoDetailItemViewModel,
        isCurrentPage: () -> Boolean
    ) {
        // The fragment is held strongly while the view and view models are held through weak
        // references.
        this@AudioWaveformController.fragment = fragment
        this@AudioWaveformController.lottieView = WeakReference(lottie)
        this@AudioWaveformController.pageViewModel = WeakReference(pageViewModel)
        this@AudioWaveformController.ownerViewModel = WeakReference(ownerViewModel)
        this@AudioWaveformController.isCurrentPage = isCurrentPage

        // Observe Composition loading completion (logging only)
        attachCompositionListener(lottie)

        Logger.logDebug(LOG_TAG) { buildRegisterLog() }

        // 1. Track the current Item, trigger waveform extraction

        ownerViewModel.currentItem.observe(fragment.viewLifecycleOwner, ::onFeedItemChanged)

        // 2. Track position changes, update waveform data (playing state checked inside updateWaveform)
        ownerViewModel.position.observe(fragment.viewLifecycleOwner, ::onPositionChanged)

        // 3. Track playing state, reset waveform when playback stops and this is not the current page
        pageViewModel.isPlaying.observe(fragment.viewLifecycleOwner) { onPageActiveChanged(isCurrentPage, it) }
    }

    private var fragment: BaseFragment? = null
    private var lottieView: WeakReference<LottieAnimationView>? = null
    private var pageViewModel: WeakReference<DetailAudioPageViewModel>? = null
    private var ownerViewModel: WeakReference<VideoDetailItemViewModel>? = null

    /**
     * Until bindAnimation runs this answers false, so extraction and updates are skipped.
     */
    private var isCurrentPage: () -> Boolean = { isWaveformDisabled() }

    private var lastUpdateMs: Long = 0
    private var smoothedLevel: Float = 1f

    private fun buildRegisterLog(): String {
        return "registerAudioWave: tuning=$tuning"
    }

    private fun isWaveformDisabled(): Boolean {
        return false
    }

    private fun buildResetLog(): String {
        return "resetWaveform: lottie scaleY reset to 1.0"
    }

    private fun logCompositionLoaded(composition: LottieComposition) {
        Logger.logDebug(LOG_TAG) { buildCompositionLog(composition) }
    }

    private fun buildCompositionLog(composition: LottieComposition): String {
        return "onCompositionLoaded: layerCount=${composition.layers.size}, " +
                "duration=${composition.duration}, frameRate=${composition.frameRate}"
    }

    private fun buildEmptyUrlLog(): String {
        return "triggerWaveformExtractIfCurrent: empty videoURL, skip"
    }

    private fun buildExtractLog(pageVm: DetailAudioPageViewModel, url: String): String {
        val infoMsg =
            "triggerWaveformExtractIfCurrent: this page becomes current, feedId=${pageVm.currentItem.value?.feedKey}, url=$url"
        return infoMsg
    }

    private fun onFeedItemChanged(item: FeedDisplayItem?) {
        triggerWaveformExtract()
    }

    private fun onPositionChanged(position: Int?) {
        updateWaveform()
    }

    private fun onPageActiveChanged(isCurrentPage: () -> Boolean, isPlaying: Boolean?) {
        if (isPlaying != true) {
            val view = lottieView?.get()
            view?.let {
                it.animate().cancel()
            }
            // Animation is cancelled on any stop, but the scale is left as-is on the current page
            // so a pause freezes the waveform.
            if (!isCurrentPage()) {
                resetWaveform()
            }
        }
    }

    private fun attachCompositionListener(lottie: LottieAnimationView) {
        lottie.addLottieOnCompositionLoadedListener { composition ->
            logCompositionLoaded(composition)
        }
    }

    /**
     * Smooths the amplitude at the current playback position and animates the Lottie view's scaleY to it
     */
    private fun updateWaveform() {
        // Only the current page animates; pages off screen ignore position ticks.
        if (!isCurrentPage()) {
            return
        }
        val pageVm = pageViewModel?.get() ?: return
        val ownerVm = ownerViewModel?.get() ?: return
        val lottie = lottieView?.get() ?: return

        // Position may keep changing while paused, so the view is only driven during playback.
        if (pageVm.isPlaying.value != true) {
            return
        }

        val envelope = pageVm.envelope.value ?: return
        if (envelope.isEmpty()) {
            return
        }

        val posMs = ownerVm.position.value ?: 0
        // posMs falls back to 0 when position is unset, reading the amplitude at the start.
        val rawLevel = pageVm.getAmplitudeAt(posMs)
        val targetLevel = computeTargetLevel(rawLevel)
        val rate = if (targetLevel > smoothedLevel) tuning.attackRate else tuning.releaseRate
        // Exponential smoothing toward the target: attack rate when rising, release when falling.
        // Example: smoothed 1.0, target 2.0, rate 0.5 gives 1.5.
        smoothedLevel += rate * (targetLevel - smoothedLevel)

        // Pivot at the bottom edge so scaling grows the view upward; skipped while height is 0 so
        // an unmeasured view keeps its pivot.
        if (lottie.height > 0) {
            lottie.pivotY = lottie.height.toFloat()
        }
        lottie.pivotX = lottie.width / 2f

        lottie.animate()
            .scaleY(smoothedLevel)
            .setDuration(tuning.smoothDurationMs)
            .setInterpolator(LinearInterpolator())
            .start()

        // Throttled log: at most once per THROTTLE_INTERVAL_MS
        val now = SystemClock.elapsedRealtime()
        // lastUpdateMs starts at 0 and is reset to 0, so the first update after binding or a reset
        // always logs.
        if (now - lastUpdateMs >= THROTTLE_INTERVAL_MS) {
            lastUpdateMs = now
            Logger.logInfo(LOG_TAG) {
                buildUpdateLog(posMs, envelope, lottie, rawLevel, targetLevel)
            }
        }
    }

    /** Interpolates between [min] and [max] using [fraction]. */
    private fun lerp(min: Float, max: Float, fraction: Float): Float {
        return min + (max - min) * fraction
    }

    /**
     * Map a raw normalized amplitude (0~1) to a lottie scaleY target, using piecewise
     * two-segment linear interpolation.
     *
     * Three key points:
     *   0.0 -> [minScale]
     *   [midLevelThreshold] -> [midScale]
     *   1.0 -> [maxScale]
     */
    private fun computeTargetLevel(rawLevel: Float): Float {
        // Clamped first so pow and the fractions below stay within 0..1 even for out-of-range
        // amplitudes.
        var level = rawLevel.coerceIn(0f, 1f)

        // Apply gamma curve when gamma != 1.0
        if (tuning.levelGamma != 1f) {
            // Gamma below 1 lifts quiet levels, above 1 suppresses them; the input is already in
            // 0..1 so the result stays there.
            level = level.pow(tuning.levelGamma)
        }

        // Piecewise linear mapping
        return if (level <= tuning.midLevelThreshold) {
            lerp(
                tuning.minScale,
                tuning.midScale,
                level / tuning.midLevelThreshold
            )
        } else {
            lerp(
                tuning.midScale,
                tuning.maxScale,
                (level - tuning.midLevelThreshold) / (1f - tuning.midLevelThreshold)
            )
        }
    }

    // -- Waveform lifecycle helpers --
    private fun resetWaveform() {
        lottieView?.get()?.let { lottie ->
            lottie.animate().cancel()
            // Restores the neutral scale and resets smoothing to 1, matching the initial
            // smoothedLevel.
            lottie.scaleY = 1f
            lottie.scaleX = 1f
            smoothedLevel = 1f
            lastUpdateMs = 0
            Logger.logInfo(LOG_TAG) { buildResetLog() }
        }
    }

    private fun triggerWaveformExtract() {
        if (!isCurrentPage()) {
            return
        }
        val fragment = this.fragment ?: return
        val pageVm = pageViewModel?.get() ?: return

        // A missing item yields an empty URL, which is logged and skipped rather than loaded.
        val url = pageVm.currentItem.value?.getUriOrEmpty() ?: ""
        if (url.isEmpty()) {
            Logger.logWarn(LOG_TAG) { buildEmptyUrlLog() }
            return
        }
        Logger.logInfo(LOG_TAG) { buildExtractLog(pageVm, url) }
        // requireContext throws if the fragment is detached; it is only reached after the
        // current-page check.
        pageVm.loadWaveform(fragment.requireContext(), url)
    }

    private fun buildUpdateLog(
        posMs: Int,
        envelope: FloatArray,
        lottie: LottieAnimationView,
        rawLevel: Float,
        targetLevel: Float
    ): String {
        val msg = buildString {
            append("updateWaveformLevel: pos=").append(posMs)
            append("ms, envLen=").append(envelope.size)
            append(
                ", " + String.format(
                    "raw=%.3f" + ", target=%.3f" + ", smoothed=%.3f" + ", viewH=" + lottie.height + ", ",
                    rawLevel,
                    targetLevel,
                    smoothedLevel
                )
            )
            append("lottieAnimating=").append(lottie.isAnimating)
            append(", lottieFrame=").append(lottie.frame)
            append(", hasComposition=").append(lottie.composition != null)
        }
        return msg
    }
}

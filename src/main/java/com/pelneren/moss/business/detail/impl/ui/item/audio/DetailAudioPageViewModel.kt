/*
 * Holds the UI state for one audio page: description, formatted duration, index label, playing and
 * loading flags, and an amplitude envelope of the audio. bindItem fills the text state from a feed
 * item at construction and whenever it is called again. loadWaveform extracts the envelope
 * asynchronously in viewModelScope, and getAmplitudeAt maps a playback time to a normalized value
 * from that envelope. extractJob and currentUri are the shared state that decides whether a call
 * skips or cancels and restarts extraction.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.audio.AudioWaveformExtractor
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getMetaDuration
import app.feed3.getDescription
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log2.Logger
import app.paging.StatefulViewModel

/**
 * 音频页级 ViewModel：持有基础描述/时长/播放标记等 UI 状态。
 *
 * **波形策略**
 * - [loadWaveform] 对「同 uri 且包络已齐」直接跳过；对「同 uri 仍在抽取」跳过以免取消自己。
 */
class DetailAudioPageViewModel(
    item: DetailAudioPageFragment.Item
) : StatefulViewModel() {

    companion object {
        private const val TAG = "AudioWaveform"
        /**
         * Written back into aspectRatio on every bindItem call.
         */
        private const val PLACEHOLDER = "H,390:417"
        /** 扫描窗口（ms）。 */
        private const val WAVEFORM_INTERVAL_MS = 50
        /** 外包络 max 下限，防止全零包络 scale=0。 */
        private const val MIN_ENVELOPE_SCALE = 0.05f

        /**
         * These build the log text for each loadWaveform branch; skipSameUriMessage also reads the
         * envelope length from the given model.
         */
        internal fun emptyUriMessage(): String = "ensureWaveformExtracted: empty uri, skip"

        internal fun skipSameUriMessage(uri: String, viewModel: DetailAudioPageViewModel): String =
            "ensureWaveformExtracted: skip(same uri+envelope ready), uri=$uri, envLen=${viewModel.envelope.value?.size}"

        internal fun skipInFlightMessage(uri: String): String =
            "ensureWaveformExtracted: skip(in-flight), uri=$uri"

        internal fun triggerMessage(uri: String): String =
            "ensureWaveformExtracted: trigger, uri=$uri, intervalMs=$WAVEFORM_INTERVAL_MS"

        internal fun parseFailedMessage(uri: String): String =
            "ensureWaveformExtracted: Uri.parse failed, uri=$uri"
    }

    // ---- 基础 UI 状态 ----
    val aspectRatio = MutableLiveData(PLACEHOLDER)
    val description = MutableLiveData("")
    val durationText = MutableLiveData("00:00")
    val isPlaying = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val currentItem = MutableLiveData<FeedDisplayItem>()

    /** 固定格式 #XX，序号为列表位置 + 1。 */
    val indexLabel: String = "#%02d".format(item.position + 1)

    // ---- 波形：外包络 ----
    val envelope = MutableLiveData<FloatArray?>(null)
    /**
     * Divisor used by getAmplitudeAt; it stays 1 until an extraction finishes.
     */
    private var envelopeMax: Float = 1f

    private var extractJob: Job? = null
    /**
     * Set as soon as extraction is triggered, not when it finishes, so a repeated call for the
     * same uri hits the in-flight check.
     */
    private var currentUri: String? = null

    init {
        bindItem(item.feedItem)
    }

    /**
     * 同步基础显示信息（描述/时长等）。
     *
     * 注意：实际播放由 [ContainerAudioPlayerDelegate] 统一处理。
     */
    fun bindItem(item: FeedDisplayItem) {
        currentItem.value = item
        description.value = item.getDescription()
        aspectRatio.value = PLACEHOLDER
        // A stored duration of 90 becomes 90000 ms and shows "01:30"; zero or a negative value
        // shows "00:00".
        durationText.value = formatTime(item.feedSource.getMetaDuration().normalizeMillis())
        isPlaying.value = false
        // 保留已有波形数据
    }

    /**
     * 确保当前播放 Uri 的波形已抽取（写入 [envelope]）。
     * 同 URI 不重复抽取，否则异步抽取。
     */
    fun loadWaveform(context: Context, uri: String) {
        if (uri.isEmpty()) {
            Logger.logWarn(TAG) { emptyUriMessage() }
            return
        }

        // 当前 URI 相同：不重置任何状态，包络已齐直接跳过；抽取中也跳过
        if (currentUri == uri && envelope.value != null) {
            Logger.logInfo(TAG) { skipSameUriMessage(uri, this) }
            return
        }
        // Reached when the uri differs or no envelope exists yet; an active job for the same uri
        // is left running because the cancel below would otherwise stop it.
        if (extractJob?.isActive == true && currentUri == uri) {
            Logger.logInfo(TAG) { skipInFlightMessage(uri) }
            return
        }

        // 触发新 URI 抽取：只更新 currentUri，不清除已有包络（旧波形保持直到新波形就绪）
        Logger.logDebug(TAG) { triggerMessage(uri) }
        currentUri = uri
        // Any earlier job for a different uri is stopped, so only the latest request writes the
        // envelope.
        extractJob?.cancel()
        // The coroutine keeps the application context rather than the passed context.
        val appContext = context.applicationContext
        extractJob = viewModelScope.launch {
            val uriObj = runCatching { Uri.parse(uri) }.getOrNull()
            if (uriObj == null) {
                Logger.logError(TAG) { parseFailedMessage(uri) }
                // Because an empty array is not null, later calls with this same uri pass the
                // same-uri check and skip.
                envelope.value = FloatArray(0)
                return@launch
            }

            val source = AudioWaveformExtractor.extractWaveform(
                context = appContext, uri = uriObj, intervalMs = WAVEFORM_INTERVAL_MS.toLong(),
            )

            // A null extraction result becomes an empty array, which getAmplitudeAt reads as
            // silence.
            val env = source ?: FloatArray(0)

            // envelopeMax：以包络最大值作为归一化基准，空包络时为 1。
            envelopeMax = if (env.isNotEmpty()) env.max().coerceAtLeast(MIN_ENVELOPE_SCALE) else 1f

            Logger.logDebug(TAG) {
                "ensureWaveformExtracted: envelope ready, uri=$uri, " +
                        "len=${env.size}, sourceValid=${source != null}, " +
                        "envMax=${"%.3f".format(envelopeMax)}"
            }

            // 直接写入最新结果，不比对 currentUri
            envelope.value = env
        }
    }

    /**
     * 返回指定时间点的波形振幅，自动映射到外包络索引并归一化。
     */
    fun getAmplitudeAt(timeMs: Int): Float {
        val env = envelope.value
        // No envelope yet, or an empty one, yields 0.
        if (env == null || env.isEmpty()) return 0f
        // Each entry covers one 50 ms window: 1234 ms gives 24, and times past the end or below
        // zero clamp to the last or first entry.
        val ehIdx = (timeMs / WAVEFORM_INTERVAL_MS).coerceIn(0, env.size - 1)
        return (env[ehIdx] / envelopeMax).coerceIn(0f, 1f)
    }

    // ---- 工具 ----
    private fun formatTime(durationMs: Long): String {
        // Integer division truncates, so 61999 ms gives 61 s and "01:01".
        val totalSeconds = (durationMs / 1000).coerceAtLeast(0)
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return "%02d:%02d".format(minutes, seconds)
    }

    /**
     * Values under 1000 are taken as seconds, so 90 becomes 90000; values of 1000 and above are
     * taken as milliseconds.
     */
    private fun Long.normalizeMillis(): Long = when {
        this <= 0L -> 0L
        this < 1000L -> this * 1000L
        else -> this
    }

    fun updateDuration(durationMs: Long) {
        val normalized = durationMs.normalizeMillis()
        // A zero or negative duration keeps the text already shown.
        if (normalized > 0) {
            durationText.value = formatTime(normalized)
        }
    }

    class ViewModelFactory(
        private val item: DetailAudioPageFragment.Item
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; the factory always builds a DetailAudioPageViewModel for its
         * item.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DetailAudioPageViewModel(item) as T
        }
    }
}

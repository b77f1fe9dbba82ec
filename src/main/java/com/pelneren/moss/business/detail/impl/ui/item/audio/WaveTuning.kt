/*
 * Groups the scale bounds, mid-level threshold, gamma, attack and release rates and smoothing
 * duration for an audio waveform.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio

/**
 * 音频波形的缩放与平滑参数。
 */
internal data class WaveTuning(
    val minScale: Float = 0.3f,
    val midScale: Float = 0.85f,
    val maxScale: Float = 1.3f,
    val midLevelThreshold: Float = 0.5f,
    val levelGamma: Float = 0.5f,
    val attackRate: Float = 0.5f,
    val releaseRate: Float = 0.15f,
    val smoothDurationMs: Long = 95L,
) {
    companion object {
        /**
         * One shared instance that holds every default value.
         */
        val DEFAULT = WaveTuning()
    }
}

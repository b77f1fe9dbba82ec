/*
 * Audio variant of BaseTrimViewModel whose source data is a waveform of amplitude values.
 * loadResource extracts SAMPLE_COUNT values from the media and publishes them through one
 * LiveData, which both sourceLiveData and getWaveform return. exportTrimmedFile hands the chosen
 * millisecond range to AudioTrimmer. The nested factory is needed because the constructor takes a
 * MediaTrimParam.
 */
package com.pelneren.moss.business.creator.impl.voice_trim

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio.AudioWaveformExtractor
import app.trim.BaseTrimViewModel
import audioupload.AudioTrimmer
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import java.io.File

/**
 * 音频裁剪 VM
 *
 */
class VoiceTrimViewModel(param: MediaTrimParam) : BaseTrimViewModel<FloatArray>(param) {

    companion object {
        const val SAMPLE_COUNT = 200
    }

    class VoiceTrimViewModelFactory(private val param : MediaTrimParam) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VoiceTrimViewModel(param) as T
        }
    }

    /**
     * Starts as an empty array, so observers never see null before loading finishes.
     */
    private val waveform = MutableLiveData<FloatArray>(floatArrayOf())

    override val sourceLiveData: LiveData<FloatArray>
        get() = waveform

    override suspend fun loadResource(context: Context, mediaUri: Uri): FloatArray? {
        // When extraction yields null, the waveform already published stays in place and null is
        // returned.
        val waveformData = AudioWaveformExtractor.extractWaveform(context, mediaUri, SAMPLE_COUNT) ?: return null
        waveform.value = waveformData
        return waveformData
    }

    override suspend fun exportTrimmedFile(
        context: Context,
        mediaUri: Uri,
        startTimeMs: Long,
        endTimeMs: Long
    ): File? {
        return AudioTrimmer.trim(context, mediaUri, startTimeMs, endTimeMs)
    }

    fun getWaveform(): LiveData<FloatArray> {
        return waveform
    }
}

/*
 * Drives a media trim flow in four stages: obtain a local source, read its duration if the caller
 * gave none, load it for the subclass UI, then wait for the user to confirm a range before
 * exporting and, optionally, uploading. Subclasses supply the loaded source type and the export
 * step through loadResource and exportTrimmedFile. One coroutine in startPipeline runs every stage
 * in order and publishes progress through phase, the range LiveData, result, errorMessage and
 * cancelled. The UI sets the range with setRange, then calls confirmTrim to release the suspended
 * pipeline, or cancelPipeline to stop it at any point.
 */
package app.trim

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common3.setSafeDataSource
import upload.MediaUploader
import app.creator.util.RemoteMediaCache
import app.log2.Logger
import app.paging.StatefulViewModel
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.api.bean.trim.UploadedMedia
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseTrimViewModel<R>(val param: MediaTrimParam) : StatefulViewModel() {
    companion object {
        const val TAG = "BaseTrimVM"
    }

    /** Total duration of media, ms */
    val durationMs = MutableLiveData(param.duration)

    /** Error message for source loading */
    val sourceErrorMessage = MutableLiveData<String>()

    /** Source media for the trim UI, provided by subclasses. */
    abstract val sourceLiveData: LiveData<R>

    /** Prepared source URI; `null` until the resource is loaded. */
    val sourceUri = MutableLiveData<Uri?>(null)

    // ── Trim range ─────────────────────────────────────────

    /** Trim start offset (ms), default 0. */
    val startMs = MutableLiveData(0L)

    /** Trim end offset (ms). Default `min(duration, param.maxDuration2)` when maxDuration2 is valid, otherwise full duration. */
    val endMs = MutableLiveData(
        if (param.maxDuration2 in 1..<param.duration) param.maxDuration2 else param.duration
    )

    /** Current pipeline phase, drives loading UI. */
    val phase = MutableLiveData<TrimPhase>(TrimPhase.Idle)

    /** Selected trim range in ms, updated whenever [startMs] or [endMs] changes. */
    val selectedDurationMs: LiveData<Long> = MediatorLiveData<Long>().also { mediator ->
        fun recomputeSelectedDuration() {
            // Missing values fall back to the full duration and zero, so for start 2000 and end
            // 17000 this emits 15000; as a MediatorLiveData it only follows its sources while it
            // has an active observer.
            mediator.value = (endMs.value ?: param.duration) - (startMs.value ?: 0L)
        }
        mediator.addSource(startMs) { recomputeSelectedDuration() }
        mediator.addSource(endMs) { recomputeSelectedDuration() }
    }

    /** `true` when phase is Validating or Exporting. */
    val active: LiveData<Boolean> = phase.map {
        // Downloading and Idle both map to false, so only the validation and upload stages count
        // as active.
        it == TrimPhase.Validating || it == TrimPhase.Exporting
    }

    /** Set when the pipeline is cancelled or the source cannot be prepared or loaded. */
    val cancelled = MutableLiveData(false)

    /** Trim result, set when the pipeline finishes. */
    val result = MutableLiveData<MediaTrimResult>()

    /** Pipeline error message. */
    val errorMessage = MutableLiveData<String?>()

    /** Optional uploader for the exported file. */
    private var uploadDelegate: MediaUploader? = null

    /**
     * Set only while the pipeline waits for confirmation; confirmTrim completes it and
     * cancelPipeline clears it.
     */
    private var confirmation: CompletableDeferred<Unit>? = null
    /**
     * Used both to block a second concurrent run and to cancel the running one.
     */
    private var pipelineJob: Job? = null

    fun setUploadDelegate(delegate: MediaUploader?) {
        uploadDelegate = delegate
    }

    /**
     * No ordering check happens here; a start at or past the end is rejected only after
     * confirmation.
     */
    fun setRange(start: Long, end: Long) {
        startMs.value = start
        endMs.value = end
    }

    /** Confirms the selected range; the pipeline waits for this before exporting. */
    fun confirmTrim() {
        // A call made before the pipeline reaches its wait, or after cancelPipeline, completes no
        // pending deferred and so has no effect on the run.
        confirmation?.complete(Unit)
    }

    /** Starts the trim pipeline unless one is already running. */
    fun startPipeline(context: Context) {
        // A finished or cancelled job is no longer active, so the pipeline can be started again
        // from the download stage.
        if (pipelineJob?.isActive == true) return
        Logger.logInfo(TAG) {
            "startPipeline: type=${param.mediaType::class.simpleName}" +
                ", src=${param.uri}, paramDur=${param.duration}" +
                ", hasUploadDelegate=${uploadDelegate != null}"
        }
        pipelineJob = viewModelScope.launch {
            try {
                // A failed download ends the run with cancelled set, unlike the later range and
                // export errors, which only set errorMessage.
                val src = preparePhase(context) ?: run {
                    Logger.logError(TAG) { "pipeline: prepare returned null, src=${param.uri}" }
                    errorMessage.value = "prepare failed"
                    phase.value = TrimPhase.Idle
                    cancelled.value = true
                    return@launch
                }
                // When the caller supplied a positive duration, durationMs and endMs keep their
                // constructor defaults and no metadata is read.
                if (param.duration <= 0L) {
                    val resolved = readDurationMs(context, src)
                    if (resolved <= 0L) {
                        Logger.logError(TAG) { "pipeline: resolve duration failed, uri=$src" }
                        sourceErrorMessage.value = "Cannot read media duration"
                        phase.value = TrimPhase.Idle
                        cancelled.value = true
                        return@launch
                    }
                    // Same cap as the endMs default: resolved 60000 with maxDuration2 15000 gives
                    // 15000, while maxDuration2 0 or 60000 leaves 60000.
                    endMs.value = if (param.maxDuration2 in 1..<resolved) param.maxDuration2 else resolved
                    durationMs.value = resolved
                }
                // Only null is checked; the loaded value itself is expected to reach
                // sourceLiveData through the subclass.
                loadResource(context, src) ?: run {
                    Logger.logError(TAG) { "pipeline: loadResource returned null, uri=$src" }
                    sourceErrorMessage.value = "Cannot read media resource"
                    phase.value = TrimPhase.Idle
                    cancelled.value = true
                    return@launch
                }
                sourceUri.value = src
                phase.value = TrimPhase.Idle

                // Wait until UI collects range and calls confirm; cancelPipeline interrupts here too.
                val deferred = CompletableDeferred<Unit>().also { confirmation = it }
                // Suspends until confirmTrim completes the deferred; cancelling the job makes this
                // throw CancellationException instead.
                deferred.await()
                phase.value = TrimPhase.Validating
                val start = startMs.value ?: 0L
                // Falls back to the resolved duration, then the parameter, only if endMs was
                // somehow cleared.
                val end = endMs.value ?: (durationMs.value ?: param.duration)
                // An empty or reversed range ends the run without setting cancelled, so the screen
                // stays open and startPipeline can be called again.
                if (start >= end) {
                    Logger.logError(TAG) { "pipeline: invalid range start=$start end=$end" }
                    errorMessage.value = "invalid range"
                    phase.value = TrimPhase.Idle
                    return@launch
                }
                // Only video ends pass through clampSeekPosition; audio and other types export
                // exactly the confirmed end.
                val exportEnd = if (param.mediaType is MediaType.Video) {
                    clampSeekPosition(start, end, param.maxDuration2)
                } else {
                    end
                }
                if (exportEnd != end) {
                    Logger.logInfo(TAG) {
                        "pipeline: apply video end guard, requested=${end - start}ms, export=${exportEnd - start}ms, guard=50ms"
                    }
                }
                // A null export is turned into an exception so the generic handler below reports
                // it as the error message.
                val outputFile = exportTrimmedFile(context, src, start, exportEnd) ?: throw IllegalStateException("export failed")
                val outUri = outputFile.toUri()
                // The reported duration may differ from the exported span for audio, while endMs
                // in the result stays exportEnd.
                val resultDuration = resolveResultDuration(exportEnd - start)
                Logger.logInfo(TAG) {
                    "trim export result: type=${param.mediaType::class.simpleName}" +
                        ", sizeBytes=${outputFile.length()}" +
                        ", durationMs=$resultDuration, uri=$outUri"
                }

                var uploadedMedia: UploadedMedia? = null
                var uploadError: String? = null
                // Without an uploader the phase never becomes Exporting and both upload fields
                // stay null in the result.
                uploadDelegate?.let { upload ->
                    phase.value = TrimPhase.Exporting
                    when (val res = upload.upload(context, outUri, resultDuration, param.mediaType)) {
                        is MediaUploader.UploadResult.Success -> uploadedMedia = res.uploaded
                        is MediaUploader.UploadResult.Failed -> uploadError = res.errMsg
                        // A null upload result is treated as neither success nor failure, leaving
                        // both upload fields null.
                        null -> Unit
                    }
                }

                // Phase goes back to Idle before result is posted, so observers of result see the
                // loading state already cleared.
                phase.value = TrimPhase.Idle
                result.value = MediaTrimResult(
                    outLocalUri = outUri,
                    startMs = start,
                    endMs = exportEnd,
                    durationMs = resultDuration,
                    uploaded = uploadedMedia,
                    uploadError = uploadError,
                )
            } catch (e: CancellationException) {
                Logger.logInfo(TAG) { "pipeline cancelled" }
                phase.value = TrimPhase.Idle
                // Rethrown so the coroutine finishes as cancelled rather than as a normal
                // completion.
                throw e
            } catch (e: Exception) {
                Logger.logError(TAG) { "pipeline error: ${e.message}\n${e.stackTraceToString()}" }
                // The message may be null, for example for exceptions thrown without one.
                errorMessage.value = e.message
                phase.value = TrimPhase.Idle
            }
        }
    }

    /**
     * Works in any stage, including the confirmation wait, and always marks the flow as cancelled
     * even if no job was running.
     */
    fun cancelPipeline() {
        pipelineJob?.cancel()
        pipelineJob = null
        confirmation = null
        phase.value = TrimPhase.Idle
        cancelled.value = true
    }

    private suspend fun preparePhase(context: Context): Uri? {
        val src = param.uri
        // A missing scheme or file or content scheme is used in place; the lowercase check also
        // treats HTTPS as remote.
        if (src.scheme?.lowercase() !in setOf("http", "https")) {
            phase.value = TrimPhase.Idle
            return src
        }

        phase.value = TrimPhase.Downloading
        // Only http and https sources reach this download, and the cached local file replaces the
        // remote URI for all later stages.
        val localFile = RemoteMediaCache.download(context = context, url = src.toString())
        if (localFile == null) {
            Logger.logError(TAG) { "preparePhase: download failed, uri=$src" }
            return null
        }
        return localFile.toUri()
    }

    /**
     * Load source media from [uri] for the trim UI.
     * Return `null` if the source is unreadable.
     */
    abstract suspend fun loadResource(context: Context, uri: Uri): R?

    /**
     * Exports the [start]..[end] range (ms) of [file] to a new file.
     */
    abstract suspend fun exportTrimmedFile(context: Context, file: Uri, start: Long, end: Long): File?

    /** @return Duration in ms, or 0 if unavailable */
    private suspend fun readDurationMs(context: Context, uri: Uri): Long = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, and every failure path falls back to the extractor, so the
        // caller only sees a positive value or 0.
        val retriever = MediaMetadataRetriever()
        try {
            val setOk = retriever.setSafeDataSource(context, uri)
            if (!setOk) {
                Logger.logError(TAG) { "readDurationMs: setSafeSource failed, uri=$uri" }
                // A source the retriever cannot open may still be readable by MediaExtractor.
                return@withContext readDurationMsByExtractor(context, uri)
            }
            val ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            if (ms > 0L) return@withContext ms

            Logger.logWarn(TAG) {
                "readDurationMs: MMR duration empty, uri=$uri" +
                    ", mime=${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)}" +
                    ", width=${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)}" +
                    ", height=${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)}" +
                    ", rotation=${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)}"
            }
            // A missing or zero duration tag also leads to the extractor fallback, after logging
            // format details for diagnosis.
            return@withContext readDurationMsByExtractor(context, uri)
        } catch (e: Exception) {
            Logger.logError(TAG) { "readDurationMs error: ${e.message}\n${e.stackTraceToString()}" }
            return@withContext readDurationMsByExtractor(context, uri)
        } finally {
            // The finally block runs after any fallback call returns, so the retriever is released
            // on every path.
            retriever.release()
        }
    }

    /**
     * Returns the longest track duration converted from microseconds, or 0 on any failure.
     */
    private fun readDurationMsByExtractor(context: Context, uri: Uri): Long {
        val extractor = MediaExtractor()
        return try {
            extractor.setDataSource(context, uri, null)
            var maxDurationUs = 0L
            // Tracks without a duration key count as 0 and cannot lower the maximum, so one timed
            // track is enough.
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    format.getLong(MediaFormat.KEY_DURATION)
                } else {
                    0L
                }
                // For an audio track of 12,345,678 µs and a video track of 12,300,000 µs this
                // keeps the first, giving 12345 ms after integer division.
                maxDurationUs = max(maxDurationUs, durationUs)
            }
            (maxDurationUs / 1_000L).also { ms ->
                if (ms > 0L) {
                    Logger.logInfo(TAG) { "readDurationMsByExtractor: uri=$uri, durationMs=$ms" }
                }
            }
        } catch (e: Exception) {
            Logger.logError(TAG) { "readDurationMsByExtractor error: uri=$uri, ${e.message}\n${e.stackTraceToString()}" }
            0L
        } finally {
            extractor.release()
        }
    }

    /**
     * Only audio results are adjusted; video and other types return the selected span unchanged.
     */
    private fun resolveResultDuration(selectedMs: Long): Long {
        if (param.mediaType !is MediaType.Audio) return selectedMs
        val minMs = param.minDuration
        // A non-positive maxDuration2 means no upper bound.
        val maxMs = param.maxDuration2.takeIf { it > 0L } ?: Long.MAX_VALUE
        val resolved = when {
            // The minimum wins over the maximum: with minDuration 3000, a selection of 1200
            // becomes 3000, while 20000 with maxDuration2 15000 becomes 15000.
            minMs > 0L && selectedMs < minMs -> minMs
            selectedMs > maxMs -> maxMs
            else -> selectedMs
        }
        if (resolved != selectedMs) {
            Logger.logInfo(TAG) { "resolveResultDuration: selected=${selectedMs}ms, result=${resolved}ms" }
        }
        return resolved
    }
}

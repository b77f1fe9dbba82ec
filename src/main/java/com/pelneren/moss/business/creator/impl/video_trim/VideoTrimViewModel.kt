/*
 * Builds a short strip of thumbnail frames for a video and exports trimmed clips through
 * TrimMediaProcessor, plugging into BaseTrimViewModel's resource-loading and export hooks.
 * loadResource first probes the source size, then either samples frames directly or goes to a
 * transcode-then-sample fallback. The fallback runs at most once per instance, guarded by
 * largeSourceWarned. Both paths sample with extractFrames, which decodes evenly spaced sync frames
 * on the IO dispatcher under a time budget. The chosen list is published through framesData.
 */
package com.pelneren.moss.business.creator.impl.video_trim

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common3.setSafeDataSource
import app.log2.Logger
import app.trim.BaseTrimViewModel
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import select_panel.TrimMediaProcessor

/**
 * 视频裁剪 ViewModel：
 * - 用 MediaMetadataRetriever 按目标帧数等间隔采样缩略帧。
 * - 裁剪和输出交给 [TrimMediaProcessor]。
 */
class VideoTrimViewModel(param: MediaTrimParam) : BaseTrimViewModel<List<Bitmap>>(param) {

    /**
     * Single backing holder exposed under two names. It starts empty and is written only after a
     * frame list has been chosen, never on the zero-duration or null-source returns.
     */
    private val framesData = MutableLiveData<List<Bitmap>>(emptyList())
    val framesLiveData: LiveData<List<Bitmap>> get() = framesData
    override val sourceLiveData: LiveData<List<Bitmap>> get() = framesData

    /** 是否已走过转码降级路径，避免重复触发。 */
    private var largeSourceWarned = false

    override suspend fun loadResource(context: Context, uri: Uri): List<Bitmap>? {
        // A missing duration counts as 0, so an unresolved duration short-circuits below.
        val totalDurationMs = durationMs.value ?: 0L
        Logger.logInfo(TAG) { "loadResource: localUri=$uri, resolvedDuration=$totalDurationMs" }

        if (totalDurationMs <= 0L) {
            Logger.logWarn(TAG) { "loadResource: duration<=0, skip extractFrames, return emptyList" }
            // framesData is left untouched here, so observers keep whatever list they already had.
            return emptyList()
        }

        // 预探源视频尺寸，取短边。
        val probeSize = TrimMediaProcessor.probeSize(context, uri)
        // A non-positive probe dimension yields 0, which is below LARGE_SHORT_EDGE. For example,
        // 3840x2160 gives 2160, which goes straight to transcoding, while 1920x1080 gives 1080 and
        // is sampled normally.
        val probeShortEdge = if (probeSize.first > 0 && probeSize.second > 0) {
            minOf(probeSize.first, probeSize.second)
        } else 0

        // 超大源视频（短边 ≥ LARGE_SHORT_EDGE）跳过首次抽帧，直接转码后再抽帧。
        if (probeShortEdge >= LARGE_SHORT_EDGE && !largeSourceWarned) {
            Logger.logInfo(TAG) {
                "loadResource: large source ${probeSize.first}x${probeSize.second} " +
                    "(shortEdge=$probeShortEdge), skip probe, go transcode directly"
            }
            // The flag is set before the fallback runs, so even a failed transcode uses up the one
            // allowed fallback. Later loads on this instance sample directly and accept whatever
            // count they get.
            largeSourceWarned = true
            return fallbackTranscodeAndExtract(context, uri, totalDurationMs, emptyList())
        }

        // Null comes only from a failed setSafeDataSource and is passed up without touching
        // framesData. An exception inside extractFrames yields an empty list instead, which leads
        // to the fallback below.
        val extracted = extractFrames(context, uri, totalDurationMs, frameCount = MAX_FRAMES) ?: return null
        Logger.logInfo(TAG) {
            val first = extracted.firstOrNull()
            val firstSize = first?.let { "${it.width}x${it.height}" } ?: "none"
            "loadResource: extractFrames done, frameCount=${extracted.size}/$MAX_FRAMES, firstFrameSize=$firstSize"
        }

        // 帧数不足且尚未降级过时，转码后重新抽帧。
        if (extracted.size >= MAX_FRAMES || largeSourceWarned) {
            // Accepted as-is when all MAX_FRAMES frames arrived, or when the fallback has already
            // been used once.
            framesData.value = extracted
            return extracted
        }
        largeSourceWarned = true
        return fallbackTranscodeAndExtract(context, uri, totalDurationMs, extracted)
    }

    /**
     * 兜底：调用 [TrimMediaProcessor.transcodeForThumbnail] 转码出一份临时文件，
     * 再用同一套 extractFrames 流程从临时文件抽帧。
     *
     * - 临时文件用完即删。
     * - 转码失败时回退到原 [extractedHint]。
     * - 结果写入 LiveData。
     */
    private suspend fun fallbackTranscodeAndExtract(
        context: Context,
        src: Uri,
        totalDurationMs: Long,
        extractedHint: List<Bitmap>
    ): List<Bitmap> {
        Logger.logInfo(TAG) { "loadResource: got ${extractedHint.size}/$MAX_FRAMES frames, fallback to transcodeForThumbnail, src=$src" }
        // A thrown exception is handled the same way as a null temp file.
        val tempFile = try {
            TrimMediaProcessor.transcodeForThumbnail(context, src)
        } catch (e: Exception) {
            Logger.logWarn(TAG) { "fallback transcode failed: ${e.message}\n${e.stackTraceToString()}" }
            null
        }
        if (tempFile == null) {
            // On the large-source path the hint is empty, so a failed transcode publishes an empty
            // list.
            framesData.value = extractedHint
            return extractedHint
        }
        // The finally block removes the temporary file whether extraction returns or throws. A
        // null result from extractFrames becomes empty through orEmpty.
        val retry = try {
            val tempUri = Uri.fromFile(tempFile)
            extractFrames(context, tempUri, totalDurationMs, MAX_FRAMES).orEmpty()
        } finally {
            if (tempFile.exists()) tempFile.delete()
        }
        // The retry list wins ties: with 3 original frames, a retry of 3 is used, but a retry of 2
        // keeps the original.
        Logger.logInfo(TAG) { "fallback extractFrames done, frameCount=${retry.size}/$MAX_FRAMES" }
        // 优先采用重试结果；重试比原始采样帧少时退回原始结果。
        return (if (retry.size >= extractedHint.size) retry else extractedHint)
            .also { framesData.value = it }
    }

    private suspend fun extractFrames(
        context: Context,
        src: Uri,
        totalDurationMs: Long,
        frameCount: Int
    ): List<Bitmap>? {
        // Every retriever call runs on IO, and the list is returned to the caller's context, where
        // framesData is assigned. The finally block releases the retriever on all exits, including
        // the early null return.
        return withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                if (!retriever.setSafeDataSource(context, src)) {
                    Logger.logWarn(TAG) { "extractFrames: setSafeSource failed, uri=$src" }
                    return@withContext null
                }
                // 读取元数据：用于日志诊断，宽高另用于计算缩放尺寸
                val mmrDurationMs = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )?.toLongOrNull()
                val hasVideo = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO
                )
                val videoWidth = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )
                val videoHeight = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )
                val rotation = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                )
                val mimeType = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE
                )
                // Integer division sets the sample spacing. With 10000 ms and 8 frames it is 1250
                // ms, giving samples at 0, 1250, …, 8750 ms, so the very end is never sampled.
                // Durations under frameCount ms give 0, and every sample falls at time 0.
                val intervalMs = totalDurationMs / frameCount
                // 按短边缩放到缩略图尺寸
                val scaledSize = computeScaledSize(
                    videoWidth?.toIntOrNull() ?: 0,
                    videoHeight?.toIntOrNull() ?: 0
                )
                Logger.logInfo(TAG) {
                    "extractFrames: begin uri=$src, paramDuration=${totalDurationMs}ms, " +
                        "mmrDuration=${mmrDurationMs}ms, intervalMs=$intervalMs, count=$frameCount, " +
                        "hasVideo=$hasVideo, videoSize=${videoWidth}x$videoHeight, " +
                        "scaledTo=${scaledSize.first}x${scaledSize.second}, " +
                        "rotation=$rotation, mime=$mimeType"
                }
                val frames = mutableListOf<Bitmap>()
                val started = System.currentTimeMillis()
                for (i in 0 until frameCount) {
                    // MediaMetadataRetriever takes microseconds. The product is a Long because
                    // intervalMs is Long.
                    val timeUs = i * intervalMs * 1000
                    // API 27+ 且有目标尺寸时直接解码为缩放后的帧
                    val frame = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1 &&
                        scaledSize.first > 0 && scaledSize.second > 0
                    ) {
                        // Scaled decoding needs API 27+ and a known size; otherwise full-size
                        // frames are decoded. CLOSEST_SYNC snaps to the nearest sync frame, so
                        // neighbouring thumbnails can repeat.
                        retriever.getScaledFrameAtTime(
                            timeUs,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                            scaledSize.first,
                            scaledSize.second
                        )
                    } else {
                        retriever.getFrameAtTime(
                            timeUs,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        )
                    }
                    // Stopping here keeps the frames already gathered, and the short list then
                    // triggers the fallback in loadResource.
                    if (frame == null) {
                        Logger.logWarn(TAG) {
                            "extractFrames: getFrameAtTime returned null, index=$i, timeUs=$timeUs, abort remaining"
                        }
                        break
                    }
                    Logger.logDebug(TAG) {
                        "extractFrames: frame index=$i, timeUs=$timeUs, size=${frame.width}x${frame.height}"
                    }
                    frames.add(frame)
                    val elapsed = System.currentTimeMillis() - started
                    // Elapsed time is measured from the start of the loop after each frame. If the
                    // fifth frame finishes at 1600 ms, five frames are returned. If the last frame
                    // crosses the budget, the list is already complete and the check is false.
                    if (elapsed > BUDGET_MS && frames.size < frameCount) {
                        Logger.logWarn(TAG) {
                            "extractFrames: over budget ${elapsed}ms>${BUDGET_MS}ms " +
                                "after ${frames.size}/$frameCount frames, abort remaining"
                        }
                        break
                    }
                }
                Logger.logInfo(TAG) { "extractFrames: end, got ${frames.size}/$frameCount frames" }
                frames
            } catch (e: Exception) {
                Logger.logWarn(TAG) { "extractFrames failed: ${e.message}\n${e.stackTraceToString()}" }
                // An empty list rather than null lets loadResource treat a crash as "too few
                // frames" and try the fallback.
                emptyList()
            } finally {
                retriever.release()
            }
        }
    }

    /**
     * 按视频源短边计算 scaled frame 尺寸。
     * - 短边 ≤ [THUMB_MAX_EDGE]（200）：原尺寸直出。
     * - 短边 > [THUMB_MAX_EDGE]：按 scale = [THUMB_MAX_EDGE] / shortEdge 等比例缩小，保留宽高比。
     * - 读不到视频尺寸：返回 0,0 表示"不传 outWidth/outHeight"，回退原 API（getFrameAtTime）。
     */
    private fun computeScaledSize(w: Int, h: Int): Pair<Int, Int> {
        // A 1600x800 source has short edge 800 and scale 0.25, giving 400x200. A 150x300 source is
        // returned unchanged. coerceAtLeast keeps the long-edge result at least 1 for extreme
        // aspect ratios.
        if (w <= 0 || h <= 0) return 0 to 0
        val shortEdge = minOf(w, h)
        if (shortEdge <= THUMB_MAX_EDGE) return w to h
        val scale = THUMB_MAX_EDGE.toFloat() / shortEdge.toFloat()
        val outW = (w * scale).toInt().coerceAtLeast(1)
        val outH = (h * scale).toInt().coerceAtLeast(1)
        return outW to outH
    }

    /**
     * The non-null result of trimAndExport is wrapped in a File, and null passes through.
     */
    override suspend fun exportTrimmedFile(
        context: Context,
        src: Uri,
        startMs: Long,
        endMs: Long
    ): java.io.File? = TrimMediaProcessor.trimAndExport(context, src, startMs, endMs)?.let { java.io.File(it) }

    class ViewModelFactory(private val param: MediaTrimParam) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a VideoTrimViewModel is always built from the stored param.
         * Because the cast is unchecked, a mismatched request fails where the caller uses the
         * result, not here.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VideoTrimViewModel(param) as T
        }
    }

    companion object {
        const val TAG = "VideoTrimVM"
        /**
         * Serves both as the sample count and as the "enough frames" threshold that skips the
         * fallback.
         */
        const val MAX_FRAMES = 8
        /** 单帧缩略图最大边长（px）。短边 ≤ 此值跳过降采样，否则按比例缩到此值。*/
        const val THUMB_MAX_EDGE = 200
        /**
         * 超大视频降级阈值（短边像素）。达到此值时跳过首次抽帧尝试，直接走
         * [fallbackTranscodeAndExtract] 的转码路径。
         */
        const val LARGE_SHORT_EDGE = 1440
        /** 抽帧时间预算（毫秒）。 */
        const val BUDGET_MS = 1500L
    }
}

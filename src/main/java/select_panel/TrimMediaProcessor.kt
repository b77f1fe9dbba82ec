/*
 * Probes, trims and re-muxes local videos without re-encoding them. Both export paths go through
 * remux, which runs on the IO dispatcher. It picks the video tracks, plus audio unless told
 * otherwise, from a MediaExtractor and registers them with a MediaMuxer that writes an MP4 into
 * the cache's trim folder. The samples for the time window are copied by AudioTrimmer.copySamples.
 * Failures are logged and returned as null, and finally blocks release the extractor and any muxer
 * that was created.
 */
package select_panel

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import app.common3.setSafeDataSource
import app.log2.Logger
import audioupload.AudioTrimmer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The video side of trimming: the source's size, a cut of its [startMs]..[endMs] span (all tracks
 * copied from the key frame at or before the start), and a plain video-only copy that frame
 * extraction can read when the source itself gives no frames.
 */
object TrimMediaProcessor {
    private const val TAG = "TrimMediaProcessor"

    /** Width and height, or 0 to 0 when unknown. */
    fun probeSize(context: Context, uri: Uri): Pair<Int, Int> {
        val retriever = MediaMetadataRetriever()
        return try {
            // An unreadable source gives 0 to 0, and the finally block still releases the
            // retriever.
            if (!retriever.setSafeDataSource(context, uri)) return 0 to 0
            // Missing or non-numeric metadata counts as 0 for that side alone, so the width can be
            // known while the height is 0.
            val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            w to h
        } finally {
            retriever.release()
        }
    }

    suspend fun trimAndExport(context: Context, src: Uri, startMs: Long, endMs: Long): String? =
        remux(context, src, startMs * 1000, endMs * 1000, videoOnly = false)?.path

    /**
     * A window from 0 to Long.MAX_VALUE covers the whole file, and only video tracks are kept.
     */
    suspend fun transcodeForThumbnail(context: Context, src: Uri): File? =
        remux(context, src, 0, Long.MAX_VALUE, videoOnly = true)

    private suspend fun remux(context: Context, src: Uri, startUs: Long, endUs: Long, videoOnly: Boolean): File? =
        withContext(Dispatchers.IO) {
            val extractor = MediaExtractor()
            try {
                extractor.setDataSource(context, src, null)
                // Each output file is named after the current time in milliseconds, inside
                // cache/trim, which is created if it is absent.
                val out = File(File(context.cacheDir, "trim").apply { mkdirs() }, "video_${System.currentTimeMillis()}.mp4")
                val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                try {
                    // Each kept track is selected on the extractor and added to the muxer. This
                    // maps the extractor's index to the muxer track index that copySamples writes
                    // to. A track without a MIME type matches neither prefix and is skipped.
                    val tracks = (0 until extractor.trackCount).filter {
                        val mime = extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME).orEmpty()
                        mime.startsWith("video/") || (!videoOnly && mime.startsWith("audio/"))
                    }.associateWith { extractor.selectTrack(it); muxer.addTrack(extractor.getTrackFormat(it)) }
                    // With no usable track, null is returned before start. The inner and outer
                    // finally blocks still release the muxer and the extractor.
                    if (tracks.isEmpty()) return@withContext null
                    // start must come after every addTrack, because a started muxer accepts no new
                    // tracks.
                    muxer.start()
                    AudioTrimmer.copySamples(extractor, muxer, tracks, startUs, endUs)
                    muxer.stop()
                } finally {
                    muxer.release()
                }
                out
            } catch (e: Exception) {
                Logger.logWarn(TAG) { "remux failed: src=$src, ${e.message}" }
                null
            } finally {
                extractor.release()
            }
        }
}

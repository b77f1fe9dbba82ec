/*
 * trim first tries to read the source as PCM WAV. A parsed header sends it to trimWav, which
 * copies the raw bytes of the chosen frames behind a fresh header. Anything else goes to remux,
 * which copies whole compressed samples through MediaExtractor and MediaMuxer. All work runs on
 * the IO dispatcher, and any exception becomes a logged warning and a null result. Output goes to
 * a trim folder in the cache, named by the current time in milliseconds.
 */
package audioupload

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import app.audio.PcmWav
import app.log2.Logger
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cuts the [startMs]..[endMs] part of an audio file into a new file in the cache: PCM WAV by its
 * sample frames, other formats by copying the compressed samples of that span into an MP4 (m4a).
 */
object AudioTrimmer {
    private const val TAG = "AudioTrimmer"

    suspend fun trim(context: Context, uri: Uri, startMs: Long, endMs: Long): File? = withContext(Dispatchers.IO) {
        try {
            // A null stream and a failed parse both leave wav null, so the file falls through to
            // remux.
            val wav = context.contentResolver.openInputStream(uri)?.use { PcmWav.read(it) }
            if (wav != null) trimWav(context, uri, wav, startMs, endMs) else remux(context, uri, startMs, endMs)
        } catch (e: Exception) {
            Logger.logWarn(TAG) { "trim failed: uri=$uri, ${e.message}" }
            null
        }
    }

    private fun outFile(context: Context, ext: String) =
        File(context.cacheDir, "trim").apply { mkdirs() }.let { File(it, "audio_${System.currentTimeMillis()}.$ext") }

    private fun trimWav(context: Context, uri: Uri, wav: PcmWav, startMs: Long, endMs: Long): File {
        // Converts milliseconds to frames and clamps them to the data; at 44100 Hz, 1500 ms gives
        // frame 66150. lastFrame is clamped to at least firstFrame, so size is never negative.
        val firstFrame = (startMs * wav.sampleRate / 1000).coerceIn(0, wav.frameCount)
        val lastFrame = (endMs * wav.sampleRate / 1000).coerceIn(firstFrame, wav.frameCount)
        // With endMs 3000 (frame 132300) and 4-byte frames, size is 66150 × 4 = 264600 bytes.
        val size = (lastFrame - firstFrame) * wav.frameSize
        val out = outFile(context, "wav")
        // The first stream was closed after parsing, so the bytes are read from a new one.
        context.contentResolver.openInputStream(uri)!!.use { input ->
            input.skip(wav.dataOffset + firstFrame * wav.frameSize)
            out.outputStream().use { os ->
                os.write(PcmWav.header(wav.channels, wav.sampleRate, wav.bitsPerSample, size))
                val buffer = ByteArray(64 * 1024)
                var left = size
                while (left > 0) {
                    // Never asks for more than is left, so the copy stops at the end of the span.
                    val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (n < 0) break
                    os.write(buffer, 0, n)
                    left -= n
                }
            }
        }
        return out
    }

    private fun remux(context: Context, uri: Uri, startMs: Long, endMs: Long): File? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(context, uri, null)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            val out = outFile(context, "m4a")
            val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                // The output track takes the source format unchanged and has to be added before
                // start.
                val outTrack = muxer.addTrack(extractor.getTrackFormat(track))
                muxer.start()
                // Milliseconds become microseconds, the unit of sample times.
                copySamples(extractor, muxer, mapOf(track to outTrack), startMs * 1000, endMs * 1000)
                muxer.stop()
            } finally {
                muxer.release()
            }
            return out
        } finally {
            extractor.release()
        }
    }

    /** Copies the selected tracks' samples from [startUs] up to [endUs], times shifted to start at 0. */
    fun copySamples(extractor: MediaExtractor, muxer: MediaMuxer, tracks: Map<Int, Int>, startUs: Long, endUs: Long) {
        // Seeking to the previous sync sample makes the copy start at a decodable sample, which
        // may lie before startUs.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
        val buffer = ByteBuffer.allocate(1 shl 20)
        val info = android.media.MediaCodec.BufferInfo()
        var base = -1L
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            // Stops at the end of the data or at the first sample past endUs; that sample is not
            // written.
            if (size < 0 || extractor.sampleTime > endUs) break
            // The first sample's time becomes zero. With the sync sample at 1950000 µs, a sample
            // at 2010000 µs is written at 60000.
            if (base < 0) base = extractor.sampleTime
            info.set(0, size, extractor.sampleTime - base, extractor.sampleFlags)
            muxer.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
            extractor.advance()
        }
    }
}

/*
 * Computes a waveform for display. extractWaveform first tries to parse the source as PCM WAV and
 * reads its samples raw; otherwise it decodes the first audio track with MediaExtractor and
 * MediaCodec. Either path yields one float array of samples in -1..1 plus a duration, which peaks
 * splits into buckets. All work runs on Dispatchers.IO, and any exception gives null after a
 * warning log.
 */
package app.audio

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import app.log2.Logger
import java.nio.ByteOrder
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The loudness outline of an audio file: its samples split into equal buckets, the peak of each
 * bucket scaled to 0..1. PCM WAV is read directly; other formats are decoded with the platform
 * codec.
 */
object AudioWaveformExtractor {
    private const val TAG = "AudioWaveformExtractor"

    /**
     * [sampleCount] buckets, or one bucket per [intervalMs] of audio when no count is given; null
     * when the file cannot be read.
     */
    suspend fun extractWaveform(context: Context, uri: Uri, sampleCount: Int = 0, intervalMs: Long = 0L): FloatArray? =
        withContext(Dispatchers.IO) {
            try {
                // Opens the stream once only to parse the header, and readWav opens it again for
                // the samples. A null stream or a header that is not WAV leaves wav null.
                val wav = context.contentResolver.openInputStream(uri)?.use { PcmWav.read(it) }
                // If decoding finds no audio track, the whole call returns null.
                val (pcm, durationMs) = if (wav != null) readWav(context, uri, wav) to wav.durationMs else decode(context, uri) ?: return@withContext null
                // An explicit count wins. Otherwise the count is the duration divided by the
                // interval, at least 1. For example, 10 500 ms at 1000 ms gives 10 buckets, and
                // 300 ms gives 0, which is raised to 1. With neither given, the result is null.
                val buckets = when {
                    sampleCount > 0 -> sampleCount
                    intervalMs > 0 -> (durationMs / intervalMs).toInt().coerceAtLeast(1)
                    else -> return@withContext null
                }
                peaks(pcm, buckets)
            } catch (e: Exception) {
                Logger.logWarn(TAG) { "extractWaveform failed: uri=$uri, ${e.message}" }
                null
            }
        }

    /** The samples of all channels, each scaled to -1..1. */
    private fun readWav(context: Context, uri: Uri, wav: PcmWav): FloatArray {
        // Skips to the data chunk, then keeps at most dataSize bytes, so any chunks after the data
        // are dropped.
        val bytes = context.contentResolver.openInputStream(uri)!!.use { input ->
            input.skip(wav.dataOffset)
            input.readBytes().copyOf(wav.dataSize.toInt().coerceAtMost(Int.MAX_VALUE))
        }
        return if (wav.bitsPerSample == 8) {
            // 8-bit WAV is unsigned. Byte 0x00 maps to -1, 0x80 to 0 and 0xff to 127/128.
            FloatArray(bytes.size) { ((bytes[it].toInt() and 0xff) - 128) / 128f }
        } else {
            // 16-bit samples are signed little-endian, so -32768 maps to -1 and 32767 to just
            // under 1. Channels stay interleaved, so every channel's samples count toward the
            // peaks.
            val shorts = java.nio.ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            FloatArray(shorts.remaining()) { shorts.get(it) / 32768f }
        }
    }

    /** Decodes the first audio track to 16-bit PCM; with its duration in ms. */
    private fun decode(context: Context, uri: Uri): Pair<FloatArray, Long>? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(context, uri, null)
            // Picks the first track whose MIME type starts with audio/. If there is none, the
            // result is null.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            // KEY_DURATION is in microseconds, so dividing by 1000 gives ms. A missing duration
            // gives 0, which leaves interval-based bucketing with one bucket.
            val durationMs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) / 1000 else 0L
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            val samples = ArrayList<Float>()
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        // Waits up to 10 000 µs for a free input buffer. If none is free, the loop
                        // goes straight to draining output.
                        val index = codec.dequeueInputBuffer(10_000)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            // A negative size means the extractor has no samples left, so one
                            // empty buffer flagged end-of-stream is queued and input stops.
                            if (size < 0) {
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    // Negative results, such as a timeout or a format change, are passed over and
                    // the loop tries again.
                    val out = codec.dequeueOutputBuffer(info, 10_000)
                    if (out >= 0) {
                        // Reads the decoder output as 16-bit little-endian samples.
                        val shorts = codec.getOutputBuffer(out)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        while (shorts.hasRemaining()) samples.add(shorts.get() / 32768f)
                        codec.releaseOutputBuffer(out, false)
                        // The loop ends only when an output buffer flagged end-of-stream comes
                        // back.
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
            } finally {
                // Released in finally, so a decoding error still frees the codec. The extractor is
                // released the same way in the outer finally.
                codec.release()
            }
            return samples.toFloatArray() to durationMs
        } finally {
            extractor.release()
        }
    }

    private fun peaks(pcm: FloatArray, buckets: Int): FloatArray {
        // With no samples, the result is all-zero buckets of the requested count.
        if (pcm.isEmpty()) return FloatArray(buckets)
        // Bucket b spans samples from size*b/buckets up to size*(b+1)/buckets, computed in Long so
        // large inputs do not overflow. For example, 10 samples in 4 buckets give the ranges 0..2,
        // 2..5, 5..7 and 7..10.
        return FloatArray(buckets) { b ->
            val from = (pcm.size.toLong() * b / buckets).toInt()
            // When buckets outnumber samples a range would be empty, so it is widened to one
            // sample and capped at the array end. For example, 2 samples in 4 buckets give bucket
            // 0 the range 0..1 instead of 0..0.
            val to = (pcm.size.toLong() * (b + 1) / buckets).toInt().coerceAtLeast(from + 1).coerceAtMost(pcm.size)
            var peak = 0f
            for (i in from until to) peak = maxOf(peak, abs(pcm[i]))
            // The absolute peak is clamped, so a value above 1 still stays in range.
            peak.coerceIn(0f, 1f)
        }
    }
}
